package stools;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

/**
 * A basic dissolve transition
 */
public class TransitionDissolve extends Transition{
        
    /**
     * Creates a new TransitionDissolve with defaultSteps set.
     */
    public TransitionDissolve() {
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
        // The first and last steps draw the storyboards unblended, so the end frames are exact.
        if(step == 0) {
            imageG.drawImage(first, 0, 0, imageWidth, imageHeight, null);
        }
        else if(step == totalSteps - 1) {
            imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        }
        else {
            // Rises across the middle steps. With 16 steps, step 8 gives 8/15, about 0.53.
            float alpha = (float)step / (float)(totalSteps - 1);
            imageG.drawImage(first, 0, 0, imageWidth, imageHeight, null);
            // The composite affects only later drawing, so first stays fully opaque under second.
            imageG.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);

        }
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Dissolve";
    }
}
