/*
 * Holds one scene's layout and display settings: panels per row, vertical and horizontal gaps,
 * stored and displayed widths, aspect ratio, label font and an incomplete-board highlight flag,
 * along with the scene number and its ScenePanel. newInstance builds a separate copy with its own
 * Font object, while copyValues overwrites the settings in place and keeps the receiver's scene
 * number and panel. The height helpers add an image height, worked out from width and ratio, to a
 * label strip sized by font metrics.
 */
package stools;

import bradaRix.ScenePropertiesXMLAdapter;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(ScenePropertiesXMLAdapter.class)
public class SceneProperties {
	private int sceneNumber;
	private int panelsPerRow;
	private int verticalGap;
	private int horizontalGap;
	private int maxStoredWidth;
	private int displayWidth;
	private AspectRatio displayRatio;
	private Font font;
	private ScenePanel scenePanel;
	private boolean highlightIncompleteBoards;

	/**
	 * Only the scene number and panel come from the caller; every layout setting starts at a fixed
	 * default.
	 */
	public SceneProperties(int sceneNo, ScenePanel sp) {		
		sceneNumber = sceneNo;
		scenePanel = sp;
		panelsPerRow = 4;
		verticalGap = 15;
		horizontalGap = 15;
		maxStoredWidth = 600;
		displayWidth = 400;
		displayRatio = AspectRatio.NORMAL;
		font = new Font("SansSerif", Font.PLAIN, 10);
		highlightIncompleteBoards = false;		
	}

	public static SceneProperties newInstance(SceneProperties sp) {
		SceneProperties newSP = new SceneProperties(sp.sceneNumber, sp.scenePanel);
		newSP.panelsPerRow = sp.panelsPerRow;
		newSP.verticalGap = sp.verticalGap;
		newSP.horizontalGap = sp.horizontalGap;
		newSP.maxStoredWidth = sp.maxStoredWidth;
		newSP.displayWidth = sp.displayWidth;
		newSP.displayRatio = sp.displayRatio;
		// Deriving with the same style gives a new Font with equal attributes, so the copy does
		// not share the source's Font object.
		newSP.font =sp.font.deriveFont(sp.font.getStyle());
		newSP.highlightIncompleteBoards = sp.highlightIncompleteBoards;
		return newSP;
	}

	/**
	 * Leaves sceneNumber and scenePanel untouched, so the target keeps its identity; unlike
	 * newInstance, the font is shared by reference.
	 */
	public void copyValues(SceneProperties sp) {
		panelsPerRow = sp.panelsPerRow;
		verticalGap = sp.verticalGap;
		horizontalGap = sp.horizontalGap;
		maxStoredWidth = sp.maxStoredWidth;
		displayWidth = sp.displayWidth;
		displayRatio = sp.displayRatio;
		this.setFont(sp.font);
		highlightIncompleteBoards = sp.highlightIncompleteBoards;
	}

	public boolean isHighlightIncompleteBoards() {
		return highlightIncompleteBoards;
	}

	public void setHighlightIncompleteBoards(boolean highlightIncompleteBoards) {
		this.highlightIncompleteBoards = highlightIncompleteBoards;
	}

	public ScenePanel getScenePanel() {
		return scenePanel;
	}

	public void setScenePanel(ScenePanel scenePanel) {
		this.scenePanel = scenePanel;
	}

	public int getHorizontalGap() {
		return horizontalGap;
	}

	public void setHorizontalGap(int horizontalGap) {
		this.horizontalGap = horizontalGap;
	}

	public int getPanelsPerRow() {
		return panelsPerRow;
	}

	public void setPanelsPerRow(int panelsPerRow) {
		this.panelsPerRow = panelsPerRow;
	}

	public int getSceneNumber() {
		return sceneNumber;
	}

	public void setSceneNumber(int sceneNumber) {
		this.sceneNumber = sceneNumber;
	}

	public int getVerticalGap() {
		return verticalGap;
	}

	public void setVerticalGap(int verticalGap) {
		this.verticalGap = verticalGap;
	}

	public int getMaxStoredWidth() {
		return maxStoredWidth;
	}

	public void setMaxStoredWidth(int maxStoredWidth) {
		this.maxStoredWidth = maxStoredWidth;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getHeight(Graphics g) {
		// A Graphics is needed because the label part of the height depends on font metrics.
		return getImageHeight() + getTextBoxHeight(g);
	}

	public int getTextBoxHeight(Graphics g) {
		FontMetrics metrics = g.getFontMetrics(getFont());
		// Adds four units of padding to the font's line height.
		return metrics.getHeight() + 4;
	}

	public int getImageHeight() {
		// Divides the width by the ratio and truncates the result to an int, e.g. width 400 with a
		// ratio of 2 gives 200.
		return (int) (displayWidth / displayRatio.getRatio());
	}

	public AspectRatio getDisplayRatio() {
		return displayRatio;
	}

	public void setDisplayRatio(AspectRatio displayRatio) {
		this.displayRatio = displayRatio;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

}
