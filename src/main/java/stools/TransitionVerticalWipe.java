package stools;

import java.awt.Graphics2D;

/**
 * A vertical wipe transition
 */
public class TransitionVerticalWipe extends Transition{
        
    /**
     * Creates a new TransitionVerticalWipe with defaultSteps set.
     */
    public TransitionVerticalWipe() {
        defaultSteps = 16;
    }
        
    /**
     * Performs a step of the transition
     * @param step The zero based step
     * @param totalSteps The total number of steps for the transition
     */
    @Override
    public void performStep(int step, int totalSteps) {
        Graphics2D imageG = image.createGraphics();
        imageG.drawImage(first, 0, 0, imageWidth, imageHeight, null);
        // The clip grows from the left. On a width of 800 with 16 steps, step 6 shows 320 columns
        // of second. totalSteps must be at least 2.
        int width = (step * imageWidth) / (totalSteps - 1);
        // The clip is set after first has been drawn whole, so only second is cut to the strip.
        imageG.setClip(0, 0, width, imageHeight);
        imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Vertical wipe";
    }
}
