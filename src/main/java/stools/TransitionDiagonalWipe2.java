package stools;

import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * A diagonal wipe transition (bottom left to top right)
 */
public class TransitionDiagonalWipe2 extends Transition{
        
    /**
     * Creates a new TransitionDiagonalWipe2 with defaultSteps set.
     */
    public TransitionDiagonalWipe2() {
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
        // Leg length runs up to width + height, so the hypotenuse reaches the top-right corner on
        // the last step.
        int triangleLength = imageWidth + imageHeight;
        int stepLength = (step * triangleLength) / (totalSteps - 1);
        int[] xs = {0, stepLength, 0};
        // Anchored at the bottom-left corner, with the legs along the bottom and left edges, so
        // the triangle grows up and to the right.
        int[] ys = {imageHeight, imageHeight, imageHeight - stepLength};
        Polygon triangle = new Polygon(xs, ys, 3);
        imageG.setClip(triangle);
        imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Diagonal wipe 2";
    }
}
