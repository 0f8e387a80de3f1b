package stools;

import java.util.LinkedList;
import java.util.List;

/**
 * Class to enable easy printing of storyboards.
 * This class contains details of all information required
 * to print a single page of storyboards.
 * It also contains positional information calculated by the printer.
 * 
 */
public class StoryboardPage
{
	/**The storyboard objects to print*/
	protected List <FormattedStoryboard> formattedStoryboards = 
		new LinkedList <FormattedStoryboard> ();

	/** The page title */
	protected String title;

	/** The page reference */
	protected String pageRef;

	/** The x coordinate of the title on the printed page */
	protected double title_x;

	/** The y coordinate of the title on the printed page */	
	protected double title_y;

	/** The x coordinate of the page reference on the printed page */
	protected double pageRef_x;

	/** The y coordinate of the page reference on the printed page */
	protected double pageRef_y;

	/** The height reserved for the page reference */
	protected double pageRefHeight;

	/** The height reserved for the title */
	protected double titleHeight;


	/**
	 * Gets the list of storyboards for this page as a list of FormattedStoryboard
	 * objects.  Note that any modifications to the list will affect printing.
	 * 
	 * @return the List of formatted storyboard objects
	 */
	public List <FormattedStoryboard> getBoards ()
	{
		// The caller gets the page's own list. It is never null, because it is created with the
		// page and not reassigned in this class.
		return formattedStoryboards;
	}

	/**
	 * Gets the x position of the page title
	 * 
	 * @return the x position
	 */
	public double getTitle_x ()
	{
		// Stays 0.0 until the printer sets it.
		return title_x;
	}

	/**
	 * Sets the x position of the page title
	 * 
	 * @param title_x the x position
	 */
	public void setTitle_x (double title_x)
	{
		this.title_x = title_x;
	}

	/**
	 * Gets the y position of the page title
	 * 
	 * @return the y position
	 */
	public double getTitle_y ()
	{
		// Stays 0.0 until the printer sets it.
		return title_y;
	}

	/**
	 * Sets the y position of the page title
	 * 
	 * @param title_y the y position
	 */
	public void setTitle_y (double title_y)
	{
		this.title_y = title_y;
	}

	/**
	 * Gets the page reference (page number)
	 * 
	 * @return the page ref
	 */
	public String getPageRef ()
	{
		// Null until set. The non-scene printer fills it with "Page N".
		return pageRef;
	}

	/**
	 * Sets the page reference (page number)
	 * 
	 * @param pageRef the page ref
	 */
	public void setPageRef (String pageRef)
	{
		this.pageRef = pageRef;
	}

	/**
	 * Gets the x position of the page reference
	 * 
	 * @return the x position
	 */
	public double getPageRef_x ()
	{
		// Stays 0.0 until the printer sets it.
		return pageRef_x;
	}

	/**
	 * Sets the x position of the page reference
	 * 
	 * @param pageRef_x the x position
	 */
	public void setPageRef_x (double pageRef_x)
	{
		this.pageRef_x = pageRef_x;
	}

	/**
	 * Gets the y position of the page reference
	 * 
	 * @return the y position
	 */
	public double getPageRef_y ()
	{
		return pageRef_y;
	}

	/**
	 * Sets the y position of the page reference
	 * 
	 * @param pageRef_y the y position
	 */
	public void setPageRef_y (double pageRef_y)
	{
		this.pageRef_y = pageRef_y;
	}

	/**
	 * Gets the height allocated to the page reference
	 * 
	 * @return the height
	 */
	public double getPageRefHeight ()
	{
		// The non-scene printer sets this from the printed height of the page number font.
		return pageRefHeight;
	}

	/**
	 * Sets the height allocated to the page reference
	 * 
	 * @param pageRefHeight the height
	 */
	public void setPageRefHeight (double pageRefHeight)
	{
		this.pageRefHeight = pageRefHeight;
	}

	/**
	 * Gets the height allocated to the page title
	 * 
	 * @return the height
	 */
	public double getTitleHeight ()
	{
		// The non-scene printer sets this from the printed height of the title font.
		return titleHeight;
	}

	/**
	 * Sets the height allocated to the page title
	 * 
	 * @param titleHeight the height
	 */
	public void setTitleHeight (double titleHeight)
	{
		this.titleHeight = titleHeight;
	}

	/**
	 * Gets the page title
	 * 
	 * @return the page title
	 */
	public String getTitle ()
	{
		// Null until set. The non-scene printer joins the project title and the document title
		// here.
		return title;
	}

	/**
	 * Sets the page title
	 * 
	 * @param title the page title
	 */
	public void setTitle (String title)
	{
		this.title = title;
	}

	/**
	 * Adds a formatted storyboard to the page
	 * 
	 * @param fb the formatted storyboard to add
	 */
	public void addboard (FormattedStoryboard fb)
	{
		// Nothing rejects null or a board already on the page. Each call appends one entry at the
		// end.
		formattedStoryboards.add (fb);
	}

	/**
	 * Constructor
	 */
	public StoryboardPage ()
	{
		// do nothing
	}

}
