/*
 * A file chooser that opens at the given directory and file system view and lets only files be
 * picked.
 */
package stools;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class OpenProjectFileChooser extends JFileChooser {

    public OpenProjectFileChooser(File currentDirectory, FileSystemView fsv){
        super(currentDirectory, fsv);
        this.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }
}
