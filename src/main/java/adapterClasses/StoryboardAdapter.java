/*
 * Holds one storyboard panel's data in the shape JAXB reads and writes, using field access so each
 * non-transient field becomes XML content directly. StoryboardXMLAdapter fills it from a
 * Storyboard before writing and reads it back into a new Storyboard after parsing. The panel and
 * image are kept out of the XML, and the location is written as a reference to a Location
 * identified elsewhere in the document rather than as a nested copy.
 */
package adapterClasses;

import java.awt.Image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlTransient;

import stools.EditInfo;
import stools.Location;
import stools.SlugLine;
import stools.StoryboardLinkedFiles;
import stools.StoryboardPanel;

@XmlAccessorType(XmlAccessType.FIELD)
public class StoryboardAdapter
{
	/**
	 * Kept only in memory; after parsing XML it stays at the constructor's null, as does the image
	 * below.
	 */
	@XmlTransient
	private StoryboardPanel				panel;
	@XmlTransient
	private Image						image	= null;
	private SlugLine					slugLine;
	private StoryboardLinkedFiles		linkedFiles;
	private int							shotNumber;
	private int							sceneNumber;
	private int							sequenceNumber;
	private String						description;
	private String						continuity;
	// map as an ID reference
	@XmlIDREF
	Location							location;
	private String						imageFileName;
	private EditInfo					editInfo;
						
	/**
	 * JAXB needs this no-argument constructor to create instances while parsing, so elements
	 * absent from the XML keep these defaults: numbers 0, description and continuity empty
	 * strings, and all object references null.
	 */
	public StoryboardAdapter()
	{
		this.slugLine = null;
		this.sequenceNumber = 0;
		this.sceneNumber = 0;
		this.shotNumber = 0;
		this.description = "";
		this.continuity = "";
		this.location = null;
		this.imageFileName = null;
		this.panel = null;
		this.linkedFiles = null;
		this.editInfo = null;
	}
	
	public SlugLine getSlugLine()
	{
		return slugLine;
	}
	
	public void setSlugLine( final SlugLine slugline )
	{
		this.slugLine = slugline;
	}
	
	public StoryboardPanel getPanel()
	{
		return panel;
	}
	
	public void setPanel( final StoryboardPanel panel )
	{
		this.panel = panel;
	}
	
	public Image getImage()
	{
		return image;
	}
	
	public void setImage( final Image image )
	{
		this.image = image;
	}
	
	public int getShotNumber()
	{
		return shotNumber;
	}
	
	public void setShotNumber( final int shotNumber )
	{
		this.shotNumber = shotNumber;
	}
	
	public int getSceneNumber()
	{
		return sceneNumber;
	}
	
	public void setSceneNumber( final int sceneNumber )
	{
		this.sceneNumber = sceneNumber;
	}
	
	public int getSequenceNumber()
	{
		return sequenceNumber;
	}
	
	public void setSequenceNumber( final int sequenceNumber )
	{
		this.sequenceNumber = sequenceNumber;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription( final String description )
	{
		this.description = description;
	}
	
	public String getContinuity()
	{
		return continuity;
	}
	
	public void setContinuity( final String continuity )
	{
		this.continuity = continuity;
	}
	
	public Location getLocation()
	{
		return location;
	}
	
	/**
	 * Only the reference is written; resolving it back to an object on read needs the matching
	 * Location to carry an XML ID.
	 */
	public void setLocation( final Location location )
	{
		this.location = location;
	}
	
	public String getImageFileName()
	{
		return imageFileName;
	}
	
	public void setImageFileName( final String imageFileName )
	{
		this.imageFileName = imageFileName;
	}
	
	public StoryboardLinkedFiles getLinkedFiles()
	{
		return linkedFiles;
	}
	
	public void setLinkedFiles( final StoryboardLinkedFiles linkedFiles )
	{
		this.linkedFiles = linkedFiles;
	}
	
	public EditInfo getEditInfo()
	{
		return editInfo;
	}
	
	public void setEditInfo( final EditInfo editInfo )
	{
		this.editInfo = editInfo;
	}
}
