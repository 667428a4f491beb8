/*
 * Holds an outline, given as a list of 2D points, and one extra point for a set of chart points.
 * GrafFrame draws the list as a closed outline, joining each point to the next and the last one
 * back to the first. It marks the extra point with an image. The constructor and setters store the
 * given references without copying, and the getters return those same objects.
 */
package zenmerel.strukturyalgoritmy;

import java.awt.geom.Point2D;
import java.util.List;

public class KonvexniObalMnoziny {
    
    /**
     * Outline vertices in drawing order; each consecutive pair, plus the last-to-first pair,
     * becomes one chart line segment.
     */
    private List<Point2D.Double> konvexniObal;
    /**
     * Chart position where the marker image is placed.
     */
    private Point2D.Double teziste;

    public KonvexniObalMnoziny() {
    }

    public KonvexniObalMnoziny(List<Point2D.Double> konvexniObal, Point2D.Double teziste) {
        this.konvexniObal = konvexniObal;
        this.teziste = teziste;
    }

    public List<Point2D.Double> getKonvexniObal() {
        return konvexniObal;
    }

    public void setKonvexniObal(List<Point2D.Double> konvexniObal) {
        this.konvexniObal = konvexniObal;
    }

    public Point2D.Double getTeziste() {
        return teziste;
    }

    public void setTeziste(Point2D.Double teziste) {
        this.teziste = teziste;
    }

    @Override
    public String toString() {
        return "KonvexniObalMnoziny{" + "konvexniObal=" + konvexniObal + ", teziste=" + teziste + '}';
    }
    
}
