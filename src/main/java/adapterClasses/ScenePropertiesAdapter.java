package adapterClasses;

import bradaRix.FontXMLAdapter;

import java.awt.Font;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import stools.AspectRatio;
import stools.ScenePanel;

/**
 * JAXB binds the fields directly, so every field not marked transient is written. A field added
 * here must also be copied in ScenePropertiesXMLAdapter, or it is never restored.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ScenePropertiesAdapter
{
	private int							sceneNumber	= 0;
	private int							panelsPerRow;
	private int							verticalGap;
	private int							horizontalGap;
	private int							maxStoredWidth;
	private int							displayWidth;
	private AspectRatio		displayRatio;
	/**
	 * Written as one "name/style/size" string through FontXMLAdapter.
	 */
	@XmlJavaTypeAdapter(FontXMLAdapter.class)
	@XmlElement
	private Font						font;
	/**
	 * Never written, so after reading XML this stays null.
	 */
	@XmlTransient
	private ScenePanel					scenePanel	= null;
	private boolean						highlightIncompleteBoards;
	
	/**
	 * These are the values kept for any element missing from the XML: zeros, the NORMAL ratio, a
	 * null font and highlighting off.
	 */
	public ScenePropertiesAdapter()
	{
		this.panelsPerRow = 0;
		this.verticalGap = 0;
		this.horizontalGap = 0;
		this.maxStoredWidth = 0;
		this.displayWidth = 0;
		this.displayRatio = AspectRatio.NORMAL;
		this.font = null;
		this.highlightIncompleteBoards = false;
	}
	
	public int getSceneNumber()
	{
		return sceneNumber;
	}
	
	public void setSceneNumber( final int sceneNumber )
	{
		this.sceneNumber = sceneNumber;
	}
	
	public int getPanelsPerRow()
	{
		return panelsPerRow;
	}
	
	public void setPanelsPerRow( final int panelsPerRow )
	{
		this.panelsPerRow = panelsPerRow;
	}
	
	public int getVerticalGap()
	{
		return verticalGap;
	}
	
	public void setVerticalGap( final int verticalGap )
	{
		this.verticalGap = verticalGap;
	}
	
	public int getHorizontalGap()
	{
		return horizontalGap;
	}
	
	public void setHorizontalGap( final int horizontalGap )
	{
		this.horizontalGap = horizontalGap;
	}
	
	public int getMaxStoredWidth()
	{
		return maxStoredWidth;
	}
	
	public void setMaxStoredWidth( final int maxStoredWidth )
	{
		this.maxStoredWidth = maxStoredWidth;
	}
	
	public int getDisplayWidth()
	{
		return displayWidth;
	}
	
	public void setDisplayWidth( final int displayWidth )
	{
		this.displayWidth = displayWidth;
	}
	
	public AspectRatio getDisplayRatio()
	{
		return displayRatio;
	}
	
	public void setDisplayRatio( final AspectRatio displayRatio )
	{
		this.displayRatio = displayRatio;
	}
	
	public Font getFont()
	{
		return font;
	}
	
	public void setFont( final Font font )
	{
		this.font = font;
	}
	
	public ScenePanel getScenePanel()
	{
		return scenePanel;
	}
	
	public void setScenePanel( final ScenePanel scenePanel )
	{
		this.scenePanel = scenePanel;
	}
	
	public boolean isHighlightIncompleteBoards()
	{
		return highlightIncompleteBoards;
	}
	
	public void setHighlightIncompleteBoards( final boolean highlightIncompleteBoards )
	{
		this.highlightIncompleteBoards = highlightIncompleteBoards;
	}
}
