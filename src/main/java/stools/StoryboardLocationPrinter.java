package stools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PrinterJob;

/*
 * Subclass of StoryboardPrinter that prints out the storyboards by location
 * The class is arranged into groups by location.i.e. all the storyboards for 
 * one location come first, then the next location etc.
 * 
 * Other functions that need to be overidden are callbacks
 * and other functions where the way the class is different to normal printing
 * is relevant.  
 * 
 */
public class StoryboardLocationPrinter extends StoryboardPrinter {

	/**
	 * Location of the page being laid out; stays null until a page is created if the project has
	 * no locations.
	 */
	private Location location;
	
	

	public StoryboardLocationPrinter (StoryboardProject storyboardProject) {
		super(storyboardProject);
		// Starts at the first location when there is one; createPage() replaces it for every page.
		if (storyboardProject.getLocationList().size() >0) {
			location = storyboardProject.getLocationList().getLocation(0);
		}
		
	}
	
	/* Called by newPage() to create a page with its title, page reference
	 * and location subtitle positioned on it.
	 */
	

	@Override
	protected StoryboardPage createPage(Graphics2D g) {
		LocationStoryboardPage page = new LocationStoryboardPage(location);
		
		String title = storyboardProject.getProjectDetails().getTitle() + " - " + "Storyboards by location";
		page.setTitle(title);
		
		positionTitle(page, g);
		
		Font titleFont = storyboardProject.getPrinterRelatedSettings().getTitleFont();
		Font pageRefFont = storyboardProject.getPrinterRelatedSettings().getPageNumberFont();
		Font subtitleFont = storyboardProject.getPrinterRelatedSettings().getSubtitleFont();
		
		page.setPageRefHeight(printedHeight(g, pageRefFont));
		page.setTitleHeight(printedHeight (g, titleFont));
		page.setSubtitleHeight(printedHeight(g, subtitleFont));
		
		// pageNo needs to be 1 greater than the number of elements in the list.
		int pageNo = pages.size() +1;
		// newPage() adds the page only after this returns, so with 2 pages already listed this one
		// is "Page 3".
		String pref = "Page " + pageNo;
		page.setPageRef(pref);
		
		positionPageRef(page, g);
		

		// the page takes the location of the storyboard currently being laid out
		Storyboard storyboard = storyboardProject.getStoryboardList().getStoryboard(storyboardIndex);
				
		// storyboardIndex is set by layoutStoryboards() just before addToLayout(), so the page
		// takes that storyboard's location.
		Location newLocation = storyboard.getLocation();

		// Set before building the subtitle, and read by newPageRequired() to spot the next change
		// of location.
		setLocation(newLocation);
		page.setLocation(newLocation);
		
		String subtitle = "Location: " + location.getName();
		page.setSubtitle(subtitle);
		
		positionSubtitle(page, g);

		return page;
	}
	
	// slight variation of the version in the superclass, where storyboards are arranged 
	// by group and in the correct order of location within each group.
	protected void layoutStoryboards(PrinterJob job, Graphics2D g) {

        // Clearing first makes the first storyboard start a new page, numbered 1.
        pages.clear (); // the first storyboard laid out starts the first page, at its location

		Storyboard storyboard;
		Location loc;
		
		// This enumerates the locations
		for (int locationIndex = 0; locationIndex < storyboardProject.getLocationList().size(); locationIndex++) {
			loc = storyboardProject.getLocationList().getLocation(locationIndex);
			
			// now loop thru the storyboards and only add those that are associated with this location
			for (int index = 0; index < storyboardProject.getStoryboardList().size(); index++) {
				storyboard = storyboardProject.getStoryboardList().getStoryboard(index);
				// Locations compare by identity, so a storyboard whose location is not in the
				// location list is never laid out. L locations and S storyboards make L × S
				// checks.
				if (storyboard.getLocation() == loc) {
					storyboardIndex = index;
					addToLayout(job, storyboard, g);
				}
			}
		}
	}


	
	/**
	 *  This is an overriding of the default newPage() method, to include the generation of a subtitle in 
     * callback, which normally does nothing, but is 
     * fired whenever a new page is created so that additional processing 
     * can be done (e.g. generate a title, caption or other information) 
     * and positioned on the page
	 *
	 */
	
	protected void newPage (PrinterJob job, Graphics2D g) {
		// pages.size() before adding is the zero-based index of the new page.
		int	pageNumber = pages.size();
		
		changePrintingArea (job, pageNumber);
		
		setCurrentPage(createPage(g));
		pages.add(currentPage);
        
        // initialise layout variables
        LocationStoryboardPage locPage = (LocationStoryboardPage)currentPage;
        
        // The cast holds because createPage() here always returns a LocationStoryboardPage.
        columnCount = 0;
          x = printingArea.getX();  //positions the storyboard
          // The first row starts below the page reference, title and subtitle, each followed by
          // its configured gap.
          y = printingArea.getY()+locPage.getPageRefHeight() + 
        		  inchesToPoints(storyboardProject.getPrinterRelatedSettings().getPageRefGap()) +
        		  locPage.getTitleHeight() + 
        		  inchesToPoints(storyboardProject.getPrinterRelatedSettings().getTitleGap()) +
        		  locPage.getSubtitleHeight() + 
        		  inchesToPoints(storyboardProject.getPrinterRelatedSettings().getSubtitleGap());
    
          bigHeight = 0;
          

	}	

	
	// additional requirement to force a new page when location changes. 
	// Otherwise number of storyboards in a location will not fill page properly

	protected boolean newPageRequired(FormattedStoryboard fb) {
		
		if (pages.isEmpty() || super.newPageRequired(fb))
			return true;

		Storyboard storyboard = fb.getStoryboard();

		// Identity comparison; a change of location always starts a new page even when space
		// remains.
		if (storyboard.getLocation() != this.getLocation())
			return true;
		
		return false;
	}
	
	protected void positionSubtitle(LocationStoryboardPage page, Graphics2D g) {
		
		Font titleFont = storyboardProject.getPrinterRelatedSettings().getTitleFont();
		Font pageRefFont = storyboardProject.getPrinterRelatedSettings().getPageNumberFont();
		Font subtitleFont = storyboardProject.getPrinterRelatedSettings().getSubtitleFont();
		
		// The subtitle y is a baseline for drawString(), so it adds the subtitle ascent, not its
		// height: top 72, page ref 12, gap 6, title 18, gap 6 and ascent 10 give 124.
		double pg = inchesToPoints(storyboardProject.getPrinterRelatedSettings().getPageRefGap());
		double tg = inchesToPoints(storyboardProject.getPrinterRelatedSettings().getTitleGap());
		
		// gap is put in above the subtitle when page is laid out
		page.setSubtitle_y(printingArea.getY() + printedHeight(g, pageRefFont) +
				pg + printedHeight(g, titleFont) + tg +
				findPrintedAscent(g, subtitleFont)) ;
		page.setSubtitle_x(printingArea.getX());	
	}
	
	
	/*
	 * Backstop function that sets out the basic printing requirements 
	 * Printing the contents of the page in callbacks functions so that it can 
	 * be overridden and guarantees that something will be printed.
	 * 	
	 */
	protected void printPage (int pageIndex, Graphics2D g) {
		// Page reference, title and subtitle are drawn before the storyboards.
		StoryboardPage page = pages.get(pageIndex);

		printPageRef (page, g);
		printTitle (page, g);
		printSubtitle(page, g);
		
		for (int index=0; index < page.getBoards().size(); index++) {
			printStoryboard (page, index, g);
		}
	}
	
	/**
	 * This subtitle is a line of text that appears between the title line and 
	 * the header of each page.
	 */
	protected void printSubtitle(StoryboardPage page, Graphics2D g) {
		
		// Impose the styles
		g.setFont(storyboardProject.getPrinterRelatedSettings().getSubtitleFont());
		g.setColor(Color.BLACK);
		// Every page in pages comes from createPage(), so this cast holds.
		LocationStoryboardPage locPage = (LocationStoryboardPage)page;

		// print the subtitle at its calculated position
		g.drawString(locPage.getSubtitle(), (float)locPage.getSubtitle_x(),(float) locPage.getSubtitle_y());
	}	
		
	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}


}
