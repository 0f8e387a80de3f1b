/*
 * Checks two image paths in storyboard editing. Uploading from a file that no longer holds a
 * picture must keep the image already loaded and show one message, and the preview panel must
 * scale a wide picture down to fit a flatter panel. The first test saves a project whose only
 * storyboard names a real PNG, opens it in the viewer, overwrites the file with text and presses
 * the edit dialog's upload button.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StoryboardEditingTest {

    @TempDir
    Path folder;

    /**
     * A solid colour, so any single pixel shows whether the picture covers it.
     */
    private static BufferedImage filled(int width, int height, Color colour) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    @Test
    void uploadingAFileThatIsNoPictureKeepsTheStoredImage() throws Exception {
        ImageIO.write(filled(40, 30, Color.BLUE), "png", folder.resolve("car.png").toFile());
        StoryboardProject project = new StoryboardProject();
        project.projectDetails.setProjectFolder(folder.toFile());
        project.getScenePropertiesList().add(new SceneProperties(1, null));
        Storyboard car = new Storyboard(null);
        car.setImageFileName("car.png");
        project.addStoryboard(car);
        String file = folder.resolve("heist.SBJ").toString();
        project.saveToFile(file);

        SwingUtilities.invokeAndWait(() -> {
            STViewer viewer = new STViewer(file);
            // Every prompt gets YES_OPTION as its answer; the test expects exactly one message to
            // be shown.
            try (OptionPanes user = new OptionPanes(JOptionPane.YES_OPTION)) {
                StoryboardPanel panel = viewer.getStoryboardProject().getScenePropertiesList()
                        .getScenePropertiesIndex(0).getScenePanel().findStoryboardPanel(1, 1, 1);
                // This image was loaded when the viewer opened the project, before the file is
                // spoiled.
                Image stored = panel.getStoryboard().getImage();
                // The file still exists under the same name, so the upload can only fail on its
                // format.
                Files.writeString(folder.resolve("car.png"), "not a picture any more");
                EditStoryboardDialog dialog = EditStoryboardDialog.edit(viewer, viewer, panel);
                ((JButton) FormAccess.component(dialog, "uploadSelectedFileButton")).doClick();
                dialog.dispose();

                assertNotNull(stored);
                // The very same Image object, so a failed upload neither replaced nor cleared it.
                assertSame(stored, panel.getStoryboard().getImage());
                assertEquals(1, user.messages().size());
                assertTrue(user.messages().get(0).contains("not in a supported image format"), user.messages().get(0));
            } catch (StoryboardPanel.StoryboardPanelException | IOException ex) {
                throw new AssertionError(ex);
            } finally {
                viewer.dispose();
            }
        });
    }

    @Test
    void previewFitsALandscapePictureInsideAFlatterPanel() {
        // The panel is never shown; setSize plus painting onto an image renders it off screen.
        ImagePanel preview = new ImagePanel();
        preview.setSize(300, 100);
        preview.setImage(filled(400, 200, Color.BLUE));
        // A new TYPE_INT_RGB image starts black, so the red expected below must come from the
        // panel's own painting.
        BufferedImage shown = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        preview.paint(shown.getGraphics());

        // Scale is the smaller of 300/400 and 100/200, which is 0.5, giving 200x100 at x 50 to
        // 249; the centre and the bottom row at y 99 are covered.
        assertEquals(Color.BLUE.getRGB(), shown.getRGB(150, 50));
        assertEquals(Color.BLUE.getRGB(), shown.getRGB(150, 99));
        assertEquals(Color.RED.getRGB(), shown.getRGB(40, 50), "a 200x100 picture leaves 50 pixels each side");
    }
}
