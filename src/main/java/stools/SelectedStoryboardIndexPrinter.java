package stools;

/**
 * Print all selected storyboards to an index card sized page
 */
public class SelectedStoryboardIndexPrinter extends StoryboardIndexCardPrinter {

    /**
     * Constructor takes two parameters, the storyboard project and a list of
     * storyboards to print
     *
     * @param storyboardProject
     * @param selected
     */
    public SelectedStoryboardIndexPrinter(StoryboardProject storyboardProject, StoryboardList selected) {
        super(storyboardProject);
        // Set after the base constructor, so this list of selected storyboards replaces any list
        // that constructor set up.
        setStoryboardList(selected);
    }
}
