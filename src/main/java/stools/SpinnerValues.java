package stools;

import java.text.ParseException;

import javax.swing.JSpinner;

/**
 * Reads the numbers of the settings dialogs' spinners: text typed into a
 * spinner is committed first, and text that is not a valid value leaves
 * the spinner at its last valid value, so a non-number is never read.
 */
public class SpinnerValues {

    public static double doubleValue(JSpinner spinner) {
        return value(spinner).doubleValue();
    }

    public static int intValue(JSpinner spinner) {
        return value(spinner).intValue();
    }

    private static Number value(JSpinner spinner) {
        try {
            spinner.commitEdit();
        } catch (ParseException ex) {
            // not a number: the last valid value stands
        }
        return (Number) spinner.getValue();
    }
}
