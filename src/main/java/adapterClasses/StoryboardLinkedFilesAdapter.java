/*
 * Pairs a storyboard with the names of its linked files for JAXB, writing each name as its own
 * file element.
 */
package adapterClasses;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import stools.Storyboard;

@XmlAccessorType(XmlAccessType.FIELD)
public class StoryboardLinkedFilesAdapter
{
	// the owning storyboard is the enclosing element, so it is not written again
	@XmlTransient
	private Storyboard					storyboard	= null;
	/**
	 * getFiles returns this live list, so callers add to it in place; after unmarshalling, the
	 * storyboard field stays null until setStoryboard is called.
	 */
	@XmlElement(name = "file")
	private List<String>				files		= new LinkedList<String>();
	
	public Storyboard getStoryboard()
	{
		return storyboard;
	}
	
	public void setStoryboard( final Storyboard storyboard )
	{
		this.storyboard = storyboard;
	}
	
	public List<String> getFiles()
	{
		return files;
	}
	
	public void setFiles( final List<String> files )
	{
		this.files = files;
	}
}
