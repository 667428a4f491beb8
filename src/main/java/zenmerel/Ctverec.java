/*
 * Holds a square with a fixed side and a fixed corner point (its smallest x and y), plus a color
 * that can be changed later; contains tests whether a point lies inside it.
 */
package zenmerel;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;

public class Ctverec {
    
    private final double delkaStrany;
    private final Point2D.Double pocatek;
    
    private Color barva;
    
    public Ctverec(double delkaStrany, Point2D.Double pocatek, Color barva){
        this.delkaStrany=delkaStrany;
        this.pocatek=pocatek;
        this.barva=barva;
    }
    
    public double getDelkaStrany(){
        return delkaStrany;
    }
    
    public Point2D.Double getPocatek(){
        return pocatek;
    }
    
    public Color getBarva(){
        return barva;
    }
    
    public void setBarva(Color barva){
        this.barva=barva;
    }
    
    /**
     * Edges count as outside: with corner (0,0) and side 10, the point (5,5) is inside, but (0,5)
     * and (10,5) are not.
     */
    boolean contains(Point point) {
        return point.x>pocatek.x && point.x<pocatek.x+delkaStrany && point.y>pocatek.y && point.y<pocatek.y+delkaStrany;
    }
    
}
