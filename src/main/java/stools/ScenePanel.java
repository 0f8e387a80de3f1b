package stools;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.dnd.DropTargetAdapter;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * ScenePanel
 * This is a panel used to display all shots in a scene/sequence.
 * It takes a sceneProperties and the owning viewer as parameters.
 */
public class ScenePanel extends JPanel {
  private SceneProperties sceneProperties;
  private transient STViewer viewer;
  
  public ScenePanel(SceneProperties sp, STViewer vw) {
    this.sceneProperties = sp;
    this.viewer = vw;    
    // There is no layout manager. redisplay and addStoryboardPanel place every panel by absolute
    // coordinates.
    setLayout(null);
    // Set up drop target listener
    if(this.getListeners(DropTargetAdapter.class).length==0)
      new ScenePanelDropTargetListener(this);
  }
       
  /**
   * returns a reference the scene's properties
   * @return sceneProperties
   */
  public SceneProperties getSceneProperties() {
      return sceneProperties;
  }
        
  /**
   * setSceneProperties
   * Sets the properties for the scene
   * @param sceneProperties 
   */
  public void setSceneProperties(SceneProperties sceneProperties) {
      this.sceneProperties = sceneProperties;
  }
        
  /**
   * Set up width and height of scene panel
   * @param g  graphics component (used to measure text size)
   */
  public void setSize(Graphics g) { 
    // panelsPerRow must be positive, or the division below throws. The width includes a trailing
    // gap, and the height is (count / perRow + 1) rows, e.g. 5 panels at 4 per row give 2 rows.
    int rowWidth = (sceneProperties.getHorizontalGap() + 
                    sceneProperties.getDisplayWidth())  *
                    sceneProperties.getPanelsPerRow();   
            
    // Set the height of the storyboards input box
    int rowHeight = sceneProperties.getVerticalGap() +
                    sceneProperties.getHeight(g);

    // Set the size of the storyboards panel input box
    setPreferredSize(
         new Dimension(rowWidth + sceneProperties.getHorizontalGap(),
                        (getComponentCount() / sceneProperties.
                               getPanelsPerRow() + 1) * rowHeight));
    revalidate();
    }

    /**
     * redisplay
     * This is called when scene properties or graphics have changed
     * @param g
     * @throws stools.ScenePanel.ScenePanelException 
     */
    public void redisplay (Graphics g)
      throws ScenePanelException {
        StoryboardPanel sp;
        int index;
        int colCount = 1;
        int X, Y, hg = sceneProperties.getHorizontalGap(),  
                  vg = sceneProperties.getVerticalGap();                
        setVisible(true);
        // Without a caller's Graphics, one is borrowed only to measure text and is disposed here.
        if (g == null) {
          g = getGraphics();
          setSize(g);
          g.dispose();
        }
        else setSize(g);
        // Sorting comes before layout, so component order, and hence screen order, follows the
        // storyboard numbers.
        sortStoryboards();
        
        // Now redisplay all storyboards  in correct position
        X = hg;
        Y = vg;
        for (index = 0; index < getComponentCount(); index++) {          
          sp = ((StoryboardPanel)getComponent(index));
          sp.setSize();
          sp.setLocation(X, Y);
          X += (hg + sp.getWidth());
          colCount++;
          // colCount counts the next column, so the row wraps after panelsPerRow panels. Y grows
          // by the height of the panel that ends the row.
          if (colCount > getSceneProperties().
                         getPanelsPerRow()) {
            colCount = 1;
            X = hg; 
            Y += (vg + sp.getHeight());
            }
          }
        }   

    /**
     * sortStoryboards
     * Sorts the panels for the chosen scene from smallest to biggest.
     * Throws a ScenePanelException if two storyboards have the same
     * scene/shot/sequence numbers.
     * @throws stools.ScenePanel.ScenePanelException
     */
    public void sortStoryboards() 
      throws ScenePanelException {
        Storyboard st;
        StoryboardComparator comparator = new StoryboardComparator();
        StoryboardPanel sp1, sp2;
        int compare, i;
        boolean swapped = true;
        // This is a bubble sort that swaps the Storyboard objects between panels, and never the
        // panels themselves. Duplicates always end up adjacent, so they are found before the sort
        // ends. A throw leaves the panels partly sorted.
        while (swapped) {
          swapped = false;
          for (i = 0; i < this.getComponentCount() - 1; i++) {
            sp1 = ((StoryboardPanel)getComponent(i));
            sp2 = ((StoryboardPanel)getComponent(i + 1));
            compare = comparator.compare(sp1.getStoryboard(), 
                                         sp2.getStoryboard());
            if (compare == 0) { // duplicate storyboard numbers found
              throw new ScenePanelException("Scene: " + 
                  getSceneProperties().getSceneNumber() +
                  " already has a storyboard with the numbers: " + 
                  sp1.getStoryboard().getSceneNumber() + "." +
                  sp1.getStoryboard().getShotNumber() + "." +
                  sp1.getStoryboard().getSequenceNumber());
              }
            if (compare > 0) {
              st = sp1.getStoryboard();
              sp1.setStoryboard(sp2.getStoryboard());
              sp2.setStoryboard(st);
              swapped = true;
            }
          }
        }
      }

    /**
     * findStoryboardPanel
     * Searches for a storyboard panel in the scene with a given 
     * scene, shot and sequence number.
     * @param scene
     * @param shot
     * @param sequence
     * @return the matching panel, or null if none is found
     */
    public StoryboardPanel findStoryboardPanel(
                                 int scene, 
                                 int shot, 
                                 int sequence) {
        Storyboard st;
        StoryboardPanel sp;
        int i;
        for (i = 0; i < getComponentCount(); i++) {
            sp = ((StoryboardPanel)getComponent(i));
            st = sp.getStoryboard();
            if ((st.getSceneNumber() == scene) && 
                (st.getShotNumber() == shot) && 
                (st.getSequenceNumber() == sequence)) {
                return sp;
            }
        }
        return null;
    }

    /**
     * countSelected
     * Counts number of selected storyboard panels in current scene
     * @return number of selected panels
     */
    public int countSelected() {
        StoryboardPanel sp;
        int i, selected = 0;
        for (i = 0; i < getComponentCount(); i++) {
            sp = ((StoryboardPanel)getComponent(i));
            if (sp.isSelected())
                selected++;
        }
        return selected;
    }

    /** 
     * moveStoryboard
     * moves a storyboard from one location to another within the same
     * or different scene
     * @param copyStoryboardPanel
     * @param location
     * @throws stools.ScenePanel.ScenePanelException 
     */
    public void moveStoryboard(
            StoryboardPanel copyStoryboardPanel, Point location) 
            throws ScenePanelException {
        Storyboard st = copyStoryboardPanel.getStoryboard();
        // A panel found by its numbers belongs to this scene. Otherwise the drop came from another
        // scene, and the transferred panel is used.
        StoryboardPanel spanel = findStoryboardPanel(st.getSceneNumber(),
                                                   st.getShotNumber(),                                                   st.getSequenceNumber());
        if (spanel == null) // dragged from another scene
          spanel = copyStoryboardPanel;
        StoryboardPanel priorPanel = null, nextPanel, first;        
        int n, BiggestX = 0, BiggestY = 0, startIndex, priorPanelIndex = -1;
        
        spanel.getStoryboard().setSceneNumber(getSceneProperties().
                                              getSceneNumber());        
        // The panel is removed before searching for neighbours, so it is neither counted as its
        // own neighbour nor renumbered by shiftUpStoryboards.
        if (spanel.getParent()!=null) {
            Container parent = spanel.getParent();
            parent.remove(spanel);
            parent.revalidate();
            parent.repaint();
        }
        
        // Find the last storyboard panel placed before the drop location
        for (n = 0; n < getComponentCount(); n++) {
            first = (StoryboardPanel)getComponent(n);
            if ((((first.getY()+first.getHeight())<location.y) ||
                 (first.getY()<=location.y) && (first.getX()<location.x))
              && ((first.getY() > BiggestY) || 
                 ((first.getY() == BiggestY) && (first.getX() > 
                 BiggestX)))) {
                BiggestY = first.getY();
                BiggestX = first.getX();
                priorPanel = first;
                priorPanelIndex = n;
            }
        }
        if (priorPanel == null) {
          if (getComponentCount()==0) nextPanel = null;
          else nextPanel = (StoryboardPanel)getComponent(0);
        }
        else
        if (getComponent(getComponentCount()-1) == priorPanel)
            nextPanel = null;
        else nextPanel = 
              (StoryboardPanel)getComponent(priorPanelIndex+1);
        if (priorPanel == null) { // I'm in the first row top-left           
          // An empty scene gives the dropped storyboard shot 1, sequence 1.
          if (nextPanel == null) { // scene must be empty
            spanel.getStoryboard().setSceneNumber(getSceneProperties().getSceneNumber());
            spanel.getStoryboard().setShotNumber(1);
            spanel.getStoryboard().setSequenceNumber(1);
          }
          else { // + I have a next panel to "shift up" from
            shiftUpStoryboards(0, spanel, priorPanel, nextPanel);            
          }
        } // (priorPanel == null) // I'm in the first row
        else { // (priorPanel != null) 
          if (nextPanel == null) { // I'm at the end of the scene list
            spanel.getStoryboard().setSceneNumber(getSceneProperties().getSceneNumber());
            spanel.getStoryboard().setShotNumber(
              priorPanel.getStoryboard().getShotNumber() + 1);
            spanel.getStoryboard().setSequenceNumber(1);              
          }
          else { // + I have a next panel to "shift up" from
            startIndex = priorPanelIndex + 1;              
            shiftUpStoryboards(
                  startIndex, spanel, priorPanel, nextPanel);                                                                                    
          }
        } 
        // Added back only after numbering. redisplay re-sorts and throws if the new numbers clash.
        add(spanel);
        redisplay(null);
    }

    /**
     * Implementation for previous one called if storyboard is dropped,
     * in the middle of a list of existing storyboard panels.
     * This method "shifts up" all panels after the one being
     * inserted to ensure each panel has differong shot/sequence number
     * @param startIndex
     * @param spanel
     * @param priorPanel
     * @param nextPanel
     * @throws stools.ScenePanel.ScenePanelException
     */
    private void shiftUpStoryboards(
                   int startIndex, StoryboardPanel spanel,
                   StoryboardPanel priorPanel, 
                   StoryboardPanel nextPanel) 
      throws ScenePanelException {
        StoryboardPanel thisPanel;
        Storyboard sb;
        int index, newShotNumber, finalShotNumber;       
        
          // Now get the shot/sequence numbers for the copied storyboard
          // by copying them from either prior or nextpanel, then
          // shift successive storyboard panels up to make room for copy
          if (priorPanel == null) {
            spanel.getStoryboard().setShotNumber(1);
            spanel.getStoryboard().setSequenceNumber(1); 
          }
          else {
            // The new number is taken from the neighbours. For example, prior 3.2 and next 3.3
            // give 3.3, and prior 3.2 and next 4.1 give 4.1.
            if (priorPanel.getStoryboard().getShotNumber() ==
                nextPanel.getStoryboard().getShotNumber()) {
              spanel.getStoryboard().setShotNumber(
                     priorPanel.getStoryboard().getShotNumber());
              spanel.getStoryboard().setSequenceNumber(
                     priorPanel.getStoryboard().getSequenceNumber() + 1);
            }
            else {
              if (priorPanel.getStoryboard().getShotNumber() ==
                  nextPanel.getStoryboard().getShotNumber() - 1) {
                spanel.getStoryboard().setShotNumber(
                  priorPanel.getStoryboard().getShotNumber() + 1);
                spanel.getStoryboard().setSequenceNumber(1);
              }
              else { // Something wrong!
                spanel.getStoryboard().setShotNumber(
                  priorPanel.getStoryboard().getShotNumber() + 1);
                spanel.getStoryboard().setSequenceNumber(1);
              }
            }
          }
          index = startIndex;
          // startIndex must be a valid index. Callers pass it only when a next panel exists.
          thisPanel = ((StoryboardPanel)getComponent(index));
          sb = thisPanel.getStoryboard();          
          // If the next panel's shot is already above the new one, nothing clashes, e.g. prior 3,
          // next 5 and new 4.1.
          if (sb.getShotNumber() > spanel.getStoryboard().getShotNumber())
            return; // no need to "shift up" (I've done that)
          else {
            // Now "shift up" all following
            // storyboard numbers to
            // incorporate the panel just inserted.
            // This loop must terminate if it finds
            // a gap in the shot numbers
            // For performance reasons, only do this
            // to effected storyboard panels ...
            thisPanel = ((StoryboardPanel)
                    getComponent(getComponentCount()-1)); // LAST IN SCENE GROUP
            finalShotNumber = thisPanel.getStoryboard().getShotNumber();
            newShotNumber = sb.getShotNumber();            
            while ((index < getComponentCount())&&
                    (sb.getShotNumber() <= finalShotNumber)) {
              if (sb.getShotNumber() > newShotNumber)
                newShotNumber = sb.getShotNumber();
              // When the new panel has sequence 1, panels with the same shot move to the next
              // shot, e.g. 4.1 and 4.2 become 5.1 and 5.2. Otherwise they keep the shot and take
              // sequence + 1, e.g. 3.3 becomes 3.4.
              if (spanel.getStoryboard().getShotNumber() == sb.getShotNumber()) {
                // If it is the immediately preceding panel then
                // From its shot # and sequence # increment the sequence #                  
                if (spanel.getStoryboard().getSequenceNumber() == 1) {                    
                  // The last panel in this set so increment newShotNumber
                  newShotNumber=sb.getShotNumber()+1;
                  sb.setShotNumber(newShotNumber);
                }
                else {
                  sb.setShotNumber(newShotNumber);
                  sb.setSequenceNumber(
                          sb.getSequenceNumber()+1);
                  finalShotNumber = sb.getShotNumber();
                }
              }
              else { // {not the immediately preceding panel
                newShotNumber = sb.getShotNumber()+1;
                sb.setShotNumber(newShotNumber);
              }
              // Get the next storyboard
              int previousShotNumber = sb.getShotNumber();
              if (++index < getComponentCount()) {
                thisPanel = ((StoryboardPanel)
                        getComponent(index));
                sb = thisPanel.getStoryboard();
                // Renumbering stops once the next original shot is more than one above the shot
                // just assigned, or past finalShotNumber.
                if (sb.getShotNumber() - previousShotNumber > 1)
                  // there is a gap in numbers
                  break;
              }
            } // end-while
          } // end else block
       }
        
    /* addStoryboardPanel
     * Adds a specified storyboard panel to the current scene group 
     * Also sets up required drag mouse handler, calls sort method
     * and refreshes the screen.
     * The panel goes to the next free position in 
     * the current scene group
     * (potentially changing the group's width and height).
     * Returns:   Graphics
     */
    public Graphics addStoryboardPanel(StoryboardPanel sp) 
      throws ScenePanelException {
      Graphics g;
      int i;
      StoryboardPanel apanel;
      setVisible(true);
      int rowWidth = (sceneProperties.getHorizontalGap() +
                      sceneProperties.getDisplayWidth()) * 
                      sceneProperties.getPanelsPerRow();
      // The Graphics is returned undisposed, so disposing it falls to the caller.
      g = getGraphics();
      int rowHeight = sceneProperties.getVerticalGap() +
                      sceneProperties.getHeight(g);
      int bigX = sceneProperties.getHorizontalGap();
      int bigY = sceneProperties.getVerticalGap();
      for (i=0;i<getComponentCount();i++) {
        apanel = ((StoryboardPanel)getComponent(i));
        // Scans for the next free slot: the row of the lowest panel, just after its rightmost
        // panel, or the start of a new row once that row reaches rowWidth.
        if (apanel.getY() >= bigY) {
          bigY = apanel.getY();
          if (apanel.getX() + apanel.getWidth() + 
              sceneProperties.getHorizontalGap() >= rowWidth) {
            // increase height of scene panel
            bigY += rowHeight;
            bigX = sceneProperties.getHorizontalGap();
            }
          else {
            if (apanel.getX() >= bigX) 
              bigX = apanel.getX() + apanel.getWidth() + 
                             sceneProperties.getHorizontalGap();
          }
        }
      }          
      Storyboard st = sp.getStoryboard();
      // Checked before add, so no duplicate ever enters the component list.
      if (findStoryboardPanel(st.getSceneNumber(), st.getShotNumber(), st.getSequenceNumber()) != null)
        throw new ScenePanelException("Scene: " + getSceneProperties().getSceneNumber() +
            " already has a storyboard with the numbers: " + st.getSceneNumber() + "." +
            st.getShotNumber() + "." + st.getSequenceNumber());
      add(sp);
      try {
        sp.setSceneProperties(getSceneProperties());
      } catch (StoryboardPanel.StoryboardPanelException ex) {
        JOptionPane.showMessageDialog(this, ex.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
      }
      sp.setSize();
      try {
        MouseListener[] mls = 
                 sp.getListeners(MouseListener.class);
        // The viewer's mouse handler is added only once, even if the panel is re-added.
        if (mls.length == 0)
          sp.addMouseListener(this.viewer.storyboardPanelMouseHandler);
      } catch (ClassCastException | NullPointerException ex) {
        JOptionPane.showMessageDialog(this, ex.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
      }
      sp.setLocation(bigX, bigY);
      // Sorting swaps storyboards between panels, so the new storyboard may end up shown by a
      // different panel.
      sortStoryboards();
      sp.setVisible(true);
      setPreferredSize(
           new Dimension(rowWidth + sceneProperties.getHorizontalGap(),
                         (getComponentCount() / 
                           sceneProperties.getPanelsPerRow() + 1) * rowHeight));
      return g;      
    }
    
    class ScenePanelException extends Exception {
      ScenePanelException(String message) {
        super(message);
      }
    }
    
}
