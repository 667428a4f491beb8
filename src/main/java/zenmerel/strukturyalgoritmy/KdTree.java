package zenmerel.strukturyalgoritmy;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Dvourozmerny k-d strom: body se deli stridave podle x (sude urovne) a y (liche urovne). Vkladani
 * i hledani jsou bez rekurze, takze hloubka stromu neomezuje pocet bodu.
 */
public class KdTree<T extends KdTree.XYZPoint> implements Iterable<T> {

	/**
	 * Bod v rovine.
	 */
	public static class XYZPoint {
		private final double x;
		private final double y;

		public XYZPoint(double x, double y) {
			this.x = x;
			this.y = y;
		}

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}

		public double euclideanDistance(XYZPoint o) {
			return Math.hypot(x - o.x, y - o.y);
		}

		double souradnice(int osa) {
			return osa == 0 ? x : y;
		}
	}

	private static class Uzel<T> {
		final T bod;
		final int osa;
		Uzel<T> mensi;
		Uzel<T> vetsi;

		Uzel(T bod, int osa) {
			this.bod = bod;
			this.osa = osa;
		}
	}

	private Uzel<T> koren;
	/** Vsechny body v poradi vlozeni, pro pruchod stromem. */
	private final List<T> body = new ArrayList<T>();

	public void add(T value) {
		body.add(value);
		if (koren == null) {
			koren = new Uzel<T>(value, 0);
			return;
		}
		Uzel<T> uzel = koren;
		while (true) {
			// shodna souradnice patri do vetsi vetve
			if (value.souradnice(uzel.osa) < uzel.bod.souradnice(uzel.osa)) {
				if (uzel.mensi == null) {
					uzel.mensi = new Uzel<T>(value, 1 - uzel.osa);
					return;
				}
				uzel = uzel.mensi;
			} else {
				if (uzel.vetsi == null) {
					uzel.vetsi = new Uzel<T>(value, 1 - uzel.osa);
					return;
				}
				uzel = uzel.vetsi;
			}
		}
	}

	/**
	 * Vrati k bodu nejblizsich k value, od nejblizsiho; prazdnou kolekci pro prazdny strom.
	 */
	public Collection<T> nearestNeighbourSearch(int k, final T value) {
		// nejvzdalenejsi z dosud nalezenych je na vrcholu
		PriorityQueue<T> nejblizsi = new PriorityQueue<T>(k + 1,
				(a, b) -> Double.compare(b.euclideanDistance(value), a.euclideanDistance(value)));
		Deque<Uzel<T>> uzly = new ArrayDeque<Uzel<T>>();
		// dolni mez vzdalenosti kazdeho uzlu na zasobniku
		Deque<Double> meze = new ArrayDeque<Double>();
		if (koren != null) {
			uzly.push(koren);
			meze.push(0d);
		}
		while (!uzly.isEmpty()) {
			Uzel<T> uzel = uzly.pop();
			double mez = meze.pop();
			if (nejblizsi.size() == k && mez > nejblizsi.peek().euclideanDistance(value)) {
				continue;
			}
			nejblizsi.add(uzel.bod);
			if (nejblizsi.size() > k) {
				nejblizsi.poll();
			}
			double rozdil = value.souradnice(uzel.osa) - uzel.bod.souradnice(uzel.osa);
			Uzel<T> blizsi = rozdil < 0 ? uzel.mensi : uzel.vetsi;
			Uzel<T> vzdalenejsi = rozdil < 0 ? uzel.vetsi : uzel.mensi;
			if (vzdalenejsi != null) {
				uzly.push(vzdalenejsi);
				meze.push(Math.max(mez, Math.abs(rozdil)));
			}
			if (blizsi != null) {
				uzly.push(blizsi);
				meze.push(mez);
			}
		}
		List<T> vysledek = new ArrayList<T>(nejblizsi);
		vysledek.sort((a, b) -> Double.compare(a.euclideanDistance(value), b.euclideanDistance(value)));
		return vysledek;
	}

	@Override
	public Iterator<T> iterator() {
		return body.iterator();
	}
}
