package stools;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.LinkedList;
import java.util.List;

/**
 * Breaks text into lines that fit a given width when drawn in a given font.
 * Lines are broken at spaces; the line breaks already in the text are kept.
 * 
 */
public class LinesBuilder {

    private final double width;
    private final FontMetrics metrics;
    private final List<String> lines = new LinkedList<>();

    public LinesBuilder(double width, Graphics2D g, Font font) {
        this.width = width;
        metrics = g.getFontMetrics(font);
    }

    /**
     * Adds the lines of the given text to the lines built so far
     * @param text 
     */
    public void processText(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String paragraph : text.split("\r?\n", -1)) {
            processParagraph(paragraph);
        }
    }

    // wraps one line of the text at spaces
    private void processParagraph(String paragraph) {
        String line = "";
        for (String word : paragraph.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (fits(longer)) {
                line = longer;
            } else {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
                line = breakWord(word);
            }
        }
        lines.add(line);
    }

    // a word wider than a line is broken where it reaches the width; returns the part left over
    private String breakWord(String word) {
        int end = 1;
        while (!fits(word)) {
            while (end < word.length() && fits(word.substring(0, end + 1))) {
                end++;
            }
            lines.add(word.substring(0, end));
            word = word.substring(end);
            end = 1;
        }
        return word;
    }

    private boolean fits(String text) {
        return metrics.stringWidth(text) <= width;
    }

    public void addBlankLine() {
        lines.add("");
    }

    public List<String> getLines() {
        return lines;
    }

    public void clear() {
        lines.clear();
    }
}
