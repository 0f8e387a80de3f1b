package stools;

import java.awt.Graphics2D;

/**
 * A pan in and cut transition
 */
public class TransitionPanInAndCut extends Transition{

    /**
     * Creates a new TransitionPanInAndCut with defaultSteps set.
     */
    public TransitionPanInAndCut() {
        defaultSteps = 18;
    }
    
    /**
     * Performs a step of the transition
     * @param step The zero based step
     * @param totalSteps The total number of steps for the transition
     */
    @Override
    public void performStep(int step, int totalSteps) {
        Graphics2D imageG = image.createGraphics();
        // The last two steps hold the second storyboard after the cut.
        if(step >= totalSteps - 2) {
            imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        }
        else {
            int panSteps = totalSteps - 2;
            // Counts down, so with 18 steps, step 0 gives thisStep 15 and the full frame. Step 15
            // gives 0 and the centre third. The view zooms in.
            int thisStep = (totalSteps - 2) - step - 1;
            float smallestProp = 0.33333333f;
            // panSteps - 1 is the divisor, so totalSteps must be at least 4.
            float stepProp = smallestProp + (thisStep * (1f - smallestProp)) / (panSteps - 1);
            int panWidth = (int) (imageWidth * stepProp);
            int panHeight = (int) (imageHeight * stepProp);
            int panX = (imageWidth - panWidth) / 2;
            int panY =(imageHeight - panHeight) / 2;
            // The crop is centred and stepProp never exceeds 1, so it stays inside first.
            imageG.drawImage(first.getSubimage(panX, panY, panWidth, panHeight), 0, 0, imageWidth, imageHeight, null);
        }
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Pan in and Cut";
    }
}
