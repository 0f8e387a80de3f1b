/*
 * Holds a shooting location's name, distance and description, the same three values
 * LocationAdapter carries for XML.
 */
package stools;

import bradaRix.LocationXMLAdapter;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A shooting location: where storyboards are shot
 */
@XmlJavaTypeAdapter(LocationXMLAdapter.class)
public class Location {

    private String name;
    private String distance;
    private String description;

    /**
     * With no no-argument constructor, Location is not bound by JAXB directly; the class-level
     * annotation makes JAXB convert it through LocationXMLAdapter wherever it appears in bound
     * classes.
     */
    public Location(String name, String distance, String description) {
        this.name = name;
        this.distance = distance;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
