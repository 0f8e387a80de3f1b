package stools;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Lets the user choose a font: its family, style and size.
 * Used by the settings dialogs, as ColorDialog is for colours.
 */
public class FontDialog {

    private static final String[] STYLES = {"Plain", "Bold", "Italic", "Bold italic"};

    /**
     * Shows a font chooser
     * @param parent
     * @param current the font shown first
     * @return the font chosen, or current when cancelled
     */
    public static Font pickFont(Component parent, Font current) {
        JComboBox<String> familyComboBox = new JComboBox<>(
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        familyComboBox.setSelectedItem(current.getFamily());
        JComboBox<String> styleComboBox = new JComboBox<>(STYLES);
        styleComboBox.setSelectedIndex(current.getStyle());
        JSpinner sizeSpinner = new JSpinner(new SpinnerNumberModel(current.getSize(), 1, 144, 1));
        JPanel panel = new JPanel(new GridLayout(3, 1));
        panel.add(familyComboBox);
        panel.add(styleComboBox);
        panel.add(sizeSpinner);
        if (JOptionPane.showConfirmDialog(parent, panel, "Choose a font", JOptionPane.OK_CANCEL_OPTION)
                != JOptionPane.OK_OPTION) {
            return current;
        }
        return new Font((String) familyComboBox.getSelectedItem(), styleComboBox.getSelectedIndex(),
                (Integer) sizeSpinner.getValue());
    }

    /**
     * Describes a font for a button or label
     * @param font
     * @return e.g. "SansSerif Bold 12"
     */
    public static String describe(Font font) {
        return font.getFamily() + " " + STYLES[font.getStyle()] + " " + font.getSize();
    }
}
