/*
 * Holds the user-adjustable look of printed lists (fonts, gaps, margins, rule thickness and
 * colour, and a margin-flip flag) with defaults, mapped field by field for JAXB so a project's
 * settings persist as XML. ListPrinter reads these values for each page it lays out or draws,
 * passing gaps and margins through inchesToPoints.
 */
package stools;

import bradaRix.ColorXMLAdapter;
import bradaRix.FontXMLAdapter;

import java.awt.Color;
import java.awt.Font;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access means every non-static, non-transient field is marshalled, whether or not it has a
 * getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListRelatedSettings {

	/**
	 * Font has no no-argument constructor, so JAXB maps it through an adapter; the Color field
	 * below is handled the same way.
	 */
	@XmlJavaTypeAdapter(FontXMLAdapter.class)
	@XmlElement
	private Font pageNumberFont = new Font("SansSerif", Font.PLAIN, 11);
	
	@XmlJavaTypeAdapter(FontXMLAdapter.class)
	@XmlElement
	private Font titleFont = new Font("SansSerif", Font.BOLD, 12);
	
	@XmlJavaTypeAdapter(FontXMLAdapter.class)
	@XmlElement
	private Font columnTitleFont = new Font("SansSerif", Font.BOLD, 12);
	
	@XmlJavaTypeAdapter(FontXMLAdapter.class)
	@XmlElement
	private Font columnEntryFont = new Font("SansSerif", Font.PLAIN, 12);
	
	/**
	 * Gaps are in inches: the default 0.25 is a quarter inch before conversion to points.
	 */
	private double pageNumberGap = 0.25;
	private double titleGap = 0.25;
	private double columnLeftGap = 0.2;
	private double columnRightGap = 0.2;
	private double columnVerticalGap = 0.2;
	
	/**
	 * Margins are also in inches; ListPrinter.initialiseMargins reads and converts them.
	 */
	private double leftMargin = 1.0;
	private double rightMargin = 0.25;
	private double topMargin = 0.5;
	private double bottomMargin = 1;
	
	/**
	 * Used directly as the BasicStroke width for the box, column lines and dividers, with no inch
	 * conversion.
	 */
	private double lineThickness = 1.0;
	
	@XmlJavaTypeAdapter(ColorXMLAdapter.class)
	@XmlElement
	private Color lineColor = Color.BLACK;
	
	/**
	 * Read by printers through ListPrinter.getFlipSetting.
	 */
	private boolean flipMargins = false;

	
	public boolean isFlipMargins() {
		return flipMargins;
	}

	public void setFlipMargins(boolean flipMargins) {
		this.flipMargins = flipMargins;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	public double getLineThickness() {
		return lineThickness;
	}

	public void setLineThickness(double lineThickness) {
		this.lineThickness = lineThickness;
	}
	/**
	 * Setters store the given object as is, with no range or null checks.
	 */
	public Font getPageNumberFont() {
		return pageNumberFont;
	}

	public void setPageNumberFont(Font pageNumberFont) {
		this.pageNumberFont = pageNumberFont;
	}

	public Font getColumnTitleFont() {
		return columnTitleFont;
	}

	public void setColumnTitleFont(Font columnTitleFont) {
		this.columnTitleFont = columnTitleFont;
	}

	public Font getTitleFont() {
		return titleFont;
	}

	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
	}

	public Font getColumnEntryFont() {
		return columnEntryFont;
	}

	public void setColumnEntryFont(Font columnEntryFont) {
		this.columnEntryFont = columnEntryFont;
	}

	public double getPageNumberGap() {
		return pageNumberGap;
	}
	
	public void setPageNumberGap(double pageNumberGap) {
		this.pageNumberGap = pageNumberGap;
	}

	public double getTitleGap() {
		return titleGap;
	}

	public void setTitleGap(double titleGap) {
		this.titleGap = titleGap;
	}


	public double getColumnLeftGap() {
		return columnLeftGap;
	}


	public void setColumnLeftGap(double columnLeftGap) {
		this.columnLeftGap = columnLeftGap;
	}


	public double getColumnRightGap() {
		return columnRightGap;
	}


	public void setColumnRightGap(double columnRightGap) {
		this.columnRightGap = columnRightGap;
	}

	public double getColumnVerticalGap() {
		return columnVerticalGap;
	}

	public void setColumnVerticalGap(double columnVerticalGap) {
		this.columnVerticalGap = columnVerticalGap;
	}

	public double getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(double leftMargin) {
		this.leftMargin = leftMargin;
	}

	public double getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(double rightMargin) {
		this.rightMargin = rightMargin;
	}

	public double getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(double topMargin) {
		this.topMargin = topMargin;
	}

	public double getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(double bottomMargin) {
		this.bottomMargin = bottomMargin;
	}
}
