package stools;

import bradaRix.ColorXMLAdapter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A circle wipe thru colour transition. Shows a shrinking circle of the first Storyboard, then a growing circle of the second Storyboard. The area between the wipes is of the colour property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TransitionCircleWipeThruColour extends Transition{
    
    /**
     * The colour for the fill between the wipes
     */
    @XmlJavaTypeAdapter(ColorXMLAdapter.class)
    @XmlElement
    private Color colour;
    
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
     * Creates a new TransitionCircleWipeThruColour with defaultSteps set and colour set as Color.BLACK.
     */
    public TransitionCircleWipeThruColour() {
        defaultSteps = 32;
        // Black unless set otherwise. colour is stored in XML through ColorXMLAdapter.
        colour = Color.BLACK;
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
        // With 32 steps, steps 0-15 shrink the first storyboard and steps 16-31 grow the second.
        int halfSteps = totalSteps / 2;
        int thisStep;
        BufferedImage source;
        if(step < halfSteps) {
            // In the first half thisStep counts down from halfSteps to 1. With 32 steps, step 0
            // gives radius 16/15 of maxRadius, which still covers the frame. Step 15 gives 1/15.
            thisStep = halfSteps - step;
            source = first;
        }
        else {
            // In the second half thisStep counts up from 0. With 32 steps it reaches 15 at step
            // 31, which gives the full radius.
            thisStep = step - halfSteps;
            source = second;
        }
        // halfSteps must be at least 2, meaning totalSteps of 4 or more, or the divisor is zero.
        float stepRadius = (thisStep * maxRadius) / (halfSteps - 1);
        Ellipse2D circle = new Ellipse2D.Float(centreX - stepRadius,
                centreY - stepRadius, stepRadius * 2, stepRadius * 2);
        imageG.setColor(colour);
        // The whole frame is filled with colour before the clip is set, so everything outside the
        // circle shows the colour.
        imageG.fillRect(0, 0, imageWidth, imageHeight);
        imageG.setClip(circle);
        imageG.drawImage(source, 0, 0, imageWidth, imageHeight, null);
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Circle wipe thru colour";
    }

    public Color getColour() {
        return colour;
    }

    public void setColour(Color colour) {
        this.colour = colour;
    }
    
    
    
}
