package stools;

import java.awt.Graphics2D;

/**
 * A horizontal wipe transition
 */
public class TransitionHorizontalWipe extends Transition{
        
    /**
     * Creates a new TransitionHorizontalWipe with defaultSteps set.
     */
    public TransitionHorizontalWipe() {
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
        // The clip grows from the top. On a height of 600 with 16 steps, step 5 shows 200 rows of
        // second. totalSteps must be at least 2.
        int height = (step * imageHeight) / (totalSteps - 1);
        // The clip is set after first has been drawn whole, so only second is cut to the strip.
        imageG.setClip(0, 0, imageWidth, height);
        imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Horizontal wipe";
    }
}
