package stools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The ImagePreviewPanel is used to provide a preview of the selected image file.
 * 
 *
 */
public class ImagePreviewPanel extends JPanel implements PropertyChangeListener {
    
    
    
    private ImageFileChooser imageFileChooser;
    private ImagePanel imagePanel;
    private BufferedImage image;
    private File imageFile;
    private JLabel titleLabel;
    private JLabel filenameLabel;

    /**
     * Initialises the preview model and components, given a new instance of the image file chooser which 
     * will be used to select files.
     * 
     * @param ifc
     */
    public ImagePreviewPanel(ImageFileChooser ifc){
        
        // Installs a GroupLayout. setupImagePreviewPanel later replaces it with a BoxLayout.
        // setupImagePreviewPanel must run before the panel is shown, because propertyChange uses
        // imagePanel and filenameLabel.
        initComponents();
        this.imageFileChooser = ifc;
        image = null;
        imageFile = null;
    }
    
    /**
     * Sets up the image preview panel.
     * Implemented by using two labels for the header and file name information, with the ImagePanel component
     * controlling the presentation of the image in the middle of the panel.
     * 
     * @param size 
     */
    public void setupImagePreviewPanel(Dimension size){
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        titleLabel = new JLabel();
        Font f = titleLabel.getFont();
        titleLabel.setFont(f.deriveFont(Font.BOLD));
        titleLabel.setText("Image preview");
        titleLabel.setAlignmentX(CENTER_ALIGNMENT);
        add(titleLabel);
        imagePanel = new ImagePanel();
        // The image area's preferred size is derived from the size passed in, as one third of its
        // height and seven eighths of its width.
        Dimension maxSize = imagePanel.findPreferredSize(size);
        imagePanel.setPreferredSize(maxSize);
        imagePanel.setLocation(imagePanel.findLocation(size));
        imagePanel.setAlignmentX(CENTER_ALIGNMENT);
        add(imagePanel);
        filenameLabel = new JLabel();
        filenameLabel.setText("None selected");
        filenameLabel.setAlignmentX(CENTER_ALIGNMENT);
        add(filenameLabel);
    }
    
    /**
     * Loads the currently selected image file to the imagePanel, ready for 
     * presentation.
     * 
     * @throws IOException 
     */
    private void loadImageFile() throws IOException{
        // ImageIO.read returns null when no installed reader can decode the file. The panel then
        // shows its "No preview available" text instead of failing.
        image = ImageIO.read(imageFile);
        imagePanel.setImage(image);
    }

        //
    // layout the panel components.
    //
    private void initComponents() {

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 354, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 467, Short.MAX_VALUE)
        );
    }

    /**
     * Listens for the files displayed in the open dialog, and updates the preview
     * image.
     * 
     * @param evt 
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean redraw = false;
        String propertyName = evt.getPropertyName();

        // A directory change means any earlier selection no longer applies, so the preview is
        // cleared.
        if (propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY)) {
            imageFile = null;
            redraw = true;
        } else if (propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
            imageFile = (File) evt.getNewValue();
            redraw = true;
        }
        // Events while hidden still update imageFile but skip loading and relabelling.
        if (redraw && isShowing()) {
            String fileString;
            try {
              if (imageFile != null){
                  fileString = imageFile.getName();
                  // Directories and paths that do not exist are treated as no selection.
                  if (imageFile.isFile()) {
                    loadImageFile();
                    // Integer division rounds down, so a 1500-byte file shows as 1 Kbytes and
                    // anything under 1024 bytes shows as 0.
                    fileString += " (" + imageFile.length() / 1024 + " Kbytes)";
                   } else {
                    imagePanel.setImage(null);
                    fileString = "None selected";
                   }
                   filenameLabel.setText(fileString);
              } else {
                   filenameLabel.setText("None selected");
              }
            } catch (IOException ex) {
               // On a read failure the preview and label are reset before the user is told, so a
               // stale image is never left beside an error.
               imagePanel.setImage(null);
               filenameLabel.setText("None selected");
               JOptionPane.showMessageDialog(this, "Problem with preview image: " + ex.getMessage(),
                                            "I/O Error in ImagePreviewPane", JOptionPane.ERROR_MESSAGE);
               Logger.getLogger(ImagePreviewPanel.class.getName()).log(Level.SEVERE, null, ex);
            }            
           repaint();
      }
    }    
        
    
    
}
