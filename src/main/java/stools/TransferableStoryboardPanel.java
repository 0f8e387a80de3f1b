package stools;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Wrapper object for adding drag'n'drop functionality to StoryboardPanel.
 *
 */
public class TransferableStoryboardPanel implements Transferable {
    
    /**
     * The JVM-local MIME type hands the StoryboardPanel over by reference within this Java VM
     * rather than serialising it, so the drop target gets the same object.
     */
    protected static final DataFlavor storyboardPanelFlavor = new DataFlavor(
            DataFlavor.javaJVMLocalObjectMimeType + ";class=stools.StoryboardPanel", "Storyboard Panel object");
    
    protected static final DataFlavor supportedFlavors[] = {
        storyboardPanelFlavor
    };
    
    private StoryboardPanel storyboardPanel;
    
    /**
     * Creates a new instance of TransferableStoryboardPanel
     */
    public TransferableStoryboardPanel(StoryboardPanel storyboardPanel) {
        this.storyboardPanel = storyboardPanel;
    }

    /**
     * Returns an array of DataFlavor objects indicating the flavors the data
     * can be provided in
     */
    public DataFlavor[] getTransferDataFlavors(){
        // This is the shared static array, so a caller that changes an element changes it for
        // every instance.
        return supportedFlavors;
    }
    
    /**
     * Returns whether or not the specified data flavor is supported for
     * this object.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        boolean returnValue = false;
        for (int i = 0; returnValue == false && i < supportedFlavors.length; i++) {
            // Compares by identity, so only the shared storyboardPanelFlavor instance counts as
            // supported.
            if (supportedFlavors[i] == flavor) {
                returnValue = true;
            }
        }
        return returnValue;
    }
    
    /**
     * Returns an object which represents the data to be transferred.
     * The class of the object returned is defined by the representation class
     * of the flavor.
     */
    public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException {
        if (flavor.equals(storyboardPanelFlavor)) {
            // Returns the wrapped panel itself, not a copy.
            return storyboardPanel;
        }
        else {
            // Any other flavor is refused, as the Transferable contract requires.
            throw new UnsupportedFlavorException(flavor);
        }
    }

    public StoryboardPanel getStoryboardPanel() {
        return storyboardPanel;
    }

    public void setStoryboardPanel(StoryboardPanel storyboardPanel) {
        this.storyboardPanel = storyboardPanel;
    }
    
}
