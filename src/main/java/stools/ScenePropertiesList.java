package stools;

import bradaRix.ScenePropertiesXMLAdapter;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * List of the properties of each scene, kept in ascending order of scene number
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ScenePropertiesList {

	@XmlElement(name="sceneProperties")
	@XmlJavaTypeAdapter(ScenePropertiesXMLAdapter.class)
	private List<SceneProperties> scenePropertiesList = new LinkedList<SceneProperties>();

	public ScenePropertiesList() {
	}

	/**
	 * Adds the properties of a scene in scene number order
	 * @param sp SceneProperties
	 * @throws ScenePropertiesListException if the scene number is already in the list
	 */
	public void add(SceneProperties sp) throws ScenePropertiesListException {
		int index = 0;
		while (index < scenePropertiesList.size()
				&& scenePropertiesList.get(index).getSceneNumber() < sp.getSceneNumber()) {
			index++;
		}
		if (index < scenePropertiesList.size()
				&& scenePropertiesList.get(index).getSceneNumber() == sp.getSceneNumber()) {
			throw new ScenePropertiesListException("Scene " + sp.getSceneNumber() + " already exists, doing add()");
		}
		scenePropertiesList.add(index, sp);
	}

	public boolean remove(SceneProperties sp) throws ScenePropertiesListException {
		if (!scenePropertiesList.contains(sp)) {
			throw new ScenePropertiesListException("Scene " + sp.getSceneNumber() + " not in list, doing remove()");
		}
		return scenePropertiesList.remove(sp);
	}

	/**
	 * Returns the properties of the scene with the given scene number
	 * @param sceneNumber
	 * @return the SceneProperties
	 * @throws ScenePropertiesListException if there is no such scene
	 */
	public SceneProperties getSceneProperties(int sceneNumber) throws ScenePropertiesListException {
		for (SceneProperties sp : scenePropertiesList) {
			if (sp.getSceneNumber() == sceneNumber) {
				return sp;
			}
		}
		throw new ScenePropertiesListException("Scene " + sceneNumber + " not found, doing getSceneProperties()");
	}

	public SceneProperties getScenePropertiesIndex(int index) {
		return scenePropertiesList.get(index);
	}

	public int size() {
		return scenePropertiesList.size();
	}

	class ScenePropertiesListException extends Exception {
		ScenePropertiesListException(String message) {
			super(message);
		}
	}
}
