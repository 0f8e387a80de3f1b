package stools;

import bradaRix.ColorXMLAdapter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A basic fade thru colour transition
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TransitionFadeThruColour extends Transition{
    
    /**
     * The colour to fade thru
     */
    @XmlJavaTypeAdapter(ColorXMLAdapter.class)
    @XmlElement
    private Color colour;
        
    /**
     * Creates a new TransitionFadeThruColour with defaultSteps set and colour set as Color.BLACK.
     */
    public TransitionFadeThruColour() {
        defaultSteps = 32;
        colour = Color.BLACK;
    }
        
    /**
     * Performs a step of the transition
     * @param step The zero based step
     * @param totalSteps The total number of steps for the transition
     */
    @Override
    public void performStep(int step, int totalSteps) {
        // With 32 steps, steps 0-15 fade into the colour and steps 16-31 fade out of it.
        int halfSteps = totalSteps / 2;
        Graphics2D imageG = image.createGraphics();
        if(step == 0) {
            imageG.drawImage(first, 0, 0, imageWidth, imageHeight, null);
        }
        else if(step == totalSteps - 1) {
            imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
        }
        else if(step < halfSteps) {
            // Reaches 1 at step halfSteps - 1, so the last step of the first half is solid colour.
            // halfSteps must be at least 2.
            float alpha = (float)step / (float)(halfSteps - 1);
            imageG.drawImage(first, 0, 0, imageWidth, imageHeight, null);
            imageG.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            // The colour is painted over the image after the composite is set, so it blends in at
            // the given alpha.
            imageG.setColor(colour);
            imageG.fillRect(0, 0, imageWidth, imageHeight);
        }
        else {
            // Covers odd totals: with 33 steps, halfSteps is 16 and the second half has 17 steps.
            int remainingSteps = totalSteps - halfSteps;
            int thisStep = step - halfSteps;
            // Falls from 1 at thisStep 0 to 0 on the last step. With 32 steps, thisStep runs 0-15
            // over a divisor of 15.
            float alpha = 1f - ((float)thisStep / (float)(remainingSteps - 1));
            imageG.drawImage(second, 0, 0, imageWidth, imageHeight, null);
            imageG.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            imageG.setColor(colour);
            imageG.fillRect(0, 0, imageWidth, imageHeight);
        }
        imageG.dispose();
    }
    
    /**
     * Returns the name of the transition
     * @return The name of the transition
     */
    @Override
    public String getName() {
        return "Fade thru colour";
    }

    public Color getColour() {
        return colour;
    }

    public void setColour(Color colour) {
        this.colour = colour;
    }
}
