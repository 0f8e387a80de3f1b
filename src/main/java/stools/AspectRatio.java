/*
 * Maps each supported screen shape to a width-to-height ratio and a display label, and picks the
 * constant nearest to a given ratio.
 */
package stools;

import java.io.Serializable;

public enum AspectRatio implements Serializable {
    
    NORMAL,    //   4:3
    WIDESCREEN,    //  16:9
    EUROPE,   //   5:3
    US_THEATRE;   // 1.85:1
    
    public double getRatio(){
        switch (this) {
            case WIDESCREEN:
                return 16d/9d;
            case EUROPE:
                return 5d/3d;
            case US_THEATRE:
                return 37d/20d;
        }        
        // NORMAL has no case, so it falls through to this 4:3 default.
        return 4d/3d;
    }
    
    public String getString(){
        switch (this){
            case WIDESCREEN:
                return "Widescreen 16:9";
            case EUROPE:
                return "European (Super 16) 5:3";
            case US_THEATRE:
                return "US theatre 1.85:1";
        } // switch
        return "Normal (Standard 16) 4:3";                
    }
    
    public static AspectRatio getClosestRatio(Double ratio){
        AspectRatio closest = NORMAL;
        // The starting gap is the ratio itself, so a ratio of 0.5 finds no closer constant and
        // keeps NORMAL. A null ratio throws when it is unboxed.
        double diff = ratio;
        for (AspectRatio ar : values()){
            double current = ar.getRatio();
            double diff2 = Math.abs(ratio - current);
            // Only a strictly smaller gap wins, so ties keep the earlier constant; 1.8 moves from
            // NORMAL (0.47) to WIDESCREEN (0.02), and neither EUROPE (0.13) nor US_THEATRE (0.05)
            // beats it.
            if (diff2 < diff){
                closest = ar;
                diff = diff2;
            }            
        }               
        return closest;
    }        
    
    class AspectRatioException extends Exception {
        AspectRatioException(String message) {
            super(message);
        }
    }
}    // enum AspectRatio
