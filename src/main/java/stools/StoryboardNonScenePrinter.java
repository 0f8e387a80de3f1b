package stools;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Generic class for printers that will print storyboards that aren't arranged
 * by scene for example Characters, Props, Photos, etc.
 * 
 * Titles,page numbers and positions are calculated automatically
 * 
 */
public abstract class StoryboardNonScenePrinter extends StoryboardPrinter
{
	/** The title of the document to print */
	private String title;

	/**
	 * Constructor
	 *
	 * @param storyboardProject The current storyboard project
	 * @param storyboards The list of storyboards to print
	 */
	public StoryboardNonScenePrinter (StoryboardProject storyboardProject,
		StoryboardList storyboards)
	{
		super (storyboardProject);
		// The list is kept by reference, so later changes to it show up in what is printed.
		storyboardList = storyboards;
	}

	/**
	 * Gets the document title
	 * 
	 * @return Returns the title (may be null)
	 */
	public String getTitle ()
	{
		return title;
	}

	/**
	 * Sets the document title
	 * 
	 * @param title The title to set
	 */
	public void setTitle (String title)
	{
		this.title = title;
	}

	/** 
	 * Creates and returns a <code>StoryboardPage</code> object
	 * 
	 * @param g The Graphics2D object returned by Java printing
	 * @return the new StoryboardPage
	 */
	@Override
	protected StoryboardPage createPage (Graphics2D g)
	{
		StoryboardPage page = new StoryboardPage ();
		// A null document title prints as the text "null" after the dash.
		String pageTitle = storyboardProject.getProjectDetails ().getTitle () +
			" - " + getTitle ();

		page.setTitle (pageTitle);
		positionTitle (page, g);
		// Get the page title size
		Font titleFont = storyboardProject.getPrinterRelatedSettings ().getTitleFont ();
		Font pageRefFont = storyboardProject.getPrinterRelatedSettings ().getPageNumberFont ();
		page.setPageRefHeight (printedHeight (g, pageRefFont));
		// Both heights come from the configured fonts as measured on this Graphics2D, so they can
		// differ between print devices.
		page.setTitleHeight (printedHeight (g, titleFont));
		// The number assumes this page is not yet in pages: with 3 pages already held this one
		// becomes "Page 4".
		int pageNo = pages.size () + 1;
		String pref = "Page " + pageNo;
		page.setPageRef (pref);
		// The page ref text and its height are both set before it is positioned.
		positionPageRef (page, g);
		return page;
	}


}
