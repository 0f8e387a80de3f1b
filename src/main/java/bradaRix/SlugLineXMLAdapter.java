/*
 * Copies a slug line's ie, location and time values between SlugLine and its XML form
 * SlugLineAdapter, passing them to the constructor when reading and to setters when writing.
 */
package bradaRix;

import adapterClasses.SlugLineAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import stools.SlugLine;

public class SlugLineXMLAdapter extends XmlAdapter<SlugLineAdapter, SlugLine>
{
	
	@Override
	public SlugLine unmarshal( final SlugLineAdapter v )
	{
		final SlugLine s = new SlugLine( v.getIe(), v.getLocation(), v.getTime() );
		return s;
	}
	
	@Override
	public SlugLineAdapter marshal( final SlugLine v )
	{
		final SlugLineAdapter s = new SlugLineAdapter();
		s.setIe( v.getIe() );
		s.setLocation( v.getLocation() );
		s.setTime( v.getTime() );
		return s;
	}
}
