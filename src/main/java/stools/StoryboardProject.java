/*
 * Holds a whole project, with its details, locations, scene properties, storyboards and the
 * printer, index-card and list settings, and saves or loads it as XML through JAXB. Field access
 * means every field, private or public, is written and read under the root element
 * storyboard_project. Loading unmarshals through a StAX reader and then has the storyboard list
 * load its images using the project folder; saving marshals the same object graph back.
 * generateSchema writes an XML schema describing this format.
 */
package stools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlRootElement( name="storyboard_project" )

public class StoryboardProject {

    /**
     * Each field starts with its own new object, so the getters of a freshly built project do not
     * return null.
     */
    public ProjectDetails projectDetails = new ProjectDetails();
    
    private LocationList locationList = new LocationList();
    
    private ScenePropertiesList scenePropertiesList = new ScenePropertiesList();
    
    private StoryboardList storyboardList = new StoryboardList();
    
    private SceneProperties defaultSceneProperties = new SceneProperties(0,null);
    
    private PrinterRelatedSettings printerRelatedSettings = new PrinterRelatedSettings();
    
    private IndexCardPrinterSettings indexCardPrinterSettings = new IndexCardPrinterSettings();
    
    private ListRelatedSettings listRelatedSettings = new ListRelatedSettings();

    public ListRelatedSettings getListRelatedSettings() {
        return listRelatedSettings;
    }

    public void setListRelatedSettings(ListRelatedSettings listRelatedSettings) {
        this.listRelatedSettings = listRelatedSettings;
    }

    public IndexCardPrinterSettings getIndexCardPrinterSettings() {
        return indexCardPrinterSettings;
    }

    public void setIndexCardPrinterSettings(IndexCardPrinterSettings indexCardPrinterSettings) {
        this.indexCardPrinterSettings = indexCardPrinterSettings;
    }

    public PrinterRelatedSettings getPrinterRelatedSettings() {
        return printerRelatedSettings;
    }

    public void setPrinterRelatedSettings(PrinterRelatedSettings printerRelatedSettings) {
        this.printerRelatedSettings = printerRelatedSettings;
    }

    public SceneProperties getDefaultSceneProperties() {
        return defaultSceneProperties;
    }

    public void setDefaultSceneProperties(SceneProperties defaultSceneProperties) {
        this.defaultSceneProperties = defaultSceneProperties;
    }

    public LocationList getLocationList() {
        return locationList;
    }

    public void setLocationList(LocationList locationList) {
        this.locationList = locationList;
    }

    public ProjectDetails getProjectDetails() {
        return projectDetails;
    }

    public void setProjectDetails(ProjectDetails projectDetails) {
        this.projectDetails = projectDetails;
    }

    public StoryboardList getStoryboardList() {
        return storyboardList;
    }

    public void setStoryboardList(StoryboardList storyboardList) {
        this.storyboardList = storyboardList;
    }
    
    public ScenePropertiesList getScenePropertiesList() {
        return scenePropertiesList;
    }

    public void setScenePropertiesList(ScenePropertiesList scenePropertiesList) {
        this.scenePropertiesList = scenePropertiesList;
    }

    /**
     * Location and storyboard edits go through the owning lists.
     */
    public void addLocation( Location location ) {
        locationList.add(location);
    }
    
    /**
     * Returns the list's own result; LocationListException passes to the caller unchanged.
     */
    public boolean removeLocation( Location location ) throws LocationList.LocationListException {
        return locationList.remove(location);
    }
    
    public void sortLocations() {
        locationList.sort();
    }

    /**
     * Any StoryboardListException from the list goes straight to the caller.
     */
    public void addStoryboard( Storyboard sb ) throws StoryboardList.StoryboardListException {
        storyboardList.add(sb);
    }
    
    public boolean removeStoryboard( Storyboard sb ) throws StoryboardList.StoryboardListException {
        return storyboardList.remove(sb);
    }
    
    public void sortStoryboards() {
        storyboardList.sort();
    }

    /**
     * Tells JAXB where each generated schema goes: a file with the suggested name in the working
     * directory. JAXB needs the returned Result to carry a system id, which is set to that file's
     * URL.
     */
    private class MySchemaOutputResolver extends SchemaOutputResolver {

        @Override
        public Result createOutput( String namespaceURI, String suggestedFileName ) throws IOException {
            File baseDir = new File(".");
            File file = new File(baseDir, suggestedFileName);
            StreamResult result = new StreamResult(file);
            result.setSystemId(file.toURI().toURL().toString());
            return result;
        }
        
    }
  
    
    /**
     * Failures are logged at SEVERE and not thrown, so the caller gets no sign of whether the
     * schema was written.
     */
    public void generateSchema()  {
         
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(this.getClass());
            SchemaOutputResolver sor = new MySchemaOutputResolver();
            jaxbContext.generateSchema(sor);
        } catch (JAXBException | IOException ex) {
            Logger.getLogger(StoryboardProject.class.getName()).log(Level.SEVERE, null, ex);
        }
            
    }

    
    /**
     * Writes this project as indented XML to filename, replacing any existing file. JAXB errors
     * are logged and rethrown wrapped in IOException so callers handle one exception type.
     * Try-with-resources closes the stream even when marshalling fails.
     */
    public void saveToFile( String filename ) throws IOException {
        
        try {
            
            JAXBContext jc = JAXBContext.newInstance(this.getClass());
      
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
          
            try (OutputStream os = new FileOutputStream(filename)) {
                m.marshal(this, os);
            }
            
        } catch (JAXBException ex) {
            Logger.getLogger(StoryboardProject.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex);
        }
    }
    
    /**
     * Returns null when JAXB or the XML stream reader fails, since those errors are only logged;
     * file errors such as a missing file propagate as exceptions.
     */
    public static StoryboardProject loadFromFile( 
        String filename,
        List<String> errorLog ) throws FileNotFoundException, IOException, InvalidClassException, ClassNotFoundException {
        
        StoryboardProject sbp = null;
        
        try {
            
            JAXBContext jc = JAXBContext.newInstance(StoryboardProject.class);

            Unmarshaller u = jc.createUnmarshaller();
            // Read without DTDs or external entities
            XMLInputFactory xif = XMLInputFactory.newFactory();
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            // The file is read only through the StAX reader, which the unmarshaller consumes.
            try (FileInputStream in = new FileInputStream( filename )) {
                XMLStreamReader xsr = xif.createXMLStreamReader( in );
                sbp = (StoryboardProject)u.unmarshal( xsr );
                xsr.close();
            }
            // Images are loaded after unmarshalling, using the project folder from the loaded
            // details; the caller's errorLog is handed on for that step.
            sbp.storyboardList.loadImagesFromFiles(
                sbp.getProjectDetails().getProjectFolder(),
                errorLog );

        } catch (JAXBException | XMLStreamException ex) {
            Logger.getLogger(StoryboardProject.class.getName()).log(Level.SEVERE, null, ex);
        }
        return sbp;
    }

    /**
     * Linear search of the scene properties that stops at the first match; an empty list gives
     * false.
     */
    public boolean sceneNumberExists( int sceneNumber ) {
        boolean found = false;
        int i = 0;
        while ( !found 
            && i < scenePropertiesList.size() ) {
            if ( scenePropertiesList.getScenePropertiesIndex(i).getSceneNumber() == sceneNumber ) found = true;
        i++;
        }
        return found;
    }
    
}
