/*
 * Describes one column of a printed list: its title lines, its entries with their print positions,
 * and its margins and width, which the caller sets.
 */
package stools;

import java.util.LinkedList;
import java.util.List;

/**
 * A column of a printed list: its title lines, margins and entries
 */
public class ListColumn {

    /**
     * Both lists are final and returned live, so callers fill the title and entries through the
     * getters; margins and width stay 0.0 until set.
     */
    private final List<String> title = new LinkedList<>();
    private final List<ColumnEntry> entries = new LinkedList<>();
    private double leftMargin;
    private double rightMargin;
    private double columnWidth;

    public List<String> getTitle() {
        return title;
    }

    public List<ColumnEntry> getEntries() {
        return entries;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public double getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(double columnWidth) {
        this.columnWidth = columnWidth;
    }
}
