package stools;

import java.util.LinkedList;
import java.util.List;

/**
 * One entry of a list column: its lines and where they are printed
 */
public class ColumnEntry {

    private final List<String> entry = new LinkedList<>();
    private double x;
    private double y;

    public List<String> getEntry() {
        return entry;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
