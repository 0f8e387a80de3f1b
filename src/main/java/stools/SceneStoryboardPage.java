package stools;

/**
 * A page of storyboards of one scene, numbered within that scene
 */
public class SceneStoryboardPage extends StoryboardPage {

    private int sceneNumber;

    private int scenePageNumber;

    public void setSceneNumber(int sceneNumber) {
        this.sceneNumber = sceneNumber;
    }

    public void setScenePageNumber(int scenePageNumber) {
        this.scenePageNumber = scenePageNumber;
    }
}
