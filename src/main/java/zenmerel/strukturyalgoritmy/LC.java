/*
 * Plain mutable record for one chart point. GrafFrame uses l and c as the point's coordinates and
 * passes barvy to the main window and the hover preview. The shorter constructors leave the
 * remaining fields at 0 or null.
 */
package zenmerel.strukturyalgoritmy;

import java.awt.Color;

public class LC {
    public int barev;
    public double l;
    public double c;
    public double t;
    public double h;
    /**
     * Stays null through the shorter constructors; PanelObrazu then paints nothing for this point.
     */
    public Color [] barvy;

    public LC() {
    }
    
    public LC(double l, double c) {
        this.l = l;
        this.c = c;
    }

    public LC(double l, double c, double t, double h) {
        this.l = l;
        this.c = c;
        this.t = t;
        this.h = h;
    }

    public LC(int barev, Color[] barvy, double l, double c, double t, double h) {
        this.barev = barev;
        this.barvy = barvy;
        this.l = l;
        this.c = c;
        this.t = t;
        this.h = h;
    }
    
}
