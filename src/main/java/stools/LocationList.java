/*
 * Keeps project locations in a list whose names are unique regardless of case, persisted as
 * repeated location XML elements. add silently skips a name already present, remove reports
 * failure with a checked exception, and sort orders entries by name through LocationComparator.
 */
package stools;

import bradaRix.LocationXMLAdapter;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class LocationList {

	@XmlElement(name="location")
	@XmlJavaTypeAdapter(LocationXMLAdapter.class)
	private List<Location> locations = new LinkedList<Location>();
	
	public LocationList(){

	}
	
	public void add(Location location){
		// "Kitchen" followed by "KITCHEN" keeps only the first, and the second add is silently
		// skipped.
		if (!containsLocationName(location.getName())){
			locations.add(location);
		}
	}
	
	/**
	 * Throws on an empty list or an absent location; otherwise returns the result of the list
	 * removal.
	 */
	public boolean remove(Location location)throws LocationListException{
		boolean found = false;
		Location item; 
		boolean success = false;

		//Check to see if there is anything in the list and that the item is in the list
		Iterator<Location> iterator = locations.iterator();
		
		//Test if the list is empty
		if (!iterator.hasNext())
			throw new LocationListException("Empty list doing Remove()");
		
		//List isn't empty, iterate the list to see if item is there
		while (!found && iterator.hasNext()){
			item = iterator.next();
			
			// Matching uses equals, the same test that List.remove applies below.
			if (item.equals(location)){
				found = true;
			}
		}
		
		if (found){
			success = locations.remove(location);
		}
		else{
			throw new LocationListException("Location "+location.getName()+" not found");
		}
		
		return success;
	}

	public Location getLocation(int index) { 
		return locations.get(index);
	}
	
	public void setLocation(int index, Location location){
		locations.set(index, location);
	}
	
	/**
	 * Returns the backing list itself, so changes made through it bypass the name check in add.
	 */
	public List<Location> getLocations(){
		return locations;
	}
	
	public void setLocations(List<Location> locations){
		this.locations = locations;
	}
	
	public void sort(){

		Collections.sort(locations, new LocationComparator());
	}
	
	public int indexOf(Location location){
		return locations.indexOf(location);
	}
	
	public boolean containsLocationName(String locationName){
		boolean found = false;
		Location item;
		Iterator <Location> i = locations.iterator();
		while((!found) && (i.hasNext())){
				item = i.next();
				// Compares upper-cased names, so matching ignores case.
				if (item.getName().toUpperCase().equals(locationName.toUpperCase())){
					found = true;
				}
			}
		return found;
	}
	
	public int size(){
		return locations.size();
	}
	
	/**
	 * Inner, non-static class, so each instance is tied to a LocationList.
	 */
	class LocationListException extends Exception{

		LocationListException(String message) {
			super(message);
		}
	}
}
