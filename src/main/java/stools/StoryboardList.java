package stools;

import bradaRix.StoryboardXMLAdapter;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * List of storyboards
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StoryboardList {

	/**
	 * JAXB writes each list element as a storyboard element through StoryboardXMLAdapter, reading
	 * this field directly because of FIELD access.
	 */
	@XmlElement (name="storyboard")
	@XmlJavaTypeAdapter(StoryboardXMLAdapter.class)
	private List<Storyboard> storyboards;

	
	public StoryboardList () {
		// JAXB needs this no-argument constructor. The list starts empty; setStoryboards() may
		// later replace it, even with null, which add() and remove() check for.
		storyboards = new LinkedList<Storyboard>();	// Constructor for JAXB
	} 
	
	
	/**
	 *  Add a storyboard to the list all validity checks
	 * @param  sb Storyboard
	 *
	 */
	public void add(Storyboard sb)  throws StoryboardListException {
		if (storyboards == null) 
			throw new StoryboardListException("storyboards is null, doing add()");
		
		if (sb == null)
			throw new StoryboardListException("Adding null storyboard, doing add()");
				
		// contains() uses Storyboard.equals(), so an equal storyboard counts as a duplicate and is
		// rejected with an exception rather than ignored.
		if (!storyboards.contains(sb)) {
			storyboards.add(sb);
		} else {
			throw new StoryboardListException("Storyboard already in list, doing add()");
		}
		
	}
	
	/**
	 * This removes a storyboard from the list
	 * @param  sb Storyboard
	 *
	 */

	public boolean remove (Storyboard sb) throws StoryboardListException {
		boolean result;
		
		if (storyboards == null) 
			throw new StoryboardListException("storyboards is null, doing remove()");

		
		if (sb == null) 
			throw new StoryboardListException("Removing null storyboard, doing remove()");
		
		// A storyboard not in the list throws, so when this method returns it returns true.
		if (storyboards.contains(sb)) {
			result = storyboards.remove(sb);
		}	else {
			throw new StoryboardListException("Storyboard not in list doing remove()");
		}
		
		return result;
	}
	
	public int size() {
		return storyboards.size();
	}

	public Storyboard getStoryboard(int index) {
		return storyboards.get(index);
	}
	
	public List<Storyboard> getStoryboards() {
		// Returns the live list; changes made by the caller change this object.
		return storyboards;
	}

	public void setStoryboards(List<Storyboard> storyboards) {
		this.storyboards = storyboards;
	}
	

	
	/**
	 * This runs through the list and saves the image associated with each storyboard
	 * to a file in the specified directory. If the directory isn't a valid file path, or if a file cannot be created
	 * then an exception is thrown. 
	 * 
	 * @param projectFolder
	 * @throws StoryboardException
	 */
	public void saveImagesToFiles(File  projectFolder) throws Storyboard.StoryboardException, IOException {
		ListIterator<Storyboard> iterator = storyboards.listIterator();
		Storyboard sb;
		
		// Stops at the first failure; images saved before it stay on disk.
		while (iterator.hasNext()) {
			sb = iterator.next();
			sb.saveImageToFile(projectFolder);
		}
	}
	
	/** 
	 * This method removes all Storyboards associated with a given scene from the List. The storyboards are actually removed
	 * from the list. The Scene number is unchanged.
	 * 
	 * @param sceneNumber number of scene whose storyboards are to be deleted
	 */
	public void deleteSceneStoryboards (int sceneNumber) {
		Storyboard sb;
		// Walking backwards means a removal only shifts entries already visited. An empty list
		// does nothing.
		for (int index = storyboards.size()-1; index >= 0; index--) {
			sb = storyboards.get(index);
			if (sb.getSceneNumber() == sceneNumber) {
				storyboards.remove(sb);
			}
		}
		
	}

	/** This method looks to see whether a Storyboard exists with the specified scene, 
     * shot and sequence numbers and return true if one can be found
     */
    public boolean storyboardExists(int scene, int shot, int sequence) {
    	ListIterator<Storyboard> iterator = storyboards.listIterator();
    	Storyboard sb;
    	boolean found = false;
    			
		while (!found && iterator.hasNext()) {
			sb = iterator.next();
			if ((sb.getSceneNumber() == scene) && (sb.getShotNumber() ==shot) && (sb.getSequenceNumber() == sequence)) {
				found = true;
			}
		}
		return found;
    	
    }    
	
	
	/** This method looks to see whether a storyboard exists with the specified scene, 
	 * shot and sequence numbers. If it exists, then it returns the storyboard,
	 * otherwise it returns null.
	 * 
	 * @param scene
	 * @param shot
	 * @param sequence
	 * @return the matching storyboard, or null
	 */
	public Storyboard findStoryboard(int scene, int shot, int sequence) {
		ListIterator<Storyboard> iterator = storyboards.listIterator();
		Storyboard sb = null;
		boolean found = false;
		
		// found is needed because sb keeps the last element seen even when none matched; an empty
		// list returns null.
		while (!found && iterator.hasNext()) {
			sb = iterator.next();
		if ((sb.getSceneNumber() == scene) && (sb.getShotNumber() ==shot) && (sb.getSequenceNumber() == sequence)) {
			found = true;
		}
		}
	if (found) {
		return sb;
	} else {
		return null;
		}
	}
	
	
	/** This method runs through the list and loads the image associated with each storyboard
	 * from a file in the specified directory. If an image cannot be loaded, the error message
	 * is added to the error log, which is returned.
	 * 
	 * @param projectFolder
	 * @param errorLog
	 */
	public List<String> loadImagesFromFiles (File projectFolder, List<String> errorLog) {
		ListIterator<Storyboard> iterator = storyboards.listIterator();
		Storyboard sb;
		int logCount = 0;
		final int MAX_THOUSANDS_ERRORS = 30000;
		// get system date
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
		
		// The caller's list is cleared and reused; its first entry is a header with the current
		// time.
		errorLog.clear();
		errorLog.add("StoryboardList.LoadImagesFromFiles()" + dateFormat.format(date));
		
		// Failures are logged and the loop goes on; it stops once logCount passes 30000, so at
		// most 30001 messages follow the header before the give-up line.
		while (iterator.hasNext() && logCount <= MAX_THOUSANDS_ERRORS) {
			sb = iterator.next();
			try {
				sb.loadImageFromFile(projectFolder);
			} catch (Storyboard.StoryboardException | IOException ex) {
				errorLog.add(ex.getMessage());
				logCount++;
			} 
		}
		if (logCount > MAX_THOUSANDS_ERRORS) {
			errorLog.add("Given up. Too many errors");
		}
		return errorLog;
	}
	
	/**
	 * Sorts the list of storyboards in ascending order of scene, shot, then 
	 * sequence.
	 */
	public void sort() {
		// Order is set by StoryboardComparator; Collections.sort is stable, so entries it treats
		// as equal keep their order.
		Collections.sort(storyboards, new StoryboardComparator());
	}
	
	class StoryboardListException extends Exception {
		StoryboardListException (String message) {
			super(message);
		}
	}

}
