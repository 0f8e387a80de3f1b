/*
 * Holds the page layout and styling settings for printing: margins and gaps in inches, title,
 * subtitle and page number fonts, border colour and thickness, storyboards per row and a margin
 * flip flag. JAXB maps the private fields straight to XML, and adapter classes convert the Font
 * and Color values. The no-argument constructor gives every field a default. Getters and setters
 * store and return values as given.
 */
package stools;

import bradaRix.ColorXMLAdapter;
import bradaRix.FontXMLAdapter;

import java.awt.Color;
import java.awt.Font;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FIELD access makes JAXB read and write the private fields themselves rather than the getters and
 * setters, so renaming a field changes the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PrinterRelatedSettings {
    //All measurements in inches
    //All of these are given default values
    private double topMargin;
    private double bottomMargin;
    private double leftMargin;
    private double rightMargin;
    private double storyboardHorizontalGap;
    private double storyboardVerticalGap;
    private double pageRefGap;
    private double titleGap;
    private double subtitleGap;
    /**
     * The adapter converts the Font to and from a form JAXB can write. The other two font fields
     * use the same annotation pair.
     */
    @XmlJavaTypeAdapter(FontXMLAdapter.class)
    @XmlElement
    private Font titleFont;
    @XmlJavaTypeAdapter(FontXMLAdapter.class)
    @XmlElement
    private Font pageNumberFont;
    @XmlJavaTypeAdapter(FontXMLAdapter.class)
    @XmlElement
    private Font subtitleFont;
    private boolean flipMargins;
    private int storyboardsPerRow;
    /**
     * Color is also handled by an adapter, as with the fonts, and written as its own element.
     */
    @XmlJavaTypeAdapter(ColorXMLAdapter.class)
    @XmlElement
    private Color borderColor;
    private double borderThickness;



    /**
     * JAXB needs this public no-argument constructor to create an instance when it reads XML.
     * Values found in the XML then replace these defaults field by field, so a setting missing
     * from an older file keeps its default here.
     */
    public PrinterRelatedSettings(){
        subtitleFont = new Font("SansSerif", Font.BOLD, 12);
        titleFont = new Font("SansSerif", Font.BOLD, 14);
        pageNumberFont = new Font("SansSerif", Font.PLAIN, 11);
        topMargin = 0.5;
        bottomMargin = 1.0;
        // The defaults give a left margin three times the right one, 1.5 against 0.5 inches.
        leftMargin = 1.5;
        rightMargin = 0.5;
        storyboardHorizontalGap = 0.3;
        storyboardVerticalGap = 0.3;
        pageRefGap = 0.25;
        titleGap = 0.5;
        subtitleGap = 0.25;
        flipMargins = false;
        // The default of two storyboards per row is a count, not a measurement in inches.
        storyboardsPerRow = 2;
        borderColor = Color.BLACK;
        borderThickness = 1.0;
    }

    /**
     * Font and Color are immutable AWT types, so handing out the held references lets callers read
     * these settings but not change them in place. Only the setters replace them.
     */
    public boolean isFlipMargins() {
        return flipMargins;
    }

    public void setFlipMargins(boolean flipMargins) {
        this.flipMargins = flipMargins;
    }

    public Font getSubtitleFont() {
        return subtitleFont;
    }

    public void setSubtitleFont(Font subtitleFont) {
        this.subtitleFont = subtitleFont;
    }

    public double getSubtitleGap() {
        return subtitleGap;
    }

    public void setSubtitleGap(double subtitleGap) {
        this.subtitleGap = subtitleGap;
    }

    public Font getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(Font titleFont) {
        this.titleFont = titleFont;
    }

    public Font getPageNumberFont() {
        return pageNumberFont;
    }

    public void setPageNumberFont(Font pageNumberFont) {
        this.pageNumberFont = pageNumberFont;
    }

    public double getPageRefGap() {
        return pageRefGap;
    }

    public void setPageRefGap(double pageRefGap) {
        this.pageRefGap = pageRefGap;
    }

    public double getTitleGap() {
        return titleGap;
    }

    public void setTitleGap(double titleGap) {
        this.titleGap = titleGap;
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

    public void setBorderThickness(double borderThickness) {
        this.borderThickness = borderThickness;
    }

    public int getStoryboardsPerRow() {
        return storyboardsPerRow;
    }

    public void setStoryboardsPerRow(int storyboardsPerRow) {
        this.storyboardsPerRow = storyboardsPerRow;
    }

    public double getStoryboardHorizontalGap() {
        return storyboardHorizontalGap;
    }

    public void setStoryboardHorizontalGap(double storyboardHorizontalGap) {
        this.storyboardHorizontalGap = storyboardHorizontalGap;
    }

    public double getStoryboardVerticalGap() {
        return storyboardVerticalGap;
    }

    public void setStoryboardVerticalGap(double storyboardVerticalGap) {
        this.storyboardVerticalGap = storyboardVerticalGap;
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
