/*
 * Checks the scene properties dialog and the location list dialog against a small project built
 * before each test: one location, Studio, used by one storyboard. The scene tests load a
 * SceneProperties into the form, change its controls and press OK or Cancel, then check what was
 * written back. The location test adds, changes and removes entries through the dialog's buttons
 * and checks that the project's list, the table and the storyboard's location reference follow.
 * Both dialogs are built anew for every test and disposed afterwards.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SceneAndLocationDialogsTest {

    /**
     * By default JUnit makes a new test instance for each method, so these objects start fresh in
     * every test.
     */
    private final StoryboardProject project = new StoryboardProject();
    private final Location studio = new Location("Studio", "1 km", "Sound stage");
    private final Storyboard storyboard = new Storyboard(null);
    private ScenePropertiesDialog sceneDialog;
    private LocationListDialog locationDialog;

    @BeforeEach
    void setUp() throws Exception {
        project.addLocation(studio);
        // The storyboard refers to studio so the removal step can show that reference being
        // cleared.
        storyboard.setLocation(studio);
        project.addStoryboard(storyboard);
        sceneDialog = new ScenePropertiesDialog((java.awt.Frame) null, true, project);
        locationDialog = new LocationListDialog((java.awt.Frame) null, true);
        // fillForm ties the dialog to this project, so its buttons edit the project's own
        // LocationList.
        locationDialog.fillForm(project);
    }

    @AfterEach
    void tearDown() {
        sceneDialog.dispose();
        locationDialog.dispose();
    }

    /**
     * doClick fires the button's action listeners just as a real click would.
     */
    private static void press(Object form, String button) {
        ((JButton) FormAccess.component(form, button)).doClick();
    }

    private static void setSpinner(Object form, String name, int value) {
        ((JSpinner) FormAccess.component(form, name)).setValue(value);
    }

    @Test
    void okWritesEveryFieldBackIntoTheSceneProperties() {
        SceneProperties sp = new SceneProperties(2, null);
        // The font the form takes from sp when it is filled, captured before sp is changed behind
        // the form's back.
        Font shown = sp.getFont();
        sceneDialog.fillForm(sp);
        sp.setFont(new Font("Serif", Font.BOLD, 20));   // OK must write back the font the form shows
        // typed but not committed: OK must commit it
        ((JSpinner.DefaultEditor) ((JSpinner) FormAccess.component(sceneDialog, "panelsPerRowSpinner"))
                .getEditor()).getTextField().setText("6");
        setSpinner(sceneDialog, "verticalGapSpinner", 3);
        setSpinner(sceneDialog, "horizontalGapSpinner", 5);
        setSpinner(sceneDialog, "maxStoredWidthSpinner", 800);
        setSpinner(sceneDialog, "displayWidthSpinner", 320);
        ((JComboBox<?>) FormAccess.component(sceneDialog, "aspectRatioComboBox"))
                .setSelectedIndex(AspectRatio.WIDESCREEN.ordinal());
        ((JCheckBox) FormAccess.component(sceneDialog, "highlightCheckBox")).setSelected(true);

        press(sceneDialog, "okButton");

        // 6 was only typed into the editor, so this passes only if OK commits the spinner text
        // before reading the value.
        assertEquals(6, sp.getPanelsPerRow());
        assertEquals(3, sp.getVerticalGap());
        assertEquals(5, sp.getHorizontalGap());
        assertEquals(800, sp.getMaxStoredWidth());
        assertEquals(320, sp.getDisplayWidth());
        assertEquals(AspectRatio.WIDESCREEN, sp.getDisplayRatio());
        assertEquals(shown, sp.getFont());
        assertTrue(sp.isHighlightIncompleteBoards());
        // The title carries the scene number taken from the SceneProperties given to fillForm.
        assertEquals("Properties for scene 2", sceneDialog.getTitle());
    }

    @Test
    void cancelLeavesTheScenePropertiesUnchanged() {
        SceneProperties sp = new SceneProperties(2, null);
        sceneDialog.fillForm(sp);
        setSpinner(sceneDialog, "panelsPerRowSpinner", 9);
        setSpinner(sceneDialog, "displayWidthSpinner", 123);
        ((JCheckBox) FormAccess.component(sceneDialog, "highlightCheckBox")).setSelected(true);

        press(sceneDialog, "cancelButton");

        // 4, 400 and false are what a new SceneProperties starts with; after Cancel they are
        // unchanged.
        assertEquals(4, sp.getPanelsPerRow());
        assertEquals(400, sp.getDisplayWidth());
        assertFalse(sp.isHighlightIncompleteBoards());
    }

    private void typeLocation(String name, String distance, String description) {
        ((JTextField) FormAccess.component(locationDialog, "nameTextField")).setText(name);
        ((JTextField) FormAccess.component(locationDialog, "distanceTextField")).setText(distance);
        ((JTextField) FormAccess.component(locationDialog, "descriptionTextField")).setText(description);
    }

    private void selectRow(int row) {
        ((JTable) FormAccess.component(locationDialog, "locationTable")).setRowSelectionInterval(row, row);
    }

    @Test
    void addChangeAndRemoveEditTheProjectsLocationList() {
        typeLocation("Beach", "20 km", "North end");
        press(locationDialog, "addButton");

        LocationList list = project.getLocationList();
        assertEquals(2, list.size());
        assertEquals("Beach", list.getLocation(1).getName());
        assertEquals("20 km", list.getLocation(1).getDistance());
        assertEquals("North end", list.getLocation(1).getDescription());
        // The table gains the new row at once, with the name in column 0.
        assertEquals("Beach", ((JTable) FormAccess.component(locationDialog, "locationTable")).getValueAt(1, 0));

        // Selecting the row fills the text fields from Studio, so only the name is retyped before
        // Change.
        selectRow(0);
        ((JTextField) FormAccess.component(locationDialog, "nameTextField")).setText("Studio B");
        press(locationDialog, "changeButton");
        // Change edits the existing object in place, so the list and the storyboard still hold
        // that same instance.
        assertSame(studio, list.getLocation(0));
        assertEquals("Studio B", studio.getName());
        assertEquals("1 km", studio.getDistance());   // copied into the fields by the selection
        assertSame(studio, storyboard.getLocation());

        selectRow(0);
        press(locationDialog, "removeButton");
        assertEquals(1, list.size());
        assertEquals("Beach", list.getLocation(0).getName());
        // Removing the location also clears the storyboard's reference to it.
        assertNull(storyboard.getLocation());
        assertEquals(1, ((JTable) FormAccess.component(locationDialog, "locationTable")).getRowCount());
    }
}
