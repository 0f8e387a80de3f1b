/*
 * Lays out storyboards in a grid of rows across printed pages, then draws the requested page each
 * time print is called. Every call runs initialise, which reads the boards per row, the board and
 * image widths and the border height from the printer settings. While pages is still empty,
 * initialise also runs layoutStoryboards. That creates pages through the subclass's createPage and
 * places each board at the running x and y, opening a new page when a board would pass the bottom
 * of the printing area. printPage then draws the page reference, the title and every board placed
 * on that page, so later calls reuse the first layout.
 */
package stools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.LinkedList;
import java.util.List;

public abstract class StoryboardPrinter extends STPrinter  {

    /**
     * Pages in layout order; a page's position in this list is the pageIndex that print draws it
     * for.
     */
    protected List<StoryboardPage> pages = new LinkedList<StoryboardPage>();
    protected StoryboardPage currentPage;
    protected StoryboardList storyboardList;
    
    public StoryboardPrinter( StoryboardProject storyboardProject ) {
        super(storyboardProject);
        storyboardList = storyboardProject.getStoryboardList();
    }
    
    public StoryboardPage getCurrentPage() {
        return currentPage;
    }

    public void setStoryboardList(StoryboardList storyboardList) {
        this.storyboardList = storyboardList;
    }

    public void setCurrentPage(StoryboardPage currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Outer width of one board in points, the same for every board on every page.
     */
    protected double storyboardWidth;
    
    /**
     * What remains of storyboardWidth for the image once the border thickness is taken off.
     */
    protected double imageWidth;

    /**
     * Splits the printing-area width into noOfStoryboards equal boards after removing the gaps
     * between them. A 500-point area, three per row and 18-point gaps give (500 - 2 * 18) / 3 ≈
     * 154.67 points each.
     */
    private void findStoryboardWidth(  ) {
        
        int noOfGaps = noOfStoryboards - 1;
        double gapWidth = inchesToPoints( storyboardProject.getPrinterRelatedSettings().getStoryboardHorizontalGap() );
        double lineWidth = printingArea.getWidth();
        double totalGapWidth = gapWidth * noOfGaps;
        double totalBorderWidths = storyboardProject.getPrinterRelatedSettings().getBorderThickness();
        
        storyboardWidth = ( lineWidth - totalGapWidth ) / noOfStoryboards;
        imageWidth = storyboardWidth - totalBorderWidths;

    }
    
    /**
     * Boards per row from the settings; findNextPosition wraps to a new row when the column count
     * reaches it.
     */
    protected int noOfStoryboards;
    
    private void findStoryboardsPerRow() {
        noOfStoryboards = storyboardProject.getPrinterRelatedSettings().getStoryboardsPerRow();
    }

    protected double bordersHeight;
    
    /**
     * Three border thicknesses: the top and bottom of the frame and the divider between image and
     * text, matching the offsets used when the lines and borders are drawn.
     */
    private void findBordersHeight() {
        bordersHeight = 3 * storyboardProject.getPrinterRelatedSettings().getBorderThickness();
    }    

    @Override
    protected void initialise( PrinterJob job, Graphics2D graphics2d ) {
        super.initialise(job,graphics2d);
        // findStoryboardsPerRow must come before findStoryboardWidth, which divides by
        // noOfStoryboards.
        findStoryboardsPerRow();
        findStoryboardWidth();
        findBordersHeight();
        // initialiseLayout always adds a first page, so pages stays non-empty after the first call
        // and the layout is built only once.
        if( pages.isEmpty() ) layoutStoryboards(job,graphics2d);
    }
    
    @Override
    public int print( Graphics graphics, PageFormat pageFormat, int pageIndex ) throws PrinterException {
        
        Graphics2D g2d = (Graphics2D) graphics;
        // A PrinterJob from the static factory is what initialise and the layout receive.
        PrinterJob printJob = PrinterJob.getPrinterJob();
        
        initialise( printJob, g2d );
        
        // pageIndex is zero-based; once it reaches the number of laid-out pages, NO_SUCH_PAGE
        // tells the printing system the job has ended.
        if ( pageIndex >= pages.size() ) return NO_SUCH_PAGE;

        printPage(pageIndex, g2d );
        return PAGE_EXISTS;
    }
    
    /**
     * Puts the title baseline below the page-reference line: area top plus the page-ref font
     * height, the page-ref gap and the title ascent. A title wider than the area starts at the
     * left edge; otherwise it is centred. Area x 36, width 500 and a 200-wide title give x = 36 +
     * (500 - 200) / 2 = 186.
     */
    protected void positionTitle( StoryboardPage page, Graphics2D graphics2d ) {
        Font titleFont = storyboardProject.getPrinterRelatedSettings().getTitleFont();
        Font pageRefFont = storyboardProject.getPrinterRelatedSettings().getPageNumberFont();
        double titleWidth = printedWidth( page.getTitle(), graphics2d, titleFont );
        double pg = inchesToPoints( storyboardProject.getPrinterRelatedSettings().getPageRefGap() );
        page.setTitle_y( printingArea.getY() + findPrintedAscent(graphics2d, titleFont) + printedHeight(graphics2d, pageRefFont) + pg );
        if ( titleWidth > printingArea.getWidth() ) { // flow
                page.setTitle_x( printingArea.getX() );
        } else { // position centrally
                page.setTitle_x
                ( ( printingArea.getWidth() - titleWidth ) / 2 + printingArea.getX() );
        }
    }
    
    /**
     * Puts the page-reference baseline one ascent below the area top, right-aligned. Area x 36,
     * width 500 and text 80 wide give x = 36 + 500 - 80 = 456; text wider than the area starts at
     * the left edge instead.
     */
    protected void positionPageRef( StoryboardPage page, Graphics2D graphics2d ) {
        Font pageRefFont = storyboardProject.getPrinterRelatedSettings().getPageNumberFont();
        double pageRefWidth = printedWidth( page.getPageRef(), graphics2d, pageRefFont );
        page.setPageRef_y(printingArea.getY() + findPrintedAscent( graphics2d, pageRefFont) );
        if ( pageRefWidth > printingArea.getWidth() ) { // flow
                page.setPageRef_x( printingArea.getX() );
        } else { // position right
                page.setPageRef_x( printingArea.getX() + printingArea.getWidth() - pageRefWidth );
        }
    }
    
    /**
     * Must return a page with its title and page reference set and positioned; newPage also reads
     * the page's page-ref and title heights to find where the first row starts.
     */
    protected abstract StoryboardPage createPage( Graphics2D graphics2d );
    
    @Override
    protected boolean getFlipSetting() {
        return storyboardProject.getPrinterRelatedSettings().isFlipMargins();
    }
    
    @Override
    protected void initialiseMargins() {
        // Margins are kept in inches in the settings and converted to points here.
        lm = inchesToPoints(storyboardProject.getPrinterRelatedSettings().getLeftMargin());
        rm = inchesToPoints(storyboardProject.getPrinterRelatedSettings().getRightMargin());
        tm = inchesToPoints(storyboardProject.getPrinterRelatedSettings().getTopMargin());
        bm = inchesToPoints(storyboardProject.getPrinterRelatedSettings().getBottomMargin());
    }

    /**
     * Top-left corner where the next board will be placed; newPage and findNextPosition move it.
     */
    protected double x;
    
    protected double y;

    /**
     * pageNumber is the size before the add, so it equals the zero-based index the new page gets.
     * changePrintingArea runs before createPage and before x and y are reset, because both read
     * printingArea. The first row starts below the page ref, its gap, the title and the title gap.
     */
    protected void newPage( PrinterJob job, Graphics2D g ) {
        int pageNumber = pages.size();
        changePrintingArea(job,pageNumber);
        setCurrentPage( createPage(g) );
        pages.add(currentPage);
        columnCount = 0;
        x = printingArea.getX();
        y = printingArea.getY()
                + currentPage.getPageRefHeight()
                + inchesToPoints( storyboardProject.getPrinterRelatedSettings().getPageRefGap() )
                + currentPage.getTitleHeight()
                + inchesToPoints( storyboardProject.getPrinterRelatedSettings().getTitleGap() )
                ;
        bigHeight = 0;
    }
    
    /**
     * Tallest board so far in the current row; the row's advance uses it so that boards of uneven
     * height never overlap.
     */
    protected double bigHeight;
    
    /**
     * Discards any earlier layout and opens the first page.
     */
    protected void initialiseLayout( PrinterJob job, Graphics2D g ) {
        pages.clear();
        newPage(job,g);
    }
    
    /**
     * Moves to the next grid cell after a board is placed. With three per row, a width of 154.67
     * and an 18-point gap, column 1 sits at left + 172.67 and column 2 at left + 345.33. The third
     * placement resets the column to 0 and moves y down by the row's tallest board plus the
     * vertical gap.
     */
    protected void findNextPosition( FormattedStoryboard fb ) {
        if ( fb.getHeight() > bigHeight ) {
            bigHeight = fb.getHeight();
        }

        columnCount++;
        if ( columnCount == noOfStoryboards ) { // start a new row
                columnCount = 0;
                x = printingArea.getX();
                y += bigHeight + inchesToPoints(storyboardProject.getPrinterRelatedSettings().getStoryboardVerticalGap());
                bigHeight = 0;
        } else { // start new column
                x = printingArea.getX()
                + columnCount * ( fb.getWidth() + inchesToPoints( storyboardProject.getPrinterRelatedSettings().getStoryboardHorizontalGap() ) );
        }
    }
    
    /**
     * Zero-based column of the next board in the current row; newPage resets it, so a break
     * mid-row starts the new page at column 0.
     */
    protected int columnCount;
    
    /**
     * Index into storyboardList of the board being laid out; the scene-based createPage reads it
     * to label a page with that board's scene.
     */
    protected int storyboardIndex;
    
    protected void processLines( FormattedStoryboard fb, Graphics2D graphics2d ) {
        Font font = fb.getStoryboard().getPanel().getFont();
        fb.processLines( graphics2d, font );
    }
    
    /**
     * True when the board's bottom edge, y plus its height, would pass the bottom of the printing
     * area; subclasses add further reasons.
     */
    protected boolean newPageRequired( FormattedStoryboard fb ) {
        if ( y + fb.getHeight() > printingArea.getY() + printingArea.getHeight() ) { // new page
                return true;
        } 
        return false;
    } 
    
    /**
     * Sizes the board before placing it: the image height follows the scene's display ratio, so an
     * image width of 150 and a ratio of 1.5 give 100. The page-break test needs the finished
     * height and must come before setPosition, because newPage resets x and y. The test runs once,
     * so a board taller than the whole area still goes onto the fresh page.
     */
    protected void positionFormattedStoryboard
        ( PrinterJob job, FormattedStoryboard fb, Graphics2D g )
    {
        double storyboardAspectRatio;
        fb.setWidth(storyboardWidth); // set it for initial print size
        fb.setImageWidth(imageWidth);
        // Then decide scaling on the basis of the known preferred height
        storyboardAspectRatio = fb.getStoryboard().getPanel().getSceneProperties().getDisplayRatio().getRatio();
        fb.setImageHeight(imageWidth / storyboardAspectRatio);
        // Lines are processed once the width is fixed, and their height feeds the total set next.
        processLines(fb,g);
        fb.setHeight(bordersHeight + fb.getImageHeight() + fb.getLinesHeight());
        
        if ( newPageRequired(fb) ) newPage(job,g);
        fb.setPosition(x, y);
        currentPage.addboard(fb);
        findNextPosition(fb);          
    }
    
    
    protected void addToLayout( PrinterJob job, Storyboard storyboard, Graphics2D g ) {

        FormattedStoryboard fb = new FormattedStoryboard(storyboard);
        positionFormattedStoryboard(job, fb, g);
    }
    
    protected void layoutStoryboards( PrinterJob job, Graphics2D g ) {

        // Must be 0 before initialiseLayout, since the first page's createPage reads the
        // storyboard at this index.
        storyboardIndex = 0;

        initialiseLayout( job, g );

        storyboardIndex = 0;
        
        // Boards are placed in list order; an empty list leaves only the single page opened by
        // initialiseLayout.
        while ( storyboardIndex < storyboardList.size() ) {
            addToLayout( job, storyboardList.getStoryboard(storyboardIndex), g );
            storyboardIndex++;
        }
    }
    
    /**
     * Draws the header text first, then the page's boards in the order they were placed.
     */
    protected void printPage( int pageIndex, Graphics2D g ) {
        StoryboardPage page = pages.get(pageIndex);
        printPageRef( page, g );
        printTitle( page, g );
        for ( int index = 0; index < page.getBoards().size(); index++ ) {
            printStoryboard( page, index, g );
        }
    }

    protected void printPageRef(StoryboardPage page, Graphics2D g) {
        g.setFont(storyboardProject.getPrinterRelatedSettings().getPageNumberFont() );
        g.setColor( Color.BLACK );
        g.drawString( page.getPageRef(), (float) page.getPageRef_x(), (float) page.getPageRef_y() );
    }  
    
    protected void printTitle(StoryboardPage page, Graphics2D g) {
        g.setFont(storyboardProject.getPrinterRelatedSettings().getTitleFont() );
        g.setColor( Color.BLACK );
        g.drawString( page.getTitle(), (float) page.getTitle_x() , (float) page.getTitle_y() );
    }  
        
    /**
     * Borders are drawn last so that the frame lies over the edges of the image.
     */
    protected void printStoryboard( StoryboardPage page, int index, Graphics2D g ){
        FormattedStoryboard fb = page.getBoards().get(index);
        printStoryboardImage(fb, g);
        printStoryboardLines( fb, g );
        printStoryboardBorders(fb, g);
    }
    
    /**
     * A stroke is centred on its path, so the frame's inner edge lies half a border thickness
     * inside the board's position, and the image is drawn from there. A board without an image
     * keeps an empty frame.
     */
    protected void printStoryboardImage( FormattedStoryboard fb, Graphics2D g ){
        if (fb.getStoryboard().getImage() != null) {
            double bt = storyboardProject.getPrinterRelatedSettings().getBorderThickness();
            g.drawImage( fb.getStoryboard().getImage(),
                (int) Math.round(fb.getPosition().getX() + bt / 2.0), 
                (int) Math.round(fb.getPosition().getY() + bt / 2.0),
                (int) Math.round(fb.getImageWidth()),
                (int) Math.round(fb.getImageHeight()),
                null );
        }
    }
    
    protected void printStoryboardLines( FormattedStoryboard fb, Graphics2D g ){
        double bt = storyboardProject.getPrinterRelatedSettings().getBorderThickness();
        Font font = fb.getStoryboard().getPanel().getFont();
        
        g.setColor( Color.BLACK );
        g.setFont(font);
        double lh = printedHeight( g, font );
        float line_y = (float) (fb.getPosition().getY() 
            + bt
            + fb.getImageHeight()
            + bt
            + findPrintedAscent( g, font ));
        float line_x = (float) ( fb.getPosition().getX() + bt + FormattedStoryboard.text_inset );
        for ( int index = 0; index < fb.getLines().size(); index++ ) {
            float ty = (float) (line_y + index * lh);
            g.drawString( fb.getLines().get(index), line_x, ty );
        }            
    }
    
    /**
     * The frame spans the board's full width and height, and the divider sits one border below the
     * image bottom, where the text area begins. Coordinates are rounded for the integer drawing
     * calls.
     */
    protected void printStoryboardBorders( FormattedStoryboard fb, Graphics2D g ){
        double bt = storyboardProject.getPrinterRelatedSettings().getBorderThickness();
        g.setStroke( new BasicStroke( (float) bt ) );
        g.setColor( storyboardProject.getPrinterRelatedSettings().getBorderColor() );
        g.drawRect( (int) Math.round(fb.getPosition().getX()),
            (int) Math.round(fb.getPosition().getY()),
            (int) Math.round(fb.getWidth()),
            (int) Math.round(fb.getHeight()) );
        g.drawLine( (int) Math.round(fb.getPosition().getX()),
            (int) Math.round(fb.getPosition().getY() 
                + bt 
                + fb.getImageHeight()), 
            (int) Math.round(fb.getPosition().getX() + fb.getWidth()),
            (int) Math.round(fb.getPosition().getY()
                + bt
                + fb.getImageHeight()) );
        
    }
    
}
