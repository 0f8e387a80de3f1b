package stools;

/**
 * Whether a shot is interior, exterior or neither, as shown in the slugline
 */
public enum IntExt {

    INT,    // interior
    EXT,    // exterior
    NONE;   // not set

    public String getString(){
        switch (this){
            case INT:
                return "INT.";
            case EXT:
                return "EXT.";
        } // switch
        return " ";
    }
}    // enum IntExt
