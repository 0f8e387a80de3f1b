/*
 * Holds a location's name, distance and description as a JAXB bean bound through its fields, so
 * the getters and setters play no part in reading or writing XML.
 */
package adapterClasses;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlID;

@XmlAccessorType(XmlAccessType.FIELD)
public class LocationAdapter
{
	// storyboards refer to a location by its name
	@XmlID
	private String						name;
	private String						distance;
	private String						description;
	
	/**
	 * All three start null; any element absent from the XML leaves its field null after
	 * unmarshalling.
	 */
	public LocationAdapter()
	{
		this.name = null;
		this.distance = null;
		this.description = null;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName( final String name )
	{
		this.name = name;
	}
	
	public String getDistance()
	{
		return distance;
	}
	
	public void setDistance( final String distance )
	{
		this.distance = distance;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription( final String description )
	{
		this.description = description;
	}
}
