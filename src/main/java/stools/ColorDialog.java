package stools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;

/**
 * Lets the user choose a colour
 */
public class ColorDialog {

    /**
     * Shows a colour chooser
     * @param parent
     * @param current the colour shown first
     * @return the colour chosen, or current when cancelled
     */
    public static Color pickColor(Component parent, Color current) {
        Color color = JColorChooser.showDialog(parent, "Choose a colour", current);
        return color == null ? current : color;
    }
}
