/*
 * Holds the index-card printing settings as a JAXB bean bound through its fields: four margins in
 * inches, a margin-flip flag, and the border's colour and thickness.
 */
package stools;

import bradaRix.ColorXMLAdapter;

import java.awt.Color;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class IndexCardPrinterSettings {
    //All measurements in inches
    //All of these are given default values
    private double topMargin;
    private double bottomMargin;
    private double leftMargin;
    private double rightMargin;
    private boolean flipMargins;
    /**
     * ColorXMLAdapter writes the colour as red/green/blue/alpha text, so black is stored as
     * 0/0/0/255.
     */
    @XmlJavaTypeAdapter(ColorXMLAdapter.class)
    @XmlElement
    private Color borderColor;
    private double borderThickness;

    /**
     * JAXB builds the object through this no-argument constructor before filling in fields, so any
     * element missing from the XML keeps the default set here: quarter-inch margins, no flip, and
     * a black border of thickness 1.0.
     */
    public IndexCardPrinterSettings(){
        topMargin = 0.25;
        bottomMargin = 0.25;
        leftMargin = 0.25;
        rightMargin = 0.25;
        flipMargins = false;
        borderColor = Color.BLACK;
        borderThickness = 1.0;
    }

    public boolean isFlipMargins() {
        return flipMargins;
    }

    public void setFlipMargins(boolean flipMargins) {
        this.flipMargins = flipMargins;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public double getBorderThickness() {
        return borderThickness;
    }

    /**
     * No range check is made; a zero or negative thickness is stored as given.
     */
    public void setBorderThickness(double borderThickness) {
        this.borderThickness = borderThickness;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }
}
