/*
 * Lays out and prints multi-page ruled lists through the print callback. On the first print call,
 * initialise hands control to the subclass's layoutListPages, which builds every STListPage;
 * newPage is its helper that adjusts the printing area, creates a page and fills in the page
 * number, fonts, gaps and bounding box. initialiseSubtitleBase reads the title base, so it must
 * follow initialiseTitleBase. Later print calls only draw the stored page at the requested index.
 * The pages list and currentPage are the state shared between layout and printing.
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

public abstract class ListPrinter extends STPrinter{
	
	/**
	 * Laid-out pages in print order; a page's position is the pageIndex that print serves it
	 * under, and an empty list is what triggers layout.
	 */
	protected List<STListPage> pages = new LinkedList<STListPage>();
	/**
	 * Page being laid out; the initialise methods below all read and write it, so newPage must run
	 * before them.
	 */
	protected STListPage currentPage;
	
	public ListPrinter(StoryboardProject storyboardProject){
		super(storyboardProject);
	}
	
	//Intialise the page. This sets the page number text and position, the gaps and fonts,
	//and the box that bounds the list below the page number.
	protected void initialisePage(PrinterJob job, Graphics2D g){
		Font pageNoFont = storyboardProject.getListRelatedSettings().getPageNumberFont();
		currentPage.setPageNumberFont(pageNoFont);
		double pageNoTextHeight = printedHeight(g, pageNoFont);

		// The page is added only after this method returns, so size()+1 is its one-based number:
		// the first page gets "Page no. 1".
		int pageNo = pages.size()+1;
		String pageNoText = "Page no. "+pageNo;
		double pageNoTextWidth = printedWidth(pageNoText, g, pageNoFont);

		// Right-aligns the number: with area x 72, width 468 and a text width of 50, the text
		// starts at 490.
		currentPage.setPageNumber_x(printingArea.getX()+printingArea.getWidth()-pageNoTextWidth);
		// Y is a baseline, so adding the ascent keeps the top of the text on the top of the
		// printing area.
		currentPage.setPageNumber_y( printingArea.getY()+ findPrintedAscent(g, pageNoFont));
		currentPage.setPageNumberText(pageNoText);

		currentPage.setPageNumberGap(inchesToPoints(storyboardProject.getListRelatedSettings().getPageNumberGap()));
		currentPage.setTitleGap(inchesToPoints(storyboardProject.getListRelatedSettings().getTitleGap()));

		currentPage.setTitleFont(storyboardProject.getListRelatedSettings().getTitleFont());

		currentPage.setColumnTitleFont(storyboardProject.getListRelatedSettings().getColumnTitleFont());
		currentPage.setColumnEntryFont(storyboardProject.getListRelatedSettings().getColumnEntryFont());
		currentPage.setColumnLeftGap(inchesToPoints(storyboardProject.getListRelatedSettings().getColumnLeftGap()));
		currentPage.setColumnRightGap(inchesToPoints(storyboardProject.getListRelatedSettings().getColumnRightGap()));
		currentPage.setColumnVerticalGap(inchesToPoints(storyboardProject.getListRelatedSettings().getColumnVerticalGap()));

		//Set the new page's printing area as a box to get the column widths.
		//Work out the height and offset the box for subsequent calculations
		currentPage.getBox().x = printingArea.x;
		// The box starts below the page number and its gap and keeps the area's bottom edge: with
		// text height 13 and gap 18, y moves down 31 and the height shrinks by 31.
		currentPage.getBox().y = printingArea.y + pageNoTextHeight + currentPage.getPageNumberGap() ;
		currentPage.getBox().width = printingArea.width;
		currentPage.getBox().height = printingArea.height - pageNoTextHeight - currentPage.getPageNumberGap() ;
	}

	//Calculate title base
	protected void initialiseTitleBase(Graphics2D g){
		// One gap above the title lines and one below them.
		double totalGap = 2 * currentPage.getTitleGap();
		double lineSize = currentPage.getTitle().size() * printedHeight(g, currentPage.getTitleFont());
		double totalHeight = lineSize + totalGap;
		// Example: two title lines of height 14 with a gap of 18 put the base 28 + 36 = 64 below
		// the box top. The page's title lines must be set first.
		currentPage.setTitleBase(currentPage.getBox().y + totalHeight); 
	}

	//Calculate subtitle base
	protected void initialiseSubtitleBase(Graphics2D g){
		double maxGap = 0;
		// The column title band must fit the column whose title has the most lines.
		double ph = printedHeight(g, currentPage.getColumnTitleFont());
		//Find the maximum title size:
		for (int index = 0; index < currentPage.getColumns().size(); index++)
		{
			ListColumn column = currentPage.getColumns().get(index);
			double gap = column.getTitle().size() * ph; 
			if (gap > maxGap){
				maxGap = gap;
			}
		}
		// Builds on the title base, so initialiseTitleBase must already have run for this page.
		double totalGap = maxGap + (2 * currentPage.getColumnVerticalGap());
		currentPage.setSubtitleBase(currentPage.getTitleBase() + totalGap);
		//Set the current base for printing the text in the subclass
		Font font = currentPage.getColumnEntryFont(); 
		// Baseline of the first entry row: one vertical gap below the subtitle divider, plus the
		// ascent so the top of the text sits on that gap.
		currentPage.setCurrent_y(currentPage.getSubtitleBase() + 
				currentPage.getColumnVerticalGap() +
				findPrintedAscent(g, font));
	}

	//Sets the margins from the Storyboard's ListRelatedSettings
	protected void initialiseMargins(){
		// Settings are held in inches and are converted before being stored in the inherited
		// margin fields.
		lm = inchesToPoints(storyboardProject.getListRelatedSettings().getLeftMargin()); 
		rm = inchesToPoints(storyboardProject.getListRelatedSettings().getRightMargin()); 
		tm = inchesToPoints(storyboardProject.getListRelatedSettings().getTopMargin());
		bm = inchesToPoints(storyboardProject.getListRelatedSettings().getBottomMargin());
	}

	/**
	 * Builds every page for the job; it is called once, on the first print call.
	 */
	protected abstract void layoutListPages(PrinterJob job, Graphics2D g);

	protected boolean getFlipSetting(){
		return storyboardProject.getListRelatedSettings().isFlipMargins();
	}
	
	/**
	 * Hook for subclasses that need a page subtype; job and g are unused here.
	 */
	protected STListPage createPage(PrinterJob job, Graphics2D g){
		STListPage page =  new STListPage();
		return page;
	}
	
	protected void newPage(PrinterJob job, Graphics2D g) {
		// Zero-based index of the page about to be created, read before the add below.
		int pageNumber = pages.size();

		// Must precede initialisePage, which copies printingArea into the new page's box and page
		// number position.
		changePrintingArea(job, pageNumber);

		currentPage = createPage(job, g); 
		
		initialisePage(job, g);
		// Added last so that initialisePage still sees the previous page count.
		pages.add(currentPage);
	}

	//Performs the page layout
	protected void initialise(PrinterJob job, Graphics2D g, int pageIndex){
		// Superclass setup runs on every call, but layout happens only once because pages stays
		// non-empty afterwards.
		super.initialise(job, g);

		if (pages.isEmpty()){
			layoutListPages(job, g);
		
		}
	}
	
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		Graphics2D g = (Graphics2D) graphics;
		// The job is only passed on to layout and to printing-area changes.
		PrinterJob job = PrinterJob.getPrinterJob();
		
		initialise(job, g, pageIndex);
		// Print the page
		if (pageIndex < pages.size()){
			printPage(pageIndex, g);
		}
		else{
			// An index past the laid-out pages ends the job; repeated calls for one index redraw
			// the same stored page.
			return NO_SUCH_PAGE;
		}
		return PAGE_EXISTS;
	}

	protected void printPage(int pageIndex, Graphics2D g){
		STListPage page = pages.get(pageIndex);

		g.setColor(Color.BLACK);
		g.setFont(storyboardProject.getListRelatedSettings().getPageNumberFont());
		// Drawn at the coordinates fixed during layout.
		g.drawString(page.getPageNumberText(), (float)page.getPageNumber_x(), (float)page.getPageNumber_y());

		// The box and the lines share one stroke and colour; lineThickness is used unconverted as
		// the stroke width.
		double lt = storyboardProject.getListRelatedSettings().getLineThickness();
		g.setStroke(new BasicStroke((float)lt));
		g.setColor(storyboardProject.getListRelatedSettings().getLineColor());

		//Draw the outline box:
		g.drawRect((int)page.getBox().x, (int)page.getBox().y, (int)page.getBox().width, (int) page.getBox().height);

		//And draw the separating vertical lines:
		printVerticalLines(page, g);

		//Then the title etc
		printTitle(page, g);
		// Each divider sets its own pen, so its place in this sequence does not change how it is
		// drawn.
		printTitleDivider(page, g);
		printSubtitles(page, g);
		printSubtitleDivider(page, g);
		printColumnEntries(page, g);

	}

	protected void printVerticalLines(STListPage page, Graphics2D g){
		//Get pen set up:
		double lt = storyboardProject.getListRelatedSettings().getLineThickness();
		g.setStroke(new BasicStroke((float)lt));
		g.setColor(storyboardProject.getListRelatedSettings().getLineColor());
		
		// Columns are equal width: a 468-wide box with 3 columns gives lines at x+156 and x+312,
		// none on the box edges.
		double colWidth = page.getBox().width /page.getNoOfColumns();
		// Lines start at the title divider so they do not cross the title band.
		double y1 = page.getTitleBase();
		double y2 = page.getBox().y + page.getBox().getHeight();
		
		//Draw all the vertical lines
		for (int index = 1; index < page.getNoOfColumns(); index++){
			double x = (colWidth * index) + page.getBox().x;  
			g.drawLine((int)x, (int)y1, (int)x, (int)y2);
		}
	}

	protected void printTitle(STListPage page, Graphics2D g){
		g.setColor(Color.BLACK);
		// Title lines are centred across the whole box width from the box top, with the title gap
		// passed as the spacing.
		centreLines(page.getTitle(), page.getBox().x, page.getBox().width,page.getBox().y, 
				page.getTitleGap(), page.getTitleFont(), Color.BLACK, g);
	}

	protected void printTitleDivider(STListPage page, Graphics2D g){
		double lt = storyboardProject.getListRelatedSettings().getLineThickness();
		g.setStroke(new BasicStroke((float)lt));
		g.setColor(storyboardProject.getListRelatedSettings().getLineColor());
		int x1 = (int)page.getBox().x;
		int x2 = (int)(page.getBox().x + page.getBox().width);
		// Truncated to int because drawLine takes integer coordinates.
		int y = (int) page.getTitleBase();
		g.drawLine(x1, y, x2, y);
	}

	protected void printSubtitleDivider(STListPage page, Graphics2D g){
		double lt = storyboardProject.getListRelatedSettings().getLineThickness();
		g.setStroke(new BasicStroke((float)lt));
		g.setColor(storyboardProject.getListRelatedSettings().getLineColor());
		int x1 = (int)page.getBox().x;
		int x2 = (int)(page.getBox().x + page.getBox().width);
		int y = (int) page.getSubtitleBase();
		g.drawLine(x1, y, x2, y);
	}

	protected void printSubtitles(STListPage page, Graphics2D g){
		g.setColor(Color.BLACK);
		for (int index = 0; index < page.getColumns().size(); index++)
		{
			ListColumn column = page.getColumns().get(index);
			printSubtitle(page, g, column);
		}
	}

	protected void printSubtitle(STListPage page, Graphics2D g, ListColumn column){

		// Each column title is centred within its own column's span, starting from the title
		// divider.
		centreLines(column.getTitle(), column.getLeftMargin(), column.getColumnWidth(), page.getTitleBase(), 
				page.getColumnVerticalGap(),  page.getColumnTitleFont(),
				Color.BLACK, g);

	}

	protected void printColumnEntries(STListPage page, Graphics2D g) {
		ColumnEntry entry;
		int entryCount = 0;
		boolean moreEntries = true;

		//Perpetual loop that's broken by exhausting all entries in every column
		while (moreEntries){
			// The loop ends at the first entry index for which no column returns an entry; columns
			// may run out at different rows.
			moreEntries = false; //assume exhausted
			//Interate through the columns
			for (int columnIndex = 0; columnIndex < page.getColumns().size(); columnIndex++)
			{
				//Is the entry we want present in this column?
				entry = page.retrieveEntry(entryCount,columnIndex);
				if (entry != null){
					//Yup, there's at least one, so continue
					moreEntries = true; 
					
					//Print the entry
					printColumnEntry(page, entry, g);
				}
			}
			// Move to the next row across all columns.
			entryCount++;
		}
	}

	//Prints the specified Entry in the specified column
	//Users should subclass when formats change
	protected void printColumnEntry(STListPage page, ColumnEntry entry, Graphics2D g){
		Font font = page.getColumnEntryFont(); 
		double ph = printedHeight(g, font);
		//Assumes cell entries are all single spaced
		g.setFont(font);
		g.setColor(Color.BLACK);
		// Positions were fixed at layout; each further line of the entry drops by one line height
		// of the entry font.
		double x = entry.getX();
		double y = entry.getY();
		//Iterate the lines and draw them consecutively
		for (int index = 0; index < entry.getEntry().size(); index++)
		{	

			String line = entry.getEntry().get(index);
			g.drawString(line, (float)x, (float)y);
			y += ph;
		}
	}

}
