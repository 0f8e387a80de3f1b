/*
 * Turns a ScenePanel into a drop target for move operations and passes each dropped storyboard
 * panel to that scene panel, which renumbers and positions it; any error from the transfer or the
 * move is shown in a dialog and reported back as a failed drop.
 */
package stools;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

public class ScenePanelDropTargetListener extends DropTargetAdapter {

  private ScenePanel scenePanel;
  
  public ScenePanelDropTargetListener(ScenePanel scenePanel) {
    this.scenePanel = scenePanel;
    // The DropTarget object is not stored; the scene panel itself keeps the registration.
    new DropTarget(scenePanel,         // Component
                   DnDConstants.ACTION_MOVE, // Allowable action(s)
                   this,  // Drop target listener
                   true, // Target active
                   null  // FlavorMap (default)
                   );       
    }
  
    @Override
    public void drop(DropTargetDropEvent dtde) {
      try{
        Transferable tr = dtde.getTransferable();
        // Only storyboard-panel data is accepted, so moveStoryboard only ever receives a
        // StoryboardPanel.
        if (dtde.isDataFlavorSupported(TransferableStoryboardPanel.storyboardPanelFlavor)) {
          dtde.acceptDrop(DnDConstants.ACTION_MOVE);
          StoryboardPanel spanel = (StoryboardPanel)tr.getTransferData(TransferableStoryboardPanel.storyboardPanelFlavor);
          // The location is in scene panel coordinates, which moveStoryboard uses to find the
          // panel that precedes the drop point.
          scenePanel.moveStoryboard(spanel, dtde.getLocation());
          dtde.dropComplete(true);
        }else {
           dtde.rejectDrop();
        }
      }catch(UnsupportedFlavorException | IOException | ScenePanel.ScenePanelException ex) {
          JOptionPane.showMessageDialog(null, ex.getMessage(), 
                                         "Error doing drop", 
                                         JOptionPane.ERROR_MESSAGE);
          dtde.dropComplete(false);
      }
    }
}
