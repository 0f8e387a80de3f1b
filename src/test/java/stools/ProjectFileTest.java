/*
 * Checks saving and loading of storyboard project files, and how the viewer and the scene list
 * behave around them. The main test builds a project with locations, scene properties,
 * storyboards, a transition and printer settings, adds them out of order, sorts them, saves to a
 * temporary folder and loads the file back. It then checks that the values, the order, the shared
 * Location objects and the image load survive. Other tests check that a write failure raises
 * IOException, that closing the save prompts leaves the saved file untouched, and that
 * ScenePropertiesList keeps scene order and rejects duplicate and absent scenes.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectFileTest {

    /**
     * JUnit gives each test a fresh folder; it doubles as the project folder, so the bare image
     * name one.png is found there.
     */
    @TempDir
    Path folder;

    @Test
    void projectSavedAndOpenedComesBackWhole() throws Exception {
        // Only one.png exists on disk; gone.png, named by the second storyboard, does not, which
        // yields the one expected load error.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", folder.resolve("one.png").toFile());
        StoryboardProject project = new StoryboardProject();
        project.projectDetails.setTitle("Heist");
        project.projectDetails.setAuthor("Ann");
        project.projectDetails.setProjectFolder(folder.toFile());
        // Both storyboards point at this one object, and after loading they must again share a
        // single Location instance, not equal copies.
        Location park = new Location("Park", "2 km", "by the lake");
        project.addLocation(new Location("Bank", "5 km", "front door"));
        project.addLocation(park);
        // Scene 2 goes in before scene 1, so the order checked after loading must come from the
        // scene numbers.
        SceneProperties second = new SceneProperties(2, null);
        second.setFont(new Font("Serif", Font.BOLD, 14));
        second.setDisplayRatio(AspectRatio.WIDESCREEN);
        second.setPanelsPerRow(3);
        project.getScenePropertiesList().add(second);
        project.getScenePropertiesList().add(new SceneProperties(1, null));
        Storyboard first = new Storyboard(null);
        first.getSlugLine().setSlugline(IntExt.EXT, "park", "day");
        first.setDescription("Car arrives");
        // The newline in the continuity text must come through the file format unchanged.
        first.setContinuity("Red car\nRain");
        first.setLocation(park);
        first.setImageFileName("one.png");
        first.getLinkedFiles().add("notes.txt");
        TransitionFadeThruColour fade = new TransitionFadeThruColour();
        fade.setColour(Color.RED);
        // createEditInfo gives the storyboard edit info to hold the transition; the red colour
        // shows the subclass's own field is saved and read back.
        first.createEditInfo().setTransition(fade);
        Storyboard later = new Storyboard(null);
        later.setSceneNumber(2);
        later.getSlugLine().setSlugline(IntExt.INT, "bank", "night");
        later.setLocation(park);
        later.setImageFileName("gone.png");
        // Storyboards go in reverse order; after sortStoryboards, first (no scene number set) sits
        // ahead of later (scene 2).
        project.addStoryboard(later);
        project.addStoryboard(first);
        project.sortLocations();
        project.sortStoryboards();
        project.getPrinterRelatedSettings().setBorderColor(Color.BLUE);
        project.getListRelatedSettings().setLineColor(Color.GREEN);
        project.getIndexCardPrinterSettings().setBorderColor(Color.ORANGE);
        String file = folder.resolve("heist.SBJ").toString();

        project.saveToFile(file);
        List<String> errorLog = new LinkedList<>();
        // Load problems are appended to errorLog; the check below skips its first entry and
        // expects exactly one more, for the missing image.
        StoryboardProject opened = StoryboardProject.loadFromFile(file, errorLog);

        assertEquals("Heist", opened.getProjectDetails().getTitle());
        assertEquals("Ann", opened.getProjectDetails().getAuthor());
        assertEquals(folder.toFile().getAbsoluteFile(), opened.getProjectDetails().getProjectFolder());
        assertEquals(1, opened.getScenePropertiesList().getScenePropertiesIndex(0).getSceneNumber());
        SceneProperties scene2 = opened.getScenePropertiesList().getScenePropertiesIndex(1);
        assertEquals(2, scene2.getSceneNumber());
        assertEquals(3, scene2.getPanelsPerRow());
        assertEquals(AspectRatio.WIDESCREEN, scene2.getDisplayRatio());
        assertEquals(14, scene2.getFont().getSize());
        assertTrue(scene2.getFont().isBold());
        Storyboard board = opened.getStoryboardList().getStoryboard(0);
        assertEquals("EXT. - PARK - DAY", board.getSlugLine().getString());
        assertEquals("Red car\nRain", board.getContinuity());
        // The image is read from one.png in the project folder.
        assertNotNull(board.getImage());
        assertEquals(List.of("notes.txt"), board.getLinkedFiles().getFiles());
        // Each loaded linked file list must point back to the very storyboard that owns it.
        assertSame(board, board.getLinkedFiles().getStoryboard());
        assertEquals(Color.RED, ((TransitionFadeThruColour) board.getEditInfo().getTransition()).getColour());
        // After sorting, Park sits at index 1 behind Bank.
        Location openedPark = opened.getLocationList().getLocation(1);
        assertEquals("Park", openedPark.getName());
        assertSame(openedPark, board.getLocation());
        Storyboard board2 = opened.getStoryboardList().getStoryboard(1);
        assertSame(openedPark, board2.getLocation());
        assertEquals("INT. - BANK - NIGHT", board2.getSlugLine().getString());
        // The missing gone.png leaves this storyboard with no image, while loading carries on.
        assertNull(board2.getImage());
        assertEquals(List.of("Image file does not exist for storyboard: 2.1.1"), errorLog.subList(1, errorLog.size()));
        assertEquals(Color.BLUE, opened.getPrinterRelatedSettings().getBorderColor());
        assertEquals(Color.GREEN, opened.getListRelatedSettings().getLineColor());
        assertEquals(Color.ORANGE, opened.getIndexCardPrinterSettings().getBorderColor());
    }

    @Test
    void aSaveThatCannotBeWrittenFails() {
        StoryboardProject project = new StoryboardProject();
        project.projectDetails.setProjectFolder(folder.toFile());
        // A write that fails must surface as IOException from saveToFile.
        assertThrows(IOException.class, () -> project.saveToFile("/dev/full"));   // a full disk
    }

    @Test
    void closingTheSaveChangesOrReplacePromptCancels() throws Exception {
        StoryboardProject project = new StoryboardProject();
        project.projectDetails.setProjectFolder(folder.toFile());
        project.getScenePropertiesList().add(new SceneProperties(1, null));
        String file = folder.resolve("heist.SBJ").toString();
        project.saveToFile(file);
        // The file's modification time is kept so the test can prove later that nothing rewrote
        // the file.
        long saved = new File(file).lastModified();

        // invokeAndWait runs the whole check on the event dispatch thread, where Swing components
        // are meant to be created and used.
        SwingUtilities.invokeAndWait(() -> {
            STViewer viewer = new STViewer(file);
            // Both prompts are answered by closing them; user.messages() returns the prompt texts
            // that were shown.
            try (OptionPanes user = new OptionPanes(OptionPanes.CLOSE, OptionPanes.CLOSE)) {
                ((JMenuItem) FormAccess.component(viewer, "closeProjectMenuItem")).doClick();
                assertEquals(List.of("Save changes to the current project?"), user.messages());
                // Closing the save prompt cancels the close, so the project stays open.
                assertNotNull(viewer.getStoryboardProject());

                // Approving an existing file brings up a second prompt; closing it must stop the
                // approval, so no action event fires and the file keeps its time.
                SaveFileChooser chooser = new SaveFileChooser(folder.toFile(), "Storyboard Project file", "SBJ");
                List<String> approved = new LinkedList<>();
                chooser.addActionListener(e -> approved.add(e.getActionCommand()));
                chooser.setSelectedFile(new File(file));
                chooser.approveSelection();
                assertEquals(2, user.messages().size());
                assertEquals(List.of(), approved);
                assertEquals(saved, new File(file).lastModified());
            } finally {
                viewer.dispose();
            }
        });
    }

    @Test
    void scenePropertiesStayInSceneOrderAndRefuseDuplicatesAndAbsentScenes() throws Exception {
        ScenePropertiesList scenes = new ScenePropertiesList();
        SceneProperties three = new SceneProperties(3, null);
        scenes.add(three);
        scenes.add(new SceneProperties(1, null));
        scenes.add(new SceneProperties(2, null));

        // Scene 3 was added first, yet index 0 and 1 hold scenes 1 and 2: the list orders by scene
        // number.
        assertEquals(1, scenes.getScenePropertiesIndex(0).getSceneNumber());
        assertEquals(2, scenes.getScenePropertiesIndex(1).getSceneNumber());
        assertSame(three, scenes.getSceneProperties(3));
        // A second scene 2 is refused with the list's own exception, and the size stays at 3.
        assertThrows(ScenePropertiesList.ScenePropertiesListException.class, () -> scenes.add(new SceneProperties(2, null)));
        assertEquals(3, scenes.size());
        assertThrows(ScenePropertiesList.ScenePropertiesListException.class, () -> scenes.getSceneProperties(4));
        scenes.remove(three);
        // Removing an entry that is already gone throws, and so does looking it up afterwards.
        assertThrows(ScenePropertiesList.ScenePropertiesListException.class, () -> scenes.remove(three));
        assertThrows(ScenePropertiesList.ScenePropertiesListException.class, () -> scenes.getSceneProperties(3));
    }
}
