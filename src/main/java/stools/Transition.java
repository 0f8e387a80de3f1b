package stools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * JAXB cannot create the abstract Transition, so every concrete subclass has to be listed here to
 * be marshalled and unmarshalled through the base type.
 */
@XmlSeeAlso({stools.TransitionCircleWipe.class,
            stools.TransitionCircleWipeThruColour.class,
            stools.TransitionCut.class,
            stools.TransitionCutAndPanOut.class,
            stools.TransitionDiagonalWipe.class,
            stools.TransitionDiagonalWipe2.class,
            stools.TransitionDissolve.class,
            stools.TransitionFadeThruColour.class,
            stools.TransitionHorizontalSquishNStretch.class,
            stools.TransitionHorizontalWipe.class,
            stools.TransitionPanInAndCut.class,
            stools.TransitionVerticalSquishNStretch.class,
            stools.TransitionVerticalWipe.class} )
public abstract class Transition {
    
    /**
     * The first STool storyboard to transition between
     */
    protected BufferedImage first;
    
    /**
     * The second STool storyboard to transition between
     */
    protected BufferedImage second;
    
    /**
     *  The image for the transition
     */
    protected BufferedImage image;
    
    /**
     * The default number of steps for the transition
     */
    protected int defaultSteps;
    
    /**
     * The width for the transition
     */
    protected int imageWidth;
    
    /**
     * The height for the transition
     */
    protected int imageHeight;
    
    /**
     * The EditorPanel for the transition
     */
    protected EditorPanel editorPanel;
    
    /**
     * Prepares the Transition for use
     * @param firstStoryboard The first STool storyboard to transition between
     * @param secondStoryboard The second STool storyboard to transition
     * between
     * @param buffer The image for the transition
     * @param ePanel The EditorPanel for the transition
     */
    public void initialise(Storyboard firstStoryboard , Storyboard secondStoryboard, BufferedImage buffer, EditorPanel ePanel) {
        // editorPanel must be set first as well, since preprocessStoryboard uses it to draw a
        // blank storyboard.
        editorPanel = ePanel;
        // The size must be set before preprocessStoryboard runs, because it builds both images at
        // imageWidth by imageHeight.
        imageWidth = buffer.getWidth();
        imageHeight = buffer.getHeight();
        first = preprocessStoryboard(firstStoryboard);
        second = preprocessStoryboard(secondStoryboard);
        // Each performStep draws into this buffer. first and second are separate images of the
        // same size.
        image = buffer;
    }
    
    /**
     * Performs a step of the transition
     * @param step The zero based step
     * @param totalSteps The total number of steps for the transition
     */
    public abstract void performStep(int step, int totalSteps);
    
    /**
     * Returns an image of a Storyboard to the size of the transition image to
     * allow the transition to work.
     * @param storyboard  The Storyboard to process
     * @return A BufferedImage of the passed in storyboard to the correct size
     */
    protected BufferedImage preprocessStoryboard(Storyboard storyboard) {
        // TYPE_INT_RGB has no alpha channel, so any area not drawn stays opaque black.
        BufferedImage sImage = new BufferedImage(imageWidth,
                imageHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = sImage.createGraphics();
        if(storyboard.getImage() == null) {
            // A storyboard with no image is shown as the editor's blank picture instead of being
            // scaled.
            editorPanel.setImageBlank(g, imageWidth, imageHeight);
        }
        else {
            double aRatio = storyboard.getPanel().getSceneProperties().getDisplayRatio().getRatio();
            // Fits the picture inside the frame while keeping its ratio. On 800x600 with ratio
            // 16/9, gHeight is 450, so the picture is 800 wide at y 75. With ratio 1.0, gHeight of
            // 800 exceeds 600, so the picture is 600x600 at x 100.
            int gHeight = (int) (imageWidth / aRatio);
            int gWidth;
            int x, y;
            if(gHeight >= imageHeight) {
                gHeight = imageHeight;
                gWidth = (int) (imageHeight * aRatio);
                x = (imageWidth - gWidth) / 2;
                y = 0;
            }
            else {
                gWidth = imageWidth;
                x = 0;
                y = (imageHeight - gHeight) / 2;
            }
            // Fills the whole frame black first, so the bars around a letterboxed or pillarboxed
            // picture are black.
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, imageWidth, imageHeight);
            g.drawImage(storyboard.getImage(), x, y, gWidth, gHeight, null);
        }
        g.dispose();
        
        return sImage;
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    public abstract String getName();
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String toString() {
        // The name is what shows wherever a Transition is turned into text.
        return getName();
    }

    public int getDefaultSteps() {
        return defaultSteps;
    }

    public void setDefaultSteps(int defaultSteps) {
        this.defaultSteps = defaultSteps;
    }
    
    /**
     * Get the value of imageWidth
     *
     * @return the value of imageWidth
     */
    public int getImageWidth() {
        return imageWidth;
    }
    
    /**
     * Set the value of imageWidth
     *
     * @param imageWidth new value of imageWidth
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
    
    /**
     * Get the value of imageHeight
     *
     * @return the value of imageHeight
     */
    public int getImageHeight() {
        return imageHeight;
    }
    
    /**
     * Set the value of imageHeight
     *
     * @param imageHeight new value of imageHeight
     */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
