/*
 * Orders Location objects alphabetically by name, ignoring case, for LocationList.sort.
 */
package stools;

import java.util.Comparator;

//Comparator for the Location object
public class LocationComparator implements Comparator{
	
	public int compare(Object obj1, Object obj2) {
		Location location1 = (Location) obj1;
    	Location location2 = (Location) obj2;
    	String name1 = location1.getName();
    	String name2 = location2.getName();

    	// The result is clamped to -1, 0 or 1.
    	int compare = name1.compareToIgnoreCase(name2);
    	if (compare == 0)
    		return 0;
    	else if (compare > 0)
    		return 1;
    	else return -1;
	}
}
