/*
 * Adds a subtitle string, a drawing position and a height to the storyboard page data through
 * plain getters and setters with no checks or derived values; the class is abstract, so only
 * subclasses can be created.
 */
package stools;

public abstract class SubtitleStoryboardPage extends StoryboardPage {

    private String subtitle;
    
    private double subtitle_x;
    
    private double subtitle_y;
    
    private double subtitleHeight;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public double getSubtitleHeight() {
        return subtitleHeight;
    }

    public void setSubtitleHeight(double subtitleHeight) {
        this.subtitleHeight = subtitleHeight;
    }

    public double getSubtitle_x() {
        return subtitle_x;
    }

    public void setSubtitle_x(double subtitle_x) {
        this.subtitle_x = subtitle_x;
    }

    public double getSubtitle_y() {
        return subtitle_y;
    }

    public void setSubtitle_y(double subtitle_y) {
        this.subtitle_y = subtitle_y;
    }
}
