/*
 * Holds the layout of one printed list page: the page-number text, font and position, the title
 * lines, fonts, gaps and baselines, the box bounding the list, and the columns with their entries.
 * The title list, the columns list and the box are final objects that their getters hand out live,
 * so they are filled and resized in place. The other values are plain fields set one by one.
 * noOfColumns is stored apart from the columns list, and nothing here keeps the two equal.
 */
package stools;

import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;
import java.util.List;

/**
 * One printed page of a list: page number, title, column titles and columns,
 * with the positions calculated by the ListPrinter.
 * 
 */
public class STListPage {

    private String pageNumberText;
    private Font pageNumberFont;
    /**
     * These are the coordinates where the page-number text is drawn; like every double here, they
     * start at 0.0 until set.
     */
    private double pageNumber_x;
    private double pageNumber_y;
    private double pageNumberGap;

    /**
     * Title lines in print order, filled through getTitle.
     */
    private final List<String> title = new LinkedList<>();
    private Font titleFont;
    private double titleGap;
    private double titleBase;

    private Font columnTitleFont;
    private Font columnEntryFont;
    private double columnLeftGap;
    private double columnRightGap;
    private double columnVerticalGap;
    private double subtitleBase;

    /** The box that bounds the list below the page number */
    private final Rectangle2D.Double box = new Rectangle2D.Double();

    /**
     * A count set separately; it is not derived from columns.size().
     */
    private int noOfColumns;
    private final List<ListColumn> columns = new LinkedList<>();

    /** Where the next entry is printed */
    private double current_y;

    /**
     * Returns an entry of a column
     * @param entryIndex
     * @param columnIndex
     * @return the entry, or null where the column has no such entry
     */
    public ColumnEntry retrieveEntry(int entryIndex, int columnIndex) {
        // An out-of-range columnIndex makes get throw IndexOutOfBoundsException, as does a
        // negative entryIndex; LinkedList.get walks the list, so the cost grows with the index.
        List<ColumnEntry> entries = columns.get(columnIndex).getEntries();
        // Columns may hold different numbers of entries: with three in column 0 and five in column
        // 1, entry 4 gives null for column 0 and the fifth entry for column 1, so callers can walk
        // rows across all columns.
        if (entryIndex < entries.size()) {
            return entries.get(entryIndex);
        }
        return null;
    }

    public String getPageNumberText() {
        return pageNumberText;
    }

    public void setPageNumberText(String pageNumberText) {
        this.pageNumberText = pageNumberText;
    }

    public void setPageNumberFont(Font pageNumberFont) {
        this.pageNumberFont = pageNumberFont;
    }

    public double getPageNumber_x() {
        return pageNumber_x;
    }

    public void setPageNumber_x(double pageNumber_x) {
        this.pageNumber_x = pageNumber_x;
    }

    public double getPageNumber_y() {
        return pageNumber_y;
    }

    public void setPageNumber_y(double pageNumber_y) {
        this.pageNumber_y = pageNumber_y;
    }

    public double getPageNumberGap() {
        return pageNumberGap;
    }

    public void setPageNumberGap(double pageNumberGap) {
        this.pageNumberGap = pageNumberGap;
    }

    public List<String> getTitle() {
        return title;
    }

    public Font getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(Font titleFont) {
        this.titleFont = titleFont;
    }

    public double getTitleGap() {
        return titleGap;
    }

    public void setTitleGap(double titleGap) {
        this.titleGap = titleGap;
    }

    public double getTitleBase() {
        return titleBase;
    }

    public void setTitleBase(double titleBase) {
        this.titleBase = titleBase;
    }

    public Font getColumnTitleFont() {
        return columnTitleFont;
    }

    public void setColumnTitleFont(Font columnTitleFont) {
        this.columnTitleFont = columnTitleFont;
    }

    public Font getColumnEntryFont() {
        return columnEntryFont;
    }

    public void setColumnEntryFont(Font columnEntryFont) {
        this.columnEntryFont = columnEntryFont;
    }

    public void setColumnLeftGap(double columnLeftGap) {
        this.columnLeftGap = columnLeftGap;
    }

    public void setColumnRightGap(double columnRightGap) {
        this.columnRightGap = columnRightGap;
    }

    public double getColumnVerticalGap() {
        return columnVerticalGap;
    }

    public void setColumnVerticalGap(double columnVerticalGap) {
        this.columnVerticalGap = columnVerticalGap;
    }

    public double getSubtitleBase() {
        return subtitleBase;
    }

    public void setSubtitleBase(double subtitleBase) {
        this.subtitleBase = subtitleBase;
    }

    /**
     * The same Rectangle2D.Double is returned each time, so callers set its frame on it directly.
     */
    public Rectangle2D.Double getBox() {
        return box;
    }

    public int getNoOfColumns() {
        return noOfColumns;
    }

    public void setNoOfColumns(int noOfColumns) {
        this.noOfColumns = noOfColumns;
    }

    public List<ListColumn> getColumns() {
        return columns;
    }

    public double getCurrent_y() {
        return current_y;
    }

    /**
     * Holds where the next entry goes; callers advance it themselves, since nothing else here
     * changes it.
     */
    public void setCurrent_y(double current_y) {
        this.current_y = current_y;
    }
}
