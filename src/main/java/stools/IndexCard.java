package stools;

/**
 * This class is used as a superclass for whatever classes are necessary
 * to represent concrete storyplanner index or storyboard cards.
 * 
 * 
 */
public abstract class IndexCard {
    
    
    
}
