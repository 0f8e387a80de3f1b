package stools;

import java.io.File;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * SaveFileChooser class
 * This is a small specialist file chooser dialog box that always
 * automatically restricts the selected file type.  It also displays
 * an 'already existing' message box if the selected file already exists.
 */
public class SaveFileChooser extends JFileChooser {
  protected String fileDescription;
  protected String fileType;
  protected File   currentDirectory;

  /**
   * constructor method
   * A new SaveFileChooserDialog invoked with a given current directory,
   * file description (fd), and file type (ft)
   * @param currentDirectory
   * @param fd
   * @param ft 
   */
  public SaveFileChooser(File currentDirectory, String fd, String ft) {
    super(currentDirectory);
    fileDescription = fd;
    fileType = ft;
    this.currentDirectory = currentDirectory;
    // The filter only limits what is listed. Typed names are checked again in approveSelection.
    FileFilter myFilter = new FileNameExtensionFilter(fd, ft);
    setFileFilter(myFilter);
    setMultiSelectionEnabled(false);
    setFileSelectionMode(JFileChooser.FILES_ONLY);
  }

  /**
   * Overrode approveSelection so that I can test if the
   * selected file already exists and check extension.
   */
  @Override
  public void approveSelection() {
    File f = getSelectedFile(); 
    String fileName = f.getAbsolutePath();
    boolean approve = true;
    int index = fileName.lastIndexOf('.');
    // a dot in a directory name is not a file extension
    if (index < fileName.lastIndexOf(File.separatorChar)) index = -1;
    if (index == -1) // fileName had no extension
        {
        // A name with no extension gets fileType appended, and the overwrite check then runs on
        // that new name.
        fileName = fileName + "." + fileType;
        f = new File(fileName);
            setSelectedFile(f);
        }    
    else // fileName had some extension
         {
          String extension = fileName.substring(index + 1);        
          // The extension is compared without regard to case. A wrong extension shows an error and
          // leaves the chooser open.
          if (!extension.toUpperCase().equals(fileType.toUpperCase())) {
            JOptionPane.showMessageDialog(this,
                                          "Selected file is not " + fileDescription,
                                          "Error selecting file",
                                          JOptionPane.ERROR_MESSAGE);
            approve = false;
           }
         else // fileName already has correct extension
           {
             f = new File(fileName);
             setSelectedFile(f);
           }
        }
    if (approve && f.exists()) {      
      String msg = "The file \"{0}\" already exists.\nDo you want to replace it?";
      msg = MessageFormat.format(msg, f.getName());
      String title = getDialogTitle();
      int option = JOptionPane.showConfirmDialog(this,
                                                 msg,
                                                 title,
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.WARNING_MESSAGE);
      // Any answer other than Yes, including closing the dialog, keeps the chooser open.
      if (option != JOptionPane.YES_OPTION) {
        approve = false;
      }
    }
    if (approve) {
      // The dialog closes only when every check has passed.
      super.approveSelection();
    }
  }
 
}
