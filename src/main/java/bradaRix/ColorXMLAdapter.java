/*
 * Converts a Color to and from text of the form red/green/blue/alpha, so opaque red is written as
 * 255/0/0/255.
 */
package bradaRix;

import java.awt.Color;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ColorXMLAdapter extends XmlAdapter<String, Color>
{
	
	@Override
	public Color unmarshal( final String value ) throws Exception
	{
		// Integer.decode also reads hex such as 0xFF, and a leading zero means octal; fewer than
		// four parts throw ArrayIndexOutOfBoundsException, and values outside 0 to 255 make Color
		// throw IllegalArgumentException.
		final String[] strings = value.split( "/", 4 );
		final int red = Integer.decode( strings[0] );
		final int green = Integer.decode( strings[1] );
		final int blue = Integer.decode( strings[2] );
		final int alpha = Integer.decode( strings[3] );
		final Color color = new Color( red, green, blue, alpha );
		return color;
	}
	
	@Override
	public String marshal( final Color color ) throws Exception
	{
		return color.getRed() + "/" + color.getGreen() + "/" + color.getBlue() + "/" + color.getAlpha();
	}
	
}
