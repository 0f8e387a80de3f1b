/*
 * Writes a File as its absolute path and reads the text back into a File unchanged.
 */
package bradaRix;

import java.io.File;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class FileXMLAdapter extends XmlAdapter<String, File>
{
	
	@Override
	public File unmarshal( final String value ) throws Exception
	{
		return new File( value );
	}
	
	@Override
	public String marshal( final File file ) throws Exception
	{
		return file.getAbsolutePath();
	}
	
}
