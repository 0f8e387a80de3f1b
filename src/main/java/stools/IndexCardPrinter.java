package stools;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * This class extends STPrinter.  It is an abstract class,
 * to allow subclasses to print either a StoryPlanner series 
 * of index cards or a StoryBoard series.
 * Different sorts of index card may have different internal structure,
 * but e.g. they may be represented by subclassing of IndexCard
 * 
 */
public abstract class IndexCardPrinter extends STPrinter {
    
    
    protected List<IndexCard> cards;
    protected IndexCard currentCard;

    /**
     *  Constructor
     * @param storyboardProject 
     */
    public IndexCardPrinter(StoryboardProject storyboardProject) {
        super(storyboardProject);
        cards = new LinkedList<>();
    }

    /**
     * Returns the current card prepared for printing
     * @return 
     */
    public IndexCard getCurrentCard() {
        return currentCard;
    }

    /**
     * Sets the current card to be printed.
     * @param currentCard 
     */
    public void setCurrentCard(IndexCard currentCard) {
        this.currentCard = currentCard;
    }
    /**
     * The method to lay out the complete text for all the cards
     * involved in the printing, starting each card with newCard.
     * This is an abstract and concrete subclasses 
     * should implement this method.
     * 
     * @param job
     * @param g 
     */
    protected abstract void layoutCards(PrinterJob job, Graphics2D g);
    /**
     * Starts a new card by setting up a new printing area and creating
     * the card, which is added to the card list.
     * 
     * @param job
     * @param g 
     */
    protected void newCard(PrinterJob job, Graphics2D g){
        // The new card's page number is its index in the list, so the first card is page 0,
        // matching pageIndex in print.
        int pageNumber = cards.size();
        // The printing area is moved before the card is created, so createCard builds the card
        // against the new area.
        changePrintingArea(job, pageNumber);
        setCurrentCard(createCard(g));
        cards.add(currentCard);
    }
    /**
     * Clears the card list ready for a new layout.
     * @param job
     * @param g 
     */
    protected void initialiseLayout(PrinterJob job, Graphics2D g){
        // Emptying the list makes the next initialise run layoutCards again.
        cards.clear();
    }

    /**
     * Initialises the margins using the index card printer settings
     * of the storyboard project.
     */
    @Override
    protected void initialiseMargins(){
        lm=inchesToPoints(storyboardProject.getIndexCardPrinterSettings().getLeftMargin());
        rm=inchesToPoints(storyboardProject.getIndexCardPrinterSettings().getRightMargin());
        tm=inchesToPoints(storyboardProject.getIndexCardPrinterSettings().getTopMargin());
        bm=inchesToPoints(storyboardProject.getIndexCardPrinterSettings().getBottomMargin());
    }
    /**
     * This method is used in the newCard call to create the
     * next card.
     * 
     * Concrete subclasses must implement this method.
     * 
     * @param g
     * @return 
     */
    protected abstract IndexCard createCard(Graphics2D g);
    
    /**
     * This calls the parent's initialise and, if no cards yet set up, 
     * the calls layoutCards
     * 
     * @param job
     * @param g 
     */
    @Override
    protected void initialise(PrinterJob job, Graphics2D g){
        super.initialise(job, g);
        // The printing system may call print several times per page. Layout runs only while the
        // list is empty, so later calls reuse the same cards. If layoutCards adds no cards, each
        // call retries the layout and page 0 reports NO_SUCH_PAGE.
        if (cards.isEmpty()){
            layoutCards(job, g);
        }
    }
    
    
    /**
     * Returns the flipMargins option.
     * @return 
     */
    @Override
    protected boolean getFlipSetting() {
        return storyboardProject.getIndexCardPrinterSettings().isFlipMargins();
    }
    
    /**
     * Call the parent to print the cards after prompting what paper to load etc.
     */
    @Override
    public void commence() {
       int result = JOptionPane.showConfirmDialog(null, "Load cards into printer and select paper-size in the printing options form",
               "Printing index cards", JOptionPane.OK_CANCEL_OPTION);
       // Only OK starts printing. Cancel or closing the dialog prints nothing.
       if (result == JOptionPane.OK_OPTION) {
           super.commence();
       }
    }

    /**
     * Prints a page of the series of index cards.
     * @param graphics
     * @param pageFormat
     * @param pageIndex
     * @return
     * @throws PrinterException 
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        Graphics2D g = (Graphics2D) graphics;
        // getPrinterJob returns a newly created job, not the one driving this call. It is only
        // passed on to initialise and layout.
        PrinterJob job = PrinterJob.getPrinterJob();
        
        initialise(job, g);
        // Returning NO_SUCH_PAGE for the first index past the last card tells the printing system
        // the job is complete.
        if (pageIndex < cards.size()) {
            printCard(pageIndex, g);
            return PAGE_EXISTS;
        } else {
            return NO_SUCH_PAGE;
        }
    }
    /**
     * This method is used to print an index card.  It acts as a wrapper
     * and may have different sub-classes for different applications (using
     * different classes of IndexCard)
     * 
     * 
     * @param i
     * @param g 
     */
    protected abstract void printCard(int i, Graphics2D g);
}
