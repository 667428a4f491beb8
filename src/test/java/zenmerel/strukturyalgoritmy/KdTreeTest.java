/*
 * Compares KdTree nearest-neighbour search with a brute-force minimum over the same 3000 random
 * points, then checks that forEach visits every inserted object.
 */
package zenmerel.strukturyalgoritmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class KdTreeTest {

    @Test
    public void nejblizsiSousedJakoPruchodVsemiBody() {
        Random nahoda = new Random(1);
        KdTree<KdTree.XYZPoint> strom = new KdTree<>();
        // An empty tree gives an empty result rather than failing.
        assertTrue(strom.nearestNeighbourSearch(1, new KdTree.XYZPoint(0, 0)).isEmpty());
        List<KdTree.XYZPoint> body = new ArrayList<>();
        for (int i = 0; i < 3000; i++) {
            // mala mrizka: mnoho spolecnych souradnic i shodnych bodu
            KdTree.XYZPoint bod = new KdTree.XYZPoint(nahoda.nextInt(40) / 4.0, nahoda.nextInt(40) / 4.0);
            strom.add(bod);
            body.add(bod);
        }
        for (int i = 0; i < 500; i++) {
            // x runs from -0.5 to 10.5 and y from -0.5 to 10.25 in quarter steps, so some queries
            // fall just outside the 0 to 9.75 grid.
            KdTree.XYZPoint hledany = new KdTree.XYZPoint(nahoda.nextDouble() * 11 - 0.5, nahoda.nextInt(44) / 4.0 - 0.5);
            double nejmensi = Double.MAX_VALUE;
            for (KdTree.XYZPoint bod : body) {
                nejmensi = Math.min(nejmensi, bod.euclideanDistance(hledany));
            }
            // Distances are compared rather than points because ties are common on the grid; a
            // delta of 0 demands exactly the brute-force minimum.
            assertEquals(nejmensi, strom.nearestNeighbourSearch(1, hledany).iterator().next().euclideanDistance(hledany), 0);
        }
        // Counting by identity keeps equal points that were inserted separately as separate
        // entries.
        IdentityHashMap<KdTree.XYZPoint, Boolean> prosle = new IdentityHashMap<>();
        strom.forEach(bod -> prosle.put(bod, true));
        assertEquals(body.size(), prosle.size());
    }
}
