/*
 * Orders storyboards by scene number, then shot number, then sequence number, returning 0 only
 * when all three match; e.g. 2.1.5 sorts before 2.3.1 because the shot decides before the
 * sequence.
 */
package stools;

import java.util.Comparator;

class StoryboardComparator implements Comparator {

    public int compare(Object obj1, Object obj2) {
        Storyboard sb1 = (Storyboard) obj1;
        Storyboard sb2 = (Storyboard) obj2;

        if(sb1.getSceneNumber() > sb2.getSceneNumber()) {
            return 1;
        }
        if(sb1.getSceneNumber() < sb2.getSceneNumber()) {
            return -1;
        }

        if(sb1.getShotNumber() > sb2.getShotNumber()) {
            return 1;
        }
        if(sb1.getShotNumber() < sb2.getShotNumber()) {
            return -1;
        }

        if(sb1.getSequenceNumber() > sb2.getSequenceNumber()) {
            return 1;
        }
        if(sb1.getSequenceNumber() < sb2.getSequenceNumber()) {
            return -1;
        }

        return 0;
    }
}
