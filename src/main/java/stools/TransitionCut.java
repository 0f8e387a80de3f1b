package stools;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A basic cut transition
 */
public class TransitionCut extends Transition{
        
    /**
     * Creates a new TransitionCut with defaultSteps set.
     */
    public TransitionCut() {
        defaultSteps = 8;
    }
        
    /**
     * Performs a step of the transition
     * @param step The zero based step
     * @param totalSteps The total number of steps for the transition
     */
    @Override
    public void performStep(int step, int totalSteps) {
        BufferedImage source;
        // Integer halving: with 8 steps, steps 0-3 show first and 4-7 show second. With 7 steps,
        // only steps 0-2 show first.
        if(step < totalSteps / 2) {
            source = first;
        }
        else {
            source = second;
        }
        Graphics2D imageG = image.createGraphics();
        imageG.drawImage(source, 0, 0, imageWidth, imageHeight, null);
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Cut";
    }
}
