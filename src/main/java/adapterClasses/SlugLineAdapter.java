/*
 * Holds a slugline's interior/exterior flag, location and time as a JAXB bean bound through its
 * fields.
 */
package adapterClasses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import stools.IntExt;

@XmlAccessorType(XmlAccessType.FIELD)
public class SlugLineAdapter
{
	private IntExt						ie;
	private String						location;
	private String						time;
	
	/**
	 * Defaults are NONE and empty strings rather than null, so a slugline read without those
	 * elements still has usable values; NONE prints as a single space through IntExt.getString.
	 */
	public SlugLineAdapter()
	{
		this.ie = IntExt.NONE;
		this.location = "";
		this.time = "";
	}
	
	public IntExt getIe()
	{
		return ie;
	}
	
	public void setIe( final IntExt ie )
	{
		this.ie = ie;
	}
	
	public String getLocation()
	{
		return location;
	}
	
	public void setLocation( final String location )
	{
		this.location = location;
	}
	
	public String getTime()
	{
		return time;
	}
	
	public void setTime( final String time )
	{
		this.time = time;
	}
}
