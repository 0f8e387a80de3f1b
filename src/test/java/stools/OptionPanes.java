package stools;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Answers the option panes that the program shows while a test runs on the event thread, as a user
 * would: with a button's value, or with the window's close box where the answer is CLOSE.
 */
final class OptionPanes implements AutoCloseable {

    /**
     * Compared by identity only. Every other answer is set as the pane's value.
     */
    static final Object CLOSE = new Object();

    private final Deque<Object> answers;
    private final List<String> messages = new ArrayList<>();
    /**
     * The Timer fires on the event thread every 50 ms. It keeps firing while a modal pane blocks
     * the test's own event-thread code in its nested event loop.
     */
    private final Timer timer = new Timer(50, e -> answerShowingPane());

    OptionPanes(Object... answers) {
        this.answers = new ArrayDeque<>(Arrays.asList(answers));
        timer.start();
    }

    /** The messages of the panes answered so far */
    List<String> messages() {
        return messages;
    }

    private void answerShowingPane() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()
                    && ((JDialog) window).getContentPane().getComponentCount() > 0
                    && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                messages.add(String.valueOf(pane.getMessage()));
                // Once the queued answers run out, every further pane gets OK_OPTION.
                Object answer = answers.isEmpty() ? JOptionPane.OK_OPTION : answers.poll();
                if (answer == CLOSE) {
                    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                } else {
                    pane.setValue(answer);
                }
                // Only one pane is answered per tick. Another pane showing waits for the next
                // tick.
                return;
            }
        }
    }

    @Override
    public void close() {
        // Must be closed, for example by try-with-resources, or the timer keeps answering panes
        // shown later.
        timer.stop();
    }
}
