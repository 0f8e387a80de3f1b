package stools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 *
 * The ImagePanel component is used to display an image, scaled to fit the panel.
 * 
 * @see ImagePreviewPanel
 * 
 *
 */
public class ImagePanel extends JPanel {
    
    
    
    private BufferedImage image;
    
    /**
     * The component uses the paintComponent method to fill in the 
     * image. Note that the image is scaled down if necessary to fit
     * within the panel.
     * Finally, if no image is set, the text 'No preview available is 
     * displayed in the middle of the panel.
     * 
     * @param g
     */
    @Override
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        if (image==null){
            g.setColor(Color.RED);
            g.fillRect(0, 0, getWidth(), getHeight());
            centreText("No preview available", g);
        }
        else{
            centreImage(g);
        }
    }
    
    /**
     * Calculates the preferred sie for the panel given the parent container
     * size, parentSize. The preferred size is 1/3 of the parent size for the
     * height and 7/8 of the parent size for the width.
     * 
     * @param parentSize
     * @return 
     */
    public Dimension findPreferredSize(Dimension parentSize){
        Dimension suggestedSize = new Dimension();
        
        // Integer truncation applies, so a parent of 800x600 gives a preferred size of 700x200.
        suggestedSize.height = (int) (parentSize.height * (1.0 / 3));
        suggestedSize.width = (int) (parentSize.width * 0.875);
        
        return suggestedSize;
    }
    
    /**
     * Determines a good location for the panel, given the parent size, 
     * parentSize, so it is centred within the parent.
     * 
     * @param parentSize
     * @return 
     */
    public Point findLocation(Dimension parentSize){
        Dimension size = findPreferredSize(parentSize);
        Point suggestedPoint = new Point();
        
        // Centres the preferred size from findPreferredSize in the parent, so 800x600 gives (50,
        // 200).
        suggestedPoint.x = (parentSize.width - size.width) / 2;
        suggestedPoint.y = (parentSize.height - size.height) / 2;
        
        return suggestedPoint;
    }
    
    /**
     * @param g Graphics object so the image can be centred within the panel.
     */
    private void centreImage(Graphics g){
        int newWidth, newHeight;
        
        int panelWidth = getWidth();
        int panelHeight = getHeight();
        
        // Images are only ever scaled down. An image that already fits is drawn at its natural
        // size, never enlarged.
        if (image.getWidth() > panelWidth || 
            image.getHeight() > panelHeight) {  
            // Compares aspect ratios by cross-multiplying in long to avoid int overflow. A true
            // result means the image is relatively wider than the panel, so width is the limit. An
            // 800x400 image in a 400x400 panel gives 400x200.
            if ((long) image.getWidth() * panelHeight > (long) image.getHeight() * panelWidth){
                newWidth = panelWidth;
                newHeight = panelWidth * image.getHeight() / image.getWidth();
            }
            else{
                newHeight = panelHeight;
                newWidth = panelHeight * image.getWidth() / image.getHeight();
            }
        }
        else{
           newWidth = image.getWidth();
           newHeight = image.getHeight();
        }
        // The panel is filled first so the margins left around a narrower or shorter image show
        // the background colour.
        g.setColor(Color.RED);
        g.fillRect(0, 0, panelWidth, panelHeight);
        // In every branch the new size is no larger than the panel, so these offsets are never
        // negative.
        int x = (panelWidth-newWidth) / 2;
        int y = (panelHeight-newHeight) / 2;
        g.drawImage(image, x, y, newWidth, newHeight, this);
    }
    
    /**
     * Draws the text s centred within the panel.
     * 
     * @param s
     * @param g
     */
    private void centreText(String s, Graphics g){
        FontMetrics fm = g.getFontMetrics(getFont());
        int tw = fm.stringWidth(s);
        int th = fm.getHeight();
        int x = (getWidth() - tw) / 2;
        // drawString takes y as the text baseline, not its top edge.
        int y = (getHeight() - th) / 2;
        
        g.setColor(getForeground());
        g.drawString(s, x, y);
    }

    /**
     * @return the image
     */
    public BufferedImage getImage() {
        return image;
    }

    /**
     * @param image the image to set
     */
    public void setImage(BufferedImage image) {
        this.image = image;
        // Repaints so that both a new image and a null image, which shows the placeholder text,
        // take effect at once.
        repaint();
    }

    
}
