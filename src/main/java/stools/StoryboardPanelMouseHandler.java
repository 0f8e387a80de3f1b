package stools;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Class used to handle mouse events and drag gestures on StoryboardPanels
 * 
 * @see stools.STViewer
 */
public class StoryboardPanelMouseHandler extends MouseAdapter implements DragGestureListener
{
	/** The STViewer managing this StoryboardPanelMouseHandler */
	private STViewer viewer;

        /**
         * Constructor
         *
         * @param vw The STViewer managing this StoryboardPanelMouseHandler*/
	public StoryboardPanelMouseHandler (STViewer vw)
	{
		viewer = vw;
	}

	/** Overridden MousePressed to handle mouse press events
	 *
	 * note on the Mac:
         * left click = button 1
         * right click = Ctrl + button 1
	 *
	 * @param e MouseEvent
	 */
	@Override
	public void mousePressed (MouseEvent e)
	{
		Component comp = e.getComponent ();

		// Only StoryboardPanels are expected here
		if (comp instanceof StoryboardPanel)
		{
			// Ctrl+Button1 or a plain double click edits, and a plain single click toggles
			// selection. Any other modifier text matches neither branch and is ignored.
			StoryboardPanel sp = (StoryboardPanel)e.getComponent ();
			// The cast throws if the panel's parent is not a ScenePanel.
			ScenePanel scenePanel = (ScenePanel)sp.getParent ();

			// Ctrl+Button1 OR Button1 double click edits the storyboard
			if (MouseEvent.getMouseModifiersText (e.getModifiers ()).equals ("Ctrl+Button1")
				|| (MouseEvent.getMouseModifiersText (e.getModifiers ()).equals ("Button1") && e.getClickCount () > 1))
			{
				try
				{
					// Edit the StoryboardScene
					EditStoryboardDialog esd = EditStoryboardDialog.edit ((Frame)SwingUtilities.getRoot (sp), viewer, sp);
					esd.setLocationRelativeTo (null);
					// The check below only sees a change if editing has finished when setVisible
					// returns.
					int oldSceneNumber = sp.getStoryboard ().getSceneNumber ();
					esd.setVisible (true);

					// Need to fix the sort order
					if (oldSceneNumber != sp.getStoryboard ().getSceneNumber ())
					{
						// Move the storyboardPanel (which will fix the sort order)
						Graphics g = viewer.moveStoryboardPanel (oldSceneNumber, sp);
						// After the move sp has a new parent, while scenePanel still holds the old
						// one, so both are redisplayed.
						ScenePanel newScenePanel = (ScenePanel)sp.getParent ();
						scenePanel.redisplay (g);
						newScenePanel.redisplay (g);
					}
					else
					{
						// repaint the storyboardPanel
						scenePanel.redisplay (null);
						sp.repaint ();
					}
				}
				catch (StoryboardPanel.StoryboardPanelException ex)
				{
					JOptionPane.showMessageDialog (SwingUtilities.getRoot (sp),
						ex.getMessage (), "Error in mouseClicked()", JOptionPane.ERROR_MESSAGE);

				}
				catch (ScenePanel.ScenePanelException ex)
				{
					JOptionPane.showMessageDialog (SwingUtilities.getRoot (sp),
						ex.getMessage (), "Error in mouseClicked()", JOptionPane.ERROR_MESSAGE);
				}
			}
			// Check for left button press
			else if (MouseEvent.getMouseModifiersText (e.getModifiers ()).equals ("Button1"))
			{
				// maintain the selected property		
				sp.setSelected (!sp.isSelected ());
			}
		}
		else
		{
			// Any other component reaching this handler is reported as an internal error.
			JOptionPane.showMessageDialog (comp, "Found " + comp.getClass ().getSimpleName (), "Internal Error()",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/** mouseClicked - do nothing
	 * 
	 * @param e MouseEvent
	 */
	@Override
	public void mouseClicked (MouseEvent e)
	{
	}

	/**
	 * MouseReleased  - do nothing for now
         * 
	 * @param e MouseEvent
	 */
	@Override
	public void mouseReleased (MouseEvent e)
	{
	}

	/** MouseEntered - do nothing
	 * 
	 * @param e MouseEvent
	 */
	@Override
	public void mouseEntered (MouseEvent e)
	{
	}

	/** mouseExited - do nothing
	 * 
	 * @param e MouseEvent
	 */
	@Override
	public void mouseExited (MouseEvent e)
	{
	}

	/** MouseDragged - do nothing
	 * @param e MouseEvent
	 */
	@Override
	public void mouseDragged (MouseEvent e)
	{
		super.mouseDragged (e);
	}

	/** MouseMoved - do nothing
	 * 
	 * @param e MouseEvent 
	 */
	@Override
	public void mouseMoved (MouseEvent e)
	{
		super.mouseMoved (e);
	}

	/** mouseWheelMoved - do nothing
	 * 
	 * @param e MouseWheelEvent
	 */
	@Override
	public void mouseWheelMoved (MouseWheelEvent e)
	{
		super.mouseWheelMoved (e);
	}

	/** Starts dragging the StoryboardPanel the gesture was made on
	 * 
	 * @param dge DragGestureEvent
	 */
	@Override
	public void dragGestureRecognized (DragGestureEvent dge)
	{
		Cursor cursor = null;

		// Assumes the recognizer is registered only on StoryboardPanels.
		StoryboardPanel spanel = (StoryboardPanel)dge.getComponent ();

		if (dge.getDragAction () == DnDConstants.ACTION_MOVE)
		{
			cursor = DragSource.DefaultMoveDrop;
		}
		// For actions other than move the cursor stays null, which lets the drag use the default
		// cursor handling.
		dge.startDrag (cursor, new TransferableStoryboardPanel (spanel));
	}
}
