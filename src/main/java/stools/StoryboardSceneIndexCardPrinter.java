/*
 * Restricts index-card printing to one scene. It builds a list of the storyboards with that scene
 * number and installs it as storyboardList before the superclass initialise runs.
 */
package stools;

import java.awt.Graphics2D;
import java.awt.print.PrinterJob;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class StoryboardSceneIndexCardPrinter extends StoryboardIndexCardPrinter {
    
    private int sceneNumber;
    
    public StoryboardSceneIndexCardPrinter( StoryboardProject storyboardProject, int sceneNumber ) {
        super(storyboardProject);
        this.sceneNumber = sceneNumber;
    }

    @Override
    protected void initialise( PrinterJob job, Graphics2D graphics2d ) {
        int storyboardSceneNumber;
        int index = 0;
        StoryboardList boards = new StoryboardList();
        // Lower scene numbers are skipped and the first higher one ends the scan. With scenes 1,
        // 2, 2, 3 and scene 2, only the two middle boards are kept.
        while ( index < storyboardProject.getStoryboardList().size() ) {
            Storyboard storyboard = storyboardProject.getStoryboardList().getStoryboard( index );
            storyboardSceneNumber = storyboard.getSceneNumber();
            if ( storyboardSceneNumber < sceneNumber ) {
                index++;
                continue;
            }
            if ( storyboardSceneNumber > sceneNumber ) {
                break;
            } else {
                try {
                    boards.add(storyboard);
                } catch ( StoryboardList.StoryboardListException ex ) {
                    JOptionPane.showMessageDialog(
                        null,
                        ex.getMessage(),
                        "Error creating storyboard list",
                        JOptionPane.ERROR_MESSAGE);
                    Logger.getLogger( StoryboardScenePrinter.class.getName()).log(Level.SEVERE, null, ex);
                }
                index++;
             }
        
        }
        storyboardList = boards;
        super.initialise(job,graphics2d);
    }
    
}
