/*
 * Lays out and prints one storyboard per index card. layoutCards walks storyboardList; for each
 * storyboard it starts a new card, builds a FormattedStoryboardCard, sizes its image to fill the
 * printing area at the scene's display ratio, centres it and attaches it to the current card.
 * printCard later draws that card's image, the caption below it and the borders, all spaced by the
 * border thickness from the project's printer settings. The border totals are computed in
 * initialise and stay zero until then, and storyboardList must be set before layoutCards runs.
 */
package stools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PrinterJob;

public class StoryboardIndexCardPrinter
    extends IndexCardPrinter {

    //used when storyboards are passed from calling class
    protected StoryboardList storyboardList;

    /**
     * Thickness 2 gives a total of 6 here and 4 for bordersWidth; both are subtracted from the
     * printing area when sizing images.
     */
    protected double bordersHeight;
    protected double bordersWidth;

    public StoryboardIndexCardPrinter(StoryboardProject storyboardProject) {
        super(storyboardProject);
    }

    /**
     * Computes both border totals before running the parent's initialisation.
     */
    protected void initialise(PrinterJob job, Graphics2D g) {
        findBordersHeight();
        findBordersWidth();

        super.initialise(job, g);
    }

    /**
     * The cast relies on currentCard being a StoryboardIndexCard, the type this class's createCard
     * returns.
     */
    protected void addToLayout(PrinterJob job, Storyboard storyboard, Graphics2D g) {
        newCard(job, g);
        FormattedStoryboardCard card = new FormattedStoryboardCard(storyboard);
        positionFormattedStoryboardCard(job, card, g);
        StoryboardIndexCard sc = (StoryboardIndexCard) currentCard;
        sc.setStoryboard(card);
    }

    //top, middle and bottom borders
    private void findBordersHeight() {
        bordersHeight = 3 * storyboardProject.getIndexCardPrinterSettings().getBorderThickness();
    }

    //left and right borders
    private void findBordersWidth() {
        bordersWidth = 2 * storyboardProject.getIndexCardPrinterSettings().getBorderThickness();
    }

    /**
     * Measures the caption with the panel's font so its height is known before the image is sized.
     */
    protected void processCaption(FormattedStoryboardCard card, Graphics2D g) {
        //set font used to draw text
        Font font = card.getStoryboard().getPanel().getFont();
        card.processCaption(g, font);
    }

    protected void positionFormattedStoryboardCard(PrinterJob job, FormattedStoryboardCard card, Graphics2D g) {

        // The caption must be processed first because its height is subtracted from the height
        // available to the image.
        processCaption(card, g);

        // Sizes by height first: the image gets whatever height remains after borders and caption,
        // and its width follows from the display ratio.
        double iHeight = getPrintingArea().getHeight() - getBordersHeight() - card.getCaptionHeight();
        double aspectRatio = card.getStoryboard().getPanel().getSceneProperties().getDisplayRatio().getRatio();
        double iWidth = aspectRatio * iHeight;

        // If that width overflows, the image is width-limited instead. Example: area 500x400,
        // thickness 2, caption 30, ratio 2 gives height 364 and width 728; 732 > 500, so width
        // becomes 496 and height 248, making the card 500 by 284.
        if (iWidth + getBordersWidth() > getPrintingArea().getWidth()) {
            iWidth = getPrintingArea().getWidth() - getBordersWidth();
            iHeight = iWidth / aspectRatio;
        }

        card.setImageHeight(iHeight);
        card.setImageWidth(iWidth);

        card.setWidth(iWidth + bordersWidth);
        card.setHeight(iHeight + card.getCaptionHeight() + bordersHeight);

        // Centres the card in the printing area and offsets it by the area's origin; in the
        // example above y is (400-284)/2 = 58 past the area's top.
        card.setX(((getPrintingArea().getWidth() - card.getWidth()) / 2) + getPrintingArea().getX());
        card.setY(((getPrintingArea().getHeight() - card.getHeight()) / 2) + getPrintingArea().getY());

    }

    protected void layoutCards(PrinterJob job, Graphics2D g) {
        storyboardIndex = 0;
        //find items to be drawn and position them, one card per item
        initialiseLayout(job, g);
        // Reset again after initialiseLayout so the loop starts at the first storyboard whatever
        // that call left in the index.
        storyboardIndex = 0;
        while (storyboardIndex < storyboardList.size()) {
            addToLayout(job, storyboardList.getStoryboard(storyboardIndex), g);
            storyboardIndex++;
        }

    }

    protected IndexCard createCard(Graphics2D g) {
        IndexCard card = new StoryboardIndexCard();
        return card;
    }

    /**
     * Borders are drawn last, so their lines lie over the edges of the image and caption.
     */
    protected void printCard(int cardIndex, Graphics2D g) {
        StoryboardIndexCard storyboardCard = (StoryboardIndexCard) cards.get(cardIndex);
        FormattedStoryboardCard card = storyboardCard.getStoryboard();
        printStoryboardImage(card, g);
        printCaption(card, g);
        printBorders(card, g);
    }

    protected void printStoryboardImage(FormattedStoryboardCard card, Graphics2D g) {
        //draw screen object image
        if (card.getStoryboard().getImage() != null) {
            double bt = storyboardProject.getIndexCardPrinterSettings().
                getBorderThickness();
            // The image is inset by one border thickness from the card's top-left corner and drawn
            // at the computed image size, with coordinates rounded to whole pixels.
            g.drawImage(card.getStoryboard().getImage(),
                        (int) Math.round(card.getX() + bt),
                        (int) Math.round(card.getY() + bt),
                        (int) Math.round(card.getImageWidth()),
                        (int) Math.round(card.getImageHeight()), null);
        }
    }

    protected void printCaption(FormattedStoryboardCard card, Graphics2D g) {

        double bt = storyboardProject.getIndexCardPrinterSettings().
            getBorderThickness();
        Font font = card.getStoryboard().getPanel().getFont();
        // Works on a copy of the graphics so the font, colour and clip set here don't carry over
        // to later drawing on g.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setFont(font);
        g2.setColor(Color.BLACK);

        // Clips to the caption band, which starts below the image plus two border thicknesses (top
        // and middle), so long captions are cut at the image width and caption height.
        g2.setClip((int) Math.round(card.getX() + bt),
                   (int) Math.round(card.getY() + card.getImageHeight() + 2 * bt),
                   (int) Math.round(card.getImageWidth()),
                   (int) Math.round(card.getCaptionHeight()));

        //add left indent and drop text by the printed font ascent
        g2.drawString(card.getCaption(),
                      (float) (card.getX() + bt),
                      (float) (card.getY() + card.getImageHeight() + 2 * bt +
                               findPrintedAscent(g, font)));

        g2.dispose();
    }

    /**
     * Stroke and colour are set on g itself and stay set after this returns. The outer rectangle
     * is followed by a horizontal line between image and caption at one thickness below the
     * image's bottom edge.
     */
    protected void printBorders(FormattedStoryboardCard card, Graphics2D g) {

        double bt = storyboardProject.getIndexCardPrinterSettings().
            getBorderThickness();
        //draw card border
        g.setStroke(new BasicStroke((float) bt));
        g.setColor(storyboardProject.getIndexCardPrinterSettings().getBorderColor());

        g.drawRect((int) Math.round(card.getX()), (int) Math.round(card.getY()),
                   (int) Math.round(card.getWidth()),
                   (int) Math.round(card.getHeight()));
        g.drawLine((int) Math.round(card.getX()),
                   (int) Math.round(card.getY() + bt + card.getImageHeight()),
                   (int) Math.round(card.getX() + card.getWidth()),
                   (int) Math.round(card.getY() + bt + card.getImageHeight()));

    }

    /**
     * Position in storyboardList of the storyboard being laid out.
     */
    protected int storyboardIndex;

    public int getStoryboardIndex() {
        return storyboardIndex;
    }

    public void setStoryboardIndex(int storyboardIndex) {
        this.storyboardIndex = storyboardIndex;
    }

    public StoryboardList getStoryboardList() {
        return storyboardList;
    }

    public void setStoryboardList(StoryboardList storyboardList) {
        this.storyboardList = storyboardList;
    }

    public double getBordersHeight() {
        return bordersHeight;
    }

    public void setBordersHeight(double bordersHeight) {
        this.bordersHeight = bordersHeight;
    }

    public double getBordersWidth() {
        return bordersWidth;
    }

    public void setBordersWidth(double bordersWidth) {
        this.bordersWidth = bordersWidth;
    }

}
