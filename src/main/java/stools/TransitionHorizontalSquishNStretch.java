package stools;

import java.awt.Graphics2D;

/**
 * A horizontal squish 'n' stretch transition (top first, then bottom)
 */
public class TransitionHorizontalSquishNStretch extends Transition{
     
    /**
     * Creates a new TransitionHorizontalSquishNStretch with defaultSteps set.
     */
    public TransitionHorizontalSquishNStretch() {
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
        if(step == 0) {
            imageG.drawImage(first, 0, 0, imageWidth, imageHeight, null);
        }
        else if(step == totalSteps) {
            imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        }
        else {
            // Second is squeezed into the top strip and first into the rest. On a height of 600
            // with 16 steps, step 5 gives a 200-row strip.
            int height = (step * imageHeight) / (totalSteps - 1);
            imageG.drawImage(second, 0, 0, imageWidth, height, null);
            imageG.drawImage(first, 0, height, imageWidth, imageHeight - height, null);
        }
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Horizontal Squish 'n' Stretch";
    }
}
