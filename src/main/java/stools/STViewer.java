/*
 * Builds and runs the main window of a storyboard editor: a menu bar plus a tabbed pane with one
 * scrolled ScenePanel per scene, each holding StoryboardPanel components laid out in rows. The
 * single storyboardProject field is the shared state, and actions keep three views of it in step:
 * the project's storyboard list, its scene-properties list and the tabs. Adding, deleting,
 * renumbering or moving scenes and storyboards updates each of these in the same method. Loading
 * builds tabs from the project's lists in scene order, and saving sorts the lists first. Closing
 * or replacing an open project first goes through checkSaveProject, and application settings are
 * read from and written to an appProperties file in the working directory.
 */
package stools;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetAdapter;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Displays the main STViewer window
 * 
 */
public class STViewer
        extends JFrame
        implements ActionListener, ItemListener, PopupMenuListener {

    private static final String versionString = "0.2.1 beta";
    /**
     * Null whenever no project is open; projectExists tests exactly this, and clearProject and a
     * cancelled new-project dialog set it back to null. Several handlers such as printProject,
     * showVisualiser and manageLocations use it without their own null check; they are reached
     * from menus that disableMenus switches off while it is null.
     */
    private StoryboardProject storyboardProject = null; // Current project
    /**
     * Kept from the constructor argument; main passes null when the program was started with any
     * argument count other than one.
     */
    private String commandLineFileName;
    /**
     * Check-box item in the scene popup; its state mirrors the selected scene's highlight flag and
     * is resynced each time the popup opens.
     */
    private JCheckBoxMenuItem highlightIncompleteBoardsMenuItem;
    /**
     * Loaded from and stored to the file appProperties, relative to the working directory, under
     * the keys imageEditorApp and selection.
     */
    private Properties applicationProperties;
    /*
     * Application parameters
     */
    private File imageEditorApp = null;
    /**
     * Starts as DEFAULT and is replaced by the stored value when appProperties loads;
     * saveProperties writes it back when the program closes.
     */
    private GetImageEditorAppDialog.Selection selection = GetImageEditorAppDialog.Selection.DEFAULT;

    public static final int ERROR_LOG_SIZE = 30000;
    /**
     * Passed to the project loader, the project details dialog and the error-log dialog;
     * loadFromFile checks its size after a load to decide whether to offer showing it.
     */
    private List<String> errorLog = new LinkedList<>();

    /**
     * One handler instance shared by every storyboard panel; addPanelToTab attaches it both as
     * mouse listener and as drag-gesture listener, so it is created in the constructor before any
     * project is displayed.
     */
    public StoryboardPanelMouseHandler storyboardPanelMouseHandler;
    /**
     * One handler shared by every scene panel, attached in createNewSceneTab.
     */
    public ScenePanelMouseHandler scenePanelMouseHandler;
    /**
     * Public; this class builds it in createPopupMenu and listens to its items and its visibility
     * changes.
     */
    public JPopupMenu scenePanelPopup;
    private JMenuItem DeleteStoryboardsMenuItem;
    private JMenuItem aboutMenuItem;
    private JMenuItem addSceneMenuItem;
    private JMenuItem closeProjectMenuItem;
    private JMenuItem defaultScenePropertiesMenuItem;
    private JMenuItem deleteSceneMenuItem;
    private JMenuItem errorLogMenuItem;
    private JMenu errorsMenu;
    private JMenuItem exitMenuItem;
    private JMenu helpMenu;
    private JMenu indexCardMenu;
    private JMenuItem indexCardProjectMenuItem;
    private JMenuItem indexCardSettingsMenuItem;
    private JPopupMenu.Separator jSeparator1;
    private JPopupMenu.Separator jSeparator2;
    private JPopupMenu.Separator jSeparator3;
    private JPopupMenu.Separator jSeparator4;
    private JPopupMenu.Separator jSeparator5;
    private JMenuItem listSettingsMenuItem;
    private JMenu listsMenu;
    private JMenu locationsMenu;
    private JMenuBar mainMenu;
    private JMenuItem manageLocationsMenuItem;
    private JMenuItem newProjectMenuItem;
    private JMenuItem newStoryboardMenuItem;
    private JMenuItem openProjectMenuItem;
    private JMenuItem printByLocationMenuItem;
    private JMenuItem printContinuityListMenuItem;
    private JMenuItem printCurrentSceneMenuItem;
    private JMenuItem printLocationListMenuItem;
    private JMenu printMenu;
    private JMenuItem printProjectMenuItem;
    private JMenuItem printSelectedIndexCardsMenuItem;
    private JMenuItem printSelectedMenuItem;
    private JMenuItem printSelectedSceneIndexCardsMenuItem;
    private JMenuItem printerRelatedSettingsMenuItem;
    private JMenu projectMenu;
    private JMenuItem projectPropertiesMenuItem;
    private JMenuItem renumberSceneMenuItem;
    private JMenuItem saveProjectMenuItem;
    private JMenu sceneMenu;
    private JMenu storyboardMenu;
    private JTabbedPane tabbedPane;
    private JMenuItem userGuideMenuItem;
    private JMenu visualiserMenu;
    private JMenuItem visualiserMenuItem;

    /**
     * Get the version
     * @return 
     */
    public String getVersion() {
        return versionString;
    }

    /**
     * Get the name of the file required by the command line
     * @return 
     */
    public String getCommandLineFileName() {
        return commandLineFileName;
    }

    /**
     * Get the application selected for use to edit images
     * @return 
     */
    public File getImageEditorApp() {
        return imageEditorApp;
    }

    /**
     * Set the application selected for use to edit images
     * @param imageEditorApp 
     */
    public void setImageEditorApp(File imageEditorApp) {
        this.imageEditorApp = imageEditorApp;
    }

    /**
     * Get the selection option dealing with the image editor app
     * @return 
     */
    public GetImageEditorAppDialog.Selection getSelection() {
        return selection;
    }

    /**
     * Set the selection option dealing with the image editor app
     * @param selection 
     */
    public void setSelection(GetImageEditorAppDialog.Selection selection) {
        this.selection = selection;
    }

    /**
     * Constructor - creates the main window form and calls additional processing methods as required
     * @param commandLineFileName 
     */
    public STViewer(String commandLineFileName) {

        // Runs first because the menu and tab fields it creates are used below by clearProject,
        // through disableMenus, and by loadFromFile.
        initComponents();
        applicationProperties = new Properties();

        // Get the application parameters
        try (FileInputStream inStream = new FileInputStream("appProperties");) {
            // A missing or unreadable appProperties only shows a message; imageEditorApp and
            // selection then keep their initial values.
            applicationProperties.load(inStream);
            imageEditorApp = new File(applicationProperties.getProperty("imageEditorApp"));
            // The selection is parsed with Enum.valueOf, so the stored text must be a constant
            // name; a missing key falls back to DEFAULT.
            selection = GetImageEditorAppDialog.Selection.valueOf(applicationProperties.getProperty("selection", "DEFAULT"));
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "File not found, loading appProperties", "File not found", JOptionPane.ERROR_MESSAGE);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "I/O Exception, loading appProperties", "I/O Error", JOptionPane.ERROR_MESSAGE);
        }

        // Set the parameters for the main form
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // The DO_NOTHING_ON_CLOSE just set replaces the EXIT_ON_CLOSE set in initComponents;
        // formWindowClosing then chooses the close operation for each attempt. OR-ing
        // MAXIMIZED_BOTH into the current state keeps other state bits and opens the frame
        // maximised.
        this.setExtendedState(this.getExtendedState() | JFrame.MAXIMIZED_BOTH);

        // Instantiate mouse handlers
        storyboardPanelMouseHandler = new StoryboardPanelMouseHandler(this);
        // Both handlers receive this frame and must exist before any scene or storyboard panel is
        // created, since createNewSceneTab and addPanelToTab attach them.
        scenePanelMouseHandler = new ScenePanelMouseHandler(this);

        // Create the popup menu
        createPopupMenu();
        // With a file name the project is loaded at once; otherwise clearProject leaves an empty
        // window with the project menus disabled.
        this.commandLineFileName = commandLineFileName;
        if (commandLineFileName != null) { // filename on the command line, so load the project
            loadFromFile(commandLineFileName);
        } else {
            clearProject();
        }
    }

    /**
     * Save the application parameters
     */
    private void saveProperties() {

        // Both keys are written every time; with no editor chosen the key is still written, with
        // no text.
        if (imageEditorApp == null) {
            applicationProperties.setProperty("imageEditorApp", "");
        } else {
            applicationProperties.setProperty("imageEditorApp", imageEditorApp.getAbsolutePath());
        }
        applicationProperties.setProperty("selection", selection.getString());
        // Overwrites appProperties in the working directory; a failure is reported but does not
        // stop the exit or dispose that follows in performExit or formWindowClosing.
        try (FileOutputStream outStream = new FileOutputStream("appProperties")) {
            applicationProperties.store(outStream, "");
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "File not found, saving appProperties", "File not found", JOptionPane.ERROR_MESSAGE);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "I/O Exception, saving appProperties", "I/O Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Creates the popup menu for the scene panels
     */
    private void createPopupMenu() {
        // Each item's text doubles as its action command, and actionPerformed matches those
        // strings exactly, so renaming an item here needs the same change there. The frame also
        // listens to the popup itself to sync the check box before it appears.
        scenePanelPopup = new JPopupMenu();
        scenePanelPopup.addPopupMenuListener(this);
        JMenuItem menuItem = new JMenuItem("New storyboard");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Move selected storyboards");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Select all storyboards");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Deselect all storyboards");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Invert selection");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Print selected storyboards");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        scenePanelPopup.addSeparator();
        // The check box reports through itemStateChanged rather than actionPerformed and is kept
        // in a field so both itemStateChanged and popupMenuWillBecomeVisible can identify and
        // update it.
        highlightIncompleteBoardsMenuItem = new JCheckBoxMenuItem("Highlight incomplete boards");
        highlightIncompleteBoardsMenuItem.setMnemonic(KeyEvent.VK_H);
        highlightIncompleteBoardsMenuItem.addItemListener(this);
        scenePanelPopup.add(highlightIncompleteBoardsMenuItem);
        scenePanelPopup.addSeparator();
        menuItem = new JMenuItem("Renumber this scene");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Print this scene");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Properties for this scene");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
        menuItem = new JMenuItem("Refresh this scene");
        menuItem.addActionListener(this);
        scenePanelPopup.add(menuItem);
    }

    /**
     * Get the project corresponding to the currently open window
     * @return 
     */
    public StoryboardProject getStoryboardProject() {
        return storyboardProject;
    }

    /**
     * Enable the menus
     */
    private void enableMenus() {
        // Save, Close and Properties are switched one by one because the Project menu itself is
        // never disabled, which keeps New, Open and Exit usable with no project.
        saveProjectMenuItem.setEnabled(true);
        closeProjectMenuItem.setEnabled(true);
        projectPropertiesMenuItem.setEnabled(true);
        // Skips index 0 (Project) and the last menu (Help). With the ten menus built in
        // initComponents, indexes 1 to 8 are toggled: Storyboard, Scene, Locations, Printing,
        // Index Cards, Lists, Visualiser and Errors. Adding or reordering menus shifts this range.
        for (int index = 1; index < mainMenu.getMenuCount() - 1; index++) {
            JMenu menu = mainMenu.getMenu(index);
            menu.setEnabled(true);
        }
    }

    /**
     * Disable the menus
     */
    private void disableMenus() {
        saveProjectMenuItem.setEnabled(false);
        closeProjectMenuItem.setEnabled(false);
        projectPropertiesMenuItem.setEnabled(false);
        // Uses the same index range as enableMenus, so the two loops must change together if menus
        // are added or reordered.
        for (int index = 1; index < mainMenu.getMenuCount() - 1; index++) {
            JMenu menu = mainMenu.getMenu(index);
            menu.setEnabled(false);
        }
    }

    /**
     * Checks whether a project is currently open
     * @return 
     */
    private boolean projectExists() {
        return (storyboardProject != null);
    }

    /**
     * Closes the currently open project, after enquiring whether to save it
     */
    private void closeProject() {
        // Does nothing with no project open. Cancelling or closing the save prompt keeps the
        // project; No discards it, and Yes discards it only after the save returns something other
        // than CANCEL_OPTION.
        if (projectExists()) {
            if (checkSaveProject() != JOptionPane.CANCEL_OPTION) {
                clearProject();
            }
        }
    }

    /**
     * Enquires:
     * "Save changes to the current project?"; and if
     * "Yes" is chosen, then saves the project
     * @return
     */
    private int checkSaveProject() {
        // With no option type the dialog offers Yes, No and Cancel. Callers only compare the
        // result with CANCEL_OPTION: it is NO_OPTION to discard, OK_OPTION after a successful
        // save, or CANCEL_OPTION when the user cancels or closes the prompt, dismisses the file
        // chooser, or the write fails.
        int reply = JOptionPane.showConfirmDialog(this, "Save changes to the current project?");
        if (reply == JOptionPane.YES_OPTION) {
            reply = saveProject();
        } else if (reply == JOptionPane.CLOSED_OPTION) {
            // Closing the dialog returns CLOSED_OPTION (-1); mapping it to CANCEL_OPTION lets
            // every caller test a single value.
            reply = JOptionPane.CANCEL_OPTION;
        }
        return reply;
    }

    private void performExit() {
        // Unlike formWindowClosing, which lets the frame dispose, this ends the JVM with
        // System.exit(0) once appProperties has been written.
        if (projectExists()) {
            if (checkSaveProject()
                    != JOptionPane.CANCEL_OPTION) {
                saveProperties();
                System.exit(0);
            }
        } else {
            // The OK/Cancel answer is compared to YES_OPTION, which matches OK because OK_OPTION
            // and YES_OPTION are both 0.
            if (JOptionPane.showConfirmDialog(this, "Exit the program - are you sure?", "Confirm exit", JOptionPane.OK_CANCEL_OPTION)
                    == JOptionPane.YES_OPTION) {
                saveProperties();
                System.exit(0);
            } else {
                JOptionPane.showMessageDialog(this, "Exit cancelled", "Information", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Saves the project for which property details have been entered
     */
    private int saveProject() {
        if (projectExists()) {
            // The chooser starts in the project's folder and is given a description and the SBJ
            // extension; the chosen path is passed on as the user selected it.
            SaveFileChooser fc = new SaveFileChooser(
                    storyboardProject.getProjectDetails().getProjectFolder(),
                    "Storyboard Project file", "SBJ");
            int option = fc.showSaveDialog(this);
            if (option == JFileChooser.APPROVE_OPTION) {
                return saveToFile(fc.getSelectedFile().getAbsolutePath());
            }
        }
        // Reached with no project open or when the save dialog is not approved.
        return JOptionPane.CANCEL_OPTION;
    }

    /**
     * Saves the project to a file
     * @param filename
     * @return 
     */
    private int saveToFile(String filename) {
        int success = JOptionPane.CANCEL_OPTION;
        try {
            // Sorting runs before the write, so it happens even when the write then fails.
            storyboardProject.sortLocations();
            storyboardProject.sortStoryboards();
            storyboardProject.saveToFile(filename);
            // OK_OPTION is 0, the same value as YES_OPTION, which the Save menu handler tests for
            // success.
            success = JOptionPane.OK_OPTION;
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "An error occurred saving the project to file:\n\n" + ex.getMessage());
        }
        return success;
    }

    /**
     * Starts a new project, after having closed any existing one (this after enquiring whether to save it)
     */
    private void newProject() {
        // Same save prompt as closeProject; only a non-cancel reply clears the old project and
        // starts the new one.
        if (projectExists()) {
            int reply = checkSaveProject();
            if (reply != JOptionPane.CANCEL_OPTION) {
                clearProject();
                beginNewProject();
            }
        } else {
            beginNewProject();
        }
    }

    /**
     * Starts a new project
     */
    private void beginNewProject() {
        // The project exists before the dialog so showProjectDetails can store the entered details
        // into its projectDetails; on cancel it is dropped again and the menus are not touched.
        storyboardProject = new StoryboardProject();
        if (!showProjectDetails()) {
            storyboardProject = null;
        } else {
            enableMenus();
            // A new project starts with scene 1 holding one blank storyboard; the scene has no
            // boards yet, so addBlankStoryboard numbers it shot 1. selectSceneTab only throws if
            // addScene did not produce a tab for scene 1.
            addScene(1);
            try {
                selectSceneTab(1);
                addBlankStoryboard(1);
            } catch (STViewerException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Error in beginNewProject()", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Toggles highlight incomplete boards for the selected scene
     * @param selected
     */
    private void toggleHighlightIncompleteBoards(boolean selected) {
        // Works on the selected tab; the per-scene flag is stored in that scene's SceneProperties
        // and the panel is then repainted.
        JScrollPane scrollPane = (JScrollPane) tabbedPane.getSelectedComponent();
        ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
        SceneProperties sceneProperties = scenePanel.getSceneProperties();
        sceneProperties.setHighlightIncompleteBoards(selected);
        scenePanel.repaint();
    }

    private void showVisualiser() {
        // The list is sorted before being handed to the dialog; the dialog is modal, so dispose
        // runs only after the user closes it.
        storyboardProject.getStoryboardList().sort();
        VisualiserDialog dialog = VisualiserDialog.createVisualiser(this, true, storyboardProject.getStoryboardList());
        dialog.initialise();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        dialog.dispose();
    }

    /**
     * Revalidates all the scene panels
     */
    public void revalidateAllTabs() {
        // Each revalidateTab call also selects its tab, so afterwards the last tab is the selected
        // one.
        for (int index = 0; index < tabbedPane.getTabCount(); index++) {
            revalidateTab(index);
        }
    }

    /**
     * Re-validates the scene panel in a particular tab
     * @param tabIndex
     */
    private void revalidateTab(int tabIndex) {
        // Selects the tab before revalidating the ScenePanel inside its scroll pane.
        tabbedPane.setSelectedIndex(tabIndex);
        JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
        ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
        scenePanel.revalidate();
    }

    /**
     * Refreshes all scenes
     */
    public void refreshAllTabs() {
        for (int index = 0; index < tabbedPane.getTabCount(); index++) {
            refreshTab(index);
        }
    }

    /**
     * Handles the "Refresh this scene" menu option
     */
    private void refreshSelectedTab() {
        // Silent with no project; an index of -1 means there are no tabs to refresh.
        if (projectExists()) {
            int tabIndex = tabbedPane.getSelectedIndex();
            if (tabIndex == -1) {
                JOptionPane.showMessageDialog(this, "No scene currently selected", "Error refreshing scene", JOptionPane.ERROR_MESSAGE);
            } else {
                refreshTab(tabIndex);
            }
        }
    }

    /**
     * Refreshes the scene in a particular tab
     * @param tabIndex
     */
    private void refreshTab(int tabIndex) {
        // Redraws through the panel's own Graphics; a redisplay failure is shown and logged, and
        // refreshAllTabs still goes on to the remaining tabs.
        JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
        ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
        Graphics g = scenePanel.getGraphics();
        try {
            scenePanel.redisplay(g);
        } catch (ScenePanel.ScenePanelException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error refreshing scene", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(STViewer.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Commences the printing of the current project
     */
    private void printProject() {
        // All print logic lives in the printer's commence; this only wraps the whole project.
        StoryboardProjectPrinter printer = new StoryboardProjectPrinter(storyboardProject);
        printer.commence();
    }

    /**
     * Handles Print|Print currently selected scene menu option
     */
    private void printCurrentlySelectedScene() {
        if (projectExists()) {
            int tabIndex = tabbedPane.getSelectedIndex();
            if (tabIndex == -1) {
                JOptionPane.showMessageDialog(this, "No scene currently selected", "Error printing scene", JOptionPane.ERROR_MESSAGE);
            } else {
                // Tab positions and scene numbers differ because tabs are kept sorted while
                // numbers may have gaps: scenes 1, 3 and 7 sit at indexes 0, 1 and 2.
                int sceneNumber = getSceneNumberFromTabIndex(tabIndex);
                printScene(sceneNumber);
            }
        }
    }

    private void printSceneIndexCards() {
        if (projectExists()) {
            int tabIndex = tabbedPane.getSelectedIndex();
            if (tabIndex == -1) {
                JOptionPane.showMessageDialog(this, "No scene currently selected", "Error printing scene", JOptionPane.ERROR_MESSAGE);
            } else {
                int sceneNumber = getSceneNumberFromTabIndex(tabIndex);
                // Same lookup as printCurrentlySelectedScene, but the scene goes to the index-card
                // printer.
                printSceneIndex(sceneNumber);
            }
        }
    }

    /**
     * Commences the printing of a particular scene on index cards
     * @param sceneNumber 
     */
    private void printSceneIndex(int sceneNumber) {
        StoryboardSceneIndexCardPrinter printer = new StoryboardSceneIndexCardPrinter(storyboardProject, sceneNumber);
        printer.commence();
    }

    /**
     * Commences the printing of a particular scene
     * @param sceneNumber 
     */
    private void printScene(int sceneNumber) {
        StoryboardScenePrinter printer = new StoryboardScenePrinter(storyboardProject, sceneNumber);
        printer.commence();
    }

    /**
     * Handles the Print|Print selected storyboards menu option
     */
    private void printSelectedStoryboards() {
        // Yes gathers selected boards from all scenes and No only from the selected scene; any
        // other non-cancel reply, such as closing the prompt, is handled as all scenes by
        // selectPrintStoryboards.
        int option = JOptionPane.showConfirmDialog(this, "Select from ALL scenes?");
        if (option != JOptionPane.CANCEL_OPTION) { // YES: all scenes, NO: current scene only
            StoryboardList selected = selectPrintStoryboards(option);
            // Null means a failure that selectPrintStoryboards has already reported, so nothing
            // more is shown; an empty list gets its own message.
            if (selected != null) {
                if (selected.size() > 0) {
                    SelectedStoryboardPrinter printer = new SelectedStoryboardPrinter(storyboardProject, selected);
                    printer.commence();
                } else {
                    JOptionPane.showMessageDialog(this, "There are no selected storyboards to print", "Error printing selected storyboards", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    private void printSelectedIndexCards() {
        int option = JOptionPane.showConfirmDialog(this, "Select from ALL scenes?");
        // Same selection flow as printSelectedStoryboards, but the list goes to the index-card
        // printer for selected storyboards.
        if (option != JOptionPane.CANCEL_OPTION) { // YES: all scenes, NO: current scene only
            StoryboardList selected = selectPrintStoryboards(option);
            if (selected != null) {
                if (selected.size() > 0) {
                    SelectedStoryboardIndexPrinter printer = new SelectedStoryboardIndexPrinter(storyboardProject, selected);
                    printer.commence();
                } else {
                    JOptionPane.showMessageDialog(this, "There are no selected storyboards to print", "Error printing selected storyboards", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Builds a fresh list of the storyboards whose panels are selected. In the current-scene case
     * it relies on the project list being grouped by ascending scene number: earlier scenes are
     * skipped and the first later scene ends the loop. Example: scenes 1, 1, 2, 2, 3 with scene 2
     * selected examines indexes 2 and 3 and stops at 4.
     */
    private StoryboardList selectPrintStoryboards(int option) {
        StoryboardList selected = new StoryboardList();
        // Stays 0 when No was chosen with no tab selected; the first storyboard numbered above 0
        // then ends the loop, giving an empty list.
        int sceneNumber = 0;
        if (option == JOptionPane.NO_OPTION) {
            int tabIndex = tabbedPane.getSelectedIndex();
            if (tabIndex != -1) {
                sceneNumber = getSceneNumberFromTabIndex(tabIndex);
            }
        }
        for (int index = 0; index < storyboardProject.getStoryboardList().size(); index++) {
            Storyboard storyboard = storyboardProject.getStoryboardList().getStoryboard(index);
            if (option == JOptionPane.NO_OPTION) { // print just the current scene
                if (storyboard.getSceneNumber() < sceneNumber) {
                    continue;
                } else if (storyboard.getSceneNumber() != sceneNumber) {
                    break;
                } else {
                    if (storyboard.getPanel().isSelected()) {
                        try {
                            selected.add(storyboard);
                        } catch (StoryboardList.StoryboardListException ex) {
                            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error printing selected storyboards", JOptionPane.ERROR_MESSAGE);
                            Logger.getLogger(STViewer.class
                                    .getName()).log(Level.SEVERE, null, ex);
                            // Any add failure abandons the whole selection instead of printing a
                            // partial one.
                            return null;
                        }
                    }
                }
            } else { // print selected storyboards from all scenes
                if (storyboard.getPanel().isSelected()) {
                    try {
                        selected.add(storyboard);
                    } catch (StoryboardList.StoryboardListException ex) {
                        JOptionPane.showMessageDialog(this, ex.getMessage(), "Error printing selected storyboards", JOptionPane.ERROR_MESSAGE);
                        Logger.getLogger(STViewer.class
                                .getName()).log(Level.SEVERE, null, ex);
                        return null;
                    }
                }
            }
        }
        return selected;
    }

    private void indexCardPrintProject() {
        if (projectExists()) {
            // Silent with no project; otherwise the whole project is printed as index cards by the
            // printer's commence.
            StoryboardIndexCardProjectPrinter printer = new StoryboardIndexCardProjectPrinter(storyboardProject);
            printer.commence();
        }
    }

    private void showIndexCardPrinterSettings() {
        if (projectExists()) {
            // Modal dialog filled with the project's index-card settings object; the form is
            // positioned and filled before it is shown.
            IndexCardPrinterSettingsDialog id = new IndexCardPrinterSettingsDialog(this, true);
            id.setLocationRelativeTo(this);
            id.initialiseForm(storyboardProject.getIndexCardPrinterSettings());
            id.setVisible(true);
        }
    }

    private void printStoryboardsByLocation() {
        // At least one shooting location is needed; with none only a message appears and no
        // printer is created.
        if (storyboardProject.getLocationList().size() == 0) {
            JOptionPane.showMessageDialog(this, "No shooting locations have been specified", "Error printing storyboards", JOptionPane.ERROR_MESSAGE);
        } else {
            StoryboardLocationPrinter printer = new StoryboardLocationPrinter(storyboardProject);
            printer.commence();
        }
    }

    /**
     * Adds a blank storyboard to the end of the scene
     */
    private void addNewStoryboard() {
        // The new board goes to the scene shown in the selected tab, at that scene's next free
        // shot number.
        if (!projectExists()) { // hasn't been set up yet
            JOptionPane.showMessageDialog(this, "Project does not exist: addNewStoryboard()", "Internal Error", JOptionPane.ERROR_MESSAGE);
        } else {
            if (tabbedPane.getSelectedIndex() == -1) {
                JOptionPane.showMessageDialog(this, "No scene currently selected", "Error", JOptionPane.ERROR_MESSAGE);
            } else {
                int sceneNumber = getSceneNumberFromTabIndex(tabbedPane.getSelectedIndex());
                addBlankStoryboard(sceneNumber);
            }
        }
    }

    /**
     * Moves the storyboard panel from one scene to another
     * @param oldSceneNumber
     * @param sp
     * @return 
     */
    public Graphics moveStoryboardPanel(int oldSceneNumber, StoryboardPanel sp) {
        Graphics g = null;
        // The parent has to be read before removal, because removing the component detaches it
        // from its container.
        ScenePanel parentScenePanel = (ScenePanel) sp.getParent();
        removeStoryboardPanel(sp);
        // An old scene left with no panels is deleted entirely, tab and scene properties included;
        // a failure there is reported and the move still goes on.
        if (parentScenePanel.getComponentCount() == 0) { // last remaining storyboard, so delete the scene as well
            try {
                deleteScene(oldSceneNumber);
            } catch (ScenePropertiesList.ScenePropertiesListException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Error moving Storyboard Panel", JOptionPane.ERROR_MESSAGE);
            }
        }
        // The storyboard must already carry its target scene number when this is called; the
        // method never sets it, only reads it here to find or create the target tab.
        int newSceneNumber = sp.getStoryboard().getSceneNumber();
        int tabIndex = getSceneTabIndex(newSceneNumber); // check that the target scene exists
        if (tabIndex == -1) { // doesn't exist so create it 
            // addScene inserts the new tab in scene order, so the target may land before or after
            // the existing tabs.
            addScene(newSceneNumber);
        }
        g = addStoryboardPanel(newSceneNumber, sp);
        // Scrolls the target scene so the moved panel is in view, and returns the Graphics from
        // the target's addStoryboardPanel, which stays null if that add failed.
        sp.scrollRectToVisible(sp.getBounds());
        return g;
    }

    /**
     * Adds a storyboard panel to the requested scene
     * @param newSceneNumber
     * @param sp
     * @return 
     */
    private Graphics addStoryboardPanel(int newSceneNumber, StoryboardPanel sp) {
        Graphics g = null;
        try {
            // The scene's tab must already exist; callers create it first. Placement is left to
            // ScenePanel.addStoryboardPanel rather than the row arithmetic in addPanelToTab.
            int tabIndex = getSceneTabIndex(newSceneNumber);
            JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            g = scenePanel.addStoryboardPanel(sp);
        } catch (ScenePanel.ScenePanelException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error moving storyboard", JOptionPane.ERROR_MESSAGE);
        }
        return g;
    }

    /**
     * Removes a storyboard panel
     * @param sp
     */
    private void removeStoryboardPanel(StoryboardPanel sp) {
        // Only detaches the panel from its container; the storyboard stays in the project list.
        sp.getParent().remove(sp);
    }

    /**
     * Deletes the currently selected scene
     */
    private void deleteCurrentScene() {
        int selectedIndex = tabbedPane.getSelectedIndex();
        // No selected tab means no scenes exist, so there is nothing to delete.
        if (selectedIndex == -1) {
            JOptionPane.showMessageDialog(
                    this, "No scene currently selected", "Error deleting scene", JOptionPane.ERROR_MESSAGE);
        } else {
            int sceneNumber = getSceneNumberFromTabIndex(selectedIndex);
            // The OK/Cancel answer is compared to YES_OPTION; OK_OPTION and YES_OPTION are both 0.
            if (JOptionPane.showConfirmDialog(
                    this, "This will remove all the storyboards in this scene. Go ahead?", "Confirm scene deletion", JOptionPane.OK_CANCEL_OPTION)
                    == JOptionPane.YES_OPTION) {
                try {
                    deleteScene(sceneNumber);
                } catch (ScenePropertiesList.ScenePropertiesListException ex) {
                    JOptionPane.showMessageDialog(this, ex.getMessage(), "Error deleting scene", JOptionPane.ERROR_MESSAGE);
                    Logger.getLogger(STViewer.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Deletes a particular scene
     * @param sceneNumber
     * @throws ScenePropertiesList.ScenePropertiesListException 
     */
    private void deleteScene(int sceneNumber) throws ScenePropertiesList.ScenePropertiesListException {
        // The tab index is looked up before anything is removed. Then the scene's storyboards
        // leave the project list, its properties, reached through the panel in the tab, leave the
        // properties list, and the tab goes last because the panel is needed to reach those
        // properties.
        int tabIndex = getSceneTabIndex(sceneNumber);
        storyboardProject.getStoryboardList().deleteSceneStoryboards(sceneNumber);
        JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
        ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
        SceneProperties sceneProperties = scenePanel.getSceneProperties();
        storyboardProject.getScenePropertiesList().remove(sceneProperties);
        tabbedPane.remove(tabIndex);
    }

    /**
     * Adds a blank storyboard screen to the end
     * of the given scene
     */
    private void addBlankStoryboard(int sceneNumber) {
        // Scans the whole project list rather than the tab for the scene's highest shot number.
        // Example: shots 1, 2 and 5 give a new shot 6; an empty scene gives shot 1.
        int highShotNumber = 0;
        StoryboardPanel spanel = null;
        // Find the highest shot number in this scene
        StoryboardList storyboards = storyboardProject.getStoryboardList();
        for (int i = 0; i < storyboards.size(); i++) {
            Storyboard sb = storyboards.getStoryboard(i);
            if (sb.getSceneNumber() == sceneNumber) {
                if (sb.getShotNumber() > highShotNumber) {
                    highShotNumber = sb.getShotNumber();
                }
            }
        }
        // Create new Storyboard
        Storyboard newStoryboard = new Storyboard(null);
        newStoryboard.setSceneNumber(sceneNumber);
        newStoryboard.setShotNumber(highShotNumber + 1);
        // Each new board starts at sequence number 1.
        newStoryboard.setSequenceNumber(1);
        try { // populate storyboard panel
            // The scene properties are fetched before the storyboard is added, so an unknown scene
            // fails without changing the project.
            SceneProperties sp = storyboardProject.getScenePropertiesList().getSceneProperties(sceneNumber);
            storyboardProject.addStoryboard(newStoryboard);
            spanel = new StoryboardPanel(newStoryboard, sp);
            newStoryboard.setPanel(spanel);
        } catch (ScenePropertiesList.ScenePropertiesListException | StoryboardList.StoryboardListException | StoryboardPanel.StoryboardPanelException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error in addBlankStoryboard()", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Placed only after the panel exists and has been linked back to its storyboard; a failure
        // above returns before this.
        addPanelToTab(sceneNumber, spanel);
        spanel.scrollRectToVisible(spanel.getBounds());
    }

    /**
     * Adds a storyboard panel to a corresponding tab
     * @param sceneNumber
     * @param spanel 
     */
    private void addPanelToTab(int sceneNumber, StoryboardPanel spanel) {
        // Find the next available slot in the corresponding tab
        int tabIndex = getSceneTabIndex(sceneNumber);

        // With no tab for the scene the panel is not placed and only an error is shown.
        if (tabIndex != -1) {
            JScrollPane fscrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
            ScenePanel fscenePanel = (ScenePanel) fscrollPane.getViewport().getView();
            SceneProperties sceneProperties = fscenePanel.getSceneProperties();
            // Get the width of a row
            int rowWidth = (sceneProperties.getHorizontalGap() + sceneProperties.getDisplayWidth()) * sceneProperties.getPanelsPerRow();
            // Get the height of a row
            int rowHeight = sceneProperties.getVerticalGap() + sceneProperties.getHeight(fscenePanel.getGraphics());
            // The next free slot starts at the top-left gaps and is pushed right and down by
            // existing panels. Example: gaps 10, display width 100 and three per row give rowWidth
            // 330; with 100-wide panels at x 10 and 120 on row y 10 the slot is (230, 10), and a
            // third panel at 230 closes the row (230+100+10 ≥ 330), moving the slot to (10, 10 +
            // rowHeight).
            int bigX = sceneProperties.getHorizontalGap();
            int bigY = sceneProperties.getVerticalGap();
            // Work out the location of this storyboard panel
            for (int i = 0; i < fscenePanel.getComponentCount(); i++) {
                StoryboardPanel apanel = (StoryboardPanel) fscenePanel.getComponent(i);
                // Only panels on or below the current row count; a panel above bigY is ignored, so
                // the scan follows the panels row by row in child order.
                if (apanel.getY() >= bigY) {
                    bigY = apanel.getY();
                    // A panel whose right edge plus gap reaches rowWidth closes its row, so the
                    // slot moves to the start of the row beneath.
                    if (apanel.getX() + apanel.getWidth() + sceneProperties.getHorizontalGap() >= rowWidth) { // finished this row
                        bigY += rowHeight;
                        bigX = sceneProperties.getHorizontalGap();
                    } else {
                        // Within a row bigX only grows, so a panel met out of left-to-right order
                        // cannot move the slot back.
                        if (apanel.getX() >= bigX) { // if it's at the same level and to the right
                            bigX = apanel.getX() + apanel.getWidth() + sceneProperties.getHorizontalGap();
                        }
                    }
                }
            }
            // Add new Storyboard panel
            fscenePanel.add(spanel);
            // Added to the scene before it is sized and positioned; this setSize() is
            // StoryboardPanel's own no-argument method.
            spanel.setSize();
            // Set up Storyboard panel graphics
            try {
                // Listeners are attached only when missing, so a panel placed more than once keeps
                // a single mouse handler.
                MouseListener[] mls = spanel.getListeners(MouseListener.class);
                if (mls.length == 0) {
                    spanel.addMouseListener(storyboardPanelMouseHandler);
                }
            } catch (ClassCastException | NullPointerException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
            }
            // A drop-target listener is created only when the panel reports no DropTargetAdapter
            // listener; it receives the panel and the project folder and no reference is kept
            // here.
            if (spanel.getListeners(DropTargetAdapter.class).length == 0) {
                new StoryboardPanelDropTargetListener(spanel, storyboardProject.getProjectDetails().getProjectFolder());
            }
            if (spanel.getListeners(DragGestureListener.class).length == 0) {
                // Registers the shared handler as drag-gesture listener for move actions; skipped
                // when one is already present.
                DragSource ds = new DragSource();
                ds.createDefaultDragGestureRecognizer(spanel, DnDConstants.ACTION_MOVE, storyboardPanelMouseHandler);
            }
            // Uses the slot found by the scan above, now that the panel is inside the scene.
            spanel.setLocation(bigX, bigY);
            spanel.setVisible(true);
            // Redraw scene panel
            fscenePanel.setSize(getGraphics());
        } else {
            JOptionPane.showMessageDialog(
                    this, "Scene tab-index not found", "Error in addBlankStoryboard()", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Selects the tab of a given scene, identified by its scene number
     *
     * @param sceneNumber
     */
    private void selectSceneTab(int sceneNumber) throws STViewerException {
        // Throws for a scene with no tab instead of leaving the selection silently unchanged.
        int tabIndex = getSceneTabIndex(sceneNumber);
        if (tabIndex >= 0) {
            tabbedPane.setSelectedIndex(tabIndex);
        } else {
            throw new STViewerException("Invalid scene number: "
                    + sceneNumber + " in SelectSceneTab");
        }
    }

    private void selectScenePanel(ScenePanel scenePanel) throws STViewerException {
        // Selects a panel's tab through its scene number, with the same exception for a number
        // that has no tab.
        int sceneNumber = scenePanel.getSceneProperties().getSceneNumber();
        selectSceneTab(sceneNumber);
    }

    /**
     * Gets the scene number that corresponds with a tab-index
     *
     * @param tabIndex
     * @return the scene number that corresponds with a tab-index
     */
    private int getSceneNumberFromTabIndex(int tabIndex) {
        // Every tab holds a JScrollPane whose viewport view is a ScenePanel, as built by
        // createNewSceneTab; this cast chain, repeated throughout the class, relies on that.
        JScrollPane fscrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
        ScenePanel fscenePanel = (ScenePanel) fscrollPane.getViewport().getView();
        SceneProperties sceneProperties = fscenePanel.getSceneProperties();
        return sceneProperties.getSceneNumber();
    }

    /**
     * Gets the tab-index of a particular scene
     *
     * @param sceneNumber
     * @return the tab-index: it will be -1 if the scene is not defined
     */
    private int getSceneTabIndex(int sceneNumber) {
        // Linear search in tab order; returns -1 when no tab carries the number.
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            JScrollPane fscrollPane = (JScrollPane) tabbedPane.getComponentAt(i);
            ScenePanel fscenePanel = (ScenePanel) fscrollPane.getViewport().getView();
            SceneProperties sceneProperties = fscenePanel.getSceneProperties();
            if (sceneNumber == sceneProperties.getSceneNumber()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Creates a new scene
     *
     * @param sceneNumber
     */
    private void addScene(int sceneNumber) {
        // Check it doesn't already exist
        if (storyboardProject.sceneNumberExists(sceneNumber)) {
            JOptionPane.showMessageDialog(this, "Scene number already exists", "Error adding new scene", JOptionPane.ERROR_MESSAGE);
        } else {
            // If it doesn't already exist, then create a new Scene tab and accompanying SceneProperties entry
            SceneProperties sp = SceneProperties.newInstance(storyboardProject.getDefaultSceneProperties());
            // New scene properties come from SceneProperties.newInstance applied to the project
            // defaults and then take the requested number; an existing number only shows an error
            // and adds nothing.
            sp.setSceneNumber(sceneNumber);
            try {
                // Added to the properties list before the tab is built; if that add throws, no tab
                // is created.
                storyboardProject.getScenePropertiesList().add(sp);
                createNewSceneTab(sp);
            } catch (ScenePropertiesList.ScenePropertiesListException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Error adding new scene", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Creates a new Scene Tab
     *
     * @param sp
     */
    private void createNewSceneTab(SceneProperties sp) {
        // Create a panel populated with SceneProperties and add it to a tab
        ScenePanel scenePanel = new ScenePanel(sp, this);
        // Links the properties back to their panel; moveSelectedStoryboards reaches a target panel
        // through this link with getScenePanel.
        sp.setScenePanel(scenePanel);

        // Add a listener for the mouse pane
        try {
            // The shared scene handler is attached only if the new panel has no mouse listener
            // yet.
            MouseListener[] mls = scenePanel.getListeners(MouseListener.class);
            if (mls.length == 0) {
                scenePanel.addMouseListener(scenePanelMouseHandler);
            }
        } catch (ClassCastException | NullPointerException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
        }

        JScrollPane scrollPane = new JScrollPane(scenePanel);
        // Insert the tab so that the scenes stay in ascending order
        boolean inserted = false;
        // Keeps tabs in ascending scene order: with tabs 1, 3 and 7, scene 5 goes in at index 2
        // ahead of 7, while scene 9 matches nothing and is appended. Tab titles are "Scene"
        // followed directly by the number.
        for (int i = 0; !inserted && i < tabbedPane.getTabCount(); i++) {
            JScrollPane fscrollPane = (JScrollPane) tabbedPane.getComponentAt(i);
            ScenePanel fscenePanel = (ScenePanel) fscrollPane.getViewport().getView();
            SceneProperties sceneProperties = fscenePanel.getSceneProperties();
            if (sp.getSceneNumber() < sceneProperties.getSceneNumber()) {
                tabbedPane.insertTab("Scene" + sp.getSceneNumber(), null, scrollPane, null, i);
                inserted = true;
            }
        }
        if (!inserted) {
            tabbedPane.addTab("Scene" + sp.getSceneNumber(), scrollPane);
        }
        // Both scroll bars are always shown, whatever the scene's size.
        scrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // Show the panel with a box around it
        scrollPane.setVisible(true);
        scenePanel.setVisible(true);
        // Each scene panel gets a red line border.
        scenePanel.setBorder(BorderFactory.createLineBorder(Color.red));
    }

    /**
     * Pops up the Project Properties dialog
     */
    private boolean showProjectDetails() {
        // Modal, so the code resumes after the dialog closes; fillDialog also gets the error log,
        // and its second argument is true here but false in showProjectProperties.
        ProjectDetailsDialog projectDetailsDialog = new ProjectDetailsDialog(this, true);
        projectDetailsDialog.fillDialog(this, true, errorLog);
        projectDetailsDialog.setLocationRelativeTo(this);
        projectDetailsDialog.setVisible(true);
        // Yes stores the dialog's values in the project details and sets the title to title,
        // version and date; any other answer resets the title and returns false, which
        // beginNewProject treats as cancelling the new project.
        if (projectDetailsDialog.option == JOptionPane.YES_OPTION) {
            projectDetailsDialog.saveProjectDetails(storyboardProject.projectDetails);
            setTitle(storyboardProject.projectDetails.getTitle() + " - " + storyboardProject.projectDetails.getVersion()
                    + " - " + storyboardProject.projectDetails.getDate());
            return true;
        } else {
            setTitle("Storyboard Tools");
            return false;
        }
    }

    /**
     * Pops up the Project Properties dialog
     */
    private void showProjectProperties() {
        // Same dialog for the open project; an answer other than Yes leaves the details and the
        // title unchanged.
        ProjectDetailsDialog projectDetailsDialog = new ProjectDetailsDialog(this, true);
        projectDetailsDialog.fillDialog(this, false, errorLog);
        projectDetailsDialog.setLocationRelativeTo(this);
        projectDetailsDialog.setVisible(true);
        if (projectDetailsDialog.option == JOptionPane.YES_OPTION) {
            projectDetailsDialog.saveProjectDetails(storyboardProject.projectDetails);
            setTitle(storyboardProject.projectDetails.getTitle() + " - " + storyboardProject.projectDetails.getVersion()
                    + " - " + storyboardProject.projectDetails.getDate());
        }
    }

    /**
     * Closes the currently open project and disables menus
     */
    private void clearProject() {
        // Drops every tab and the project without asking to save; callers that may hold unsaved
        // work run checkSaveProject first.
        tabbedPane.removeAll();
        setTitle("Storyboard viewer");
        storyboardProject = null;
        disableMenus();
    }

    /**
     * Opens a saved project
     */
    private void openProject() {

        // If an old project exist, then ask to save it
        if (projectExists()) {
            // Cancelling the save prompt keeps the current project; otherwise it is cleared before
            // the chooser opens, so dismissing the chooser leaves no project open.
            if (checkSaveProject() == JOptionPane.CANCEL_OPTION) { // cancelled, so keep the current project
                return;
            } else { // clear old project
                clearProject();
            }
        }

        JFileChooser fc = new JFileChooser();
        // Shows SBJ files through an extension filter, which compares extensions without regard to
        // letter case.
        FileFilter myFilter = new FileNameExtensionFilter(
                "Storyboard Project file", "SBJ");
        fc.setFileFilter(myFilter);
        if (fc.showOpenDialog(this)
                == JFileChooser.APPROVE_OPTION) {
            loadFromFile(fc.getSelectedFile().getPath());
        }
    }

    /**
     * Displays the error log
     */
    private void viewErrorLog() {
        // Modal; gets the error log and the project, which may be null, and is disposed after it
        // closes.
        ErrorLogDialog errorLogDialog = new ErrorLogDialog(this, true);
        errorLogDialog.fillForm(errorLog, storyboardProject);
        errorLogDialog.setLocationRelativeTo(this);
        errorLogDialog.setVisible(true);
        errorLogDialog.dispose();
    }

    /**
     * Used to load the project details into a StoryboardProject object
     * @param filename 
     */
    private void loadFromFile(String filename) {
        // Cleared first so a load that throws leaves no project referenced.
        storyboardProject = null;
        try {
            storyboardProject = StoryboardProject.loadFromFile(filename,errorLog);
            // Order matters: tabs and panels are built from the loaded lists, then menus are
            // enabled, then every tab is revalidated, which also leaves the last tab selected.
            displayProject();
            enableMenus();
            revalidateAllTabs();
            // The prompt appears only when the log holds more than one entry after loading.
            if (errorLog.size() > 1) { // errors during load
                if (JOptionPane.showConfirmDialog(this, "Errors occurred whilst loading the project. View the log now?",
                        "Errors loading project", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    viewErrorLog();
                }
            }
        } catch (FileNotFoundException ex) {
            // Each failure only shows a message; every case except a missing file is also logged.
            JOptionPane.showMessageDialog(this, "File: " + filename + " not found, doing STViewer.loadFromFile()");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "I/O exception in STViewer.loadFromFile()", "I/O Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(STViewer.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            JOptionPane.showMessageDialog(this, "ClassNotFoundException exception in STViewer.loadFromFile()", "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(STViewer.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassCastException ex) {
            JOptionPane.showMessageDialog(this, "ClassCastException exception in STViewer.loadFromFile()", "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(STViewer.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This takes a loaded project and distributes the storyboard panels into
     * Scene tabs, setting the window title at the same time
     */
    private void displayProject() {
        // Walks the scene properties in list order and shares one cursor into the storyboard list,
        // so each storyboard is visited at most once. Both lists are taken to be in ascending
        // scene order: scenes 1 and 2 with storyboards in scenes 1, 1, 2 load indexes 0 and 1 into
        // scene 1, stop at index 2, then resume there for scene 2.
        int storyboardIndex = 0;
        // Go through SceneProperties list
        for (int index = 0; index < storyboardProject.getScenePropertiesList().size(); index++) {
            SceneProperties sp = storyboardProject.getScenePropertiesList().getScenePropertiesIndex(index);
            // The tab has to exist before its storyboards are placed, because addPanelToTab looks
            // it up by scene number.
            createNewSceneTab(sp);
            storyboardIndex = populateSceneTab(sp, storyboardIndex);
        }
        setTitle(storyboardProject.projectDetails.getTitle() + " - " + storyboardProject.projectDetails.getVersion()
                + " - " + storyboardProject.projectDetails.getDate());
    }

    /**
     * Add storyboard panels to a new scene tab
     * @param sp
     * @param si
     * @return 
     */
    private int populateSceneTab(SceneProperties sp, int si) {
        // Returns the index of the first storyboard with a higher scene number, or the list size;
        // storyboards numbered below this scene are passed over without being shown.
        Storyboard storyboard;
        int sceneNumber = sp.getSceneNumber();
        int storyboardIndex;
        // Go through storyboard list
        for (storyboardIndex = si; storyboardIndex < storyboardProject.getStoryboardList().size(); storyboardIndex++) {
            // Get a storyboard for the corresponding scene
            storyboard = storyboardProject.getStoryboardList().getStoryboard(storyboardIndex);
            if (storyboard.getSceneNumber() > sceneNumber) {
                break;
            } else {
                if (storyboard.getSceneNumber() == sceneNumber) {
                    loadStoryboard(storyboard, sceneNumber, sp);
                }
            }
        }
        return storyboardIndex;
    }

    /**
     * Adds a storyboard panel to a scene
     * @param storyboard
     * @param sceneNumber
     * @param sp 
     */
    private void loadStoryboard(Storyboard storyboard, int sceneNumber, SceneProperties sp) {
        StoryboardPanel spanel;
        try {
            // If the panel cannot be built, the failure is shown and logged, the storyboard stays
            // in the project without a panel and nothing is placed.
            spanel = new StoryboardPanel(storyboard, sp);
        } catch (StoryboardPanel.StoryboardPanelException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error displaying storyboard", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(STViewer.class
                    .getName()).log(Level.SEVERE, null, ex);
            return;
        }
        // Linked before placement, so the storyboard and its panel reference each other.
        storyboard.setPanel(spanel);
        addPanelToTab(sceneNumber, spanel);
    }

    /**
     * Delete any selected storyboards in the current scene
     */
    private void deleteStoryboards() {
        // Selected panels are gathered first and deleted afterwards, because removing children
        // while indexing through the scene panel would shift later indexes and skip panels.
        List<StoryboardPanel> selectedPanels = new LinkedList<>();
        int tabIndex = tabbedPane.getSelectedIndex();
        if (tabIndex == -1) {
            JOptionPane.showMessageDialog(this, "No scene-tab is currently selected", "Error deleting storyboards", JOptionPane.ERROR_MESSAGE);
        } else {
            // Find the currently-selected-index tab
            JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            // Create a list of selected storyboards in this scene
            for (int i = 0; i < scenePanel.getComponentCount(); i++) {
                StoryboardPanel spanel = (StoryboardPanel) scenePanel.getComponent(i);
                if (spanel.isSelected()) {
                    selectedPanels.add(spanel);
                }
            }
            if (selectedPanels.isEmpty()) {
                JOptionPane.showMessageDialog(this, "There are no selected storyboards in this scene", "Information", JOptionPane.INFORMATION_MESSAGE);
            } else {
                String message;
                if (selectedPanels.size() == 1) {
                    message = "Delete the selected storyboard?";
                } else {
                    message = "There are "
                            + selectedPanels.size() + " storyboards currently selected in this scene. Go ahead and DELETE THEM ALL?";
                }
                // The OK/Cancel answer is compared to YES_OPTION; both OK_OPTION and YES_OPTION
                // are 0.
                if (JOptionPane.showConfirmDialog(this, message, "Please confirm", JOptionPane.OK_CANCEL_OPTION)
                        == JOptionPane.YES_OPTION) {
                    // Iterate through selected storyboard panels to be deleted
                    ListIterator<StoryboardPanel> iterator = selectedPanels.listIterator();
                    while (iterator.hasNext()) {
                        StoryboardPanel sp = iterator.next();
                        try {
                            // A failure for one storyboard is reported and the loop goes on with
                            // the rest.
                            deleteStoryboard(sp, scenePanel);
                        } catch (StoryboardList.StoryboardListException ex) {
                            JOptionPane.showMessageDialog(this, ex.getMessage(), "Error deleting storyboard", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    // Redisplay the scene
                    try {
                        // Redisplays using the frame's Graphics, then repaints the scene panel.
                        scenePanel.redisplay(getGraphics());
                    } catch (ScenePanel.ScenePanelException ex) {
                        JOptionPane.showMessageDialog(this, ex.getMessage(), "Error redisplaying scene", JOptionPane.ERROR_MESSAGE);
                    }
                    scenePanel.repaint();
                }
            }
        }
    }

    /**
     * Delete a storyboard
     * @param sp
     * @param scenePanel
     * @throws StoryboardList.StoryboardListException 
     */
    private void deleteStoryboard(StoryboardPanel sp, ScenePanel scenePanel) throws StoryboardList.StoryboardListException {
        // The project list is updated first: if that removal throws, the panel stays on screen and
        // view and data still agree.
        storyboardProject.removeStoryboard(sp.getStoryboard());
        scenePanel.remove(sp);
    }

    /**
     * Select all the storyboards in the current scene
     */
    private void selectAllStoryboards() {
        int tabIndex = tabbedPane.getSelectedIndex();
        if (tabIndex == -1) {
            JOptionPane.showMessageDialog(this, "No scene-tab is currently selected", "Error selecting storyboards", JOptionPane.ERROR_MESSAGE);
        } else {
            // Find the currently-selected-index tab
            JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            // Select all storyboards in this scene
            for (int index = 0; index < scenePanel.getComponentCount(); index++) {
                StoryboardPanel storyboardPanel = (StoryboardPanel) scenePanel.getComponent(index);
                storyboardPanel.setSelected(true);
            }
        }
    }

    /**
     * Deselect all the storyboards in this scene
     */
    private void deselectAllStoryboards() {
        int tabIndex = tabbedPane.getSelectedIndex();
        if (tabIndex == -1) {
            JOptionPane.showMessageDialog(this, "No scene-tab is currently selected", "Error deselecting storyboards", JOptionPane.ERROR_MESSAGE);
        } else {
            // Find the currently-selected-index tab
            JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            // Deselect all storyboards in this scene
            for (int index = 0; index < scenePanel.getComponentCount(); index++) {
                StoryboardPanel storyboardPanel = (StoryboardPanel) scenePanel.getComponent(index);
                storyboardPanel.setSelected(false);
            }
        }
    }

    /**
     * Invert selection of storyboards in this scene
     */
    private void invertSelectedStoryboards() {
        int tabIndex = tabbedPane.getSelectedIndex();
        if (tabIndex == -1) {
            JOptionPane.showMessageDialog(this, "No scene-tab is currently selected", "Error inverting storyboards", JOptionPane.ERROR_MESSAGE);
        } else {
            // Find the currently-selected-index tab
            JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            // Invert selection in this scene
            for (int index = 0; index < scenePanel.getComponentCount(); index++) {
                StoryboardPanel storyboardPanel = (StoryboardPanel) scenePanel.getComponent(index);
                // Flips each panel on its own, so the result does not depend on the order of
                // children.
                storyboardPanel.setSelected(!storyboardPanel.isSelected());
            }
        }
    }

    /**
     * Handles adding a new scene
     */
    private void addNewScene() {
        // Asks again until a valid, unused number is given; Cancel returns null and leaves without
        // changes. Duplicates are tested before the range: "abc" gives the parse error, "0" the
        // range error unless a scene 0 exists, and a number already used the duplicate error.
        boolean ok = false;
        int sceneNumber = 0;
        while (!ok) {
            String reply = JOptionPane.showInputDialog("Enter new scene number");
            if (reply == null) {
                return;
            }
            try {
                sceneNumber = Integer.parseInt(reply);
                if (storyboardProject.sceneNumberExists(sceneNumber)) {
                    JOptionPane.showMessageDialog(this, "Scene " + sceneNumber + " already exists", "Scene number error", JOptionPane.ERROR_MESSAGE);
                } else {
                    if (sceneNumber < 1) {
                        JOptionPane.showMessageDialog(this, "Scene number must be a whole number greater than zero", "Scene number error", JOptionPane.ERROR_MESSAGE);
                    } else {
                        ok = true;
                    }
                }
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, "Enter a whole number greater than zero", "Scene number error", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Reached only once ok is set, so the number is new and at least 1.
        addScene(sceneNumber);
    }

    /**
     * Renumbers the currently selected scene
     */
    public void renumberScene() {
        // No selected tab means no scenes, so there is nothing to renumber.
        if (tabbedPane.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "No scene currently selected", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            String response = JOptionPane.showInputDialog("Enter the new scene number for this scene:");
            if (response != null) {
                try {
                    int newSceneNumber = Integer.parseInt(response);
                    if (newSceneNumber < 1) {
                        // Numbers below 1 reuse the NumberFormatException path and get the same
                        // message as text that does not parse.
                        throw new NumberFormatException();
                    }
                    if (storyboardProject.sceneNumberExists(newSceneNumber)) {
                        // A number already in use is rejected before anything changes.
                        throw new STViewerException("Scene " + newSceneNumber + " already exists");
                    }
                    doRenumberScene(newSceneNumber);
                } catch (NumberFormatException e) {
                    JOptionPane.showMessageDialog(this, "Scene number is invalid", "Error in Scene Number input", JOptionPane.ERROR_MESSAGE);
                } catch (STViewerException e) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), "Error in Scene Number input", JOptionPane.ERROR_MESSAGE);
                } catch (ScenePropertiesList.ScenePropertiesListException e) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), "Error in Scene Number input", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * This handles renumbering a scene
     *
     * @param newSceneNumber
     * @throws ScenePropertiesList.ScenePropertiesListException
     */
    private void doRenumberScene(int newSceneNumber) throws ScenePropertiesList.ScenePropertiesListException {
        // The selected scroll pane is null only when there are no tabs.
        JScrollPane scrollPane = (JScrollPane) tabbedPane.getSelectedComponent();
        if (scrollPane == null) {
            JOptionPane.showMessageDialog(this, "No scene tab currently selected", "Error renumbering scene", JOptionPane.ERROR_MESSAGE);
        } else {
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            // The panel and old number are read before addScene because inserting the new tab can
            // shift tab indexes.
            int oldSceneNumber = scenePanel.getSceneProperties().getSceneNumber();

            // The new scene is built by addScene from the project default properties rather than
            // from the old scene's settings.
            addScene(newSceneNumber);

            // Runs from the last child down because each move removes a child from this panel;
            // counting up would skip every other panel. Scene numbers are changed before each
            // move, while shot numbers are kept.
            for (int index = scenePanel.getComponentCount() - 1; index >= 0; index--) {
                StoryboardPanel spanel = (StoryboardPanel) scenePanel.getComponent(index);
                Storyboard storyboard = spanel.getStoryboard();
                storyboard.setSceneNumber(newSceneNumber);
                simpleMoveStoryboardPanel(newSceneNumber, spanel);
            }
            // The old panel is empty by now; deleteScene removes storyboards under the old number,
            // the old properties and the old tab.
            deleteScene(oldSceneNumber);
            try {
                // The new tab is selected so the renumbered scene is the one shown.
                selectSceneTab(newSceneNumber);
            } catch (STViewerException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Error in moveStoryboardPanel()", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Unlike moveStoryboardPanel, it neither deletes an emptied source scene nor creates the
     * target; the target tab must exist and the storyboard's numbers are left as they are.
     */
    public void simpleMoveStoryboardPanel(int newSceneNumber, StoryboardPanel sp) {
        removeStoryboardPanel(sp);
        addStoryboardPanel(newSceneNumber, sp);
    }

    /**
     * Handles moving the selected storyboards to a different scene
     */
    private void moveSelectedStoryboards() {
        if (tabbedPane.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "No scene is currently selected", "Error moving storyboards", JOptionPane.ERROR_MESSAGE);
        } else {
            // Get the current scene number
            int tabIndex = tabbedPane.getSelectedIndex();
            JScrollPane scrollPane = (JScrollPane) tabbedPane.getComponentAt(tabIndex);
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            int currentSceneNumber = scenePanel.getSceneProperties().getSceneNumber();
            // Counted on the panel before asking for a target so the confirmation can quote the
            // number.
            int selected = scenePanel.countSelected();
            if (selected == 0) {
                JOptionPane.showMessageDialog(this, "There are no storyboards currently selected in this scene", "Error moving storyboards", JOptionPane.ERROR_MESSAGE);
            } else {
                // Check if there is more than 1 scene
                int sceneCount = storyboardProject.getScenePropertiesList().size();
                // Counts entries in the scene-properties list; with a single scene the move stops
                // here.
                if (sceneCount < 2) {
                    JOptionPane.showMessageDialog(this, "There are no other scenes to move the storyboards to", "Error moving storyboards", JOptionPane.ERROR_MESSAGE);
                } else {
                    // Get scene number to move to
                    String response = JOptionPane.showInputDialog("Enter the scene number to move the storyboards to:");
                    if (response != null) {
                        int sceneNumber;
                        try {
                            sceneNumber = Integer.parseInt(response);
                            if (sceneNumber < 1) {
                                // Range and same-scene errors travel as NumberFormatException so
                                // one catch shows their message; text that does not parse shows
                                // the parser's own message.
                                throw new NumberFormatException("The scene number should be a whole number greater than zero");
                            } else if (sceneNumber == currentSceneNumber) {
                                throw new NumberFormatException("The scene number should be different from the current scene");
                            }
                        } catch (NumberFormatException e) {
                            JOptionPane.showMessageDialog(this, e.getMessage(), "Error entering scene number", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Check if scene number exists - if not, then ask to create it
                        if (!storyboardProject.sceneNumberExists(sceneNumber)) {
                            if (JOptionPane.showConfirmDialog(this, "Scene " + sceneNumber + " does not exist. Create it now?", "", JOptionPane.YES_NO_OPTION)
                                    != JOptionPane.YES_OPTION) {
                                JOptionPane.showMessageDialog(this, "Move operation cancelled", "Information", JOptionPane.INFORMATION_MESSAGE);
                                return;
                            }
                            // A missing target is created on request, so the properties lookup
                            // below finds it.
                            addScene(sceneNumber);
                            tabbedPane.revalidate();
                        }
                        // Confirm move
                        if (JOptionPane.showConfirmDialog(this,
                                "There are " + selected + " selected storyboards in this scene. Go ahead and move them all to scene " + sceneNumber,
                                "Confirm move storyboards", JOptionPane.YES_NO_OPTION)
                                == JOptionPane.YES_OPTION) {
                            ScenePanel newScenePanel;
                            SceneProperties sceneProperties;
                            try {
                                sceneProperties = storyboardProject.getScenePropertiesList().getSceneProperties(sceneNumber);
                            } catch (ScenePropertiesList.ScenePropertiesListException ex) {
                                JOptionPane.showMessageDialog(this, ex.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
                                Logger.getLogger(STViewer.class
                                        .getName()).log(Level.SEVERE, null, ex);
                                return;
                            }
                            // The target panel is reached through the SceneProperties link set in
                            // createNewSceneTab.
                            newScenePanel = sceneProperties.getScenePanel();
                            doMoveSelectedStoryboards(scenePanel, newScenePanel, sceneNumber);
                            // Both scenes are redisplayed with their own Graphics and then
                            // repainted; the source scene remains even if the move empties it.
                            Graphics g = scenePanel.getGraphics();
                            try {
                                scenePanel.redisplay(g);
                            } catch (ScenePanel.ScenePanelException ex) {
                                JOptionPane.showMessageDialog(this, ex.getMessage(), "Error moving selected storyboards", JOptionPane.ERROR_MESSAGE);
                                Logger.getLogger(STViewer.class
                                        .getName()).log(Level.SEVERE, null, ex);
                            }
                            g = newScenePanel.getGraphics();
                            try {
                                newScenePanel.redisplay(g);
                            } catch (ScenePanel.ScenePanelException ex) {
                                JOptionPane.showMessageDialog(this, ex.getMessage(), "Error moving selected storyboards", JOptionPane.ERROR_MESSAGE);
                                Logger.getLogger(STViewer.class
                                        .getName()).log(Level.SEVERE, null, ex);
                            }
                            scenePanel.repaint();
                            newScenePanel.repaint();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles moving the selected storyboards to a different scene
     *
     * @param oldScenePanel
     * @param newScenePanel
     * @param newSceneNumber
     */
    private void doMoveSelectedStoryboards(ScenePanel oldScenePanel, ScenePanel newScenePanel, int newSceneNumber) {
        // Moved shots are offset by the target's highest shot number so they follow its existing
        // boards. Example: target shots 1 to 4 give offset 4, so moved shots 2 and 5 become 6 and
        // 9; an empty target leaves them unchanged.
        int highestShot = 0;
        // get highest shot number in the new scene (if it already exists)
        for (int index = 0; index < newScenePanel.getComponentCount(); index++) {
            StoryboardPanel storyboardPanel = (StoryboardPanel) newScenePanel.getComponent(index);
            Storyboard sb = storyboardPanel.getStoryboard();
            if (sb.getShotNumber() > highestShot) {
                highestShot = sb.getShotNumber();
            }
        }
        // Iterates backwards because each move removes a child from the old panel.
        for (int index = oldScenePanel.getComponentCount() - 1; index >= 0; index--) {
            StoryboardPanel storyboardPanel = (StoryboardPanel) oldScenePanel.getComponent(index);
            Storyboard sb = storyboardPanel.getStoryboard();
            if (storyboardPanel.isSelected()) {
                int newShotNumber = sb.getShotNumber() + highestShot;
                // Scene and shot are updated on the storyboard before its panel moves.
                sb.setSceneNumber(newSceneNumber);
                sb.setShotNumber(newShotNumber);
                simpleMoveStoryboardPanel(newSceneNumber, storyboardPanel);
            }
        }
    }

    /**
     * Prints a continuity check list
     */
    private void printContinuityCheckList() {
        if (projectExists()) {
            // Silent with no project; the continuity list is produced by the printer's commence.
            ContinuityListPrinter printer = new ContinuityListPrinter(storyboardProject);
            printer.commence();
        }
    }

    /**
     * Prints a location list
     */
    private void printLocationList() {
        if (projectExists()) {
            // Silent with no project; the location list is produced by the printer's commence.
            LocationListPrinter printer = new LocationListPrinter(storyboardProject);
            printer.commence();
        }
    }

    /**
     * Shows list-related settings
     */
    private void showListRelatedSettings() {
        if (projectExists()) {
            // Modal dialog filled with the project's list settings object before it is shown.
            ListRelatedSettingsDialog ld = new ListRelatedSettingsDialog(this, true);
            ld.setLocationRelativeTo(this);
            ld.initialiseForm(storyboardProject.getListRelatedSettings());
            ld.setVisible(true);
        }
    }

    /**
     * Shows printer-related settings
     */
    private void showPrinterRelatedSettings() {
        if (projectExists()) {
            // Modal dialog filled with the project's printer settings object before it is shown.
            PrinterRelatedSettingsDialog pd = new PrinterRelatedSettingsDialog(this, true);
            pd.setLocationRelativeTo(this);
            pd.initialiseForm(storyboardProject.getPrinterRelatedSettings());
            pd.setVisible(true);
        }
    }

    /**
     * Displays the Scene Properties dialog
     */
    private void displayScenePropertiesDialog(SceneProperties sceneProperties) {
        // Modal; the dialog also gets the project, is disposed after it closes, and callers
        // redisplay the scene themselves where needed.
        ScenePropertiesDialog scenePropertiesDialog = new ScenePropertiesDialog(this, true, storyboardProject);
        scenePropertiesDialog.fillForm(sceneProperties);
        scenePropertiesDialog.setLocationRelativeTo(this);
        scenePropertiesDialog.setVisible(true);
        scenePropertiesDialog.dispose();
    }

    /**
     * Displays the Location List Dialog
     */
    private void manageLocations() {
        LocationListDialog locationListDialog = new LocationListDialog(this, true);
        locationListDialog.fillForm(storyboardProject);
        locationListDialog.setLocationRelativeTo(this);
        locationListDialog.setVisible(true);
        locationListDialog.dispose();
    }

    /**
     * Displays the Default Scene Properties
     */
    private void defaultSceneProperties() {
        // Edits the project's default properties object, the same one addScene passes to
        // SceneProperties.newInstance for each new scene.
        displayScenePropertiesDialog(storyboardProject.getDefaultSceneProperties());
    }

    /**
     * Copies an image to the system clipboard
     */
    public static void copyImageToClipboard(Image image) {
        ImageSelection selectedImage = new ImageSelection(image);
        // No clipboard owner is registered, so nothing here is told when the content is replaced.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selectedImage, null);
    }

    /**
     * Handles the popup menu events
     *
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the popup items built in createPopupMenu use this listener; the command is each
        // item's text, so dispatch depends on exact string matches.
        if (e.getActionCommand().equals("New storyboard")) {
            addNewStoryboard();
        } else if (e.getActionCommand().equals("Properties for this scene")) {
            // Works on the selected tab; once the modal dialog closes, the scene is redisplayed
            // with the frame's Graphics so changed properties show.
            JScrollPane scrollPane = (JScrollPane) tabbedPane.getSelectedComponent();
            ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
            displayScenePropertiesDialog(scenePanel.getSceneProperties());
            try {
                scenePanel.redisplay(getGraphics());
            } catch (ScenePanel.ScenePanelException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Error changing scene properties", JOptionPane.ERROR_MESSAGE);
            }
        } else if (e.getActionCommand().equals("Renumber this scene")) {
            renumberScene();
        } else if (e.getActionCommand().equals("Print this scene")) {
            printCurrentlySelectedScene();
        } else if (e.getActionCommand().equals("Move selected storyboards")) {
            moveSelectedStoryboards();
        } else if (e.getActionCommand().equals("Select all storyboards")) {
            selectAllStoryboards();
        } else if (e.getActionCommand().equals("Deselect all storyboards")) {
            deselectAllStoryboards();
        } else if (e.getActionCommand().equals("Invert selection")) {
            invertSelectedStoryboards();
        } else if (e.getActionCommand().equals("Print selected storyboards")) {
            printSelectedStoryboards();
        } else if (e.getActionCommand().equals("Refresh this scene")) {
            refreshSelectedTab();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Passes the new check state on, true only for ItemEvent.SELECTED.
        if (e.getSource().equals(highlightIncompleteBoardsMenuItem)) {
            toggleHighlightIncompleteBoards(e.getStateChange() == ItemEvent.SELECTED);
        }
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Syncs the check box with the selected scene each time the popup opens. setSelected fires
        // an item event when the state changes, which reaches itemStateChanged and writes the same
        // value back.
        JScrollPane scrollPane = (JScrollPane) tabbedPane.getSelectedComponent();
        ScenePanel scenePanel = (ScenePanel) scrollPane.getViewport().getView();
        SceneProperties sceneProperties = scenePanel.getSceneProperties();
        highlightIncompleteBoardsMenuItem.setSelected(sceneProperties.isHighlightIncompleteBoards());
    }

    /**
     * Nothing to do when the popup closes.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    /**
     * Nothing to do when the popup is cancelled.
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
    /*
     * Class to handle copying an image to the clipboard
     */

    public static class ImageSelection implements Transferable {

        /**
         * Holds the image handed over at construction and offers it only as
         * DataFlavor.imageFlavor.
         */
        private Image image;

        public ImageSelection(Image image) {
            this.image = image;
        }

        // Returns supported flavors
        @Override
        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[]{DataFlavor.imageFlavor};
        }

        // Returns true if flavor is supported
        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return DataFlavor.imageFlavor.equals(flavor);
        }

        // Returns image
        @Override
        public Object getTransferData(DataFlavor flavor)
                throws UnsupportedFlavorException, IOException {
            // Any other flavor raises UnsupportedFlavorException, as the Transferable contract
            // requires.
            if (!DataFlavor.imageFlavor.equals(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            return image;
        }
    }

    /**
     * Pastes an image from the system's clipboard (this has to perform type
     * conversion)
     */
    public static Image pasteImageFromClipboard() {
        Transferable cbObj;
        Image image;

        // Returns the clipboard image, or null when the clipboard is empty, holds no image, or the
        // transfer throws; the cast matches imageFlavor, whose representation class is
        // java.awt.Image.
        cbObj = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        try {
            if ((cbObj != null) && cbObj.isDataFlavorSupported(DataFlavor.imageFlavor)) {
                image = (Image) cbObj.getTransferData(DataFlavor.imageFlavor);
                return image;
            }
        } catch (UnsupportedFlavorException | java.io.IOException e) {
        }
        return null;
    }

    /**
     * Shows the users guide
     */
    private void showUserGuide() {
        // Check Desktop is supported
        if (!Desktop.isDesktopSupported()) {
            // Without Desktop support only an error is shown; otherwise a fixed web address for
            // the guide is opened in the default browser.
            JOptionPane.showMessageDialog(this, "Desktop is not supported on this platform - sorry", "Error opening browser", JOptionPane.ERROR_MESSAGE);
        } else {
            URI websiteURI = URI.create("http://www.storyboard-docs.example/FFSW/Java/JStoryboardTools/JStoryboardToolsUserGuide.pdf");
            try {
                Desktop.getDesktop().browse(websiteURI);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "I/O exception doing showUserGuide()", "I/O error", JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(AboutDialog.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Displays the About form
     */
    private void showAboutForm() {
        // Modal; the frame is passed both as owner and as a third argument, and the dialog is
        // disposed after it closes.
        AboutDialog about = new AboutDialog(this, true, this);
        about.setLocationRelativeTo(this);
        about.setVisible(true);
        about.dispose();
    }

    /*
     * A class for use with Storyboard Viewer Exceptions
     */

    class STViewerException extends Exception {

        /**
         * Inner checked exception carrying only a message; thrown by scene-tab selection and by
         * the renumbering checks.
         */
        STViewerException(String message) {
            super(message);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every menu field here; the order of the later mainMenu.add calls fixes the menu
        // indexes used by enableMenus and disableMenus.
        tabbedPane = new JTabbedPane();
        mainMenu = new JMenuBar();
        projectMenu = new JMenu();
        newProjectMenuItem = new JMenuItem();
        openProjectMenuItem = new JMenuItem();
        saveProjectMenuItem = new JMenuItem();
        closeProjectMenuItem = new JMenuItem();
        jSeparator5 = new JPopupMenu.Separator();
        projectPropertiesMenuItem = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        exitMenuItem = new JMenuItem();
        storyboardMenu = new JMenu();
        newStoryboardMenuItem = new JMenuItem();
        DeleteStoryboardsMenuItem = new JMenuItem();
        sceneMenu = new JMenu();
        addSceneMenuItem = new JMenuItem();
        deleteSceneMenuItem = new JMenuItem();
        renumberSceneMenuItem = new JMenuItem();
        defaultScenePropertiesMenuItem = new JMenuItem();
        locationsMenu = new JMenu();
        manageLocationsMenuItem = new JMenuItem();
        printMenu = new JMenu();
        printProjectMenuItem = new JMenuItem();
        printCurrentSceneMenuItem = new JMenuItem();
        printSelectedMenuItem = new JMenuItem();
        printByLocationMenuItem = new JMenuItem();
        jSeparator3 = new JPopupMenu.Separator();
        printerRelatedSettingsMenuItem = new JMenuItem();
        indexCardMenu = new JMenu();
        indexCardProjectMenuItem = new JMenuItem();
        printSelectedIndexCardsMenuItem = new JMenuItem();
        printSelectedSceneIndexCardsMenuItem = new JMenuItem();
        jSeparator4 = new JPopupMenu.Separator();
        indexCardSettingsMenuItem = new JMenuItem();
        listsMenu = new JMenu();
        printContinuityListMenuItem = new JMenuItem();
        printLocationListMenuItem = new JMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        listSettingsMenuItem = new JMenuItem();
        visualiserMenu = new JMenu();
        visualiserMenuItem = new JMenuItem();
        errorsMenu = new JMenu();
        errorLogMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        userGuideMenuItem = new JMenuItem();
        aboutMenuItem = new JMenuItem();

        // The constructor replaces EXIT_ON_CLOSE with DO_NOTHING_ON_CLOSE. JFrame runs window
        // listeners before applying its default close operation, so the operation
        // formWindowClosing sets takes effect on that same close.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabbedPane.setToolTipText("");

        projectMenu.setText("Project");
        projectMenu.setName("mainMenu"); // NOI18N

        newProjectMenuItem.setText("New Project");
        // Each menu item forwards to a one-line handler method further down, which calls the
        // actual action.
        newProjectMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newProjectMenuItemActionPerformed(evt);
            }
        });
        projectMenu.add(newProjectMenuItem);

        openProjectMenuItem.setText("Open Project");
        openProjectMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openProjectMenuItemActionPerformed(evt);
            }
        });
        projectMenu.add(openProjectMenuItem);

        saveProjectMenuItem.setText("Save Project");
        saveProjectMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveProjectMenuItemActionPerformed(evt);
            }
        });
        projectMenu.add(saveProjectMenuItem);

        closeProjectMenuItem.setText("Close Project");
        closeProjectMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeProjectMenuItemActionPerformed(evt);
            }
        });
        projectMenu.add(closeProjectMenuItem);
        projectMenu.add(jSeparator5);

        projectPropertiesMenuItem.setText("Project Properties");
        projectPropertiesMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                projectPropertiesMenuItemActionPerformed(evt);
            }
        });
        projectMenu.add(projectPropertiesMenuItem);
        projectMenu.add(jSeparator1);

        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        projectMenu.add(exitMenuItem);

        mainMenu.add(projectMenu);

        storyboardMenu.setText("Storyboard");

        // Ctrl+N adds a storyboard to the selected scene.
        newStoryboardMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
        newStoryboardMenuItem.setText("New Storyboard");
        newStoryboardMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newStoryboardMenuItemActionPerformed(evt);
            }
        });
        storyboardMenu.add(newStoryboardMenuItem);

        // The Delete key with no modifier deletes the selected storyboards of the current scene.
        DeleteStoryboardsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        DeleteStoryboardsMenuItem.setText("Delete storyboards");
        DeleteStoryboardsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeleteStoryboardsMenuItemActionPerformed(evt);
            }
        });
        storyboardMenu.add(DeleteStoryboardsMenuItem);

        mainMenu.add(storyboardMenu);

        sceneMenu.setText("Scene");

        addSceneMenuItem.setText("Add new scene");
        addSceneMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addSceneMenuItemActionPerformed(evt);
            }
        });
        sceneMenu.add(addSceneMenuItem);

        deleteSceneMenuItem.setText("Delete currently selected scene");
        deleteSceneMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteSceneMenuItemActionPerformed(evt);
            }
        });
        sceneMenu.add(deleteSceneMenuItem);

        renumberSceneMenuItem.setText("Renumber currently selected scene");
        renumberSceneMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                renumberSceneMenuItemActionPerformed(evt);
            }
        });
        sceneMenu.add(renumberSceneMenuItem);

        defaultScenePropertiesMenuItem.setText("Default Scene Proprties");
        defaultScenePropertiesMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                defaultScenePropertiesMenuItemActionPerformed(evt);
            }
        });
        sceneMenu.add(defaultScenePropertiesMenuItem);

        mainMenu.add(sceneMenu);

        locationsMenu.setText("Locations");

        // Ctrl+L opens location management.
        manageLocationsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
        manageLocationsMenuItem.setText("Manage locations");
        manageLocationsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                manageLocationsMenuItemActionPerformed(evt);
            }
        });
        locationsMenu.add(manageLocationsMenuItem);

        mainMenu.add(locationsMenu);

        printMenu.setText("Printing");

        // Ctrl+P prints the whole project.
        printProjectMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
        printProjectMenuItem.setText("Print Project");
        printProjectMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printProjectMenuItemActionPerformed(evt);
            }
        });
        printMenu.add(printProjectMenuItem);

        printCurrentSceneMenuItem.setText("Print currently selected scene");
        printCurrentSceneMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printCurrentSceneMenuItemActionPerformed(evt);
            }
        });
        printMenu.add(printCurrentSceneMenuItem);

        printSelectedMenuItem.setText("Print currently selected storyboards");
        printSelectedMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printSelectedMenuItemActionPerformed(evt);
            }
        });
        printMenu.add(printSelectedMenuItem);

        printByLocationMenuItem.setText("Print storyboards by location");
        printByLocationMenuItem.setToolTipText("Print storyboards ordered by shooting location");
        printByLocationMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printByLocationMenuItemActionPerformed(evt);
            }
        });
        printMenu.add(printByLocationMenuItem);
        printMenu.add(jSeparator3);

        printerRelatedSettingsMenuItem.setText("Printer-related settings");
        printerRelatedSettingsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printerRelatedSettingsMenuItemActionPerformed(evt);
            }
        });
        printMenu.add(printerRelatedSettingsMenuItem);

        mainMenu.add(printMenu);

        indexCardMenu.setText("Index Cards");

        indexCardProjectMenuItem.setText("Print project as index cards");
        indexCardProjectMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                indexCardProjectMenuItemActionPerformed(evt);
            }
        });
        indexCardMenu.add(indexCardProjectMenuItem);

        printSelectedIndexCardsMenuItem.setText("Print selected storyboards on index cards");
        printSelectedIndexCardsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printSelectedIndexCardsMenuItemActionPerformed(evt);
            }
        });
        indexCardMenu.add(printSelectedIndexCardsMenuItem);

        printSelectedSceneIndexCardsMenuItem.setText("Print selected scene on index cards");
        printSelectedSceneIndexCardsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printSelectedSceneIndexCardsMenuItemActionPerformed(evt);
            }
        });
        indexCardMenu.add(printSelectedSceneIndexCardsMenuItem);
        indexCardMenu.add(jSeparator4);

        indexCardSettingsMenuItem.setText("Index Card printer settings");
        indexCardSettingsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                indexCardSettingsMenuItemActionPerformed(evt);
            }
        });
        indexCardMenu.add(indexCardSettingsMenuItem);

        mainMenu.add(indexCardMenu);

        listsMenu.setText("Lists");

        printContinuityListMenuItem.setText("Print Continuity checklist");
        printContinuityListMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printContinuityListMenuItemActionPerformed(evt);
            }
        });
        listsMenu.add(printContinuityListMenuItem);

        printLocationListMenuItem.setText("Print Location list");
        printLocationListMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printLocationListMenuItemActionPerformed(evt);
            }
        });
        listsMenu.add(printLocationListMenuItem);
        listsMenu.add(jSeparator2);

        listSettingsMenuItem.setText("List related settings");
        listSettingsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                listSettingsMenuItemActionPerformed(evt);
            }
        });
        listsMenu.add(listSettingsMenuItem);

        mainMenu.add(listsMenu);

        visualiserMenu.setText("Visualiser");

        visualiserMenuItem.setText("Open visualiser");
        visualiserMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                visualiserMenuItemActionPerformed(evt);
            }
        });
        visualiserMenu.add(visualiserMenuItem);

        mainMenu.add(visualiserMenu);

        errorsMenu.setText("Errors");

        errorLogMenuItem.setText("View error log");
        errorLogMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                errorLogMenuItemActionPerformed(evt);
            }
        });
        errorsMenu.add(errorLogMenuItem);

        mainMenu.add(errorsMenu);

        helpMenu.setText("Help");

        userGuideMenuItem.setText("User Guide");
        userGuideMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                userGuideMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(userGuideMenuItem);

        aboutMenuItem.setText("About...");
        aboutMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);

        mainMenu.add(helpMenu);

        setJMenuBar(mainMenu);

        // A single tabbed pane fills the content area, with a default size of 554 by 333 and no
        // upper limit.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
        );

        // Sizes the frame from these preferences; the constructor then maximises it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void newProjectMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newProjectMenuItemActionPerformed
        newProject();
    }//GEN-LAST:event_newProjectMenuItemActionPerformed

    private void openProjectMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openProjectMenuItemActionPerformed
        openProject();
    }//GEN-LAST:event_openProjectMenuItemActionPerformed

    private void saveProjectMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveProjectMenuItemActionPerformed
        // saveProject returns OK_OPTION on success, the same value as YES_OPTION; any other result
        // is CANCEL_OPTION and is reported as cancelled, including a failed write after its own
        // error message.
        if (saveProject() == JOptionPane.YES_OPTION) {
            JOptionPane.showMessageDialog(this, "Project Saved");
        } else {
            JOptionPane.showMessageDialog(this, "Save operation cancelled");
        }
    }//GEN-LAST:event_saveProjectMenuItemActionPerformed

    private void projectPropertiesMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectPropertiesMenuItemActionPerformed
        showProjectProperties();
    }//GEN-LAST:event_projectPropertiesMenuItemActionPerformed

    private void newStoryboardMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newStoryboardMenuItemActionPerformed
        addNewStoryboard();
    }//GEN-LAST:event_newStoryboardMenuItemActionPerformed

    private void DeleteStoryboardsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DeleteStoryboardsMenuItemActionPerformed
        // Reached from the menu item and from the Delete key accelerator.
        deleteStoryboards();
    }//GEN-LAST:event_DeleteStoryboardsMenuItemActionPerformed

    private void addSceneMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addSceneMenuItemActionPerformed
        addNewScene();
    }//GEN-LAST:event_addSceneMenuItemActionPerformed

    private void deleteSceneMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteSceneMenuItemActionPerformed
        deleteCurrentScene();
    }//GEN-LAST:event_deleteSceneMenuItemActionPerformed

    private void renumberSceneMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_renumberSceneMenuItemActionPerformed
        renumberScene();
    }//GEN-LAST:event_renumberSceneMenuItemActionPerformed

    private void defaultScenePropertiesMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_defaultScenePropertiesMenuItemActionPerformed
        defaultSceneProperties();
    }//GEN-LAST:event_defaultScenePropertiesMenuItemActionPerformed

    private void manageLocationsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_manageLocationsMenuItemActionPerformed
        manageLocations();
    }//GEN-LAST:event_manageLocationsMenuItemActionPerformed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Picks the close operation for this attempt: DO_NOTHING_ON_CLOSE keeps the window when
        // the user cancels, DISPOSE_ON_CLOSE lets it close after appProperties is written. Unlike
        // performExit, System.exit is not called here.
        if (projectExists()) {
            int reply = checkSaveProject();
            if (reply == JOptionPane.CANCEL_OPTION) {
                this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            } else {
                saveProperties();
                this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            }
        } else {
            // A Yes/No prompt here, while performExit asks with OK/Cancel and different wording.
            if (JOptionPane.showConfirmDialog(this, "Exit Storyboard Tools?", "Confirm exit", JOptionPane.YES_NO_OPTION)
                    == JOptionPane.YES_OPTION) {
                saveProperties();
                this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            } else {
                this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            }
        }
    }//GEN-LAST:event_formWindowClosing

    private void printProjectMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printProjectMenuItemActionPerformed
        printProject();
    }//GEN-LAST:event_printProjectMenuItemActionPerformed

    private void printerRelatedSettingsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printerRelatedSettingsMenuItemActionPerformed
        showPrinterRelatedSettings();
    }//GEN-LAST:event_printerRelatedSettingsMenuItemActionPerformed

    private void closeProjectMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeProjectMenuItemActionPerformed
        closeProject();
    }//GEN-LAST:event_closeProjectMenuItemActionPerformed

    private void errorLogMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_errorLogMenuItemActionPerformed
        viewErrorLog();
    }//GEN-LAST:event_errorLogMenuItemActionPerformed

    private void printCurrentSceneMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printCurrentSceneMenuItemActionPerformed
        printCurrentlySelectedScene();
    }//GEN-LAST:event_printCurrentSceneMenuItemActionPerformed

    private void printSelectedMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printSelectedMenuItemActionPerformed
        printSelectedStoryboards();
    }//GEN-LAST:event_printSelectedMenuItemActionPerformed

    private void printByLocationMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printByLocationMenuItemActionPerformed
        printStoryboardsByLocation();
    }//GEN-LAST:event_printByLocationMenuItemActionPerformed

    private void indexCardProjectMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_indexCardProjectMenuItemActionPerformed
        indexCardPrintProject();
    }//GEN-LAST:event_indexCardProjectMenuItemActionPerformed

    private void indexCardSettingsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_indexCardSettingsMenuItemActionPerformed
        showIndexCardPrinterSettings();
    }//GEN-LAST:event_indexCardSettingsMenuItemActionPerformed

    private void printSelectedIndexCardsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printSelectedIndexCardsMenuItemActionPerformed
        printSelectedIndexCards();
    }//GEN-LAST:event_printSelectedIndexCardsMenuItemActionPerformed

    private void printSelectedSceneIndexCardsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printSelectedSceneIndexCardsMenuItemActionPerformed
        printSceneIndexCards();
    }//GEN-LAST:event_printSelectedSceneIndexCardsMenuItemActionPerformed

    private void listSettingsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_listSettingsMenuItemActionPerformed
        showListRelatedSettings();
    }//GEN-LAST:event_listSettingsMenuItemActionPerformed

    private void printContinuityListMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printContinuityListMenuItemActionPerformed
        printContinuityCheckList();
    }//GEN-LAST:event_printContinuityListMenuItemActionPerformed

    private void printLocationListMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printLocationListMenuItemActionPerformed
        printLocationList();
    }//GEN-LAST:event_printLocationListMenuItemActionPerformed

    private void exitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
        performExit();
    }//GEN-LAST:event_exitMenuItemActionPerformed

    private void visualiserMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visualiserMenuItemActionPerformed
        showVisualiser();
    }//GEN-LAST:event_visualiserMenuItemActionPerformed

    private void aboutMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutMenuItemActionPerformed
        showAboutForm();
    }//GEN-LAST:event_aboutMenuItemActionPerformed

    private void userGuideMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_userGuideMenuItemActionPerformed
        showUserGuide();
    }//GEN-LAST:event_userGuideMenuItemActionPerformed

    /**
     * Main method
     *
     * @param args
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel */
        try {
            // Switches to Nimbus when it is installed; any failure is logged and the default look
            // and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(STViewer.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(STViewer.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(STViewer.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(STViewer.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Runs on the event dispatch thread through invokeLater. Exactly one argument is
                // taken as a project file to open; any other count starts with no project.
                if (args.length == 1) { // filename passed on command line
                    new STViewer(args[0]).setVisible(true);
                } else {
                    new STViewer(null).setVisible(true);
                }
            }
        });
    }
}
