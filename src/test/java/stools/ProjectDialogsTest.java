/*
 * Checks two dialogs without ever showing them. The project details dialog must copy its text
 * fields into a ProjectDetails object once OK has set its option to YES_OPTION, and the error log
 * dialog must put each log entry on a line of its own in its text area. Both tests build modal
 * dialogs with a null owner, look up their components by name through FormAccess, and dispose them
 * at the end.
 */
package stools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectDialogsTest {

    @Test
    void okCopiesTheFormIntoTheProjectDetails(@TempDir File folder) {
        // The dialog is never made visible, so being modal blocks nothing and doClick runs its
        // listeners straight away.
        ProjectDetailsDialog dialog = new ProjectDetailsDialog((java.awt.Frame) null, true);
        ((JTextField) FormAccess.component(dialog, "titleTextField")).setText("The Heist");
        ((JTextField) FormAccess.component(dialog, "versionTextField")).setText("Draft 2");
        ((JTextField) FormAccess.component(dialog, "dateTextField")).setText("2024/05/01");
        ((JTextField) FormAccess.component(dialog, "authorTextField")).setText("A. Writer");
        ((JTextField) FormAccess.component(dialog, "copyrightTextField")).setText("(c) 2024 A. Writer");
        ((JTextField) FormAccess.component(dialog, "projectFolderTextField")).setText(folder.getAbsolutePath());

        ((JButton) FormAccess.component(dialog, "okButton")).doClick();
        // OK only records YES_OPTION here; the values are written out by the separate
        // saveProjectDetails call below.
        assertEquals(JOptionPane.YES_OPTION, dialog.option);

        // A fresh project's details are the target, so each value asserted below can only have
        // come from the form.
        ProjectDetails details = new StoryboardProject().getProjectDetails();
        dialog.saveProjectDetails(details);
        assertEquals("The Heist", details.getTitle());
        assertEquals("Draft 2", details.getVersion());
        assertEquals("2024/05/01", details.getDate());
        assertEquals("A. Writer", details.getAuthor());
        assertEquals("(c) 2024 A. Writer", details.getCopyright());
        // Both sides go through getAbsoluteFile, so the check holds whether the details keep the
        // path as typed or as resolved.
        assertEquals(folder.getAbsoluteFile(), details.getProjectFolder().getAbsoluteFile());
        dialog.dispose();
    }

    @Test
    void errorLogShowsEachLineOnItsOwnLine() {
        ErrorLogDialog dialog = new ErrorLogDialog((java.awt.Frame) null, true);
        dialog.fillForm(List.of("Image file does not exist for storyboard: 1.1.1",
                "Linked file does not exist for storyboard: 2.1.3"), null);

        String text = ((JTextArea) FormAccess.component(dialog, "logTextArea")).getText();
        // String.lines splits on \n, \r or \r\n, so this passes whichever line ending the dialog
        // uses; the whole text is the failure message.
        List<String> lines = text.lines().toList();
        assertTrue(lines.contains("Image file does not exist for storyboard: 1.1.1"), text);
        assertTrue(lines.contains("Linked file does not exist for storyboard: 2.1.3"), text);
        dialog.dispose();
    }
}
