package stools;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PrinterJob;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/*Printing a list with two columns - locations and which storyboards feature them.
*/
public class LocationListPrinter extends ListPrinter {

    public LocationListPrinter(StoryboardProject storyboardProject){
        super(storyboardProject);
    }

    @Override
    protected void initialisePage(PrinterJob job, Graphics2D g){
        // The page box must be set up before the title and columns are measured against it, so the
        // base class runs first.
        super.initialisePage(job, g);
        initialiseTitle(g);
        initialiseTitleBase(g); //base class method that takes just the title and puts into a line.
        // The location column must be added before the shot column, because addLocationToList and
        // addEntriesToList read them as columns 0 and 1.
        currentPage.setNoOfColumns(2);
        initialiseColumns();   //add the columns and set their margins
        initialiseSubtitleBase(g);

    }

    //The columns are really just arrays of strings which give the lines that will
    //be used to fill each column. The lines must not exceed the width of the column.
    protected void initialiseColumns(){
        ListColumn locationColumn = new ListColumn();
        locationColumn.getTitle().add("Location");
        // Both columns get the same width, half the box less both gaps. For example, with box x =
        // 100 and width = 400, the divider is at 300. Location then runs from 100+left gap to
        // 300-right gap, and shot from 300+left gap to 500-right gap.
        double divider_x = currentPage.getBox().width/2.0 + currentPage.getBox().x;
        locationColumn.setLeftMargin(currentPage.getBox().x +
                inchesToPoints(storyboardProject.getListRelatedSettings().getColumnLeftGap()));
        locationColumn.setRightMargin(divider_x -
                inchesToPoints(storyboardProject.getListRelatedSettings().getColumnRightGap()));
        // LinesBuilder wraps entry text to this width, so it must stay positive. Gaps wider than
        // half the box would break wrapping.
        locationColumn.setColumnWidth(locationColumn.getRightMargin() - locationColumn.getLeftMargin());
        currentPage.getColumns().add(locationColumn);

        ListColumn shotColumn = new ListColumn();
        shotColumn.getTitle().add("Shot");
        shotColumn.setLeftMargin(divider_x +
                inchesToPoints(storyboardProject.getListRelatedSettings().getColumnLeftGap()));
        shotColumn.setRightMargin(currentPage.getBox().width + currentPage.getBox().x -
                inchesToPoints(storyboardProject.getListRelatedSettings().getColumnRightGap()));
        shotColumn.setColumnWidth(shotColumn.getRightMargin() - shotColumn.getLeftMargin());
        currentPage.getColumns().add(shotColumn);
    }

    protected void initialiseTitle(Graphics2D g){
        LinesBuilder lb;
        lb = new LinesBuilder(currentPage.getBox().width, g,
                currentPage.getTitleFont());
        // String concatenation turns a null detail into the text "null" in the title.
        String t = storyboardProject.getProjectDetails().getTitle();
        t += " - " + storyboardProject.getProjectDetails().getVersion();
        t += " - " + storyboardProject.getProjectDetails().getDate();
        lb.processText(t);
        currentPage.getTitle().addAll(lb.getLines());
        // Cleared so that the next addAll takes only the lines of the next title block.
        lb.clear();
        t = "Author: " + storyboardProject.getProjectDetails().getAuthor();
        t += ", " + storyboardProject.getProjectDetails().getCopyright();
        lb.processText(t);
        currentPage.getTitle().addAll(lb.getLines());
        lb.clear();
        t = "Location list";
        lb.processText(t);
        currentPage.getTitle().addAll(lb.getLines());

    }
    
    @Override
    protected void layoutListPages(PrinterJob job, Graphics2D g){
        // A page must exist before the first location is added, since addLocationToList reads
        // columns from currentPage.
        newPage(job, g);
        LocationList locations = storyboardProject.getLocationList();
        locations.sort();
        for (int index1 = 0; index1 < locations.size(); index1++){
            Location location = locations.getLocation(index1);
            //Add the storyboards that feature this location as column entries. The location name
            //goes in the location column.
            StoryboardList storyboards = new StoryboardList();
            for (int index2 = 0; index2 < storyboardProject.getStoryboardList().size(); index2++){
                Storyboard storyboard = storyboardProject.getStoryboardList().getStoryboard(index2);
                //Exclude any storyboards whose sequenceNumber is not 1 - i.e. don't
                // include any insets or sub-shots
                if (storyboard.getLocation() == location && storyboard.getSequenceNumber() == 1) {
                    // If the add fails, the location is still printed, just without that
                    // storyboard.
                    try {
                        storyboards.add(storyboard);
                    } catch (StoryboardList.StoryboardListException ex) {
                        //Internal data structure error - should not happen
                        JOptionPane.showMessageDialog(null, ex.getMessage(),
                                "Internal error", JOptionPane.ERROR_MESSAGE);
                        Logger.getLogger(LocationListPrinter.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
            // Every location is printed, including ones with no storyboards. Storyboards appear in
            // project list order.
            addLocationToList(location, storyboards, job, g);
        }
    }

    //Add information about a location and the storyboards (if any) that feature it
    //to the current page.
    protected void addLocationToList(Location location, StoryboardList storyboards, PrinterJob job, Graphics2D g){
        ColumnEntry locationEntry = new ColumnEntry();
        ColumnEntry shotEntry = new ColumnEntry();
        Font font = currentPage.getColumnEntryFont();
        ListColumn locationColumn = currentPage.getColumns().get(0);
        ListColumn shotColumn = currentPage.getColumns().get(1);

        LinesBuilder locationLB = new LinesBuilder(locationColumn.getColumnWidth(), g, font);
        // One builder collects every storyboard's lines, so all the shots form a single entry in
        // the shot column.
        LinesBuilder shotLB = new LinesBuilder(shotColumn.getColumnWidth(), g, font);

        locationLB.processText(location.getName());
        locationEntry.getEntry().addAll(locationLB.getLines());

        for (int index = 0; index < storyboards.size(); index++){
            Storyboard sb = storyboards.getStoryboard(index);

            // For example, scene 3, shot 2 with slug "INT. KITCHEN" gives "3.2 INT. KITCHEN".
            String caption = sb.getSceneNumber() + "." + sb.getShotNumber() +
                    " " + sb.getSlugLine().getString();

            shotLB.processText(caption);
            // A blank line separates the caption from the description. Nothing separates one
            // storyboard from the next.
            shotLB.addBlankLine();
            shotLB.processText(sb.getDescription());

        }
        //If this location is not featured in any storyboards
        if (storyboards.size() == 0){
            shotEntry.getEntry().add("**No storyboards for this location**");
        }else{
            shotEntry.getEntry().addAll(shotLB.getLines());
        }
        //Work out if entries will fit on current page or not.
        double ph = printedHeight(g, font);
        // The row is as tall as the taller column. For example, with ph = 12, 1 location line and
        // 5 shot lines give 60.
        double locationHeight = ph * locationEntry.getEntry().size();
        double shotHeight = ph * shotEntry.getEntry().size();
        //Work out which is the bigger, as this is how big the entries will be.
        double biggerHeight = shotHeight;
        if (locationHeight > shotHeight) biggerHeight = locationHeight;
        
        //If they fit on the page add them
        if (currentPage.getCurrent_y() + biggerHeight + currentPage.getColumnVerticalGap()
                <= currentPage.getBox().y + currentPage.getBox().height){
            addEntriesToList(locationEntry, shotEntry, biggerHeight, job, g);
        }else{
            //Otherwise split the entries
            splitEntries(locationEntry, shotEntry, job, g);
        }
    }

    //Add a single storyboard entry to the page
    protected void addEntriesToList(ColumnEntry locationEntry,
            ColumnEntry shotEntry,
            double height,
            PrinterJob job,
            Graphics2D g){
        ListColumn locationColumn = currentPage.getColumns().get(0);
        ListColumn shotColumn = currentPage.getColumns().get(1);
        //Add references to the two entries to the two columns
        locationColumn.getEntries().add(locationEntry);
        shotColumn.getEntries().add(shotEntry);
        //Put the new entries at the current vertical position on the page
        //in each column
        locationEntry.setX(locationColumn.getLeftMargin());
        // Both entries share one y, so the location name lines up with the first shot line.
        locationEntry.setY(currentPage.getCurrent_y());
        shotEntry.setX(shotColumn.getLeftMargin());
        shotEntry.setY(currentPage.getCurrent_y());
        //Now update the current vertical position
        double new_y = currentPage.getCurrent_y() + height
                + currentPage.getColumnVerticalGap();
        currentPage.setCurrent_y(new_y);
        
    }

    //These entries are too long to fit on one page, so we add them
    //into a fresh page, a line at a time that fits on a page until
    //all the lines are gone.
    protected void splitEntries(ColumnEntry locationEntry,
            ColumnEntry shotEntry,
            PrinterJob job,
            Graphics2D g) {
        boolean finished = false;
        // lineIndex runs across pages, so each chunk continues where the last one stopped.
        // Location lines usually all land in the first chunk.
        int lineIndex = 0;
        //Height of one printed line
        Font font = currentPage.getColumnEntryFont();
        double ph = printedHeight(g, font);
        while (!finished){
            //Start a new page if there is little room left on this one
            if (currentPage.getCurrent_y() + 6.0*ph > currentPage.getBox().height +
                    currentPage.getBox().y) {
                //start a new page and lay out the titles
                newPage(job, g);
            }
            //Add a fresh column entry
            ColumnEntry newLocationEntry = new ColumnEntry();
            ColumnEntry newShotEntry = new ColumnEntry();
            //Count how much has been added to the column on this page so far
            int lineCount = 0;
            //While all the old lines haven't been transferred to the new column
            //and while the current vertical position on the page hasn't gone off the
            //bottom of the page we add enough data to the new entries.
            while ((currentPage.getCurrent_y() + lineCount*ph + currentPage.getColumnVerticalGap()) <
                    (currentPage.getBox().height + currentPage.getBox().y)){
                
                // The loop ends only when both columns are used up, because the shot lines usually
                // outnumber the location lines.
                if (lineIndex >= locationEntry.getEntry().size() &&
                        lineIndex >= shotEntry.getEntry().size()){
                    finished = true;
                    break;
                }
                //Transfer the old lines into the new column one by one
                //It is possible that although there's still old lines to
                //transfer, that one of them has no corresponding entry - e.g.
                //if we have the storyboards for one location spread over two
                //pages the second page will have no location.
                if (lineIndex < locationEntry.getEntry().size()){    
                    newLocationEntry.getEntry().add(locationEntry.getEntry().get(lineIndex));
                }
                if (lineIndex < shotEntry.getEntry().size()){
                    newShotEntry.getEntry().add(shotEntry.getEntry().get(lineIndex));
                }
                lineIndex++;
                lineCount++;
            }
            //Now update current y position with a height sufficient to hold the bigger of the
            //two new columns. The 'printedHeight' is just the height in needs for each line.
            double locationHeight = ph * newLocationEntry.getEntry().size();
            double shotHeight = ph * newShotEntry.getEntry().size();
            // The chunk advances y by its taller column, as an unsplit row does.
            double biggerHeight = shotHeight;
            if (locationHeight > shotHeight) biggerHeight = locationHeight;
            //Add the new entries to the current page and move down the current y position
            addEntriesToList(newLocationEntry, newShotEntry,
                    biggerHeight, job, g);
        }
    }


}
