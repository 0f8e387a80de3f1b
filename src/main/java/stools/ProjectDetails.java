/*
 * Holds a project's title-page details and its folder as a JAXB bean bound through its fields;
 * FileXMLAdapter writes the folder as an absolute path.
 */
package stools;

import bradaRix.FileXMLAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The details of a project: its title page, and the folder that holds
 * the storyboard pictures and linked files
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectDetails {

    private String title;
    private String version;
    private String date;
    private String author;
    private String copyright;
    @XmlJavaTypeAdapter(FileXMLAdapter.class)
    @XmlElement
    private File projectFolder;

    /**
     * JAXB creates the object here before reading, so elements absent from the XML keep these
     * defaults.
     */
    public ProjectDetails() {
        title = "";
        version = "";
        // The date is today's, formatted as a four-digit year, two-digit month and two-digit day
        // in the default time zone; it is kept as plain text, so setDate accepts any string.
        date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        author = "";
        copyright = "";
        // The folder defaults to the JVM's working directory, taken from the user.dir system
        // property.
        projectFolder = new File(System.getProperty("user.dir"));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public File getProjectFolder() {
        return projectFolder;
    }

    public void setProjectFolder(File projectFolder) {
        this.projectFolder = projectFolder;
    }
}
