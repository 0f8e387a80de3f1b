/*
 * Turns Location objects into LocationAdapter values for XML and back, remembering every Location
 * it builds so that entries sharing a name resolve to one shared instance. The cache belongs to
 * the adapter instance, so sharing holds only across calls on the same adapter.
 */
package bradaRix;

import adapterClasses.LocationAdapter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import stools.Location;

public class LocationXMLAdapter extends XmlAdapter<LocationAdapter, Location>
{
	private List<Location>	unmarshalledLocations	= new LinkedList<Location>();
	
	@Override
	public Location unmarshal( final LocationAdapter v ) throws Exception
	{
		// The first entry read for a name wins; a later entry with that name gets the cached
		// object, and its distance and description are ignored.
		Location prev = findLocation( v.getName() );
		final Location location;
		if ( prev == null )
		{
			location = new Location( v.getName(), v.getDistance(), v.getDescription() );
			unmarshalledLocations.add( location );
		}
		else
		{
			location = prev;
		}
		return location;
	}
	
	@Override
	public LocationAdapter marshal( final Location v ) throws Exception
	{
		if ( v != null )
		{
			final LocationAdapter s = new LocationAdapter();
			s.setName( v.getName() );
			s.setDescription( v.getDescription() );
			s.setDistance( v.getDistance() );
			return s;
		}
		return null;
	}
	
	private Location findLocation( final String name )
	{
		final Iterator<Location> i = unmarshalledLocations.iterator();
		Location location = null;
		while ( location == null && i.hasNext() )
		{
			final Location loc = i.next();
			if ( loc.getName().equals( name ) )
			{
				location = loc;
			}
		}
		return location;
	}
	
}
