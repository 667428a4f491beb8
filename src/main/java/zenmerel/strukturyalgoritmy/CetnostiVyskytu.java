package zenmerel.strukturyalgoritmy;

import zenmerel.Utilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Ellipse2D;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import nastroje.ExperimentCetnostiVyskytu;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.SeriesRenderingOrder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Trida pro zpracovani cetnosti vyskytu vzoru v rovine (<b>L</b>, <b>C</b>),
 * kde L = T * H a C = T * (Hmax - H).
 */
public class CetnostiVyskytu {

	private static FileWriter fw;
	public static final boolean ZAPISUJ = false;

	/**
	 * Pri zapnutem ZAPISUJ pripise text do souboru cetnosti vyskytu shluky.txt.
	 */
	static void zapis(String text) {
		if (!ZAPISUJ) {
			return;
		}
		try {
			if (fw == null) {
				fw = new FileWriter("shluky.txt");
			}
			fw.write(text);
		} catch (IOException ex) {
			Logger.getLogger(ExperimentCetnostiVyskytu.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	static void zavriSoubor() {
		if (fw == null) {
			return;
		}
		try {
			fw.close();
		} catch (IOException ex) {
			Logger.getLogger(ExperimentCetnostiVyskytu.class.getName()).log(Level.SEVERE, null, ex);
		}
		fw = null;
	}

	/**
	 * Trida prestavujici cetnost vyskytu.
	 */
	public static class CetnostVyskytu extends KdTree.XYZPoint {
		/**
		 * A freshly computed point counts once. Merging in pridejCetnostVyskytuDoStromu adds
		 * counts together.
		 */
		protected int cetnostVyskytu = 1;

		public CetnostVyskytu(double x, double y) {
			super(x, y);
		}

		public CetnostVyskytu(double x, double y, int cetnostVyskytu) {
			super(x, y);
			this.cetnostVyskytu = cetnostVyskytu;
		}

		public int getCetnostVyskytu() {
			return cetnostVyskytu;
		}
	}

	/**
	 * Shared flag for all callers: while true, the merge radius is fixed at log10(1.5), about
	 * 0.176, whatever the neighbour's count.
	 */
	public static boolean nacitani = false;

	/**
	 * Zobrazi graf podle zadaneho stromu se vsemi nalezenymi cetnostmi
	 * vyskytu.
	 * 
	 * @param pouzijRelativniCetnosti zda se maji cetnosti vyskytu
	 *            vytvorit relativne k nejvice zastoupenemu shluku
	 */
	public static void zobrazGraf(KdTree<CetnostVyskytu> tree, boolean pouzijRelativniCetnosti) {
		JFrame frame = new JFrame();
		frame.setPreferredSize(new Dimension(600, 400));
		ChartPanel cp = vytvorGrafCetnostiVyskytu(tree, pouzijRelativniCetnosti);
		cp.setPreferredSize(new Dimension(600, 400));
		frame.add(cp);
		frame.pack();
		frame.setVisible(true);
		// Closing the window ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Vytvori graf cetnosti vyskytu podle zadanych dat.
	 * 
	 * @param tree strom s cetnostmi vyskytu
	 * @param pouzijRelativniCetnosti zda se maji cetnosti vyskytu vytvorit relativne k nejvice zastoupenemu shluku
	 * @return panel s grafem
	 */
	public static ChartPanel vytvorGrafCetnostiVyskytu(KdTree<CetnostVyskytu> tree, boolean pouzijRelativniCetnosti) {
		int maxShluk = 0;
		int sumShluk = 0;
		int countShluk = 0;
		for (CetnostVyskytu shluk : tree) {
			zapis(shluk.getX() + " " + shluk.getY() + " " + shluk.getCetnostVyskytu() + "\n");
			sumShluk += shluk.getCetnostVyskytu();
			countShluk++;
			if (shluk.getCetnostVyskytu() > maxShluk) {
				maxShluk = shluk.getCetnostVyskytu();
			}
		}
		zavriSoubor();
		// The guard keeps the integer average from dividing by zero on an empty tree. The average
		// is truncated: sum 7 over 2 points prints 3.
		if (countShluk > 0) {
			System.out.println("Count: " + countShluk);
			System.out.println("Sum: " + sumShluk);
			System.out.println("Avg: " + (sumShluk / countShluk));
			System.out.println("Max: " + maxShluk);
		}
		XYSeriesCollection dataset = new XYSeriesCollection();

		XYSeries[] series;
		if (pouzijRelativniCetnosti) {
			series = vytvorDataRelativniCetnosti(maxShluk, tree);
		} else {
			series = vytvorDataAbsolutniCetnosti(tree);
		}

		for (XYSeries serie : series) {
			dataset.addSeries(serie);
		}
		JFreeChart chart = ChartFactory.createScatterPlot("", "L = T * H", "C = T * (Hmax - H)", dataset,
				PlotOrientation.VERTICAL, true, false, false);
		XYPlot plot = (XYPlot)chart.getPlot();
		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)plot.getRenderer();
		// Fixed axis ranges: points beyond L 15 or C 26 fall outside the visible area.
		plot.getDomainAxis().setRange(0, 15);
		plot.getRangeAxis().setRange(0, 26);
		Color[] barvy = { Color.red, Color.orange, Color.yellow, Color.green, Color.green.darker(), Color.blue.brighter(), Color.blue.darker(), Color.magenta };

		double polomerKruznice = 2.5;

		double alfaNasobek = 1d / dataset.getSeriesCount();
		// Eight palette colors give seven gaps of 1/7 each.
		double alfaBarvy = 1d / (barvy.length - 1);

		renderer.setUseOutlinePaint(true);
		plot.setSeriesRenderingOrder(SeriesRenderingOrder.FORWARD);
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			renderer.setSeriesShape(i, new Ellipse2D.Double(-polomerKruznice, -polomerKruznice, polomerKruznice * 2, polomerKruznice * 2));
			renderer.setSeriesOutlinePaint(i, Color.black);
			renderer.setSeriesOutlineStroke(i, new BasicStroke(0.5f));

			// vytvor barvu interpolaci mezi dvema sousednimi barvami palety
			double alfa = alfaNasobek * i;
			// alfa stays below 1 because i is below the series count, so indexBarvy + 1 is at most
			// 7. Example with 15 series, i = 7: alfa 0.467, indexBarvy 3, alfaB 0.267, about a
			// quarter of the way from green to dark green.
			int indexBarvy = (int)(alfa / alfaBarvy);
			double alfaB = (alfa - (alfaBarvy * indexBarvy)) * (1d / alfaBarvy);
			Color pocatek = barvy[indexBarvy];
			Color konec = barvy[indexBarvy + 1];

			Color aktualni = new Color(Utilities.linearniInterpolace(pocatek.getRed(), konec.getRed(), alfaB), Utilities.linearniInterpolace(pocatek.getGreen(),
					konec.getGreen(), alfaB), Utilities.linearniInterpolace(pocatek.getBlue(), konec.getBlue(), alfaB));

			renderer.setSeriesPaint(i, aktualni);
		}

		return new ChartPanel(chart);
	}

	/**
	 * Vytvori samostatne serie dat pro shluky s konkretnimi cetnostmi vyskytu.
	 * 
	 * @param tree strom s daty
	 * @return pole serii dat
	 */
	private static XYSeries[] vytvorDataAbsolutniCetnosti(KdTree<CetnostVyskytu> tree) {
		// Series "1" to "15": count c goes to index c-1, and any count of 15 or more shares the
		// last series.
		final int maximumKroku = 15;
		XYSeries[] series = new XYSeries[maximumKroku];
		// cetnosti od maximumKroku vyse patri do posledni serie
		for (int i = 0; i < series.length; i++) {
			series[i] = new XYSeries(Integer.toString(i + 1));
		}
		for (CetnostVyskytu shluk : tree) {
			series[shluk.getCetnostVyskytu() >= series.length ? series.length - 1 : shluk.getCetnostVyskytu() - 1].add(shluk.getX(), shluk.getY());
		}
		return series;
	}

	/**
	 * Vytvori serie dat rozdelene podle relativnich cetnosti vyskytu
	 * uvnitr zvolenych sekci (kategorii).
	 * 
	 * @param maxShluk nejvyssi cetnost vyskytu ve stromu
	 * @param tree strom s daty, zdroj dat
	 * @return pole serii dat
	 */
	private static XYSeries[] vytvorDataRelativniCetnosti(int maxShluk, KdTree<CetnostVyskytu> tree) {
		final int pocetKategorii = 10;
		XYSeries[] series = new XYSeries[pocetKategorii + 1];
		// nazvy serii jsou procenta po desetinach
		for (int i = 0; i < series.length; i++) {
			series[i] = new XYSeries(Integer.toString((100 * i) / pocetKategorii));
		}
		// Buckets are tenths of a third of the maximum. With maxShluk 60 the step is 2, count 7
		// rounds to index 4 ("40"), and any count of 19 or more lands in "100".
		double percent = (maxShluk / 3d) / pocetKategorii;
		for (CetnostVyskytu shluk : tree) {
			int index = (int)Math.round(shluk.getCetnostVyskytu() / percent);
			if (index >= series.length) {
				index = series.length - 1;
			}
			series[index].add(shluk.getX(), shluk.getY());
		}
		return series;
	}

	/**
	 * Nacte soubor s vypoctenymi cetnostmi vyskytu kodu obrazu a ulozi je do
	 * zadaneho k-d stromu.
	 * 
	 * @param shlukytxt cesta k souboru s cetnostmi vyskytu
	 * @param force zda se maji body pridat primo, bez slucovani s nejblizsim
	 *            sousedem
	 */
	public static void nactiSouborSCetnostmiVyskytu(KdTree<CetnostVyskytu> kdtree, String shlukytxt, boolean force) {
		FileReader fr = null;
		try {
			fr = new FileReader(shlukytxt);
			BufferedReader br = new BufferedReader(fr);
			String line;
			// Each line is "x y count" separated by single spaces. A line that does not parse
			// throws out of the method, while a read error just stops with the lines already
			// added.
			while ((line = br.readLine()) != null) {
				// force keeps every point separate, even one lying on top of an existing point.
				if (force) {
					kdtree.add(prectiRadek(line));
				} else {
					pridejCetnostVyskytuDoStromu(kdtree, prectiRadek(line));
				}
			}
			br.close();

		} catch (IOException e) {
			// FileNotFoundException included
			Logger.getLogger(ExperimentCetnostiVyskytu.class.getName()).log(Level.SEVERE, null, e);
		} finally {
			try {
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Precte radek "x y cetnost" souboru cetnosti vyskytu.
	 */
	private static CetnostVyskytu prectiRadek(String line) {
		// x, y: souradnice bodu, shl: cetnost vyskytu
		String[] tokens = line.split(" ");
		double x = Double.parseDouble(tokens[0]);
		double y = Double.parseDouble(tokens[1]);
		int shl = Integer.parseInt(tokens[2]);
		return new CetnostVyskytu(x, y, shl);
	}

	/**
	 * Nacte vice souboru s vypoctenymi cetnostmi vyskytu kodu obrazu a ulozi je
	 * do zadaneho k-d stromu.
	 * 
	 * @param shlukytxt cesty k souborum s cetnostmi vyskytu
	 */
	public static void nactiSouborySCetnostmiVyskytu(KdTree<CetnostVyskytu> kdtree, String... shlukytxt) {
		try {
			// All files are read before anything is added, so a missing later file leaves the tree
			// unchanged.
			List<CetnostVyskytu> shluky = new ArrayList<CetnostVyskytu>();
			for (String soubor : shlukytxt) {
				// each file is closed as soon as it is read, also when a line does not parse
				try (BufferedReader br = new BufferedReader(new FileReader(soubor))) {
					String line;
					while ((line = br.readLine()) != null) {
						shluky.add(prectiRadek(line));
					}
				}
			}
			// body se do stromu pridavaji v nahodnem poradi
			Collections.shuffle(shluky);
			// Shuffled input makes the result vary between runs. Merging depends on insertion
			// order because the radius grows with the count of the point already in the tree.
			for (CetnostVyskytu shluk : shluky) {
				pridejCetnostVyskytuDoStromu(kdtree, shluk);
			}
		} catch (IOException e) {
			// FileNotFoundException included
			Logger.getLogger(ExperimentCetnostiVyskytu.class.getName()).log(Level.SEVERE, null, e);
		}
	}

	/**
	 * Nacte soubor s geneticky kodem a ulozi vypocet cetnosti vyskytu do
	 * k-d stromu.
	 * 
	 * @param kdtree k-d strom pro ukladani vysledku
	 * @param genetikatxt cesta k souboru s genetickym kodem
	 */
	public static void nactiSouborSeVzory(KdTree<CetnostVyskytu> kdtree, String genetikatxt) {
		FileReader fr = null;
		try {
			// kazdy radek reprezentuje cely novy kod obrazu (nezavisle na
			// predchozim)
			fr = new FileReader(genetikatxt);
			BufferedReader br = new BufferedReader(fr);
			String radek = null;
			while ((radek = br.readLine()) != null) {
				// 64 values form an 8x8 block. Missing values stay 0 (black), and more than 64
				// overflow the array.
				int[] vzor = new int[64];
				radek = Utilities.vycistiKodObrazu(radek);
				String[] stringInts = radek.split(",");
				for (int i = 0; i < stringInts.length; i++) {
					vzor[i] = Integer.parseInt(stringInts[i]);
				}
				CetnostVyskytu novyBod = vytvorCetnostVyskytuBod(vzor);
				// pridej tento bod do vysledku
				pridejCetnostVyskytuDoStromu(kdtree, novyBod);
			}
		} catch (FileNotFoundException ex) {
			Logger.getLogger(ExperimentCetnostiVyskytu.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(ExperimentCetnostiVyskytu.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			try {
				fr.close();
			} catch (Exception ex) {
				Logger.getLogger(ExperimentCetnostiVyskytu.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

	}

	/**
	 * Prida nove vypocitany bod cetnosti vyskytu do stromu a zkontroluje pritom, zda se jiz tam nenachazi podobny.
	 * 
	 * @param kdtree k-d strom
	 * @param novyBod cetnost vyskytu
	 * @return zda byl bod vlozen do stromu
	 */
	public static boolean pridejCetnostVyskytuDoStromu(KdTree<CetnostVyskytu> kdtree, CetnostVyskytu novyBod) {
		// Locking on the tree makes search-then-insert atomic for all callers that lock the same
		// tree, so two close points cannot both be inserted at once.
		synchronized (kdtree) {
			Collection<CetnostVyskytu> col = kdtree.nearestNeighbourSearch(1, novyBod);
			if (!col.isEmpty()) {
				CetnostVyskytu sh = col.iterator().next();
				// jen nejblizsi soused
				double koef = Math.min(sh.cetnostVyskytu, 15);
				// Radius log10(min(count, 15)): count 1 gives 0, so only identical coordinates
				// merge. Count 10 gives 1, and the cap keeps it at most about 1.18.
				if (nacitani) {
					koef = 1.5;
				}
				// On a merge the existing point keeps its coordinates, so the tree's ordering
				// stays valid while only its count grows.
				if (sh.euclideanDistance(novyBod) <= Math.log10(koef)) {
					sh.cetnostVyskytu += novyBod.cetnostVyskytu;
					return false;
				}
			}

			kdtree.add(novyBod);
		}
		return true;
	}

	/**
	 * Tovarni metoda pro vytvoreni nove cetnosti vyskytu.
	 * 
	 * @param l souradnice L
	 * @param c souradnice C
	 * @return vytvorena cetnost vyskytu.
	 */
	public static CetnostVyskytu vytvorCetnostVyskytuBod(double l, double c) {
		return new CetnostVyskytu(l, c);
	}

	/**
	 * Vytvori cetnost vyskytu ze zadaneho vzoru a presune ho do vektoroveho prostoru.
	 * 
	 * @param vzor pole genetickeho kodu
	 * @return vytvorena cetnost vyskytu
	 */
	public static CetnostVyskytu vytvorCetnostVyskytuBod(int[] vzor) {
		Blok b = Blok.vytvorZJednorozmernehoPole(vzor);
		// Three levels are scored: the whole 8x8 block, sixteen 2x2 blocks and four 4x4 blocks.
		MnozinaBloku m1 = b.rozdel(2);
		MnozinaBloku m2 = b.rozdel(4);

		// prumer veliciny H pres tri urovne rozdeleni, nabyva hodnot 0 az 9
		double h = (b.pocitejH() + m1.pocitejH() + m2.pocitejH()) / 3;

		// prumer veliciny T pres tri urovne rozdeleni
		double t = (b.pocitejT() + m1.pocitejT() + m2.pocitejT()) / 3;

		// 9 is Hmax, so L + C = 9T. Example: t = 2, h = 3 give L = 6, C = 12.
		double l = t * h;
		double c = t * (9 - h);
		return vytvorCetnostVyskytuBod(l, c);
	}

}
