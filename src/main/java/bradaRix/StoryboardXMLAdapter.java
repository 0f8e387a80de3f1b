/*
 * Converts a Storyboard to and from StoryboardAdapter for XML; reading builds a fresh Storyboard,
 * then fixes up the parts that link back to it.
 */
package bradaRix;

import adapterClasses.StoryboardAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import stools.SlugLine;
import stools.Storyboard;

public class StoryboardXMLAdapter extends XmlAdapter<StoryboardAdapter, Storyboard>
{
	
	@Override
	public Storyboard unmarshal( final StoryboardAdapter v ) throws Exception
	{
		// When parsing XML the adapter's panel and image are transient, so both arrive here as
		// null.
		final Storyboard storyboard = new Storyboard( v.getPanel() );
		storyboard.setImage( v.getImage() );
		final SlugLine slug = v.getSlugLine();
		// Values go into the slug line the new storyboard already holds instead of replacing that
		// object; a missing slug line in the input throws a NullPointerException here.
		storyboard.getSlugLine().setSlugline( slug.getIe(), slug.getLocation(), slug.getTime() );
		storyboard.setSceneNumber( v.getSceneNumber() );
		storyboard.setShotNumber( v.getShotNumber() );
		storyboard.setSequenceNumber( v.getSequenceNumber() );
		storyboard.setDescription( v.getDescription() );
		storyboard.setContinuity( v.getContinuity() );
		storyboard.setLocation( v.getLocation() );
		storyboard.setImageFileName( v.getImageFileName() );
		storyboard.copyLinkedFiles( v.getLinkedFiles() );
		// Runs after the copy so the linked files name this new storyboard as their owner.
		storyboard.getLinkedFiles().setStoryboard( storyboard );
		storyboard.setEditInfo( v.getEditInfo() );
		return storyboard;
	}
	
	@Override
	public StoryboardAdapter marshal( final Storyboard v ) throws Exception
	{
		final StoryboardAdapter s = new StoryboardAdapter();
		s.setPanel( v.getPanel() );
		s.setImage( v.getImage() );
		s.setSlugLine( v.getSlugLine() );
		s.setSceneNumber( v.getSceneNumber() );
		s.setShotNumber( v.getShotNumber() );
		s.setSequenceNumber( v.getSequenceNumber() );
		s.setDescription( v.getDescription() );
		s.setContinuity( v.getContinuity() );
		s.setLocation( v.getLocation() );
		s.setImageFileName( v.getImageFileName() );
		s.setLinkedFiles( v.getLinkedFiles() );
		s.setEditInfo( v.getEditInfo() );
		return s;
	}
}
