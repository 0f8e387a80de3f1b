package stools;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Class to handle DropTarget events for StoryboardPanels
 * 
 */
public class StoryboardPanelDropTargetListener extends DropTargetAdapter
{
	/** The StoryboardPanel that we are handling drop target events for */
	private StoryboardPanel storyboardPanel;

	/** The project folder containing the project file */
	private File projectFolder;

	/** Constructor
	 * 
	 * @param storyboardPanel The StoryboardPanel to handle drop target events
	 * @param projectFolder The project folder
	 */
	public StoryboardPanelDropTargetListener (StoryboardPanel storyboardPanel, File projectFolder)
	{
		this.storyboardPanel = storyboardPanel;
		this.projectFolder = projectFolder;
		// The DropTarget attaches itself to the panel, so no reference needs keeping. Only move
		// drops are offered.
		new DropTarget (storyboardPanel, DnDConstants.ACTION_MOVE, this, true, null);
	}

	/** Handles the drop on the target
	 * 
	 * @param dtde The DropTargetDropEvent
	 */
	@Override
	public void drop (DropTargetDropEvent dtde)
	{
		try
		{
			Transferable tr = dtde.getTransferable ();
			if (dtde.isDataFlavorSupported (TransferableStoryboardPanel.storyboardPanelFlavor))
			{
				// The drop must be accepted before getTransferData is called.
				dtde.acceptDrop (DnDConstants.ACTION_MOVE);
				// The transfer data is the dragged panel itself, as built in
				// dragGestureRecognized.
				StoryboardPanel spanel = (StoryboardPanel)(tr.getTransferData (TransferableStoryboardPanel.storyboardPanelFlavor));
				storyboardPanel.swapStoryboards (projectFolder, spanel);
				dtde.dropComplete (true);
			}
			else
			{
				// Drags carrying any other flavor are refused.
				dtde.rejectDrop ();
			}
		}
		catch (UnsupportedFlavorException | IOException ex)
		{
			JOptionPane.showMessageDialog (null, ex.getMessage (), "Error doing drop",
				JOptionPane.ERROR_MESSAGE);
			// The drop is always completed, reporting failure after the message.
			dtde.dropComplete (false);
		}
	}
}
