/*
 * Shows and edits the list of filenames linked to one storyboard frame, keeping a
 * StoryboardLinkedFiles object and the JList's model in step row for row. After the five-argument
 * constructor, fillForm copies the filenames from files into a new DefaultListModel; add, remove
 * and swap all cast the list model to that type, so fillForm must run first. The Add, Open and
 * Remove buttons, a double press on the list, and the single popup menu item each reach a private
 * method. That method reads the selected row and uses it as an index into files. Add, remove and
 * swap change files first and touch the list model only if that succeeds. Names are stored without
 * a directory and are resolved against the project folder that viewer supplies.
 */
package stools;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.filechooser.FileSystemView;

/**
 * This class implements the dialog that allows the user to edit the list of
 * filenames that are linked to a storyboard frame
 *
 */
@SuppressWarnings("serial")
public class StoryboardLinkedFilesDialog extends javax.swing.JDialog implements ActionListener, PopupMenuListener {

	/**
	 * Backing list of bare filenames; its order must match the rows of filenameList, because a
	 * selected row index is passed straight to getFile.
	 */
	private StoryboardLinkedFiles files;
	/**
	 * Used only to reach the project folder, for the file chooser in addFile and for building
	 * paths in openSelectedFile.
	 */
	private STViewer viewer;
	/**
	 * Holds one item, swap, built by createPopupMenu; the getter and setter let other code reach
	 * or replace it.
	 */
	private JPopupMenu popupMenu;
	/**
	 * The frame whose current image filename swapImageFiles exchanges with a linked filename.
	 */
	private Storyboard storyboard;
    /** Creates new form StoryboardLinkedFilesDialog */
    public StoryboardLinkedFilesDialog(java.awt.Frame parent, boolean modal) {
        // With this constructor files, viewer and storyboard stay null, so only the empty form can
        // be shown, as main does; every list action dereferences them.
        super(parent, modal);
        initComponents();
        
    }
    /** Creates new form StoryboardLinkedFilesDialog */
    public StoryboardLinkedFilesDialog(java.awt.Frame parent, boolean modal, 
    		StoryboardLinkedFiles files, STViewer viewer, Storyboard storyboard) {
        super(parent, modal);
        initComponents();
        this.storyboard = storyboard;
        // Registered on the list in addition to the generated mousePressed listener from
        // initComponents, so both receive each press.
        LinkedFilesMouseHandler mouseHandler = new LinkedFilesMouseHandler(this);
       
        try {
        	filenameList.addMouseListener(mouseHandler);
        } catch (ClassCastException | NullPointerException ex) {
			// The failure is only reported, so construction goes on to build the popup menu and
			// store files and viewer.
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
        }
        createPopupMenu();
        // Safe to assign after createPopupMenu, since the menu reads files only when its item is
        // chosen.
        this.files = files;
        this.viewer = viewer;
        
    }
    
	/* Build and configure the popupMenu 
	 */
	private void createPopupMenu() {
		JMenuItem menuItem;		
		popupMenu = new JPopupMenu();
		popupMenu.addPopupMenuListener(this);
		
		menuItem = new JMenuItem("Swap with current image file");
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);

	}

	
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    	
	}
	
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    	
	}
	
	public void popupMenuCanceled(PopupMenuEvent e) {
    	
	}

    public void actionPerformed (ActionEvent e) {
    	
    	// A JMenuItem's action command defaults to its text, so this string must match the label
    	// in createPopupMenu exactly; if one changes without the other, choosing the item does
    	// nothing.
    	if (e.getActionCommand().equals("Swap with current image file")) {
    		swapImageFiles();
    	}
    }
	
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
	
	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	public void fillForm() {
		// A fresh model is built on each call, so calling again simply re-reads files; an empty
		// files gives an empty list.
		DefaultListModel listModel = new DefaultListModel();
		for (int i=0; i< files.getSize(); i++) {
			String f = files.getFile(i);
			listModel.addElement(f);
		}
		filenameList.setModel(listModel);
	}
   
    private void addFile() {
    	File projectDirectory =  viewer.getStoryboardProject().getProjectDetails().getProjectFolder();
        FileSystemView fsv = new ProjectFileSystemView(projectDirectory);	
    	JFileChooser fc = new OpenProjectFileChooser (projectDirectory, fsv);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        	File f = fc.getSelectedFile();
        	// Only the bare name is kept and later resolved against the project folder. For
        	// example, choosing /proj/art/a.png stores "a.png", which openSelectedFile looks for
        	// as /proj/a.png.
        	String filename = f.getName();
        	 
        	try {
        		// If files rejects the name, the return leaves the list model untouched so it
        		// still mirrors files.
        		files.add(filename);
        	} catch (StoryboardLinkedFiles.StoryboardLinkedFilesException ex) {
        		JOptionPane.showMessageDialog(this, ex.getMessage(), "Error adding file to list", JOptionPane.ERROR_MESSAGE);
        		return;
        	}
        	DefaultListModel listModel = (DefaultListModel) filenameList.getModel();
        	listModel.addElement(f.getName());
        }
    }
    
    private void openSelectedFile() {
       	// The list is single-selection, so this is the one row acted on, or -1 when none is
       	// selected.
       	int i = filenameList.getSelectedIndex();
       	if (i == -1) {
        	JOptionPane.showMessageDialog(this, "No filename currently selected", "Error opening file", JOptionPane.ERROR_MESSAGE);
        } else {
        	File projectDirectory =  viewer.getStoryboardProject().getProjectDetails().getProjectFolder();
        	// For example, project folder /proj and stored name shot1.png give /proj/shot1.png.
        	File file = new File (projectDirectory.getAbsolutePath() + File.separator + files.getFile(i));
        	// Checked before getDesktop, which throws UnsupportedOperationException on platforms
        	// without Desktop support.
        	if (!Desktop.isDesktopSupported()) {
            	JOptionPane.showMessageDialog(this, "Desktop is not supported on this platform - sorry", "Error opening file", JOptionPane.ERROR_MESSAGE);
        	} else {
        		if (!file.exists()) {
                	JOptionPane.showMessageDialog(this, "Selected file does not exist", "Error opening file", JOptionPane.ERROR_MESSAGE);
        		} else {
        			try {
            			// Hands the file to the platform's default application for its type;
            			// failures arrive as IOException and are shown, not rethrown.
            			Desktop.getDesktop().open(file);
        			} catch (IOException ex) {
        				JOptionPane.showMessageDialog(this, "I/O error opening file!! - " 
        						+ ex.getMessage(), "Error opening file", JOptionPane.ERROR_MESSAGE);
        			}
        		}
        	}
        }
    }
     
    private void removeSelectedFile() {
    	int i = filenameList.getSelectedIndex();
    	if (i == -1) {
        	JOptionPane.showMessageDialog(this, "No filename currently selected", "Error removing filename", JOptionPane.ERROR_MESSAGE);
        } else {
        	String f = files.getFile(i);
        	try {
        		// Removes by name, not by index; removeElementAt(i) below then drops the same row
        		// from the model, keeping the two aligned.
        		files.remove(f);
        	} catch (StoryboardLinkedFiles.StoryboardLinkedFilesException ex) {
        		JOptionPane.showMessageDialog(this, ex.getMessage(), "Error opening file", JOptionPane.ERROR_MESSAGE);
        		return;
        	}
        	DefaultListModel listModel = (DefaultListModel) filenameList.getModel();
        	listModel.removeElementAt(i);
        }
    }
    
    /* This is basically a menu option, so the filename is selected, not open. This method checks to see that the
     * filename refers to an image file, removes the filename from the list of linked files and makes it the current
     * image file. But in doing so also have to add the old current image filename to the list of linked files.
     */
    private void swapImageFiles() {
    	 
       	// Worked case: the current image is a.png and row 2 holds b.jpg. a.png is added to files,
       	// b.jpg is removed, row 2 is dropped, a.png is appended to the model, and the storyboard's
       	// image becomes b.jpg. Adding before removing means a failed add leaves files, the model
       	// and the storyboard all unchanged.
       	int i = filenameList.getSelectedIndex();
       	if (i == -1) {
        	JOptionPane.showMessageDialog(this, "No filename currently selected", "Error swapping image files", JOptionPane.ERROR_MESSAGE);
        } else {
        	String f = files.getFile(i);
        	// Only names whose extension passes isImageFile can become the frame's image; any
        	// other selection is refused with a message.
        	if (isImageFile(f)) {
            	try {
            		files.add(storyboard.getImageFileName());
            	} catch (StoryboardLinkedFiles.StoryboardLinkedFilesException ex) {
            		JOptionPane.showMessageDialog(this, "Filename is already is list", "Error swapping image files", JOptionPane.ERROR_MESSAGE);
            		return;
            	}
            	try {
            		files.remove(f);
            	} catch (StoryboardLinkedFiles.StoryboardLinkedFilesException ex) {
            		JOptionPane.showMessageDialog(this, ex.getMessage(), "Error swapping image files", JOptionPane.ERROR_MESSAGE);
            		return;
            	}
            	DefaultListModel listModel = (DefaultListModel) filenameList.getModel();
            	listModel.removeElementAt(i);
            	listModel = (DefaultListModel) filenameList.getModel();
            	// The old image name goes to the end of the model, so the visible rows keep
            	// matching files only where files.add appends.
            	listModel.addElement(storyboard.getImageFileName());
            	// The storyboard changes last, only after both updates to files have succeeded.
            	storyboard.setImageFileName(f);
        	} else {
        		JOptionPane.showMessageDialog(this, "Selected file is not recognised as an image", "Wrong file type", JOptionPane.ERROR_MESSAGE);
        	}
 
        }
    }
    
	/* Checks whether a filename has an extension corresponding to an image. Tests against a list
	 * of valid image file types and returns true if the file has a valid extension.
	 */
	private boolean isImageFile(String filename) {
		String extension;
		boolean found = false;
		// lastIndexOf makes "shot.v2.png" yield "png"; a name with no dot is rejected at once.
		int extIndex = filename.lastIndexOf('.');
		if (extIndex == -1) {
			return false;
		} else {
			// Upper-casing makes the match case-insensitive, so "Photo.JpG" passes as JPG; a name
			// ending in "." gives an empty extension that matches nothing.
			extension = filename.substring(extIndex +1).toUpperCase();
		}
		
		String[] imageFileTypes = {"JPG", "JPEG", "PNG", "BMP", "DIB", "GIF", "TIF", "TIFF"};
		// Linear scan over the eight accepted extensions, stopping at the first match.
		for (int index=0; index< imageFileTypes.length; index++) {
			if (extension.equals(imageFileTypes[index])) {
				found = true;
				break;
			}
		}
		return found;
	}

    
	/*
	 * Getter for retrieving a file's extension 
	 */
	private String getExtension(File f) {
		// Searches the whole absolute path, so a dot in a directory name counts when the file name
		// has none; the result is lower-cased, or null when there is no dot at all.
		String fileName = f.getAbsolutePath();
		int index = fileName.lastIndexOf('.');
		String extension;
		if ( index == -1) {
			extension = null;
		} else {
			extension = fileName.substring(index+1).toLowerCase();
		}
		return extension;
	}
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bottomPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        addFileButton = new javax.swing.JButton();
        openButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        filenameList = new javax.swing.JList();

        // Closing the window disposes the dialog, while OK only hides it and leaves it available
        // to show again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Linked Files");

        bottomPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        okButton.setText("OK");
        okButton.setToolTipText("Close this form");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        addFileButton.setText("Add file");
        addFileButton.setToolTipText("Add a new file to the list");
        addFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addFileButtonActionPerformed(evt);
            }
        });

        openButton.setText("Open");
        openButton.setToolTipText("Open the selected file using its default app");
        openButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openButtonActionPerformed(evt);
            }
        });

        removeButton.setText("Remove");
        removeButton.setToolTipText("Remove the selected filename from the list");
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addFileButton)
                .addGap(18, 18, 18)
                .addComponent(openButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(removeButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 131, Short.MAX_VALUE)
                .addComponent(okButton)
                .addContainerGap())
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(addFileButton)
                    .addComponent(openButton)
                    .addComponent(removeButton))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        // Single selection guarantees getSelectedIndex names the only row that open, remove and
        // swap act on.
        filenameList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        filenameList.setToolTipText("");
        filenameList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                filenameListMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(filenameList);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the dialog to the preferred sizes set by the two GroupLayouts above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // Hides rather than disposes; nothing needs saving here, since every edit was already
        // applied to files when it was made.
        this.setVisible(false);
    }//GEN-LAST:event_okButtonActionPerformed

    private void addFileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addFileButtonActionPerformed
        addFile();
    }//GEN-LAST:event_addFileButtonActionPerformed

    private void openButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openButtonActionPerformed
        openSelectedFile();
    }//GEN-LAST:event_openButtonActionPerformed

    private void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        removeSelectedFile();
    }//GEN-LAST:event_removeButtonActionPerformed

    private void filenameListMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_filenameListMousePressed
        // Any press with a click count above one, such as the second press of a double click,
        // opens the selected row.
        if (evt.getClickCount()>1) {
            openSelectedFile();
        }
    }//GEN-LAST:event_filenameListMousePressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is chosen only if installed; otherwise the default look and feel stays, and
            // any of the four exceptions is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(StoryboardLinkedFilesDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(StoryboardLinkedFilesDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(StoryboardLinkedFilesDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(StoryboardLinkedFilesDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built with the two-argument constructor against a hidden JFrame, so it shows
                // only the empty layout.
                StoryboardLinkedFilesDialog dialog = new StoryboardLinkedFilesDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Exits the JVM when the window closes, since nothing else ends this
                        // stand-alone run.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addFileButton;
    private javax.swing.JPanel bottomPanel;
    /**
     * Its model's rows mirror files by index once fillForm has run.
     */
    private javax.swing.JList filenameList;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton okButton;
    private javax.swing.JButton openButton;
    private javax.swing.JButton removeButton;
    // End of variables declaration//GEN-END:variables
}
