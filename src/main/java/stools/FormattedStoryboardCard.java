package stools;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * A formatted storyboard card is one storyboard laid out on one index card:
 * a box with its position (top left), an image and a one-line caption.
 * 
 */
public class FormattedStoryboardCard {

    private Storyboard storyboard;
    private double x;
    private double y;
    private double width;
    private double height;
    private double imageWidth;
    private double imageHeight;
    private String caption = "";
    private double captionHeight;

    public FormattedStoryboardCard(Storyboard storyboard) {
        this.storyboard = storyboard;
    }

    /**
     * Sets the caption, numbers and description, and the height of its line
     * @param g
     * @param font 
     */
    public void processCaption(Graphics2D g, Font font) {
        Storyboard sb = storyboard;
        caption = sb.getSceneNumber() + "." + sb.getShotNumber() + "." 
                + sb.getSequenceNumber() + " " + sb.getDescription();
        FontMetrics metrics = g.getFontMetrics(font);
        captionHeight = metrics.getHeight();
    }

    public String getCaption() {
        return caption;
    }

    public double getCaptionHeight() {
        return captionHeight;
    }

    public Storyboard getStoryboard() {
        return storyboard;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(double imageWidth) {
        this.imageWidth = imageWidth;
    }

    public double getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(double imageHeight) {
        this.imageHeight = imageHeight;
    }
}
