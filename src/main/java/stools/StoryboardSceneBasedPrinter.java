package stools;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PrinterJob;

public abstract class StoryboardSceneBasedPrinter extends StoryboardPrinter {
    
    public StoryboardSceneBasedPrinter( StoryboardProject storyboardProject ) {
        super(storyboardProject);
    }
    
    protected int scenePageNumberCount;
    
    protected int currentSceneNumber;
    
    @Override
    protected void initialiseLayout( PrinterJob job, Graphics2D g ) {
        // currentSceneNumber starts at 0, so a first board with a positive scene number begins a
        // new sequence at Page 1.
        scenePageNumberCount = 0;
        currentSceneNumber = 0;
        super.initialiseLayout(job,g);
    }
    
    @Override
    protected boolean newPageRequired( FormattedStoryboard fb ) {
        if ( super.newPageRequired( fb ) ) return true;
        // Only a higher number breaks; a board with a lower scene number stays on the current
        // page.
        if ( fb.getStoryboard().getSceneNumber() > currentSceneNumber ) return true;
        return false;
    }
    
    @Override
    protected StoryboardPage createPage( Graphics2D graphics2d ) {
        SceneStoryboardPage page = new SceneStoryboardPage();
        String title = storyboardProject.getProjectDetails().getTitle()
            + " - "
            + storyboardProject.getProjectDetails().getVersion()
            + " - "
            + storyboardProject.getProjectDetails().getCopyright();
        page.setTitle(title);
        positionTitle( page, graphics2d );
        Font titleFont = storyboardProject.getPrinterRelatedSettings().getTitleFont();
        Font pageRefFont = storyboardProject.getPrinterRelatedSettings().getPageNumberFont();
        page.setPageRefHeight( printedHeight( graphics2d, pageRefFont ) );
        page.setTitleHeight( printedHeight( graphics2d, titleFont ) );
        // With no storyboards the page gets a title but no page reference is set or positioned.
        if ( storyboardList.size() > 0 ) {
            Storyboard storyboard = storyboardList.getStoryboard( storyboardIndex );
            int thisSceneNumber = storyboard.getSceneNumber();
            if ( thisSceneNumber > currentSceneNumber ) {
                currentSceneNumber = thisSceneNumber;
                scenePageNumberCount = 1; // a new sequence
            } else {
                scenePageNumberCount++;
            }
            page.setScenePageNumber( scenePageNumberCount );
            page.setSceneNumber( currentSceneNumber );
            String pref = "Scene " + currentSceneNumber + " Page " + scenePageNumberCount;
            page.setPageRef( pref );
            positionPageRef(page,graphics2d);
        }
        return page;
        
    }

}
