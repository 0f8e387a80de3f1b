package stools;

import java.awt.Graphics2D;

/**
 * A vertical squish 'n' stretch transition (left first, then right)
 */
public class TransitionVerticalSquishNStretch extends Transition{
    
    /**
     * Creates a new TransitionVerticalSquishNStretch with defaultSteps set.
     */
    public TransitionVerticalSquishNStretch() {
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
            // Second is squeezed into the left strip and first into the rest. On a width of 800
            // with 16 steps, step 6 gives a 320-column strip.
            int width = (step * imageWidth) / (totalSteps - 1);
            imageG.drawImage(second, 0, 0, width, imageHeight, null);
            imageG.drawImage(first, width, 0, imageWidth - width, imageHeight, null);
        }
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Vertical Squish 'n' Stretch";
    }
}
