/*
 * Prints index cards for every storyboard in the project, taking its storyboard list at
 * construction.
 */
package stools;

public class StoryboardIndexCardProjectPrinter
    extends StoryboardIndexCardPrinter {

    public StoryboardIndexCardProjectPrinter(StoryboardProject storyboardProject) {
        super(storyboardProject);
        setStoryboardList(storyboardProject.getStoryboardList());
    }

}
