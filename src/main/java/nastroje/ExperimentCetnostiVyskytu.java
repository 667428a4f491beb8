package nastroje;

import zenmerel.strukturyalgoritmy.CetnostiVyskytu;
import zenmerel.strukturyalgoritmy.CetnostiVyskytu.CetnostVyskytu;
import zenmerel.strukturyalgoritmy.KdTree;

import java.util.Arrays;

/**
 * Zobrazi grafy cetnosti vyskytu vzoru v rovine (L, C).
 * <p>
 * Pouziti: <code>ExperimentCetnostiVyskytu [soubor se vzory]</code> (vychozi genetika.txt) nebo
 * <code>ExperimentCetnostiVyskytu -shluky soubor...</code> se soubory cetnosti vyskytu
 * ("x y cetnost" na radek).
 */
public class ExperimentCetnostiVyskytu {

	public static void main(String[] args) {
		KdTree<CetnostVyskytu> strom = nactiStrom(args);
		CetnostiVyskytu.zobrazGraf(strom, false);
		CetnostiVyskytu.zobrazGraf(strom, true);
	}

	static KdTree<CetnostVyskytu> nactiStrom(String... args) {
		KdTree<CetnostVyskytu> strom = new KdTree<>();
		if (args.length > 0 && args[0].equals("-shluky")) {
			CetnostiVyskytu.nacitani = true;
			CetnostiVyskytu.nactiSouborySCetnostmiVyskytu(strom, Arrays.copyOfRange(args, 1, args.length));
			CetnostiVyskytu.nacitani = false;
		} else {
			CetnostiVyskytu.nactiSouborSeVzory(strom, args.length > 0 ? args[0] : "genetika.txt");
		}
		return strom;
	}
}
