package stools;

import bradaRix.SlugLineXMLAdapter;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The slugline is the line that shows INT - LOCATION - TIME of day
 */
@XmlJavaTypeAdapter(SlugLineXMLAdapter.class)
public class SlugLine {

    private IntExt ie;
    private String location;
    private String time;

    /**
     * Constructor
     *
     * @param ie
     * @param location
     * @param time
     */
    public SlugLine(IntExt ie, String location, String time) {
        // Location and time are stored as given; only the setters trim and upper-case them.
        // getLocation and getTime can therefore return mixed case and spaces until a setter runs.
        this.ie = ie;
        this.location = location;
        this.time = time;
    }

    /**
     * Return a single string of the slugline
     *
     * @return A single line string
     */
    public String getString() {
        // Example: location "Kitchen" and time "night" give the IntExt text followed by " -
        // KITCHEN - NIGHT". Null ie, location or time throws NullPointerException.
        return ie.getString() + " - " + location.toUpperCase() + " - " + time.toUpperCase();
    }

    /**
     * Change all items in the slugline.
     *
     * @param ie
     * @param location
     * @param time
     */
    public void setSlugline(IntExt ie, String location, String time) {
        // Goes through the setters, so unlike the constructor it normalises location and time.
        setIe(ie);
        setLocation(location);
        setTime(time);
    }

    /**
     * Get internal/external value
     * 
     * @return the ie
     */
    public IntExt getIe() {
        return ie;
    }

    /**
     * Set internal/external value
     * 
     * @param ie the ie to set
     */
    public void setIe(IntExt ie) {
        this.ie = ie;
    }

    /**
     * Get location value
     * 
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Set location value
     * 
     * @param location the location to set
     */
    public void setLocation(String location) {
        // Example: "  kitchen " becomes "KITCHEN". A null location throws NullPointerException.
        this.location = location.trim().toUpperCase();
    }

    /**
     * Get time value
     * 
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * Set time value
     * 
     * @param time the time to set
     */
    public void setTime(String time) {
        // Example: " night" becomes "NIGHT". A null time throws NullPointerException.
        this.time = time.trim().toUpperCase();
    }

}
