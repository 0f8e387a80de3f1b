/*
 * Prints every storyboard in the project on scene-based pages, resetting the list to the whole
 * project before each initialise so a list set earlier is replaced.
 */
package stools;

import java.awt.Graphics2D;
import java.awt.print.PrinterJob;

public class StoryboardProjectPrinter extends StoryboardSceneBasedPrinter {
 
    public StoryboardProjectPrinter( StoryboardProject storyboardProject ) {
        super(storyboardProject);
    }
    
    @Override
    protected void initialise( PrinterJob job, Graphics2D graphics2d ) {
        storyboardList = storyboardProject.getStoryboardList(); // entire project
        super.initialise(job, graphics2d);
    }

}
