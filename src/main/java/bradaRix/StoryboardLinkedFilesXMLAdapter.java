/*
 * Converts StoryboardLinkedFiles to and from StoryboardLinkedFilesAdapter, carrying the owning
 * storyboard and the file list.
 */
package bradaRix;

import adapterClasses.StoryboardLinkedFilesAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import stools.StoryboardLinkedFiles;

public class StoryboardLinkedFilesXMLAdapter extends XmlAdapter<StoryboardLinkedFilesAdapter, StoryboardLinkedFiles>
{
	
	@Override
	public StoryboardLinkedFiles unmarshal( final StoryboardLinkedFilesAdapter v ) throws Exception
	{
		final StoryboardLinkedFiles s = new StoryboardLinkedFiles( v.getStoryboard() );
		// Files are appended to the list the new object already owns rather than replacing that
		// list.
		s.getFiles().addAll( v.getFiles() );
		return s;
	}
	
	@Override
	public StoryboardLinkedFilesAdapter marshal( final StoryboardLinkedFiles v ) throws Exception
	{
		final StoryboardLinkedFilesAdapter s = new StoryboardLinkedFilesAdapter();
		s.setStoryboard( v.getStoryboard() );
		// Writing hands over the list returned by getFiles() as it is.
		s.setFiles( v.getFiles() );
		return s;
	}
}
