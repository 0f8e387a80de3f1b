/*
 * Builds two storyboards for shots 1 and 2 with a red fade-through-colour transition on the first,
 * opens the visualiser dialog on them, and checks its transition and play buttons by looking them
 * up by component name.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class VisualiserTest {

    @Test
    void visualiserOpensOnTheStoryboardsWithTheirTransitionIcons() throws Exception {
        SceneProperties scene = new SceneProperties(1, null);
        StoryboardList storyboards = new StoryboardList();
        for (int shot = 1; shot <= 2; shot++) {
            Storyboard storyboard = new Storyboard(null);
            storyboard.setShotNumber(shot);
            // Both panels share the one scene built above.
            storyboard.setPanel(new StoryboardPanel(storyboard, scene));
            storyboards.add(storyboard);
        }
        TransitionFadeThruColour fade = new TransitionFadeThruColour();
        fade.setColour(Color.RED);
        // Only the first board gets a transition; the second has none.
        storyboards.getStoryboard(0).createEditInfo().setTransition(fade);

        VisualiserDialog dialog = VisualiserDialog.createVisualiser(null, true, storyboards);
        try {
            JButton transitionButton = FormAccess.component(dialog, "transitionButton");
            assertEquals("Fade thru colour", transitionButton.getText());
            assertNotNull(transitionButton.getIcon());
            assertNotNull(((JButton) FormAccess.component(dialog, "playButton")).getIcon());
        } finally {
            // Disposing in finally releases the dialog even when an assertion fails.
            dialog.dispose();
        }
    }
}
