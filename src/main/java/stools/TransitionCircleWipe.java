package stools;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

/**
 * A circle wipe transition. Shows a growing circle of the second Storyboard.
 *
 */
public class TransitionCircleWipe extends Transition{
    
    /**
     * The X position for the centre of the circle
     */
    private float centreX;
    
    /**
     * The Y position for the centre of the circle
     */
    private float centreY;
    
    /**
     * The maximum radius required to fully cover the image
     */
    private float maxRadius;
    
    /**
     * Creates a new TransitionCircleWipe with defaultSteps set.
     */
    public TransitionCircleWipe() {
        defaultSteps = 16;
    }
    
    /**
     * Prepares the Transition for use
     * @param firstStoryboard The first STool storyboard to transition between
     * @param secondStoryboard The second STool storyboard to transition
     * between
     * @param buffer The image for the transition
     * @param ePanel The EditorPanel for the transition
     */
    @Override
    public void initialise(Storyboard firstStoryboard,
            Storyboard secondStoryboard, BufferedImage buffer,
            EditorPanel ePanel) {
        super.initialise(firstStoryboard, secondStoryboard, buffer, ePanel);
        centreX = imageWidth / 2f;
        centreY = imageHeight / 2f;
        // Half the diagonal, the distance from the centre to a corner, so the circle at full
        // radius covers the whole frame. For 800x600 the centre is (400,300) and the radius is
        // 500.
        maxRadius = (float)Math.sqrt(Math.pow(centreX, 2)
                + Math.pow(centreY, 2));
    }
    
    /**
     * Performs a step of the transition
     * @param step The zero based step
     * @param totalSteps The total number of steps for the transition
     */
    @Override
    public void performStep(int step, int totalSteps) {
        Graphics2D imageG = image.createGraphics();
        // The first storyboard is drawn whole on every step. The clip below then limits only the
        // second one.
        imageG.drawImage(first, 0, 0, imageWidth, imageHeight, null);
        // Step 0 gives radius 0, which shows only first. Step totalSteps - 1 gives maxRadius,
        // which shows only second. totalSteps must be at least 2, or the divisor is zero.
        float stepRadius = (step * maxRadius) / (totalSteps - 1);
        Ellipse2D circle = new Ellipse2D.Float(centreX - stepRadius,
                centreY - stepRadius, stepRadius * 2, stepRadius * 2);
        // The clip is set after first has been drawn, so it does not cut the first picture.
        imageG.setClip(circle);
        imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Circle wipe";
    }

    public float getCentreX() {
        return centreX;
    }

    public void setCentreX(float centreX) {
        this.centreX = centreX;
    }

    public float getCentreY() {
        return centreY;
    }

    public void setCentreY(float centreY) {
        this.centreY = centreY;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }
    
}
