/*
 * Holds the page layout of one storyboard: its box size, image size, top-left position and the
 * wrapped caption lines. Callers set the sizes and position through setters. processLines then
 * wraps the caption and records the text block's height. It reads imageWidth, so that value must
 * be set first.
 */
package stools;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.LinkedList;
import java.util.List;

/**
 * A formatted storyboard is a box with an ascribed position (top left)
 * containing an image, a text region and some separation and inset data.
 * 
 * 
 */
public class FormattedStoryboard {

    private Storyboard storyboard;
    private double width;
    private double height;
    private double imageWidth;
    private double imageHeight;
    private double linesHeight;
    /**
     * processLines clears and refills this same list, and getLines returns it directly, so callers
     * see later refills.
     */
    private List<String> lines = new LinkedList<>();
    private Point2D.Double position;
    
    /**
     * Gap kept on both the left and the right of the text, so it is taken twice off the image
     * width when wrapping.
     */
    public static final double text_inset = 2d;
                           
    public FormattedStoryboard(Storyboard storyboard) {
        this.storyboard = storyboard;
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

    public Point2D.Double getPosition() {
        return position;
    }

    public void setPosition(Point2D.Double position) {
        this.position = position;
    }
    
    public void setPosition(double x, double y){
        position = new Point2D.Double(x, y);
    }

    public double getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(double imageHeight) {
        this.imageHeight = imageHeight;
    }

    public double getLinesHeight() {
        return linesHeight;
    }

    public void setLinesHeight(double linesHeight) {
        this.linesHeight = linesHeight;
    }

    public Storyboard getStoryboard() {
        return storyboard;
    }

    public void setStoryboard(Storyboard storyboard) {
        this.storyboard = storyboard;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }
    
    public List<String> getLines(){
        return lines;
    }
    
    public void processLines(Graphics2D g, Font font){
        // With imageWidth 200 the text wraps to a width of 196.
        LinesBuilder lb = new LinesBuilder(imageWidth - 2 * text_inset, 
                g, font);
        Storyboard sb = storyboard;
        // Caption is scene.shot.sequence followed by the description, e.g. "3.2.1 Door opens".
        String caption = sb.getSceneNumber() + "." + sb.getShotNumber() + 
                "." + sb.getSequenceNumber() + " " + sb.getDescription();
        lb.processText(caption);        
        // Continuity text is added after a blank line only when it is neither null nor empty.
        if (sb.getContinuity() != null && !sb.getContinuity().isEmpty()){
            lb.addBlankLine();
            lb.processText(sb.getContinuity());
        }
        lines.clear();
        lines.addAll(lb.getLines());
        FontMetrics metrics = g.getFontMetrics(font);
        // Blank lines count toward the height, so 5 lines at a font height of 14 give 70.
        linesHeight = metrics.getHeight() * lines.size();
    }
        
}  // FormattedStoryboard class
