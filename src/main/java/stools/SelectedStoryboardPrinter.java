package stools;

/**
 * Print all selected storyboards, not specific shots.
 */
public class SelectedStoryboardPrinter extends StoryboardNonScenePrinter {

    /**
     * Constructor takes two parameters, the storyboard project and a list of
     * storyboards to print
     *
     * @param storyboardProject
     * @param storyboards
     */
    public SelectedStoryboardPrinter(StoryboardProject storyboardProject, StoryboardList storyboards) {
        super(storyboardProject, storyboards);
        // Set after the base constructor, so this title replaces any title that constructor gave.
        setTitle("Selected Storyboards");
    }
}
