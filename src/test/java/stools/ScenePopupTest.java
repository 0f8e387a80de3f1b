/*
 * Checks that the viewer's scene popup menu opens only on a popup trigger. A project with one
 * empty scene is saved and opened in a visible STViewer on the event dispatch thread, then
 * synthetic mouse presses are sent straight to that scene's panel and the popup's visibility and
 * invoker are checked.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScenePopupTest {

    @TempDir
    Path folder;

    @Test
    void rightClickOnASceneShowsTheScenePopupThere() throws Exception {
        StoryboardProject project = new StoryboardProject();
        project.projectDetails.setProjectFolder(folder.toFile());
        project.getScenePropertiesList().add(new SceneProperties(1, null));
        String file = folder.resolve("empty.SBJ").toString();
        project.saveToFile(file);

        SwingUtilities.invokeAndWait(() -> {
            STViewer viewer = new STViewer(file);
            // The viewer is made visible because a Swing popup can only be shown over a component
            // that is on screen.
            viewer.setVisible(true);
            try {
                ScenePanel scenePanel = viewer.getStoryboardProject().getScenePropertiesList()
                        .getScenePropertiesIndex(0).getScenePanel();
                // The false popupTrigger argument makes this a plain left press, which must not
                // open the menu.
                scenePanel.dispatchEvent(new MouseEvent(scenePanel, MouseEvent.MOUSE_PRESSED,
                        System.currentTimeMillis(), 0, 20, 20, 1, false, MouseEvent.BUTTON1));
                assertFalse(viewer.scenePanelPopup.isVisible(), "a left click is no popup trigger");
                // The true popupTrigger argument is what marks this press as a trigger; the button
                // 3 mask and number match a real right press.
                scenePanel.dispatchEvent(new MouseEvent(scenePanel, MouseEvent.MOUSE_PRESSED,
                        System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, 20, 20, 1, true, MouseEvent.BUTTON3));
                assertTrue(viewer.scenePanelPopup.isVisible());
                // The invoker is the panel clicked, so menu actions can tell which scene they
                // apply to.
                assertSame(scenePanel, viewer.scenePanelPopup.getInvoker());
            } finally {
                // The popup is hidden before the viewer is disposed, on success and on failure
                // alike.
                viewer.scenePanelPopup.setVisible(false);
                viewer.dispose();
            }
        });
    }
}
