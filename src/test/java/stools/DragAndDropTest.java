/*
 * Builds a two-scene project with two pictured boards, saves it, reopens it in an STViewer on the
 * event thread and drives drag and drop directly. It checks that the transfer hands over the
 * dragged panel itself, that a drop on a board swaps the two with their pictures, that a drop past
 * the last board renumbers the board as the scene's last shot, that a drop on another scene moves
 * it there while a numbering clash is refused, and that the result survives a save and reload.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DragAndDropTest {

    @TempDir
    Path folder;

    /**
     * Writes a 40x30 picture of one solid colour into the temp folder and returns a board that
     * refers to it by file name only; the scene number is left at the Storyboard default.
     */
    private Storyboard board(int shot, String picture, Color colour, String description) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 40, 30);
        ImageIO.write(image, "png", folder.resolve(picture).toFile());
        Storyboard storyboard = new Storyboard(null);
        storyboard.setShotNumber(shot);
        storyboard.setImageFileName(picture);
        storyboard.setDescription(description);
        return storyboard;
    }

    /**
     * Same layout as a card caption: scene, shot and sequence numbers joined by dots, a space,
     * then the description, e.g. "1.2.1 Vault opens".
     */
    private static String numberAndDescription(StoryboardPanel panel) {
        Storyboard sb = panel.getStoryboard();
        return sb.getSceneNumber() + "." + sb.getShotNumber() + "." + sb.getSequenceNumber() + " " + sb.getDescription();
    }

    @Test
    void droppedBoardSwapsWithTheTargetAndMovesToTheEndOfTheScene() throws Exception {
        StoryboardProject project = new StoryboardProject();
        // The pictures written by board() and the saved .SBJ file share this temp folder, which
        // the project takes as its project folder.
        project.projectDetails.setProjectFolder(folder.toFile());
        project.getScenePropertiesList().add(new SceneProperties(1, null));
        project.getScenePropertiesList().add(new SceneProperties(2, null));
        project.addStoryboard(board(1, "car.png", Color.RED, "Car arrives"));
        project.addStoryboard(board(2, "vault.png", Color.BLUE, "Vault opens"));
        String file = folder.resolve("heist.SBJ").toString();
        project.saveToFile(file);

        // STViewer is a Swing window, so it is built and used on the event thread; invokeAndWait
        // blocks until the lambda ends and passes on an AssertionError thrown inside it, failing
        // the test.
        SwingUtilities.invokeAndWait(() -> {
            STViewer viewer = new STViewer(file);
            try {
                StoryboardProject opened = viewer.getStoryboardProject();
                File projectFolder = opened.getProjectDetails().getProjectFolder();
                // Index 0 is scene 1 because ScenePropertiesList keeps its entries in ascending
                // scene number.
                ScenePanel scenePanel = opened.getScenePropertiesList().getScenePropertiesIndex(0).getScenePanel();
                StoryboardPanel car = scenePanel.findStoryboardPanel(1, 1, 1);
                StoryboardPanel vault = scenePanel.findStoryboardPanel(1, 2, 1);

                // What a drop listener takes from the drag is the dragged panel itself, not a serialized copy
                TransferableStoryboardPanel dragged = new TransferableStoryboardPanel(vault);
                // A flavour that is not a serialized object type is what lets getTransferData
                // return the same panel, as the assertSame below expects.
                assertFalse(TransferableStoryboardPanel.storyboardPanelFlavor.isFlavorSerializedObjectType());
                assertSame(vault, dragged.getTransferData(TransferableStoryboardPanel.storyboardPanelFlavor));

                // Dropping 1.2.1 onto 1.1.1 swaps the boards; the pictures follow them
                car.swapStoryboards(projectFolder, vault);
                assertEquals("1.1.1 Vault opens", numberAndDescription(car));
                assertEquals("1.2.1 Car arrives", numberAndDescription(vault));
                // Pixel (5,5) lies inside the 40x30 fill, so its colour shows which picture a
                // panel now holds.
                assertEquals(Color.BLUE.getRGB(), ((BufferedImage) car.getStoryboard().getImage()).getRGB(5, 5));
                assertEquals(Color.RED.getRGB(), ((BufferedImage) vault.getStoryboard().getImage()).getRGB(5, 5));

                // Dropping 1.1.1 after the last board makes it the scene's last shot
                scenePanel.moveStoryboard(car, new Point(vault.getX() + vault.getWidth() + 10, vault.getY() + 5));
                assertEquals("1.3.1 Vault opens", numberAndDescription(car));
                assertSame(car, scenePanel.getComponent(scenePanel.getComponentCount() - 1));

                // A board dropped on another scene joins it; a board with the numbers of one there is refused
                ScenePanel scene2 = opened.getScenePropertiesList().getScenePropertiesIndex(1).getScenePanel();
                // Scene 2 has no boards yet, so a board dropped near its top left corner becomes
                // its shot 1.
                scene2.moveStoryboard(vault, new Point(5, 5));
                assertEquals("2.1.1 Car arrives", numberAndDescription(vault));
                assertSame(scene2, vault.getParent());
                // The twin is given shot 1 and scene 2, the same numbers vault now has, so adding
                // it must throw and leave scene 2 with its one panel.
                StoryboardPanel twin = new StoryboardPanel(board(1, "twin.png", Color.GREEN, "Twin"), vault.getSceneProperties());
                twin.getStoryboard().setSceneNumber(2);
                assertThrows(ScenePanel.ScenePanelException.class, () -> scene2.addStoryboardPanel(twin));
                assertEquals(1, scene2.getComponentCount());
                scene2.sortStoryboards();

                // Sorting, saving and loading from the file checks that the moves reach the saved
                // project and not only the panels on screen.
                opened.sortStoryboards();
                opened.saveToFile(file);
                StoryboardList reopened = StoryboardProject.loadFromFile(file, new LinkedList<>()).getStoryboardList();
                assertEquals("Car arrives", reopened.findStoryboard(2, 1, 1).getDescription());
                assertEquals("Vault opens", reopened.findStoryboard(1, 3, 1).getDescription());
            } catch (Exception ex) {
                // The lambda is a Runnable and cannot throw checked exceptions, so they are
                // wrapped; the finally block disposes the viewer even when an assertion fails.
                throw new AssertionError(ex);
            } finally {
                viewer.dispose();
            }
        });
    }
}
