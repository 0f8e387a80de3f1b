package stools;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A file chooser for storyboard pictures, with a preview of the selected picture
 * 
 * @see ImagePreviewPanel
 */
public class ImageFileChooser extends JFileChooser {

    public ImageFileChooser(File currentDirectory, ProjectFileSystemView fsv) {
        super(currentDirectory, fsv);
        ImagePreviewPanel preview = new ImagePreviewPanel(this);
        preview.setupImagePreviewPanel(new Dimension(250, 300));
        setAccessory(preview);
        addPropertyChangeListener(preview);
    }
}
