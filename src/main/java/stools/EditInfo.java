package stools;

/**
 * 
 * Attached to every storyboard, this entity keeps track of transition mode 
 * (cut, dissolve, etc), display time, transition time and total steps data
 * 
 * 
 */
public class EditInfo {

    private Transition transition = new TransitionCut();
    /**
     * displayTime and transitionTime are plain counts with no unit fixed here.
     */
    private int displayTime = 4;  // time for which a picture is on the screen
    private int transitionTime = 3;  // time for transition phase
    /**
     * This relies on transition being initialised first, because field initialisers run in
     * declaration order. A later setTransition leaves totalSteps unchanged.
     */
    private int totalSteps = transition.defaultSteps;

    /**
     * Default constructor
     */
    public EditInfo() {
    }

    public Transition getTransition() {
        return transition;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public int getTransitionTime() {
        return transitionTime;
    }

    public void setTransitionTime(int transitionTime) {
        this.transitionTime = transitionTime;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }
      
}   // EditInfo class
