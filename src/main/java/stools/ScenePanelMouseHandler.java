package stools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Class used to handle mouse events on ScenePanels: the popup trigger
 * (a right click) shows the scene popup menu of the STViewer
 * 
 * @see stools.STViewer
 */
public class ScenePanelMouseHandler extends MouseAdapter
{
	/** The STViewer managing this ScenePanelMouseHandler */
	private STViewer viewer;

	/**
	 * Constructor
	 *
	 * @param vw The STViewer managing this ScenePanelMouseHandler
	 */
	public ScenePanelMouseHandler (STViewer vw)
	{
		viewer = vw;
	}

	/** The popup trigger is a press on some platforms
	 * 
	 * @param e MouseEvent
	 */
	@Override
	public void mousePressed (MouseEvent e)
	{
		showPopup (e);
	}

	/** The popup trigger is a release on others
	 * 
	 * @param e MouseEvent
	 */
	@Override
	public void mouseReleased (MouseEvent e)
	{
		showPopup (e);
	}

	private void showPopup (MouseEvent e)
	{
		if (e.isPopupTrigger ())
		{
			viewer.scenePanelPopup.show (e.getComponent (), e.getX (), e.getY ());
		}
	}
}
