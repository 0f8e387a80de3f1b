/*
 * Converts a Font to and from one "name/style/size" string for XML, e.g. "Dialog/1/12" reads back
 * as face Dialog, style 1, size 12.
 */
package bradaRix;

import java.awt.Font;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class FontXMLAdapter extends XmlAdapter<String, Font>
{
	
	@Override
	public Font unmarshal( final String value ) throws Exception
	{
		// A limit of 3 leaves any further slashes inside the size part; fewer than three parts
		// throws an index exception.
		final String[] strings = value.split( "/", 3 );
		final String fontName = strings[0];
		final int fontStyle = Integer.decode( strings[1] );
		final int fontSize = Integer.decode( strings[2] );
		final Font font = new Font( fontName, fontStyle, fontSize );
		return font;
	}
	
	@Override
	public String marshal( final Font font ) throws Exception
	{
		return font.getFontName() + "/" + String.valueOf( font.getStyle() ) + "/" + String.valueOf( font.getSize() );
	}
	
}
