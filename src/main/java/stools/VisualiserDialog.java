/*
 * Shows a storyboard in a dialog, either shot by shot or as a timed slide show with transitions.
 * An EditorPanel above a bottom control panel displays the current shot. The panel holds transport
 * buttons, a vertical slider for stepping through the transition by hand, and spinners for the
 * current shot's display time, transition time and step count. createVisualiser builds the dialog
 * and loads the storyboard, and initialise() must then run before playback or slider use, because
 * it creates the Timer and registers the slider listener. Each timer tick moves a two-phase
 * display/transition state machine. Navigation first saves the spinners into the current shot's
 * EditInfo, then moves, then reloads the panel from the new shot.
 */
package stools;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to its own Timer through actionPerformed and to the T-bar slider through stateChanged,
 * so both playback ticks and scrubbing arrive on the Swing event thread and can touch components
 * directly.
 */
public class VisualiserDialog extends JDialog implements ChangeListener, ActionListener {

    /**
     * STOP is the only idle mode, and playing() is true for the other three. PLAY_REW and
     * PLAY_FFWD last only while their button is held and run timing three times faster.
     */
    private enum PlayMode {STOP, PLAY, PLAY_REW, PLAY_FFWD}
    /**
     * Playback alternates between these two phases: a shot is held for its display time, then its
     * transition runs for the transition time before the next shot is held.
     */
    private enum DisplayMode {DISPLAY, TRANSITION}
    private Timer timer;                        // the Timer is created in initialise() but NOT started
    private EditorPanel editorPanel;            // created by createVisualiser
    private PlayMode playMode;                  // the global playing mode
    private DisplayMode displayMode;            // whether we are currently displaying or transitioning to the next shot
    private static final int delayTime = 100;   // 10 ticks per second for good movement
    private long displayTime;                   // number of milliseconds that a shot has been displayed
    private long transitionTime;                // number of milliseconds that a transition has been performed
    /**
     * Counts timer ticks since startPlaying reset it, and only drives the button flashing in
     * actionPerformed.
     */
    private int  ticker;
    /**
     * The look-and-feel button colour, used to undo the red, green and orange highlights applied
     * during playback.
     */
    private Color defaultButtonColour;

    /**
     * Creates new form VisualiserDialog
     * @param parent the frame that owns this dialog
     * @param modal whether to display this dialog in a modal form
     */
    public VisualiserDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    /**
     * Builds a ready-to-show dialog: the constructor has already packed the layout, so the dialog
     * width and bottomPanel's y position are known here. The editor gets the full width and
     * everything above the bottom panel. For example, a bottom panel starting at y=342 leaves an
     * editor height of 341. initialise() is not called here, so the caller must call it before
     * play or scrubbing.
     */
    public static VisualiserDialog createVisualiser(Frame parent, boolean modal,
                                                        StoryboardList sList) {
        VisualiserDialog dialog = new VisualiserDialog(parent, modal);
        dialog.editorPanel = new EditorPanel();
        dialog.add(dialog.editorPanel);
        dialog.editorPanel.setLocation(0, 0);
        
        Rectangle bounds = new Rectangle();
        bounds.x = 0;
        bounds.y = 0;
        bounds.width = dialog.getWidth();
        bounds.height = dialog.bottomPanel.getY()-1;
        dialog.editorPanel.setBounds(bounds);
        // Loads the storyboard list after the bounds are set, so the editor already has its final
        // size.
        dialog.editorPanel.initialiseEditorPanel(sList);
        // Fills the spinners, slider and transition button from whichever shot the editor now
        // holds.
        dialog.updateBottomPanel();
        return dialog;
    }
    
    /**
     * Call once after createVisualiser. A second call would add the slider listener again, and
     * every slider change would then perform its step twice.
     */
    public void initialise() {
        tBarSlider.addChangeListener(this);
        timer = new Timer(delayTime, this);
        timer.setRepeats(true);
        timer.stop();
        playMode = PlayMode.STOP;
        displayMode = DisplayMode.DISPLAY;
        // Captured once so that stopPlaying, releaseFFWD, releaseRewind and the flashing code can
        // put buttons back to their normal colour.
        defaultButtonColour = UIManager.getColor("Button.background");
        ticker = 0;
    }
        
    public EditorPanel getEditorPanel() {
        return editorPanel;
    }
    
    public void setEditorPanel(EditorPanel editorPanel) {
        this.editorPanel = editorPanel;
    }
    
    private boolean playing() {
        return playMode!=PlayMode.STOP;
    }
    
    /**
     * Always starts in the display phase with zeroed counters, from whatever shot is current. The
     * bottom panel is locked first so that spinner or slider input cannot change the edit info
     * while ticks are driving transitions.
     */
    private void startPlaying() {
        disableBottomPanel();
        playMode = PlayMode.PLAY;
        displayMode = DisplayMode.DISPLAY;
        displayTime = 0;
        transitionTime = 0;
        ticker = 0;
        stopButton.setBackground(Color.RED);
        // The first tick arrives one delay (100 ms) later; nothing is shown differently before
        // that.
        timer.start();
    }
    
    /**
     * May be called from inside actionPerformed. The timer is stopped first so no further tick
     * runs. enableBottomPanel also reloads the panel from the current shot, so the spinners show
     * the values of the shot playback stopped on.
     */
    private void stopPlaying() {
        timer.stop();
        playButton.setSelected(false);
        playMode = PlayMode.STOP;
        playButton.setBackground(defaultButtonColour);
        stopButton.setBackground(defaultButtonColour);
        ffwdButton.setBackground(defaultButtonColour);
        rewindButton.setBackground(defaultButtonColour);
        enableBottomPanel();
    }
    
    /**
     * The spinners are saved before startPlaying disables them, so playback uses the values just
     * typed for the current shot.
     */
    private void playImages() {
        // if a storyboard is already playing, restart from the beginning
        saveBottomPanel();
        startPlaying();
    }

    /**
     * While playing, a press switches to triple speed until the mouse is released. When stopped,
     * it jumps straight to the last shot instead.
     */
    private void fastForwardImages() {
        if (playing()) {
            playMode=PlayMode.PLAY_FFWD;
        }
        else {
            // Saving before the move keeps the edits with the shot being left; updateBottomPanel
            // then shows the new shot's values.
            saveBottomPanel();
            editorPanel.last();
            updateBottomPanel();
        }
    }
    
    /**
     * Returns to normal speed. The colour reset is needed because the flashing may have left the
     * button orange on the last tick.
     */
    private void releaseFFWD() {
        if (playing()) {
            playMode = PlayMode.PLAY;
            ffwdButton.setBackground(defaultButtonColour);
        }
    }

    /**
     * The mirror of fastForwardImages: a held press plays backwards at triple speed, and a press
     * while stopped jumps to the first shot.
     */
    private void rewindImages() {
        if (playing()) {
            playMode=PlayMode.PLAY_REW;
        }
        else {
            saveBottomPanel();
            editorPanel.first();
            updateBottomPanel();
        }
    }
    
    private void releaseRewind() {
        if (playing()) {
            playMode = PlayMode.PLAY;
            rewindButton.setBackground(defaultButtonColour);
        }
    }
    
    /**
     * Does nothing when already stopped, so repeated presses are harmless to the panel state.
     */
    private void stopImages() {
        if (playing()) {
            stopPlaying();
            updateBottomPanel();
        }
    }
    
    /**
     * Stepping always ends playback first. Afterwards the spinners are saved into the shot being
     * left and the panel is reloaded for the shot reached.
     */
    private void stepBack() {
        if (playing()) {
            stopPlaying();
        }
        saveBottomPanel();
        editorPanel.previous();
        updateBottomPanel();
    }
    
    private void stepForward() {
        if (playing()) {
            stopPlaying();
        }
        saveBottomPanel();
        editorPanel.next();
        updateBottomPanel();
    }
    
    /**
     * The casts hold because every spinner uses an integer SpinnerNumberModel. The values go into
     * getEditInfo() of the current shot.
     */
    private void saveBottomPanel() {
        EditInfo editInfo = editorPanel.getStoryboard().getEditInfo();
        editInfo.setDisplayTime((Integer)displayTimeSpinner.getValue());
        editInfo.setTransitionTime((Integer)transitionTimeSpinner.getValue());
        editInfo.setTotalSteps((Integer)stepsSpinner.getValue());
    } 
            
    /**
     * Reads through createEditInfo() for the current shot. Setting each spinner model fires that
     * spinner's change listener whenever the value differs, and the listener writes the value
     * straight back through the save*Value helpers.
     */
    private void updateBottomPanel() {
        Storyboard storyboard = editorPanel.getStoryboard();
        EditInfo editInfo = storyboard.createEditInfo();
        Transition transition = editInfo.getTransition();
        
        displayTimeSpinner.getModel().setValue(editInfo.getDisplayTime());
        transitionTimeSpinner.getModel().setValue(editInfo.getTransitionTime());
        stepsSpinner.getModel().setValue(editInfo.getTotalSteps());
        // Runs after the steps spinner is set, so the slider range is built from the step count
        // just loaded.
        updateTBar();
        // Kept last: it can pop up an error dialog for an unknown transition after the numeric
        // fields are already filled.
        displayTransitionButton(transition);
    }

    /**
     * The slider is disabled here, but enableBottomPanel leaves it to updateTBar to decide whether
     * to enable it again.
     */
    private void disableBottomPanel() {
        tBarSlider.setEnabled(false);
        transitionButton.setEnabled(false);
        displayTimeSpinner.setEnabled(false);
        transitionTimeSpinner.setEnabled(false);
        stepsSpinner.setEnabled(false);
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
    }
    
    private void enableBottomPanel() {
        transitionButton.setEnabled(true);
        displayTimeSpinner.setEnabled(true);
        transitionTimeSpinner.setEnabled(true);
        stepsSpinner.setEnabled(true);
        backButton.setEnabled(true);
        forwardButton.setEnabled(true);
        // Re-enables the slider only if a next shot exists, through updateTBar, and refreshes all
        // values for the current shot.
        updateBottomPanel();
    }

    /**
     * The slider is usable only when hasNext() is true. Its range runs from 0 to totalSteps-1; for
     * example, 4 steps give positions 0..3. setValue(0) fires stateChanged whenever the value
     * changes, which performs step 0 and repaints.
     */
    private void updateTBar() {
        tBarSlider.setEnabled(editorPanel.hasNext());
        if (tBarSlider.isEnabled()) {
            EditInfo editInfo = editorPanel.getStoryboard().getEditInfo();
            tBarSlider.setMaximum(editInfo.getTotalSteps()-1);
            tBarSlider.setMinimum(0);
            tBarSlider.setValue(0);
        }
    }
    
    /**
     * The name is matched in upper case, so the comparison ignores case. The icon paths have no
     * leading slash, so they resolve in this class's own package, stools. For a name not listed
     * here, the button shows the new text but keeps its old icon, and an error box is shown.
     */
    private void displayTransitionButton(Transition transition) {
        transitionButton.setText(transition.getName());
        transitionButton.setToolTipText(transition.getName());
        String tr = transition.getName().toUpperCase();
        switch(tr) {
            case "CUT":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("cut.gif")));
                break;
            case "DISSOLVE":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("dissolve.gif")));
                break;
            case "FADE THRU COLOUR":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("fadeout.gif")));
                break;
            case "HORIZONTAL WIPE":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("Horzwipe.gif")));
                break;
            case "VERTICAL WIPE":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("vertwipe.gif")));
                break;
            case "DIAGONAL WIPE":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("diagwipe.gif")));
                break;
            case "DIAGONAL WIPE 2":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("diagwipe2.gif")));
                break;
            case "CIRCLE WIPE":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("circwipe.gif")));
                break;
            case "CIRCLE WIPE THRU COLOUR":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("circwipe2.gif")));
                break;
            case "HORIZONTAL SQUISH 'N' STRETCH":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("squish.gif")));
                break;
            case "VERTICAL SQUISH 'N' STRETCH":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("squish2.gif")));
                break;
            case "CUT AND PAN OUT":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("panout.gif")));
                break;
            case "PAN IN AND CUT":
                transitionButton.setIcon(new ImageIcon(getClass().getResource("panin.gif")));
                break;
            default:
                JOptionPane.showMessageDialog(this, "Unrecognised transition in VisualiserDialog.updateBottomPanel", 
                    "Internal Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    // monitors changes to the tBarSlider
    public void stateChanged(ChangeEvent e) {
        // The cast relies on this listener being registered only on JSliders; initialise() adds it
        // to tBarSlider alone.
        JSlider source = (JSlider) e.getSource();
        if (source==tBarSlider) {
            // The slider position is used directly as the step index out of totalSteps, the same
            // call the timer makes during playback. Dragging to 2 of 4 steps therefore renders the
            // same frame the timer would show at that point.
            int step = tBarSlider.getValue();
            EditInfo editInfo = editorPanel.getStoryboard().getEditInfo();
            int totalSteps = editInfo.getTotalSteps();
            editInfo.getTransition().performStep(step, totalSteps);
            editorPanel.repaint();
        }
    }


    // helper methods
    private void saveDisplayTimeSpinnerValue() {
        // Guards against spinner events that fire before createVisualiser has assigned
        // editorPanel.
        if (editorPanel!=null) {
            editorPanel.getStoryboard().getEditInfo().setDisplayTime((Integer)(displayTimeSpinner.getModel().getValue()));
        }
    }
    
    private void saveTransitionTimeSpinnerValue() {
        if (editorPanel!=null) {
            editorPanel.getStoryboard().getEditInfo().setTransitionTime((Integer)(transitionTimeSpinner.getModel().getValue()));
        }
    }
    
    // the steps spinner has changed value
    private void saveStepsSpinnerValue() {
        if (editorPanel!=null) {
            int newSteps = (Integer)(stepsSpinner.getModel().getValue());
            // A new step count also rebuilds the slider range. Because updateTBar resets the
            // slider to 0, a half-scrubbed transition jumps back to its first step.
            editorPanel.getStoryboard().getEditInfo().setTotalSteps(newSteps);
            updateTBar();
        }
    }
    
    private void showSelectTransitionDialog() {
        // Modal, so setVisible(true) below blocks until the user closes the chooser.
        SelectTransitionDialog dialog = new SelectTransitionDialog(null, true);
        EditInfo editInfo = editorPanel.getStoryboard().getEditInfo();
        // Returns the button that matches the shot's current transition, which is then shown as
        // selected.
        JButton button = dialog.initialiseForm(editInfo);
        dialog.setLocationRelativeTo(this);
        // Captured before the chooser opens, so a change is detected by reference: only a
        // different Transition object counts, even one with the same name.
        Transition oldTransition = editInfo.getTransition();
        dialog.setSelectedButton(button);
        dialog.setVisible(true);
        // the modal dialog has now been closed
        if (editInfo.getTransition()!=oldTransition) {
            // transition must have been changed
            editInfo.setTotalSteps(editInfo.getTransition().defaultSteps);
            editorPanel.initialiseTransition();
            updateBottomPanel();
        }
        // Disposed only after the edit info has been read back, as the chooser wrote its choice
        // into that shared object.
        dialog.dispose();        
    }
    
    // timer
    public void actionPerformed(ActionEvent e) {
        // Each call is one timer tick of timer.getDelay() milliseconds (100). ticker only feeds
        // the flash timing below.
        ticker++;
        // Divides both phase lengths. At 3, a 3 s transition takes about 1 s.
        int timeFactor = 1;
        if (playMode==PlayMode.PLAY_FFWD) {
            timeFactor = 3;
            // True on even ticks, so a held scan button turns orange and back every 100 ms, a 200
            // ms cycle.
            if (ticker/2*2 == ticker) {
                ffwdButton.setBackground(Color.ORANGE);
            }
            else {
                ffwdButton.setBackground(defaultButtonColour);
            }
        }
        else if (playMode==PlayMode.PLAY_REW) {
            timeFactor = 3;
            if (ticker/2*2 == ticker) {
                rewindButton.setBackground(Color.ORANGE);
            }
            else {
                rewindButton.setBackground(defaultButtonColour);
            }
        }
        // Every eighth tick, that is every 800 ms, the play button toggles green. The identity
        // test works because the only green it is given is the Color.GREEN constant itself.
        if (ticker/8*8==ticker) {
            if (playButton.getBackground()==Color.GREEN) {
                playButton.setBackground(defaultButtonColour);
            }
            else {
                playButton.setBackground(Color.GREEN);
            }
        }
        if (displayMode==DisplayMode.DISPLAY) {
            // displayTime grows by 100 per tick; the shot is held until the threshold below.
            displayTime+=timer.getDelay();
            // Uses createEditInfo(), like updateBottomPanel, whereas the transition phase uses
            // getEditInfo().
            EditInfo editInfo = editorPanel.getStoryboard().createEditInfo();
            // Both sides use integer division. A 4 s display ends at 4000 ms (40 ticks) at normal
            // speed. With timeFactor 3 the limit is 4/3=1, so it ends at 1000 ms. Display times of
            // 1 or 2 give 0, so the phase ends on the very first tick.
            if (displayTime/1000 >= editInfo.getDisplayTime()/timeFactor) {
                // end of the current display, transition to next
                displayMode = DisplayMode.TRANSITION;
                transitionTime = 0;
                if (playMode==PlayMode.PLAY_REW) {
                    if (editorPanel.hasPrevious()) {
                        // Backward play moves to the previous shot before its transition runs; the
                        // transition is then drawn in reverse step order below.
                        editorPanel.quietPrevious();
                    }
                    else {
                        // displayMode stays TRANSITION here, which does no harm because
                        // startPlaying resets it to DISPLAY.
                        stopPlaying();
                    }
                }
                else {
                    // Forward play does not move yet; next() is called only when the transition
                    // phase ends below.
                    if (!editorPanel.hasNext()) {
                        // no next thumbnail (must be at the last one in the project)
                        stopPlaying();
                    }
                }
            }
        }
        else {
            // Advances the transition clock by one delay.
            transitionTime+=timer.getDelay();
            EditInfo editInfo = editorPanel.getStoryboard().getEditInfo();
            // The comparison is strict, so a 3 s transition (3000 ms) ends at 3100 ms, on tick 31.
            // At triple speed the limit is 1000 ms and it ends at 1100 ms.
            if (transitionTime > (editInfo.getTransitionTime()*1000/timeFactor)) {
                // end of the transition period
                displayMode = DisplayMode.DISPLAY;
                // Resets the clock for the shot that is about to be held.
                displayTime = 0;
                if (playMode==PlayMode.PLAY_REW) {
                    if (editorPanel.hasPrevious()) {
                        // the editor panel previous() was handled above
                    }
                    else {
                        // if there's no thumbnail to the left of this one stop playing
                        stopPlaying();
                    }
                }
                else {
                    // Forward play moves only here, and the incoming shot then gets a full display
                    // phase.
                    if (editorPanel.hasNext()) {
                        editorPanel.next();
                    }
                    else {
                        stopPlaying();
                    }
                }
            }
            else {
                // The same duration used by the end test above, kept as a long for the ratio
                // below.
                long totalTransitionTime = editInfo.getTransitionTime()*1000/timeFactor;
                // Multiplying before dividing keeps precision. For example, with 4 steps, 3000 ms
                // total and 1500 ms elapsed, 3*1500/3000 gives step 1; at 3000 ms it reaches the
                // last step, 3.
                int step = (int)(((editInfo.getTotalSteps()-1)*transitionTime)/totalTransitionTime);
                if (playMode==PlayMode.PLAY_REW) {
                    // Mirrors the index for backward play, so step 1 of 4 becomes 4-1-1=2 and the
                    // transition runs from its end to its start.
                    step = editInfo.getTotalSteps()-1-step;
                }
                // Renders the computed step, then repaints the editor so it shows.
                editInfo.getTransition().performStep(step, editInfo.getTotalSteps());
                editorPanel.repaint();
            }
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bottomPanel = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();
        controlPanel = new javax.swing.JPanel();
        rewindButton = new javax.swing.JButton();
        stopButton = new javax.swing.JButton();
        playButton = new javax.swing.JButton();
        ffwdButton = new javax.swing.JButton();
        tBarSlider = new javax.swing.JSlider();
        backButton = new javax.swing.JButton();
        forwardButton = new javax.swing.JButton();
        transitionLabel = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        displayTimeSpinner = new javax.swing.JSpinner();
        transitionTimeSpinner = new javax.swing.JSpinner();
        stepsSpinner = new javax.swing.JSpinner();
        jLabel3 = new javax.swing.JLabel();
        transitionButton = new javax.swing.JButton();

        // The title-bar close box does nothing unless a WindowListener acts, which makes
        // closeButton the normal way out.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Visualiser");
        // Runs after super(parent, modal), so the dialog ends up modal whatever the constructor's
        // modal argument was.
        setModal(true);
        // The size stays fixed, and the editor bounds computed once in createVisualiser are never
        // recomputed.
        setResizable(false);

        bottomPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        controlPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.lightGray, java.awt.Color.darkGray));

        rewindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/REW.png"))); // NOI18N
        rewindButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
        // Both press and release are handled: pressing starts a triple-speed backward scan and
        // releasing ends it, which an ActionListener could not express.
        rewindButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                rewindButtonMouseReleased(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                rewindButtonMousePressed(evt);
            }
        });

        stopButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/Stop.png"))); // NOI18N
        stopButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        // Acts on mouse press rather than on a completed click, like the play and scan buttons.
        stopButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                stopButtonMousePressed(evt);
            }
        });

        playButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/Play.png"))); // NOI18N
        playButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                playButtonMousePressed(evt);
            }
        });

        ffwdButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/FFWD.png"))); // NOI18N
        ffwdButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
        ffwdButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                ffwdButtonMouseReleased(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ffwdButtonMousePressed(evt);
            }
        });

        javax.swing.GroupLayout controlPanelLayout = new javax.swing.GroupLayout(controlPanel);
        controlPanel.setLayout(controlPanelLayout);
        controlPanelLayout.setHorizontalGroup(
            controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(controlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rewindButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stopButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(playButton, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ffwdButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        controlPanelLayout.setVerticalGroup(
            controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(controlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(controlPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(ffwdButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(playButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(stopButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rewindButton, javax.swing.GroupLayout.Alignment.LEADING))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Vertical and ticked. Its range is set later by updateTBar from the step count, not here.
        tBarSlider.setOrientation(javax.swing.JSlider.VERTICAL);
        tBarSlider.setPaintTicks(true);
        tBarSlider.setValue(0);
        tBarSlider.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        backButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/Back.png"))); // NOI18N
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });

        forwardButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/Forward.png"))); // NOI18N
        forwardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardButtonActionPerformed(evt);
            }
        });

        transitionLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        transitionLabel.setText("Transition:");

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Display (s):");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Trans. t (s):");

        // The display time runs from 1 to 30 seconds and starts at 4.
        displayTimeSpinner.setModel(new javax.swing.SpinnerNumberModel(4, 1, 30, 1));
        displayTimeSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                displayTimeSpinnerStateChanged(evt);
            }
        });

        // The transition time runs from 1 to 10 seconds and starts at 3. The lower bound keeps the
        // timer's transition duration above zero.
        transitionTimeSpinner.setModel(new javax.swing.SpinnerNumberModel(3, 1, 10, 1));
        transitionTimeSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                transitionTimeSpinnerStateChanged(evt);
            }
        });

        // The step count runs from 4 to 128, so the slider maximum set by updateTBar is at least
        // 3.
        stepsSpinner.setModel(new javax.swing.SpinnerNumberModel(4, 4, 128, 1));
        stepsSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                stepsSpinnerStateChanged(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("Steps:");

        // Placeholder text, replaced by displayTransitionButton with the transition's name.
        transitionButton.setText("jButton1");
        transitionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                transitionButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tBarSlider, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(transitionLabel)
                    .addComponent(transitionButton, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addComponent(backButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(controlPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(transitionTimeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(bottomPanelLayout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel3))))
                    .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addComponent(displayTimeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 59, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(97, 97, 97)
                        .addComponent(stepsSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(forwardButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(closeButton))
                .addGap(94, 94, 94))
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap(16, Short.MAX_VALUE)
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(backButton)
                    .addComponent(forwardButton)
                    .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(tBarSlider, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(controlPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(transitionLabel)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(closeButton)
                    .addComponent(displayTimeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(transitionTimeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stepsSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(transitionButton))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
        );
        // The flexible gap, 342 pixels by default, above bottomPanel is the empty area that
        // createVisualiser fills with the EditorPanel.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 342, Short.MAX_VALUE)
                .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Packing here gives the dialog its size and bottomPanel its position, which
        // createVisualiser reads right after construction.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only stops the timer and hides the dialog, without disposing it. For a modal dialog this
     * returns control to the code that called setVisible(true).
     */
    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        timer.stop();
        setVisible(false);
    }//GEN-LAST:event_closeButtonActionPerformed

    private void backButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backButtonActionPerformed
        stepBack();
    }//GEN-LAST:event_backButtonActionPerformed

    private void forwardButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardButtonActionPerformed
        stepForward();
    }//GEN-LAST:event_forwardButtonActionPerformed

    private void transitionButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_transitionButtonActionPerformed
        showSelectTransitionDialog();
    }//GEN-LAST:event_transitionButtonActionPerformed

    private void displayTimeSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_displayTimeSpinnerStateChanged
        saveDisplayTimeSpinnerValue();
    }//GEN-LAST:event_displayTimeSpinnerStateChanged

    private void transitionTimeSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_transitionTimeSpinnerStateChanged
        saveTransitionTimeSpinnerValue();
    }//GEN-LAST:event_transitionTimeSpinnerStateChanged

    private void stepsSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_stepsSpinnerStateChanged
        saveStepsSpinnerValue();
    }//GEN-LAST:event_stepsSpinnerStateChanged

    /**
     * Press and release are paired, so holding the button gives triple-speed forward play, or
     * jumps to the last shot when stopped.
     */
    private void ffwdButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ffwdButtonMousePressed
        fastForwardImages();
    }//GEN-LAST:event_ffwdButtonMousePressed

    private void rewindButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rewindButtonMousePressed
        rewindImages();
    }//GEN-LAST:event_rewindButtonMousePressed

    private void playButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_playButtonMousePressed
        playImages();
    }//GEN-LAST:event_playButtonMousePressed

    private void stopButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_stopButtonMousePressed
        stopImages();
    }//GEN-LAST:event_stopButtonMousePressed

    /**
     * Ends a held forward scan. A release while stopped does nothing.
     */
    private void ffwdButtonMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ffwdButtonMouseReleased
        releaseFFWD();
    }//GEN-LAST:event_ffwdButtonMouseReleased

    private void rewindButtonMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rewindButtonMouseReleased
        releaseRewind();
    }//GEN-LAST:event_rewindButtonMouseReleased

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
    /* Set the Nimbus look and feel */
    //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
    /* If Nimbus is not available, stay with the default look and feel.
     */
    try {
        // Nimbus is used only if it is installed; otherwise the default look and feel stays.
        for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                javax.swing.UIManager.setLookAndFeel(info.getClassName());
                break;
            }
        }
    } catch (ClassNotFoundException ex) {
        java.util.logging.Logger.getLogger(VisualiserDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
        java.util.logging.Logger.getLogger(VisualiserDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
        java.util.logging.Logger.getLogger(VisualiserDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
        java.util.logging.Logger.getLogger(VisualiserDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
    //</editor-fold>

    /* Create and display the dialog */
    java.awt.EventQueue.invokeLater(new Runnable() {
        public void run() {
            // A bare preview without createVisualiser or initialise(), so it has no EditorPanel
            // and no Timer; only the bottom panel layout can be seen.
            VisualiserDialog dialog = new VisualiserDialog(new javax.swing.JFrame(), true);
            // Needed because DO_NOTHING_ON_CLOSE otherwise ignores the close box; here closing the
            // window ends the process.
            dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            dialog.setVisible(true);
        }
    });
}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton backButton;
    /**
     * Its y position after packing fixes the height given to the editor panel.
     */
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JButton closeButton;
    private javax.swing.JPanel controlPanel;
    private javax.swing.JSpinner displayTimeSpinner;
    private javax.swing.JButton ffwdButton;
    private javax.swing.JButton forwardButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JButton playButton;
    private javax.swing.JButton rewindButton;
    private javax.swing.JSpinner stepsSpinner;
    private javax.swing.JButton stopButton;
    /**
     * The slider that steps through the transition by hand; it is the only component stateChanged
     * responds to.
     */
    private javax.swing.JSlider tBarSlider;
    private javax.swing.JButton transitionButton;
    private javax.swing.JLabel transitionLabel;
    private javax.swing.JSpinner transitionTimeSpinner;
    // End of variables declaration//GEN-END:variables
}
