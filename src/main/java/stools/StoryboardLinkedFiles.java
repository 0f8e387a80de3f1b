/*
 * Keeps an ordered list of file names linked to one storyboard. add and remove reject nulls,
 * duplicates and unknown names by throwing StoryboardLinkedFilesException, whereas getFiles
 * returns the live list, so changes made through it bypass those checks. After XML unmarshalling,
 * afterUnmarshal restores the back reference to the owning storyboard.
 */
package stools;

import bradaRix.StoryboardLinkedFilesXMLAdapter;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(StoryboardLinkedFilesXMLAdapter.class)
public class StoryboardLinkedFiles {

    private final List<String> files = new LinkedList<String>();
    private Storyboard storyboard;
 
    /** Creates new StoryboardLinkedFiles */
    public StoryboardLinkedFiles(final Storyboard sb) {
       storyboard = sb;
    }

    /**
     * Duplicates are detected with String equals, so adding "a.png" twice throws, while "A.png"
     * counts as a different file.
     */
    public void add(String f) throws StoryboardLinkedFiles.StoryboardLinkedFilesException {
        
        if(files == null){
            throw new StoryboardLinkedFiles.StoryboardLinkedFilesException("files is null, doing add()");
        }
        
        if(f == null){
            throw new StoryboardLinkedFiles.StoryboardLinkedFilesException("Adding null file, doing add()");
        }
        
        
        if(!files.contains(f)){
            files.add(f);
        }else{
            throw new StoryboardLinkedFiles.StoryboardLinkedFilesException("File already in list, doing add()");
        }
    }
    
    public boolean remove(String f) throws StoryboardLinkedFiles.StoryboardLinkedFilesException {
        
        if(files == null){
            throw new StoryboardLinkedFiles.StoryboardLinkedFilesException("files is null, doing remove()");
        }
        
        if(f == null){
            throw new StoryboardLinkedFiles.StoryboardLinkedFilesException("Removing null file, doing remove()");
        }
        
        // A name not in the list throws instead of returning false, so a normal return always
        // yields true.
        if(files.contains(f)){
            return files.remove(f);
        }else{
            throw new StoryboardLinkedFiles.StoryboardLinkedFilesException("File not in list doing remove()");
        }
    }

    public List<String> getFiles(){
        return files;
    }

    public Storyboard getStoryboard(){
        return storyboard;
    }

    public void setStoryboard(Storyboard storyboard) {
        this.storyboard = storyboard;
    }

    public int getSize(){
        return files.size();
    }
    
    /**
     * An index outside 0 to getSize()-1 makes the list throw IndexOutOfBoundsException.
     */
    public String getFile(int index) {
        
        return files.get(index);
    }

    /**
     * JAXB calls this with the enclosing object after unmarshalling; the cast requires that object
     * to be a Storyboard.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        setStoryboard((Storyboard) parent);
    }
    
    class StoryboardLinkedFilesException extends Exception{
        
        StoryboardLinkedFilesException(String message) {
            super(message);
        }
        
    }
    
    
}
