/*
 * Index card type for storyboard printing, carrying the formatted card that the printer later
 * draws for it.
 */
package stools;

public class StoryboardIndexCard
    extends IndexCard {

    private FormattedStoryboardCard formattedStoryboardCard;

    public StoryboardIndexCard() {
    }

    public FormattedStoryboardCard getStoryboard() {
        return formattedStoryboardCard;
    }

    public void setStoryboard(FormattedStoryboardCard formattedStoryboardCard) {
        this.formattedStoryboardCard = formattedStoryboardCard;
    }

}
