package zenmerel.strukturyalgoritmy;

import java.awt.Point;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Konvexni obal mnoziny bodu Grahamovym algoritmem.
 */
public class GrahamScan {

	/**
	 * Vrati vrcholy konvexniho obalu proti smeru hodinovych rucicek, zacinajici nejnizsim bodem,
	 * ktery se na konci opakuje (uzavreny mnohouhelnik). Opakovane body a body lezici na hranach
	 * mezi vrcholy vynecha. Pro mene nez tri ruzne body nebo body na jedne primce vrati, co z obalu
	 * zbyde (usecku nebo jediny bod).
	 */
	public static List<Point> getConvexHull(List<Point> points) {
		List<Point> body = new ArrayList<Point>(new LinkedHashSet<Point>(points));
		if (body.isEmpty()) {
			return body;
		}
		Point pivot = body.get(0);
		for (Point p : body) {
			if (p.y < pivot.y || (p.y == pivot.y && p.x < pivot.x)) {
				pivot = p;
			}
		}
		final Point p0 = pivot;
		body.remove(p0);
		// podle uhlu kolem pivotu, na stejnem paprsku blizsi driv
		body.sort((a, b) -> {
			long otoceni = otoceni(p0, a, b);
			if (otoceni != 0) {
				return otoceni > 0 ? -1 : 1;
			}
			return Long.compare(vzdalenost2(p0, a), vzdalenost2(p0, b));
		});
		Deque<Point> zasobnik = new ArrayDeque<Point>();
		zasobnik.push(p0);
		for (Point p : body) {
			// odebira vse, co nedela s novym bodem otoceni vlevo
			while (zasobnik.size() >= 2) {
				Point vrchol = zasobnik.pop();
				if (otoceni(zasobnik.peek(), vrchol, p) > 0) {
					zasobnik.push(vrchol);
					break;
				}
			}
			zasobnik.push(p);
		}
		List<Point> obal = new ArrayList<Point>();
		zasobnik.descendingIterator().forEachRemaining(obal::add);
		obal.add(p0);
		return obal;
	}

	/** Kladne pro otoceni vlevo a -> b, nula pro body na primce. */
	private static long otoceni(Point o, Point a, Point b) {
		return (long) (a.x - o.x) * (b.y - o.y) - (long) (a.y - o.y) * (b.x - o.x);
	}

	private static long vzdalenost2(Point a, Point b) {
		long dx = a.x - b.x;
		long dy = a.y - b.y;
		return dx * dx + dy * dy;
	}
}
