/*
 * Presents a modal form for editing one storyboard's numbers, slug line, shot location,
 * description, continuity notes and main image, next to a panel that draws the storyboard. The
 * static edit factory builds the dialog, attaches the viewer that supplies the project, and calls
 * fillForm to copy the storyboard's values into the widgets. The user's choices then build up in
 * the widgets and in the fields imageFilename and location. performClose checks the three numbers,
 * rejects a changed number triple that storyboardExists reports as taken, and on confirmation
 * hands everything to saveForm. Image selection and upload are different: they write the new image
 * and file name to the panel's storyboard as soon as they succeed, not through saveForm.
 */
package stools;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Built with DO_NOTHING_ON_CLOSE and no window listener outside main, so in the edit path only
 * performClose hides the dialog. It hides it with setVisible(false) and never disposes it.
 */
public class EditStoryboardDialog extends JDialog {

    /**
     * Panel that holds the storyboard being edited. The dialog reads and writes that storyboard
     * through this panel's getStoryboard(), and repaints the panel after an image upload.
     */
    private StoryboardPanel storyboardPanel;
    /**
     * Supplies the project (folder, location list, storyboard list) and the image editor settings.
     * It must be set before fillForm runs.
     */
    private STViewer viewer;
    /**
     * Full path of the current main image: either the project folder plus the stored name, or the
     * file picked in the chooser. It is null when the storyboard has no image, and only its
     * getName() part is ever saved.
     */
    private File imageFilename;
    /**
     * The project's location list, fetched in fillForm. Its index order matches the entries of
     * shotLocationComboBox.
     */
    private LocationList locationList;
    /**
     * Current shot-location choice, kept in step with shotLocationComboBox by selectShotLocation
     * and written to the storyboard by saveForm. It is null when nothing is selected.
     */
    private Location location;

    /**
     * Builds and packs the widgets only. The storyboard panel, viewer and form values are supplied
     * afterwards, as edit does.
     */
    public EditStoryboardDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Returns an editing dialog for the given panel
     * @param parent the owner for this dialog
     * @param vr the viewer (that holds details of the project being edited)
     * @param sp the storyboard panel to be edited
     * @return the dialog
     * @throws StoryboardPanel.StoryboardPanelException if the copy of the storyboard panel cannot be created
     */
    public static EditStoryboardDialog edit(Frame parent, STViewer vr, StoryboardPanel sp)
            throws StoryboardPanel.StoryboardPanelException {
        // Created modal, so showing it blocks the showing thread until performClose hides it.
        EditStoryboardDialog esd = new EditStoryboardDialog(parent, true);
        // The dialog edits a new StoryboardPanel built from sp's storyboard and scene properties,
        // and sp itself is not added here. saveForm writes to whatever storyboard this new panel
        // returns.
        esd.setStoryboardPanel(new StoryboardPanel(sp.getStoryboard(), sp.getSceneProperties()));
        // Must come before fillForm, which reads the project, the location list and the project
        // folder from the viewer.
        esd.setViewer(vr);
        // Added after initComponents has already packed the layout, so its position and width are
        // set by hand below.
        esd.add(esd.getStoryboardPanel());
        esd.fillForm(esd.storyboardPanel.getStoryboard());
        // The panel gets width 300 at offset (10, 10) inside the dialog.
        int w = 300; // storyboard panel width
        esd.getStoryboardPanel().setSize(w);
        esd.getStoryboardPanel().setLocation(10, 10);
        return esd;
    }

    public STViewer getViewer() {
        return viewer;
    }

    public void setViewer(STViewer viewer) {
        this.viewer = viewer;
    }

    public StoryboardPanel getStoryboardPanel() {
        return storyboardPanel;
    }

    public void setStoryboardPanel(StoryboardPanel storyboardPanel) {
        this.storyboardPanel = storyboardPanel;
    }

    /**
     * Places the fields of the given storyboard into the relevant components of this dialog
     * @param storyboard storyboard to get fields from
     */
    public void fillForm(Storyboard storyboard) {
        // The numbers are shown as plain decimal text. performClose parses them again and requires
        // each to be at least 1.
        sceneNumberTextField.setText(Integer.toString(storyboard.getSceneNumber()));
        shotNumberTextField.setText(Integer.toString(storyboard.getShotNumber()));
        sequenceNumberTextField.setText(Integer.toString(storyboard.getSequenceNumber()));
        // Maps the enum to the combo order set in initComponents: INT to index 0 (INT.), EXT to 1
        // (EXT.), and any other value, such as NONE, to the blank entry at 2. saveForm applies the
        // reverse mapping.
        switch (storyboard.getSlugLine().getIe()) {
            case INT:
                intExtComboBox.setSelectedIndex(0);
                break;
            case EXT:
                intExtComboBox.setSelectedIndex(1);
                break;
            default:
                intExtComboBox.setSelectedIndex(2);
        }
        slugLocationTextField.setText(storyboard.getSlugLine().getLocation());
        // timeComboBox is editable, so a time string that is not in the preset list still appears
        // in its editor.
        timeComboBox.setSelectedItem(storyboard.getSlugLine().getTime());
        // Cached so that combo indices can be turned back into Location objects in
        // selectShotLocation.
        locationList = viewer.getStoryboardProject().getLocationList();
        // Reads the location from the panel's storyboard, not from the parameter. edit passes that
        // same storyboard, so the two agree there.
        location = storyboardPanel.getStoryboard().getLocation();
        fillLocationComboBox();
        // setSelectedIndex fires the combo's action event, which runs selectShotLocation. That
        // replaces location with the list entry at the chosen index, or with null for index -1.
        shotLocationComboBox.setSelectedIndex(locationList.indexOf(location));
        descriptionTextField.setText(storyboard.getDescription());
        continuityTextArea.setText(storyboard.getContinuity());
        // Sets imageFilename as well as the text field. A missing file only raises a warning and
        // the name is kept.
        fillImageFileName(storyboard);
    }

    // fills out the image filename text field from the given storyboard
    private void fillImageFileName(Storyboard storyboard) {
        if (storyboard.getImageFileName() != null) {
            // Stored names are relative to the project folder. For example, folder /p and name
            // a.png give /p, the separator and a.png as the path, while the text field shows just
            // a.png.
            imageFilename = new File(viewer.getStoryboardProject().getProjectDetails().getProjectFolder() + File.separator + storyboard.getImageFileName());
            imageFilenameTextField.setText(imageFilename.getName());
            // A missing file does not clear imageFilename. uploadImageFile and editImage check
            // that it exists again before using it.
            if (!imageFilename.exists()) {
                JOptionPane.showMessageDialog(this, "Warning: Image filename does not exist",
                        "Problem with Image filename", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            // No stored image name means no image file, so later uploads and edits report "No
            // filename selected".
            imageFilenameTextField.setText("");
            imageFilename = null;
        }
    }

    // manages the location list
    private void manageLocations() {
        // Modal and without an owner frame, so setVisible(true) below blocks until the user closes
        // the location dialog.
        LocationListDialog locationListDialog = new LocationListDialog(null, true);
        locationListDialog.fillForm(viewer.getStoryboardProject());
        locationListDialog.setLocationRelativeTo(this);
        locationListDialog.setVisible(true);
        locationListDialog.dispose();
        // The list may have been edited in the dialog, so the combo is rebuilt from the
        // locationList field and the previous Location object is looked up again. The resulting
        // selection event resets location from the new index.
        fillLocationComboBox();
        shotLocationComboBox.setSelectedIndex(locationList.indexOf(location));
    }

    // selects a shot location from the list
    private void selectShotLocation() {
        // Index i of the combo equals index i of locationList because fillLocationComboBox adds
        // the names in list order. -1 means nothing is selected.
        int i = shotLocationComboBox.getSelectedIndex();
        if (i == -1) {
            location = null;
        } else {
            location = locationList.getLocation(i);
        }
    }

    // fills the location combo box from the locationList
    private void fillLocationComboBox() {
        // A fresh model replaces all previous entries. Only names are stored, so matching back to
        // Location objects depends on position, not on name, and two locations with the same name
        // still map to different objects.
        DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();
        for (int i = 0; i < locationList.size(); i++) {
            comboBoxModel.addElement(locationList.getLocation(i).getName());
        }
        // Setting the model does not fire the action event by itself. Both callers follow it with
        // setSelectedIndex, which fires the event that syncs location.
        shotLocationComboBox.setModel(comboBoxModel);
    }

    /**
     * Saves the fields of the form into the given storyboard
     * @param storyboard the storyboard to save to
     */
    private void saveForm(Storyboard storyboard) {
        // parseInt does not fail here because performClose, the one caller, has already checked
        // all three fields.
        storyboard.setSceneNumber(Integer.parseInt(sceneNumberTextField.getText()));
        storyboard.setShotNumber(Integer.parseInt(shotNumberTextField.getText()));
        storyboard.setSequenceNumber(Integer.parseInt(sequenceNumberTextField.getText()));
        // Reverse of fillForm's mapping: index 0 gives INT, 1 gives EXT, and the blank entry or no
        // selection gives NONE.
        switch (intExtComboBox.getSelectedIndex()) {
            case 0:
                storyboard.getSlugLine().setIe(IntExt.INT);
                break;
            case 1:
                storyboard.getSlugLine().setIe(IntExt.EXT);
                break;
            default:
                storyboard.getSlugLine().setIe(IntExt.NONE);
        }
        storyboard.getSlugLine().setLocation(slugLocationTextField.getText());
        // Because the combo is editable, the selected item may be text the user typed rather than
        // a preset.
        storyboard.getSlugLine().setTime((String) timeComboBox.getSelectedItem());
        // Writes the location field, which may be null, rather than reading the combo again.
        storyboard.setLocation(location);
        storyboard.setDescription(descriptionTextField.getText());
        storyboard.setContinuity(continuityTextArea.getText());
        // Only the bare file name is stored, so that fillImageFileName can rebuild the path under
        // the project folder.
        if (imageFilename != null) {
            storyboard.setImageFileName(imageFilename.getName());
        } else {
            storyboard.setImageFileName(null);
        }
    }

    // lets the user choose an image file from the project folder and uploads it
    private void selectImageFileName() {
        File projectDirectory = viewer.getStoryboardProject().getProjectDetails().getProjectFolder();
        // The file system view and the chooser are both built from the project folder.
        ProjectFileSystemView fsw = new ProjectFileSystemView(projectDirectory);

        ImageFileChooser fc = new ImageFileChooser(projectDirectory, fsw);
        // FileNameExtensionFilter matches these extensions case-insensitively and also accepts
        // directories, so the user can still browse folders.
        FileFilter myFilter = new FileNameExtensionFilter("Image file",
                "jpg", "jpeg", "png", "bmp", "dib", "gif", "tif", "tiff");
        fc.setFileFilter(myFilter);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The previous value is kept because uploadImageFile reads the imageFilename field
            // rather than taking a parameter. If the upload fails or is declined, the previous
            // file is put back.
            File oldImageFilename = imageFilename;
            imageFilename = fc.getSelectedFile();
            if (uploadImageFile(true)) {
                imageFilenameTextField.setText(imageFilename.getName());
                // The new name goes onto the panel's storyboard at once. It stays with the
                // uploaded image even if the user later answers No in performClose.
                storyboardPanel.getStoryboard().setImageFileName(imageFilename.getName());
            } else {
                imageFilename = oldImageFilename;
            }
        }

    }

    // loads the selected image file into the storyboard
    private boolean uploadImageFile(boolean confirm) {
        // Returns true only when the storyboard's image was actually replaced. Each failure path
        // shows a message and leaves the image untouched.
        boolean success = false;
        Storyboard storyboard = storyboardPanel.getStoryboard();
        if (imageFilename == null) {
            JOptionPane.showMessageDialog(this, "No filename selected", "Error opening file", JOptionPane.ERROR_MESSAGE);
        } else if (!imageFilename.exists()) {
            JOptionPane.showMessageDialog(this, "File does not exist: "
                    + imageFilename.getAbsolutePath(), "Error opening file", JOptionPane.ERROR_MESSAGE);
        } else {
            try {
                // ImageIO.read returns null when no installed reader recognises the file. That
                // case is turned into an IOException so it reaches the same error message as a
                // read failure.
                BufferedImage image = ImageIO.read(imageFilename);
                if (image == null) {
                    throw new IOException("the file is not in a supported image format");
                }
                // A storyboard with no image takes the new one without asking. Otherwise confirm
                // decides: true asks the user first, and false (used after the linked-files
                // dialog) overwrites silently.
                if (storyboard.getImage() == null) {
                    storyboard.setImage(image);
                    // Repainting makes the panel show the new image at once.
                    storyboardPanel.repaint();
                    success = true;
                } else if (!confirm || JOptionPane.showConfirmDialog(this, "Overwrite the internally stored image - "
                        + "this cannot be undone. Go-ahead?", "Confirm upload", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    storyboard.setImage(image);
                    storyboardPanel.repaint();
                    success = true;
                }
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "An I/O problem occurred whilst opening the file: "
                        + ex.getMessage(), "Error opening file", JOptionPane.ERROR_MESSAGE);
            }
        }
        return success;
    }

    // edits the image associated with this storyboard
    private void editImage() {
        if (imageFilename == null) {
            JOptionPane.showMessageDialog(this, "No filename selected", "Error editing image", JOptionPane.ERROR_MESSAGE);
        } else if (!imageFilename.exists()) {
            JOptionPane.showMessageDialog(this, "File does not exist: "
                    + imageFilename.getAbsolutePath(), "Error editing image", JOptionPane.ERROR_MESSAGE);
        } else {
            // When the viewer's selection is SELECTED_APP, the chosen external editor is used
            // instead of the system's default application for the file type.
            if (viewer.getSelection() == GetImageEditorAppDialog.Selection.SELECTED_APP) {
                openWithImageEditorApp(imageFilename);
            } else if (!Desktop.isDesktopSupported()) {
                JOptionPane.showMessageDialog(this, "Desktop is not supported on this platform - sorry", "Error editing image", JOptionPane.ERROR_MESSAGE);
            } else {
                try {
                    // Opens the file in the application the platform associates with its type.
                    Desktop.getDesktop().open(imageFilename);
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, "I/O error opening file!! - "
                            + ex.getMessage(), "Error editing file", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    // specifies an image editor app
    private void specifyImageEditorApp() {
        GetImageEditorAppDialog dialog = new GetImageEditorAppDialog(null, true);
        // editImage and openWithImageEditorApp read the editor settings from this same viewer.
        dialog.initialise(viewer);
        dialog.setLocationRelativeTo(this);
        // The dialog is modal, so the code reaches this line only after the user closes it.
        dialog.setVisible(true);
        dialog.dispose();
    }

    // opens the given image file in the selected external image editor app
    private void openWithImageEditorApp(File imageFile) {
        String path = viewer.getImageEditorApp().getAbsolutePath();
        // The command is passed as an array, so the program path and the image path reach the
        // process as separate arguments and spaces inside either path are not split. Example: the
        // editor path and /p/a b.png run the editor with one argument.
        String[] params = new String[2];
        params[0] = path;
        params[1] = imageFile.getAbsolutePath();
        try {
            // The started process is not waited for or read from. Only a failure to launch is
            // reported.
            Runtime.getRuntime().exec(params);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Error executing image file application", "Open image editor failed",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    // OK button has been pressed to close this dialog
    private void performClose() {
        // Each number must parse as an int and be at least 1. A value below 1 is sent into the
        // same catch by throwing NumberFormatException, so "0", "-3", "" and "abc" all show one
        // message and return with the dialog still open.
        int sn = 0;
        try {
            sn = Integer.parseInt(sceneNumberTextField.getText());
            if (sn < 1) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Scene number should be a positive whole number, greater than or equal to 1.",
                    "Error in scene number", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Same rule as the scene number. The scene number has already passed its check by this
        // point.
        int shot = 0;
        try {
            shot = Integer.parseInt(shotNumberTextField.getText());
            if (shot < 1) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Shot number should be a positive whole number, greater than or equal to 1.",
                    "Error in shot number", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Same rule again, checked only after the scene and shot numbers have passed.
        int seq = 0;
        try {
            seq = Integer.parseInt(sequenceNumberTextField.getText());
            if (seq < 1) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Sequence number should be a positive whole number, greater than or equal to 1.",
                    "Error in sequence number", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // lastly check for existence of story 
        if (!(sn == storyboardPanel.getStoryboard().getSceneNumber()
                && shot == storyboardPanel.getStoryboard().getShotNumber()
                && seq == storyboardPanel.getStoryboard().getSequenceNumber())) {
            // scene number, shot number or sequence number has changed
            if (viewer.getStoryboardProject().getStoryboardList().storyboardExists(sn, shot, seq)) {
                // Reached only when at least one of the three numbers differs from the
                // storyboard's own and storyboardExists reports the new triple as taken. An
                // unchanged triple skips the lookup, since the storyboard being edited already
                // holds those numbers.
                JOptionPane.showMessageDialog(this, "A storyboard already exists with the same scene/shot/sequence numbers",
                        "Error changing numbers", JOptionPane.INFORMATION_MESSAGE);
                // Puts back all three stored numbers, discarding the user's edits to them, and
                // keeps the dialog open.
                sceneNumberTextField.setText(Integer.toString(storyboardPanel.getStoryboard().getSceneNumber()));
                shotNumberTextField.setText(Integer.toString(storyboardPanel.getStoryboard().getShotNumber()));
                sequenceNumberTextField.setText(Integer.toString(storyboardPanel.getStoryboard().getSequenceNumber()));
                return;
            }
        }
        // exit dialog
        int response = JOptionPane.showConfirmDialog(this, "Save changes to the storyboard?");
        // showConfirmDialog without an option type offers Yes, No and Cancel. Yes saves and then
        // hides, No hides without saving, and Cancel or closing the prompt leaves the dialog open
        // for more edits.
        if (response == JOptionPane.YES_OPTION) {
            saveForm(storyboardPanel.getStoryboard());
            // Hiding a modal dialog lets the earlier setVisible(true) call on it return.
            setVisible(false);
        } else if (response == JOptionPane.NO_OPTION) {
            setVisible(false);
        }
    }

    // shows the linked files for this storyboard in a dialog
    private void showLinkedFiles() {
        StoryboardLinkedFiles files = storyboardPanel.getStoryboard().getLinkedFiles();
        // The main image path is captured before the linked-files dialog opens, so a change made
        // there can be detected. With a null name both paths end in the text null and compare
        // equal.
        File oldFile = new File(viewer.getStoryboardProject().getProjectDetails().getProjectFolder()+File.separator+storyboardPanel.getStoryboard().getImageFileName());
        // The dialog is modal, so setVisible(true) below blocks until the user closes it.
        StoryboardLinkedFilesDialog fDialog = new StoryboardLinkedFilesDialog(null, true, files, viewer,
                storyboardPanel.getStoryboard());
        fDialog.fillForm();
        fDialog.setLocationRelativeTo(this);
        fDialog.setVisible(true);
        // check whether the main image has changed
        File newFile = new File(viewer.getStoryboardProject().getProjectDetails().getProjectFolder()+File.separator+storyboardPanel.getStoryboard().getImageFileName());
        if (!newFile.equals(oldFile)) {
            // main image has appeared to have changed... so need to update storyboard copy
            fillImageFileName(storyboardPanel.getStoryboard());
            uploadImageFile(false);
        }
        // Disposed after the check, which reads only the storyboard and the project, not the
        // dialog.
        fDialog.dispose();
    }

    /**
     * Creates every widget, wires each button and the location combo to its handler, and lays out
     * five bordered panels with GroupLayout before packing. It runs in the constructor, before any
     * storyboard data is present.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        sceneNumberTextField = new JTextField();
        jLabel2 = new JLabel();
        shotNumberTextField = new JTextField();
        jLabel3 = new JLabel();
        sequenceNumberTextField = new JTextField();
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        intExtComboBox = new JComboBox<>();
        slugLocationTextField = new JTextField();
        timeComboBox = new JComboBox<>();
        jPanel3 = new JPanel();
        jLabel7 = new JLabel();
        jScrollPane1 = new JScrollPane();
        continuityTextArea = new JTextArea();
        jLabel10 = new JLabel();
        descriptionTextField = new JTextField();
        jPanel4 = new JPanel();
        jLabel8 = new JLabel();
        imageFilenameTextField = new JTextField();
        selectFileButton = new JButton();
        uploadSelectedFileButton = new JButton();
        editImageButton = new JButton();
        selectAppButton = new JButton();
        jPanel5 = new JPanel();
        jLabel9 = new JLabel();
        shotLocationComboBox = new JComboBox<>();
        manageLocationsButton = new JButton();
        OKButton = new JButton();
        linkedFilesButton = new JButton();

        // The title-bar close button does nothing unless a window listener is added, as main does.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Edit Storyboard information");

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        // Style 1 is Font.BOLD. Each field label uses this 11-point bold Tahoma.
        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Scene number:");

        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Shot number:");

        shotNumberTextField.setToolTipText("");

        jLabel3.setFont(new Font("Tahoma", 1, 11));
        jLabel3.setText("Sequence number:");

        // Horizontally, a row of labels sits above a row of fields. The scene and shot fields are
        // fixed at 96 pixels, and the sequence field takes the remaining width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel2)
                        .addGap(26, 26, 26)
                        .addComponent(jLabel3)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(sceneNumberTextField, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(shotNumberTextField, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sequenceNumberTextField)))
                .addContainerGap())
        );
        // Labels and fields sit in two baseline-aligned rows, with spare height left below them.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sceneNumberTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shotNumberTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sequenceNumberTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createEtchedBorder());

        jLabel4.setFont(new Font("Tahoma", 1, 11));
        jLabel4.setText("Int/Ext:");

        jLabel5.setFont(new Font("Tahoma", 1, 11));
        jLabel5.setText("Location (in story):");

        jLabel6.setFont(new Font("Tahoma", 1, 11));
        jLabel6.setText("Time:");

        // fillForm and saveForm rely on this order (INT., EXT., blank) by index, so reordering it
        // would change which value is saved.
        intExtComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "INT.", "EXT.", " " }));

        // Editable, so users can type a time that is not in the preset list.
        timeComboBox.setEditable(true);
        timeComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "AFTERNOON", "CONT.", "DAWN", "DAY", "DAYBREAK", "DUSK", "EVENING", "MIDDAY", "MIDNIGHT", "MORNING", "NIGHT", "NOON", "SUNRISE", "SUNSET" }));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The Int/Ext combo and a 256-pixel location field share one row under their labels, and
        // the time combo has its own column to the right.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(intExtComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(slugLocationTextField, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel5)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(timeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(intExtComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(slugLocationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        jLabel7.setFont(new Font("Tahoma", 1, 11));
        jLabel7.setText("Continuity information:");

        // Twenty columns by five rows sets the preferred size. Line wrapping keeps long notes
        // within the scroll pane's width.
        continuityTextArea.setColumns(20);
        continuityTextArea.setLineWrap(true);
        continuityTextArea.setRows(5);
        jScrollPane1.setViewportView(continuityTextArea);

        jLabel10.setFont(new Font("Tahoma", 1, 11));
        jLabel10.setText("Description:");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The description field and the continuity scroll pane stretch to the full panel width.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addComponent(descriptionTextField)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10)
                            .addComponent(jLabel7))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The continuity scroll pane prefers 168 pixels and takes up any extra height.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel4.setBorder(BorderFactory.createEtchedBorder());

        jLabel8.setFont(new Font("Tahoma", 1, 11));
        jLabel8.setText("Image filename:");

        // Read-only: the name changes only through the chooser, which a click on the field also
        // opens.
        imageFilenameTextField.setEditable(false);
        imageFilenameTextField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                imageFilenameTextFieldMouseClicked(evt);
            }
        });

        selectFileButton.setText("Select");
        selectFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectFileButtonActionPerformed(evt);
            }
        });

        uploadSelectedFileButton.setText("Upload selected file");
        uploadSelectedFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uploadSelectedFileButtonActionPerformed(evt);
            }
        });

        editImageButton.setText("Edit Image");
        editImageButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editImageButtonActionPerformed(evt);
            }
        });

        selectAppButton.setText("Select image editor");
        selectAppButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectAppButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The upload button is fixed at 164 pixels and pushed to the right edge by a flexible gap.
        // The edit and editor-choice buttons share the bottom row.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addGap(18, 18, 18)
                        .addComponent(selectFileButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(uploadSelectedFileButton, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))
                    .addComponent(imageFilenameTextField)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(editImageButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectAppButton)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // A flexible gap above the bottom buttons pushes them to the foot of the panel when it
        // grows.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(selectFileButton)
                    .addComponent(uploadSelectedFileButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(imageFilenameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(editImageButton)
                    .addComponent(selectAppButton))
                .addContainerGap())
        );

        jPanel5.setBorder(BorderFactory.createEtchedBorder());

        jLabel9.setFont(new Font("Tahoma", 1, 11));
        jLabel9.setText("Location (where shot):");

        // Fires on a user's choice and also whenever code calls setSelectedIndex, which is how
        // fillForm and manageLocations keep location in step.
        shotLocationComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                shotLocationComboBoxActionPerformed(evt);
            }
        });

        manageLocationsButton.setText("Manage locations");
        manageLocationsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                manageLocationsButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The location combo spans the full width, and the manage button is fixed at 144 pixels.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(shotLocationComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9)
                            .addComponent(manageLocationsButton, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(shotLocationComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manageLocationsButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        OKButton.setText("OK");
        OKButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OKButtonActionPerformed(evt);
            }
        });

        linkedFilesButton.setText("Linked Files");
        linkedFilesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                linkedFilesButtonActionPerformed(evt);
            }
        });

        // Left column: the numbers panel over the shot-location panel. Right column: the
        // description and continuity panel, then the slug-line and image panels. Linked Files and
        // OK sit at opposite ends of a bottom row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(linkedFilesButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(OKButton)
                        .addContainerGap()))
            )
        );
        // The numbers panel is bottom-aligned against the description panel stacked over the
        // slug-line panel. The shot-location and image panels share the next row, and the buttons
        // end 16 pixels above the edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(OKButton)
                    .addComponent(linkedFilesButton))
                .addGap(16, 16, 16))
        );

        // Sizes the dialog to this layout. The storyboard panel that edit adds later is placed
        // with setLocation and setSize instead.
        pack();
    } 

    private void OKButtonActionPerformed(ActionEvent evt) {
        performClose();
    }

    private void selectFileButtonActionPerformed(ActionEvent evt) {
        selectImageFileName();
    }

    /**
     * Passes true, so an existing image is replaced only after the user agrees.
     */
    private void uploadSelectedFileButtonActionPerformed(ActionEvent evt) {
        uploadImageFile(true);
    }

    /**
     * Clicking the read-only name field opens the same chooser as the Select button.
     */
    private void imageFilenameTextFieldMouseClicked(MouseEvent evt) {
        selectImageFileName();
    }

    private void linkedFilesButtonActionPerformed(ActionEvent evt) {
        showLinkedFiles();
    }

    private void editImageButtonActionPerformed(ActionEvent evt) {
        editImage();
    }

    /**
     * Runs on both user and programmatic selection changes.
     */
    private void shotLocationComboBoxActionPerformed(ActionEvent evt) {
        selectShotLocation();
    }

    private void manageLocationsButtonActionPerformed(ActionEvent evt) {
        manageLocations();
    }

    private void selectAppButtonActionPerformed(ActionEvent evt) {
        specifyImageEditorApp();
    }

    /**
     * Stand-alone launcher that shows the bare form with a new JFrame as owner. No viewer or
     * storyboard panel is attached, so the fields start blank.
     */
    public static void main(String args[]) {

        try {
            // Switches to the Nimbus look and feel when it is installed, and otherwise keeps the
            // default. Any failure to load it is logged at SEVERE without stopping the launch.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(EditStoryboardDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(EditStoryboardDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(EditStoryboardDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(EditStoryboardDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Builds and shows the dialog on the Swing event thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                EditStoryboardDialog dialog = new EditStoryboardDialog(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    // Closing the window ends the JVM, since DO_NOTHING_ON_CLOSE would otherwise
                    // ignore the close.
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private JButton OKButton;
    private JTextArea continuityTextArea;
    private JTextField descriptionTextField;
    private JButton editImageButton;
    /**
     * Shows only the file name. The full path is kept in imageFilename.
     */
    private JTextField imageFilenameTextField;
    /**
     * Entries in fixed order INT., EXT., blank. fillForm and saveForm translate to and from them
     * by index.
     */
    private JComboBox intExtComboBox;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JButton linkedFilesButton;
    private JButton manageLocationsButton;
    /**
     * Parsed in performClose, which requires a value of at least 1.
     */
    private JTextField sceneNumberTextField;
    private JButton selectAppButton;
    private JButton selectFileButton;
    private JTextField sequenceNumberTextField;
    /**
     * Entry i is the name of locationList entry i.
     */
    private JComboBox shotLocationComboBox;
    private JTextField shotNumberTextField;
    private JTextField slugLocationTextField;
    /**
     * Editable, so its selected item may be typed text.
     */
    private JComboBox timeComboBox;
    private JButton uploadSelectedFileButton;
}
