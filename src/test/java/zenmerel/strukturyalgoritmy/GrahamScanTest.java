/*
 * Checks that GrahamScan.getConvexHull returns the hull corners in order, closed by repeating the
 * first corner. It tests a square with edge, inner and duplicate points, then a set of collinear
 * points.
 */
package zenmerel.strukturyalgoritmy;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class GrahamScanTest {

    @Test
    public void konvexniObalCtverce() {
        List<Point> body = new ArrayList<>(Arrays.asList(new Point(2, 2), new Point(4, 4), new Point(2, 0), new Point(0, 4),
                new Point(4, 2), new Point(0, 0), new Point(4, 0), new Point(0, 2), new Point(4, 4), new Point(1, 3)));
        // The fixed seed keeps the shuffled input order the same on every run.
        Collections.shuffle(body, new Random(2));
        // The edge midpoints, the centre, (1,3) and the second (4,4) must all be absent from the
        // hull.
        assertEquals(Arrays.asList(new Point(0, 0), new Point(4, 0), new Point(4, 4), new Point(0, 4), new Point(0, 0)),
                GrahamScan.getConvexHull(body));
        // body na primce: zbude usecka
        assertEquals(Arrays.asList(new Point(0, 0), new Point(3, 3), new Point(0, 0)),
                GrahamScan.getConvexHull(Arrays.asList(new Point(1, 1), new Point(3, 3), new Point(0, 0), new Point(1, 1))));
    }
}
