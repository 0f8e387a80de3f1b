/*
 * Holds one storyboard frame: scene, shot and sequence numbers, a slug line, description and
 * continuity text, a referenced Location, an image and the name of the file that image is stored
 * under. setImage scales wide images down using the panel's scene properties, while
 * saveImageToFile and loadImageFromFile resolve imageFileName against a project folder, so a
 * filename must be set before either is called. incomplete() reports whether the required text
 * fields and the location are filled in. XML mapping of the whole class goes through the adapter
 * named on it.
 */
package stools;

import bradaRix.StoryboardXMLAdapter;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(StoryboardXMLAdapter.class)
public class Storyboard {
    
    /**
     * Null until setImage or loadImageFromFile supplies one; after setImage it may hold a scaled
     * copy rather than the image that was passed in.
     */
    private Image image = null;
    /**
     * Final and created with NONE and empty strings, so callers edit it through getSlugLine
     * instead of replacing it; incomplete() treats these starting values as unfilled.
     */
    private final SlugLine slugLine = new SlugLine(IntExt.NONE, "","");
    /**
     * Created in the constructor with a back reference to this storyboard; copyLinkedFiles
     * replaces its contents, never the object.
     */
    private final StoryboardLinkedFiles linkedFiles;
    private int shotNumber;
    private int sceneNumber;
    /**
     * Starts at 1, as the constructor sets scene and shot; the three numbers order storyboards in
     * StoryboardComparator and label exception messages, e.g. "2.3.1".
     */
    private int sequenceNumber = 1;
    private String description;
    private String continuity;
    /**
     * Marked as an XML ID reference, so it is written as the id of a Location rather than as a
     * nested copy.
     */
    @XmlIDREF Location location;
    private String imageFileName;
    /**
     * Source of the scene properties that setImage reads, so it must be set before a non-null
     * image is passed to setImage.
     */
    private StoryboardPanel panel;
    /**
     * Stays null until createEditInfo or setEditInfo provides one.
     */
    private EditInfo editInfo;
     
    /** Creates new Storyboard */
    public Storyboard(StoryboardPanel p) {
        sceneNumber = 1;
        shotNumber = 1;
        description = "";
        continuity = "";
        location = null;
        imageFileName = null;
        panel = p;
        linkedFiles = new StoryboardLinkedFiles(this);
        editInfo = null;
    }
    
    /**
     * Clearing first keeps earlier names from surviving the copy; this storyboard keeps its own
     * list object, and only the strings are shared.
     */
    public void copyLinkedFiles(StoryboardLinkedFiles linkedFiles){
        
        this.linkedFiles.getFiles().clear();
        this.linkedFiles.getFiles().addAll(linkedFiles.getFiles());
    }
    
    /**
     * Writes the image to projectFolder/imageFileName, throwing StoryboardException before any I/O
     * when no filename is set.
     */
    public void saveImageToFile(File projectFolder) throws Storyboard.StoryboardException, IOException{
        
        if(imageFileName == null){
            
            throw new Storyboard.StoryboardException("No filename set for storyboard: "+sceneNumber+"."+shotNumber+"."+sequenceNumber,this);            
        }  
        
        final BufferedImage bi = (BufferedImage)image;
        File outputFile = new File(projectFolder.getAbsolutePath()+File.separator+ getImageFileName());
        // The format name is the text after the last dot, e.g. "shot1.png" gives "png"; with no
        // dot lastIndexOf returns -1 and the whole name is used.
        String fileType = getImageFileName().substring(getImageFileName().lastIndexOf(".")+1);
        
        // ImageIO.write returns false when no writer handles that format, which is reported as a
        // StoryboardException instead of silently writing nothing.
        if(!ImageIO.write(bi, fileType, outputFile)){
            
            throw new Storyboard.StoryboardException("No writer found, writing to stream: "+sceneNumber+"."+shotNumber+"."+sequenceNumber,this);            
        }
    }
    
    /**
     * Reads projectFolder/imageFileName into image directly, not through setImage, so no width
     * limit or scaling is applied to loaded images.
     */
    public void loadImageFromFile(File projectFolder) throws Storyboard.StoryboardException, IOException{
        
        if(imageFileName == null){
            
            throw new Storyboard.StoryboardException("No filename set for storyboard: "+sceneNumber+"."+shotNumber+"."+sequenceNumber,this);            
        }  
        

        File inputFile = new File(projectFolder.getAbsolutePath()+File.separator+ getImageFileName());
        
        // A missing file is reported as a StoryboardException naming this storyboard's numbers
        // instead of leaving ImageIO to fail.
        if(!inputFile.exists()){
            
            throw new Storyboard.StoryboardException("Image file does not exist for storyboard: "+sceneNumber+"."+shotNumber+"."+sequenceNumber,this);            
        }
        

            // ImageIO.read returns null when no reader recognises the file, so image can end up
            // null here without an exception.
            image = ImageIO.read(inputFile);
        
    }
    
    /**
     * True when any required field is unfilled: interior/exterior still NONE, slug location or
     * time blank after trimming, description or continuity blank, or no location; whitespace-only
     * text such as "  " counts as blank.
     */
    public boolean incomplete() {
        
        if (slugLine.getIe() == IntExt.NONE || slugLine.getLocation().trim().isEmpty()
                || slugLine.getTime().trim().isEmpty() || description.trim().isEmpty()
                || continuity.trim().isEmpty() || location == null) {
            return true;
        } else {
            return false;
        }
    }
    
    /** Accessor method for property: slugLine */
    public SlugLine getSlugLine() {
        return slugLine;
    }   
    
    /** Accessor method for property: description */
    public String getDescription() {
        return description;
    }
    
    /** Mutator method for property: description */
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Creates the EditInfo on the first call and returns that same instance afterwards;
     * getEditInfo, by contrast, returns null until one exists.
     */
    public EditInfo createEditInfo(){
        
        if(editInfo == null){
            editInfo = new EditInfo();
        }
        
        return editInfo;
    }
    

    public EditInfo getEditInfo() {
        return editInfo;
    }
    
    public void setEditInfo(EditInfo editInfo) {
        this.editInfo = editInfo;
    }
    
    public StoryboardLinkedFiles getLinkedFiles(){
        return linkedFiles;
    }

    
    /** Accessor method for property: panel */
    public StoryboardPanel getPanel() {
        return panel;
    }
    
    /** Mutator method for property: panel */
    public void setPanel(StoryboardPanel panel) {
        this.panel = panel;
    }
    
    /**
     * Null clears the image. Images wider than the panel's maximum stored width are redrawn into
     * an RGB BufferedImage of that width, whose height comes from the display ratio instead of the
     * source; images no wider than the limit are stored as given.
     */
    public void setImage(Image newImage) {
        if(newImage == null) {
            image = null;
        } else {
            
            int msw = getPanel().getSceneProperties().getMaxStoredWidth();

            if(newImage.getWidth(null) > msw) {
                int width = msw;
                // Example: with a maximum width of 800 and a ratio of 2, the stored image is 800
                // by 400.
                int height = (int)(msw/getPanel().getSceneProperties().getDisplayRatio().getRatio());
                BufferedImage smallerImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics g = smallerImage.getGraphics();
                // Drawing into the target width and height scales the whole source to fit, so a
                // source with a different aspect ratio is stretched to the display ratio.
                g.drawImage(newImage, 0, 0, width, height, null);
                g.dispose();
                image = smallerImage;
            } else {
                image = newImage;
            }
        }        
    }
    
    public Image getImage() {
        return image;
    }
    
    /** Mutator method for property: imageFileName */
    public void setImageFileName(String filename) {
        imageFileName = filename;
    }
    
    /** Accessor method for property: imageFileName */
    public String getImageFileName() {
        return imageFileName;
    }        
    
    /** Mutator method for property: shotNumber */
    public void setShotNumber(int newShotNumber) {
        shotNumber = newShotNumber;
    }
    
    /** Accessor method for property: shotNumber */
    public int getShotNumber() {
        return shotNumber;
    }
    
    /** Mutator method for property: sceneNumber */
    public void setSceneNumber(int newSceneNumber) {
        sceneNumber = newSceneNumber;
    }
    
    /** Accessor method for property: sceneNumber */
    public int getSceneNumber() {
        return sceneNumber;
    }
    
    /** Mutator method for property: sequenceNumber */
    public void setSequenceNumber(int newSequenceNumber) {
        sequenceNumber = newSequenceNumber;
    }
    
    /** Accessor method for property: sequenceNumber */
    public int getSequenceNumber() {
        return sequenceNumber;
    }
    
    /** Accessor method for property: continuity */
    public String getContinuity() {
        return continuity;
    }
    
    /** Mutator method for property: continuity */
    public void setContinuity(String continuity) {
        this.continuity = continuity;
    }
    
    /** Mutator method for property: location */
    @XmlIDREF
    public void setLocation(Location newLocation) {
        location = newLocation;
    }
    
    /** Accessor method for property: location */
    @XmlIDREF
    public Location getLocation() {
        return location;
    }    

    /**
     * Inner exception that carries the storyboard which failed, so a caller catching it can tell
     * which frame had no filename or file.
     */
    class StoryboardException extends Exception{
        
        public Storyboard storyboard;
        
        StoryboardException(String message, Storyboard sb) {
            super(message);
            storyboard = sb;
        }
        
    }

} // end of stools.Storyboard
