package stools;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PrinterJob;
import java.util.ListIterator;

/**
 * Sub-class creating a continuity checklist,
 * a 2-column layout with no images.
 *  
 */
public class ContinuityListPrinter extends ListPrinter {

    /**
     * Calls the parent class's constructor
     * with the given StoryboardProject.
     * 
     * @param storyboardProject 
     */
    public ContinuityListPrinter(StoryboardProject storyboardProject) {
        super(storyboardProject);
    }  // default constructor

    /**
     * Called during page layout process, this method in the sub-class has the responsibility of:
     * <ul>
     * <li> Formatting the title </li>
     * <li> Setting the number of columns (2) and initialising them </li>
     * <li> Initialising the subtitle, if required </li>
     * </ul>
     * 
     * The two columns are used by the continuity checklist
     * 
     * @param job
     * @param g 
     */
    @Override
    protected void initialisePage(PrinterJob job, Graphics2D g) {
        super.initialisePage(job, g);
        initialiseTitle(g);  // title section (3 lines, with project settings)
        initialiseTitleBase(g);
        // The column count is set before the two columns below are appended.
        currentPage.setNoOfColumns(2);
        initialiseColumns();
        initialiseSubtitleBase(g);
    }  // initialisePage method

    /**
     * 
     * Two columns, Check-list and Notes
     * 
     */
    protected void initialiseColumns() {
        ListColumn checkList = new ListColumn();
        checkList.getTitle().add("Check-list");  // column title
        // The divider is the horizontal centre of the printable box; with x = 36 and width = 540
        // it lies at 306.
        double divider_x = currentPage.getBox().width / 2d + currentPage.getBox().x;
        // Each column is inset from its own edges by the configured left and right gaps, converted
        // from inches. With both gaps at 10 points, the check-list spans 46 to 296.
        checkList.setLeftMargin(currentPage.getBox().x + inchesToPoints(storyboardProject.getListRelatedSettings().getColumnLeftGap()));
        checkList.setRightMargin(divider_x - inchesToPoints(storyboardProject.getListRelatedSettings().getColumnRightGap()));
        checkList.setColumnWidth(checkList.getRightMargin() - checkList.getLeftMargin());
        currentPage.getColumns().add(checkList);

        ListColumn notes = new ListColumn();
        notes.getTitle().add("Notes");
        notes.setLeftMargin(divider_x + inchesToPoints(storyboardProject.getListRelatedSettings().getColumnLeftGap()));
        // The notes column ends at the right edge of the box less the right gap; in the same
        // example it spans 316 to 566.
        notes.setRightMargin((currentPage.getBox().width + currentPage.getBox().x) - inchesToPoints(storyboardProject.getListRelatedSettings().getColumnRightGap()));
        notes.setColumnWidth(notes.getRightMargin() - notes.getLeftMargin());

        currentPage.getColumns().add(notes);
    }  // initialiseColumns method

    protected void initialiseTitle(Graphics2D g) {
        LinesBuilder lb = new LinesBuilder(currentPage.getBox().width, g, currentPage.getTitleFont());
        String t = storyboardProject.getProjectDetails().getTitle();
        t = t + " - " + storyboardProject.getProjectDetails().getVersion();
        t = t + " - " + storyboardProject.getProjectDetails().getDate();
        // Each of the three title blocks is wrapped separately to the box width, so one block can
        // produce several title lines.
        lb.processText(t);
        currentPage.getTitle().addAll(lb.getLines());
        // The builder is cleared between blocks so earlier lines are not added to the title a
        // second time.
        lb.clear();

        t = "Author: " + storyboardProject.getProjectDetails().getAuthor();
        t = t + ", " + storyboardProject.getProjectDetails().getCopyright();
        lb.processText(t);
        currentPage.getTitle().addAll(lb.getLines());
        lb.clear();

        t = "Continuity check-list";
        lb.processText(t);
        currentPage.getTitle().addAll(lb.getLines());
    } // initialiseTitle

    /**
     * Calls <code>newPage</code> to generate new pages,
     * as needed, and for each storyboard call
     * <code>addStoryboardToList()</code> to add the necessary content.
     * 
     * @param job
     * @param g 
     */
    @Override
    protected void layoutListPages(PrinterJob job, Graphics2D g) {
        // A page is opened before the loop so the first entry has a current page. An empty
        // storyboard list still prints one page with title and column headings.
        newPage(job, g);
        StoryboardList storyboards = storyboardProject.getStoryboardList();
        ListIterator<Storyboard> iterator = storyboards.getStoryboards().listIterator();

        while (iterator.hasNext()) {
            Storyboard storyboard = iterator.next();
            addStoryboardToList(storyboard, job, g);
        }
    }  // layoutListPages method

    /**
     * 
     * Adds the storyboard to the checklist column (column 1).
     * 
     * @param sb storyboard to process
     * @param job
     * @param g 
     */
    protected void addStoryboardToList(Storyboard sb, PrinterJob job, Graphics2D g) {
        ColumnEntry entry = new ColumnEntry();
        ListColumn checkListColumn = currentPage.getColumns().get(0);
        Font font = currentPage.getColumnEntryFont();
        // Text is wrapped to the check-list column width; the notes column is left for
        // hand-written notes.
        LinesBuilder lb = new LinesBuilder(checkListColumn.getColumnWidth(), g, font);
        // The caption starts with scene, shot and sequence numbers joined by dots, e.g. "3.2.1".
        String caption = sb.getSceneNumber() + "." +  sb.getShotNumber() + "." + sb.getSequenceNumber()
                + " " + sb.getSlugLine().getString();
        lb.processText(caption);
        lb.addBlankLine();
        lb.processText(sb.getDescription());
        lb.addBlankLine();
        lb.processText(sb.getContinuity());
        entry.getEntry().addAll(lb.getLines());

        // Height = number of lines times line spacing
        double ph = printedHeight(g, font);
        // The vertical gap is included in the height. For example, 6 lines at 12 points plus an
        // 8-point gap need 80 points.
        double linesHeight = entry.getEntry().size() * ph + currentPage.getColumnVerticalGap();

        // Start a new page if we cannot fit this caption
        if ((currentPage.getCurrent_y() + linesHeight) > (currentPage.getBox().y + currentPage.getBox().height)) {
            newPage(job, g);
        }

        // Entries only go into the check-list column; the page may have changed
        checkListColumn = currentPage.getColumns().get(0);
        entry.setY(currentPage.getCurrent_y());
        entry.setX(checkListColumn.getLeftMargin());
        checkListColumn.getEntries().add(entry);
        // The next entry starts directly below this one, gap included.
        currentPage.setCurrent_y(currentPage.getCurrent_y() + linesHeight);
    } // addStoryboardToList method
}   // class continuityListPrinter
