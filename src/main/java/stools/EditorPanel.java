package stools;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel showing one storyboard of a list at a time, drawn into an off-screen image.
 */
public class EditorPanel extends JPanel {
        
    private BufferedImage image;
    private StoryboardList storyboards;
    private int storyboardIndex;
    private int imageWidth;
    private int imageHeight;
    private Graphics2D g;
    
    /**
     * Creates the off-screen image at the panel's size and shows the first storyboard
     * @param storyboardList 
     */    
    public void initialiseEditorPanel(StoryboardList storyboardList){
        // The image takes the panel's size at this moment, so this must run after layout. A zero
        // width or height makes the BufferedImage constructor throw, and the image is not resized
        // later.
        image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        this.storyboards = storyboardList;
        storyboardIndex = 0;
        imageWidth = image.getWidth(); 
        imageHeight = image.getHeight();
        // This one Graphics2D is kept and used for all later drawing into the off-screen image.
        g = image.createGraphics();
        displayStoryboard();
    }    
    
    @Override 
    protected void paintComponent( Graphics  g ) {
       super.paintComponent(g);
       g.drawImage(image, 0, 0, null);
    }
    
    private void displayStoryboard(){                
        // An empty list or a bad index shows an error dialog instead of throwing. For example,
        // last() on an empty list sets the index to -1.
        if (storyboardIndex >=0 && storyboardIndex < storyboards.size()){
            initialiseTransition();
            preprocessStoryboard();
            repaint();
        } else {
            JOptionPane.showMessageDialog(this, "Storyboard index out of bounds in EditorPanel.displayStoryboard()",
                    "Internal Error", JOptionPane.ERROR_MESSAGE);
        }        
    } // displayStoryboard
        
    
    public void initialiseTransition(){
        // Initialise the transition BEFORE pre-processing the storyboards
        Storyboard storyboard = getStoryboard();
        // Only a storyboard with a successor gets its transition initialised; the last one in the
        // list is skipped.
        if (hasNext()){
            Storyboard nextStoryboard = fetchNext();
            storyboard.createEditInfo().getTransition().initialise(storyboard, nextStoryboard, image, this);
        }
    }  // initialiseTransition
    
       
    
    /**
     * 
     * @param g Graphics2D object obtained from Image
     * @param iWidth image width
     * @param iHeight image height
     */
    public void setImageBlank(Graphics2D g, int iWidth, int iHeight){
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, iWidth, iHeight);        
        g.setColor(Color.BLACK);
        g.setFont(new Font("SansSerif", Font.BOLD, 12));
        centreText("No storyboard currently selected", g);
    }      
    
    /**
     * Centres text on the whole panel
     * @param s string of text
     * @param g Graphics2D object to access canvas
     */
    private void centreText(String s, Graphics2D g) {
        FontMetrics metrics = g.getFontMetrics();
        int textWidth = metrics.stringWidth(s);
        int textHeight = metrics.getHeight();
        // The text is centred on the panel's size, not on the width and height passed to
        // setImageBlank.
        int x = (getWidth() - textWidth) / 2;  // leftmost pixel for text         
        // y is used as the baseline. With a 300-pixel panel and a 15-pixel line height it is 142.
        int y = (getHeight() - textHeight) / 2;  // adjustment to centre text on y direction
        // This replaces the black set by setImageBlank with the panel's foreground colour.
        g.setColor(getForeground());
        g.drawString(s, x, y);      
    } // centreText
    
    
    /** 
     * Select the next storyboard, if any
     */
    public void next(){
        if (hasNext()){
            storyboardIndex++;
            displayStoryboard();
        }
    }
    
    /** 
     * Select the previous storyboard, if any
     */    
    public void previous(){
        if (hasPrevious()){
            storyboardIndex--;
            displayStoryboard();
        }
    }
    
    /**
     * This redraws the off-screen image without calling repaint, so the screen changes only on the
     * next paint.
     */
    public void quietPrevious(){
        if (hasPrevious()){
            storyboardIndex--;
            initialiseTransition();
            preprocessStoryboard();     // quietly put the previous storyboard to screen
        }
    }
    
    /**
     * Select the first storyboard (an error is shown if the list is empty)
     */
    public void first(){
        this.storyboardIndex = 0;
        displayStoryboard();
    }
    
    /**
     * Select the last storyboard
     */
    public void last(){
        this.storyboardIndex = storyboards.size()-1;
        displayStoryboard();        
    }
    
    /**
     * Returns the object being currently watched
     * @return storyboard
     */
    public Storyboard getStoryboard(){
        return storyboards.getStoryboard(storyboardIndex);
    }

    public int getStoryboardIndex() {
        return storyboardIndex;
    }

    public void setStoryboardIndex(int storyboardIndex) {
        // Out-of-range values are stored anyway; displayStoryboard then reports them with the
        // error dialog.
        this.storyboardIndex = storyboardIndex;
        displayStoryboard();
    }
    
    /**
     * Whether there is a next storyboard in the list
     */
    public boolean hasNext(){
        return (storyboardIndex+1 < storyboards.size());
    }
            
    /**
     * Whether there is a previous storyboard in the list
     */
    public boolean hasPrevious(){
        return (storyboardIndex > 0);
    }
    
    /**
     * 
     * @return the next storyboard in the list, null if none
     */
    public Storyboard fetchNext(){
        if (hasNext())
            return storyboards.getStoryboard(storyboardIndex+1);
        else
            return null;                    
    } 
    
    /**
     * Draws the current storyboard into the off-screen image,
     * letterboxed to its display ratio
     */
    protected void preprocessStoryboard(){                
        
        Storyboard storyboard = storyboards.getStoryboard(storyboardIndex);
        
        if (storyboard.getImage() == null){  // no picture
            setImageBlank(g, imageWidth, imageHeight);              
        } else {        
            double aRatio = storyboard.getPanel().getSceneProperties().getDisplayRatio().getRatio();
            // The picture is first fitted to the full width. For example, 800 wide at 16:9 gives a
            // height of 450.
            int gHeight = (int) (imageWidth / aRatio);
            int gWidth, x, y;
            
            // If the height does not fit, the picture fills the height and is centred sideways. At
            // 640×360 with 4:3 it becomes 480 wide with x = 80.
            if (gHeight >= imageHeight){
                gHeight = imageHeight;    // picture fills the height
                gWidth = (int)(imageHeight * aRatio);                                
                x = (imageWidth - gWidth)/2;
                y = 0;
            } else {
                gWidth = imageWidth;      // everything else fills the width
                x = 0;                
                // Otherwise there are bars top and bottom; 800×600 at 16:9 gives y = 75. The casts
                // truncate, so odd remainders lose a pixel.
                y = (imageHeight - gHeight)/2;
            }                 
            g.setColor(Color.BLACK);
            // Filling with black clears the previous storyboard and forms the letterbox bars.
            g.fillRect(0, 0, imageWidth, imageHeight);    
            g.drawImage(storyboard.getImage(), x, y, gWidth, gHeight, null);
        }
        
    }  // preprocessStoryboard
        
    class EditorPanelException extends Exception    {
        public EditorPanelException(String message){
            super(message);
        }    
    }     
} // EditorPanel
