/*
 * Checks that the three print settings dialogs copy their form values back into the settings
 * object on OK, and nothing on Cancel. Each test loads new settings into a dialog with
 * initialiseForm, sets the spinners and the flip margins box, plants fonts and colours in the
 * dialog's private fields in place of its pickers, then presses a button. Within each test the
 * numbers chosen differ from one another, so a value written into the wrong setting would fail its
 * check.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

class SettingsDialogsTest {

    /**
     * One italic 17 point font is planted in every font slot.
     */
    private static final Font FONT = new Font("Serif", Font.ITALIC, 17);

    /**
     * setValue sets the spinner's model directly, so the value counts as committed, unlike text
     * typed into its editor.
     */
    private static void spin(Object dialog, String name, Object value) {
        ((JSpinner) FormAccess.component(dialog, name)).setValue(value);
    }

    /**
     * All three dialogs name this check box flipMarginsCheckBox.
     */
    private static void tick(Object dialog) {
        ((JCheckBox) FormAccess.component(dialog, "flipMarginsCheckBox")).setSelected(true);
    }

    /** Sets a font or colour the dialog holds, as its picker would */
    private static void hold(Object dialog, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField searches only the dialog's own class, so the field must be declared
        // there and not in a superclass; setAccessible allows writing a private field.
        java.lang.reflect.Field field = dialog.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(dialog, value);
    }

    private static void press(Object dialog, String button) {
        ((JButton) FormAccess.component(dialog, button)).doClick();
    }

    @Test
    void printerRelatedSettingsDialogWritesEveryValueBack() throws Exception {
        PrinterRelatedSettings settings = new PrinterRelatedSettings();
        PrinterRelatedSettingsDialog dialog = new PrinterRelatedSettingsDialog((java.awt.Frame) null, true);
        // The form is loaded first, so OK starts from these settings and writes its changes into
        // this same object.
        dialog.initialiseForm(settings);
        spin(dialog, "topMarginSpinner", 0.05);
        spin(dialog, "bottomMarginSpinner", 0.1);
        spin(dialog, "leftMarginSpinner", 0.15);
        spin(dialog, "rightMarginSpinner", 0.2);
        spin(dialog, "storyboardHorizontalGapSpinner", 0.35);
        spin(dialog, "storyboardVerticalGapSpinner", 0.4);
        spin(dialog, "pageRefGapSpinner", 0.45);
        spin(dialog, "titleGapSpinner", 0.55);
        spin(dialog, "subtitleGapSpinner", 0.6);
        spin(dialog, "storyboardsPerRowSpinner", 3);
        // A fractional thickness, so a spinner that rounded to whole numbers would fail the check.
        spin(dialog, "borderThicknessSpinner", 2.5);
        tick(dialog);
        hold(dialog, "titleFont", FONT);
        hold(dialog, "subtitleFont", FONT);
        hold(dialog, "pageNumberFont", FONT);
        hold(dialog, "borderColor", Color.RED);
        press(dialog, "okButton");

        // Doubles are compared exactly: each value must come back as set, with no conversion or
        // rounding on the way.
        assertEquals(0.05, settings.getTopMargin());
        assertEquals(0.1, settings.getBottomMargin());
        assertEquals(0.15, settings.getLeftMargin());
        assertEquals(0.2, settings.getRightMargin());
        assertEquals(0.35, settings.getStoryboardHorizontalGap());
        assertEquals(0.4, settings.getStoryboardVerticalGap());
        assertEquals(0.45, settings.getPageRefGap());
        assertEquals(0.55, settings.getTitleGap());
        assertEquals(0.6, settings.getSubtitleGap());
        assertEquals(3, settings.getStoryboardsPerRow());
        assertEquals(2.5, settings.getBorderThickness());
        assertTrue(settings.isFlipMargins());
        assertEquals(FONT, settings.getTitleFont());
        assertEquals(FONT, settings.getSubtitleFont());
        assertEquals(FONT, settings.getPageNumberFont());
        assertEquals(Color.RED, settings.getBorderColor());
    }

    @Test
    void listRelatedSettingsDialogWritesEveryValueBack() throws Exception {
        ListRelatedSettings settings = new ListRelatedSettings();
        ListRelatedSettingsDialog dialog = new ListRelatedSettingsDialog((java.awt.Frame) null, true);
        dialog.initialiseForm(settings);
        spin(dialog, "topMarginSpinner", 0.05);
        spin(dialog, "bottomMarginSpinner", 0.1);
        spin(dialog, "leftMarginSpinner", 0.15);
        spin(dialog, "rightMarginSpinner", 0.3);
        spin(dialog, "pageNumberGapSpinner", 0.35);
        spin(dialog, "titleGapSpinner", 0.4);
        spin(dialog, "columnLeftGapSpinner", 0.45);
        spin(dialog, "columnRightGapSpinner", 0.5);
        spin(dialog, "columnVerticalGapSpinner", 0.55);
        // Again fractional, so any rounding of the line thickness would show.
        spin(dialog, "lineThicknessSpinner", 1.5);
        tick(dialog);
        hold(dialog, "pageNumberFont", FONT);
        hold(dialog, "titleFont", FONT);
        hold(dialog, "columnTitleFont", FONT);
        hold(dialog, "columnEntryFont", FONT);
        hold(dialog, "lineColor", Color.BLUE);
        press(dialog, "okButton");

        // Each getter must return exactly the value set on the spinner of the same name.
        assertEquals(0.05, settings.getTopMargin());
        assertEquals(0.1, settings.getBottomMargin());
        assertEquals(0.15, settings.getLeftMargin());
        assertEquals(0.3, settings.getRightMargin());
        assertEquals(0.35, settings.getPageNumberGap());
        assertEquals(0.4, settings.getTitleGap());
        assertEquals(0.45, settings.getColumnLeftGap());
        assertEquals(0.5, settings.getColumnRightGap());
        assertEquals(0.55, settings.getColumnVerticalGap());
        assertEquals(1.5, settings.getLineThickness());
        assertTrue(settings.isFlipMargins());
        assertEquals(FONT, settings.getPageNumberFont());
        assertEquals(FONT, settings.getTitleFont());
        assertEquals(FONT, settings.getColumnTitleFont());
        assertEquals(FONT, settings.getColumnEntryFont());
        assertEquals(Color.BLUE, settings.getLineColor());
    }

    @Test
    void indexCardPrinterSettingsDialogWritesEveryValueBack() throws Exception {
        IndexCardPrinterSettings settings = new IndexCardPrinterSettings();
        IndexCardPrinterSettingsDialog dialog = new IndexCardPrinterSettingsDialog((java.awt.Frame) null, true);
        dialog.initialiseForm(settings);
        spin(dialog, "topMarginSpinner", 0.05);
        spin(dialog, "bottomMarginSpinner", 0.1);
        spin(dialog, "leftMarginSpinner", 0.15);
        spin(dialog, "rightMarginSpinner", 0.2);
        // Given as a double, matching the fractional thickness values the other dialogs take.
        spin(dialog, "borderThicknessSpinner", 3.0);
        tick(dialog);
        hold(dialog, "borderColor", Color.GREEN);
        press(dialog, "okButton");

        assertEquals(0.05, settings.getTopMargin());
        assertEquals(0.1, settings.getBottomMargin());
        assertEquals(0.15, settings.getLeftMargin());
        assertEquals(0.2, settings.getRightMargin());
        assertEquals(3.0, settings.getBorderThickness());
        assertTrue(settings.isFlipMargins());
        assertEquals(Color.GREEN, settings.getBorderColor());
    }

    @Test
    void cancelLeavesSettingsUnchanged() throws Exception {
        IndexCardPrinterSettings settings = new IndexCardPrinterSettings();
        IndexCardPrinterSettingsDialog dialog = new IndexCardPrinterSettingsDialog((java.awt.Frame) null, true);
        dialog.initialiseForm(settings);
        spin(dialog, "topMarginSpinner", 0.05);
        spin(dialog, "bottomMarginSpinner", 0.1);
        spin(dialog, "leftMarginSpinner", 0.15);
        spin(dialog, "rightMarginSpinner", 0.2);
        spin(dialog, "borderThicknessSpinner", 3.0);
        tick(dialog);
        hold(dialog, "borderColor", Color.GREEN);
        press(dialog, "cancelButton");

        // These are the values a new IndexCardPrinterSettings holds; Cancel must leave them all,
        // the planted colour included.
        assertEquals(0.25, settings.getTopMargin());
        assertEquals(0.25, settings.getBottomMargin());
        assertEquals(0.25, settings.getLeftMargin());
        assertEquals(0.25, settings.getRightMargin());
        assertEquals(1.0, settings.getBorderThickness());
        assertFalse(settings.isFlipMargins());
        assertEquals(Color.BLACK, settings.getBorderColor());
    }
}
