/*
 * Copies scene layout settings field by field between SceneProperties and its XML form
 * ScenePropertiesAdapter, covering panels per row, gaps, widths, display ratio, font and the
 * incomplete-board highlight flag.
 */
package bradaRix;

import adapterClasses.ScenePropertiesAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import stools.SceneProperties;

public class ScenePropertiesXMLAdapter extends XmlAdapter<ScenePropertiesAdapter, SceneProperties>
{
	
	@Override
	public SceneProperties unmarshal( final ScenePropertiesAdapter v ) throws Exception
	{
		// The scene number and panel go through the constructor; the other settings are set
		// afterwards.
		final SceneProperties s = new SceneProperties( v.getSceneNumber(), v.getScenePanel() );
		s.setPanelsPerRow( v.getPanelsPerRow() );
		s.setVerticalGap( v.getVerticalGap() );
		s.setHorizontalGap( v.getHorizontalGap() );
		s.setMaxStoredWidth( v.getMaxStoredWidth() );
		s.setDisplayWidth( v.getDisplayWidth() );
		s.setDisplayRatio( v.getDisplayRatio() );
		s.setFont( v.getFont() );
		s.setHighlightIncompleteBoards( v.isHighlightIncompleteBoards() );
		return s;
	}
	
	@Override
	public ScenePropertiesAdapter marshal( final SceneProperties v ) throws Exception
	{
		final ScenePropertiesAdapter s = new ScenePropertiesAdapter();
		s.setSceneNumber( v.getSceneNumber() );
		// The scene panel is always left out, so the written form carries no panel for unmarshal
		// to pass to the constructor.
		s.setScenePanel( null );
		s.setPanelsPerRow( v.getPanelsPerRow() );
		s.setVerticalGap( v.getVerticalGap() );
		s.setHorizontalGap( v.getHorizontalGap() );
		s.setMaxStoredWidth( v.getMaxStoredWidth() );
		s.setDisplayWidth( v.getDisplayWidth() );
		s.setDisplayRatio( v.getDisplayRatio() );
		s.setFont( v.getFont() );
		s.setHighlightIncompleteBoards( v.isHighlightIncompleteBoards() );
		return s;
	}
	
}
