package stools;

/**
 * A page of storyboards that are shot at one location; the location is its subtitle
 */
public class LocationStoryboardPage extends SubtitleStoryboardPage {

    private Location location;

    public LocationStoryboardPage(Location location) {
        this.location = location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
