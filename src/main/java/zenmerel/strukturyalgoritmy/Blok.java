package zenmerel.strukturyalgoritmy;

import java.awt.Color;
import java.util.HashSet;

import org.jenetics.Chromosome;
import org.jenetics.IntegerGene;

/**
 * Square grid of gray colors, indexed [row][column]. An optional owning MnozinaBloku gives h7 to
 * h9 sibling blocks to compare against.
 */
public class Blok {
	private final Color[][] poleBarev;
	private final MnozinaBloku mnozinaBloku;

	/**
	 * Vytvori novy blok ze zadaneho textoveho vzoru. Blok pak nebude nalezat do
	 * mnoziny bloku.
	 */
	public static Blok vytvorZTextu(String... data) {
		return vytvorZTextu(null, data);
	}

	/**
	 * Vytvori novy blok ze zadaneho textoveho vzoru. Blok pak bude patrit do
	 * zadane mnoziny bloku.
	 */
	public static Blok vytvorZTextu(MnozinaBloku mb, String... data) {
		// The first row's length sets both sides. data needs at least that many rows, each at
		// least that long, and each char code must be 0 to 255 so it can become a gray level.
		int rozmer = data[0].length();
		int[][] blok = new int[rozmer][rozmer];
		for (int i = 0; i < blok.length; i++) {
			String radek = data[i];
			for (int j = 0; j < blok[i].length; j++) {
				char znak = radek.charAt(j);
				blok[i][j] = znak;
			}
		}
		return new Blok(blok, mb);
	}

	/**
	 * Vytvori blok z daneho genetickeho kodu.
	 */
	public static Blok vytvorZChromozomu(Chromosome<IntegerGene> chromosome) {
		// floor of the square root, so 64 genes give an 8x8 block and 70 genes still give 8x8,
		// leaving the last 6 unused.
		int rozmer = (int) Math.sqrt(chromosome.length());
		int[][] blok = new int[rozmer][rozmer];
		int index = 0;
		for (int i = 0; i < blok.length; i++) {
			for (int j = 0; j < blok[i].length; j++) {
				blok[i][j] = chromosome.getGene(index).intValue();
				index++;
			}
		}
		return new Blok(blok);
	}

	/**
	 * Vytvori blok z daneho vzoru jednorozmerneho pole. Pole je ctvercove, tzn.
	 * jeho sirka je stejna jako vyska.
	 */
	public static Blok vytvorZJednorozmernehoPole(int[] vzor) {
		// Row-major inverse of vratitBlokJakoJednorozmernePole: index 19 of a 64-element pattern
		// lands in row 2, column 3.
		int rozmer = (int) Math.sqrt(vzor.length);
		int[][] blok = new int[rozmer][rozmer];
		int index = 0;
		for (int i = 0; i < blok.length; i++) {
			for (int j = 0; j < blok[i].length; j++) {
				blok[i][j] = vzor[index];
				index++;
			}
		}
		return new Blok(blok);
	}

	/**
	 * Vytvori novy blok s danym polem barev. Blok pak nebude nalezat do mnoziny
	 * bloku.
	 */
	public Blok(int[][] poleBarev) {
		this(poleBarev, null);
	}

	/**
	 * Vytvori novy blok s danym polem barev. Blok pak bude patrit do zadane
	 * mnoziny bloku.
	 */
	public Blok(int[][] poleBarev, MnozinaBloku mb) {
		// Only the first row's length sizes the columns. Each value becomes a gray with equal red,
		// green and blue.
		this.poleBarev = new Color[poleBarev.length][poleBarev[0].length];
		for (int i = 0; i < poleBarev.length; i++) {
			for (int j = 0; j < poleBarev[i].length; j++) {
				// java.awt.Color throws IllegalArgumentException for values outside 0 to 255.
				this.poleBarev[i][j] = new Color(poleBarev[i][j], poleBarev[i][j], poleBarev[i][j]);
			}
		}
		this.mnozinaBloku = mb;
	}

	/**
	 * Vytvori novy blok s danym polem barev. Blok pak nebude nalezat do mnoziny
	 * bloku.
	 */
	public Blok(Color[][] poleBarev) {
		this(poleBarev, null);
	}

	/**
	 * Vytvori novy blok s danym polem barev. Blok pak bude patrit do zadane
	 * mnoziny bloku.
	 */
	public Blok(Color[][] poleBarev, MnozinaBloku mnozinaBloku) {
		// Keeps a reference to the given array, so later writes to it show in this block.
		this.poleBarev = poleBarev;
		this.mnozinaBloku = mnozinaBloku;
	}

	/**
	 * Rozdeli tento blok na vice malych bloku, ktere patri do nove mnoziny
	 * bloku.
	 */
	public MnozinaBloku rozdel(int velikostSubbloku) {
		// Assumes a square block whose side is a multiple of velikostSubbloku: an 8x8 block gives
		// 16 blocks at size 2 and 4 at size 4.
		MnozinaBloku novaMnozinaBloku = new MnozinaBloku(
				(poleBarev.length / velikostSubbloku) * (poleBarev.length / velikostSubbloku));
		Blok[] bloky = novaMnozinaBloku.getPoleBloku();
		int indexBloku = 0;
		// Row-major order of sub-blocks: x walks down the rows, y across the columns.
		for (int x = 0; x < poleBarev.length; x += velikostSubbloku) {
			for (int y = 0; y < poleBarev.length; y += velikostSubbloku) {
				Color[][] blok = new Color[velikostSubbloku][velikostSubbloku];
				for (int i = 0; i < velikostSubbloku; i++) {
					for (int j = 0; j < velikostSubbloku; j++) {
						blok[i][j] = poleBarev[x + i][y + j];
					}
				}
				// Sub-blocks share the Color objects of this block and belong to the new set, so
				// their h7 to h9 compare them with their siblings.
				bloky[indexBloku++] = new Blok(blok, novaMnozinaBloku);
			}
		}
		return novaMnozinaBloku;
	}

	/**
	 * Vypocita pocet barevnych variaci bloku. Pokud obsahuje jen jednu barvu, toho
	 * pak je pocet variaci 0. Pokud je v bloku nalezeno n barev, vraci n-1.
	 */
	public double pocitejT() {
		HashSet<Color> mnozina = new HashSet<Color>();
		for (int i = 0; i < poleBarev.length; i++) {
			for (int j = 0; j < poleBarev[i].length; j++) {
				mnozina.add(poleBarev[i][j]);
			}
		}
		// Color.equals compares RGB values, so equal grays count once. A block with grays 0, 128
		// and 255 gives 2.
		return mnozina.size() - 1;
	}

	/**
	 * Vypocita souzmernost bloku. Rovna se 0 az 9. Cim vyssi, tim vice souzmernosti
	 * bylo v bloku objeveno.
	 */
	public double pocitejH() {
		int h = 0;
		if (h1())
			h++;
		if (h2())
			h++;
		if (h3())
			h++;
		if (h4())
			h++;
		if (h5())
			h++;
		if (h6())
			h++;
		// Without an owning set the score tops out at 6.
		if (mnozinaBloku != null) {
			if (h7(mnozinaBloku))
				h++;
			if (h8(mnozinaBloku))
				h++;
			if (h9(mnozinaBloku))
				h++;
		}
		return h;
	}

	/**
	 * Kontroluje, zda je tento blok souzmerny podle vodorovne osy.
	 */
	boolean h1() {
		// With an odd side the middle row maps onto itself and is skipped.
		for (int i = 0; i < poleBarev.length / 2; i++) {
			for (int j = 0; j < poleBarev.length; j++) {
				if (!poleBarev[i][j].equals(poleBarev[(poleBarev.length - i) - 1][j])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Kontroluje, zda je tento blok souzmerny podle svisle osy.
	 */
	boolean h2() {
		for (int i = 0; i < poleBarev.length; i++) {
			for (int j = 0; j < poleBarev.length / 2; j++) {
				if (!poleBarev[i][j].equals(poleBarev[i][(poleBarev.length - j) - 1])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Kontroluje, zda je tento blok souzmerny podle vedlejsi diagonaly.
	 */
	boolean h3() {
		// Only cells above the anti-diagonal are checked. Each one's mirror (n-1-j, n-1-i) covers
		// the rest, and cells on the anti-diagonal map to themselves.
		for (int i = 0; i < poleBarev.length - 1; i++) {
			for (int j = 0; j < poleBarev.length - 1 - i; j++) {
				if (!poleBarev[i][j].equals(poleBarev[(poleBarev.length - j) - 1][(poleBarev.length - i) - 1])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Kontroluje, zda je tento blok souzmerny podle hlavni diagonaly.
	 */
	boolean h4() {
		// The upper triangle is enough, since (j, i) mirrors each cell across the main diagonal.
		for (int i = 0; i < poleBarev.length - 1; i++) {
			for (int j = i + 1; j < poleBarev.length; j++) {
				if (!poleBarev[i][j].equals(poleBarev[j][i])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Kontroluje, zda se tento blok nezmeni otocenim o 90 stupnu vlevo nebo
	 * vpravo.
	 */
	boolean h5() {
		boolean leva = true;
		boolean prava = true;
		// Both scans run over every cell without stopping early. Only the two flags carry the
		// result.
		for (int i = 0; i < poleBarev.length; i++) {
			for (int j = 0; j < poleBarev.length; j++) {
				if (!poleBarev[i][j].equals(poleBarev[j][(poleBarev.length - i) - 1])) {
					leva = false;
				}
			}
		}
		for (int i = 0; i < poleBarev.length; i++) {
			for (int j = 0; j < poleBarev.length; j++) {
				if (!poleBarev[i][j].equals(poleBarev[(poleBarev.length - 1) - j][i])) {
					prava = false;
				}
			}
		}
		return leva || prava;
	}

	/**
	 * Kontroluje, zda je tento blok stredove souzmerny.
	 */
	boolean h6() {
		for (int i = 0; i < poleBarev.length; i++) {
			// Starting j at i suffices: the partner of any cell below the diagonal lies on or
			// above it.
			for (int j = i; j < poleBarev.length; j++) {
				if (!poleBarev[i][j].equals(poleBarev[(poleBarev.length - i) - 1][(poleBarev.length - j) - 1])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Kontroluje, zda je v mnozine jiny blok shodny s timto blokem.
	 */
	boolean h7(MnozinaBloku m) {
		Blok[] bloky = m.getPoleBloku();

		for (int b = 0; b < bloky.length; b++) {
			Blok blok = bloky[b];
			// Reference comparison skips only this very object, so another block with the same
			// colors still counts as a match.
			if (blok == this) {
				continue;
			}
			boolean jeShodny = true;

			shoda: for (int i = 0; i < poleBarev.length; i++) {
				for (int j = 0; j < poleBarev.length; j++) {
					if (!poleBarev[i][j].equals(blok.poleBarev[i][j])) {
						jeShodny = false;
						break shoda;
					}
				}
			}
			if (jeShodny) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Kontroluje, zda je v mnozine jiny blok osove souzmerny s timto blokem.
	 */
	boolean h8(MnozinaBloku m) {
		Blok[] bloky = m.getPoleBloku();

		// Other blocks are expected to have the same side, since their cells are read with this
		// block's indices.
		for (int b = 0; b < bloky.length; b++) {
			Blok blok = bloky[b];
			if (blok == this) {
				continue;
			}
			boolean jeShodny = true;

			// podle vodorovne osy
			vodorovna: for (int i = 0; i < poleBarev.length; i++) {
				for (int j = 0; j < poleBarev.length; j++) {
					if (!poleBarev[i][j].equals(blok.poleBarev[(poleBarev.length - i) - 1][j])) {
						jeShodny = false;
						break vodorovna;
					}
				}
			}
			if (jeShodny) {
				return true;
			}
			jeShodny = true;

			// podle svisle osy
			svisla: for (int r = 0; r < poleBarev.length; r++) {
				for (int j = 0; j < poleBarev.length; j++) {
					if (!poleBarev[r][j].equals(blok.poleBarev[r][(poleBarev.length - j) - 1])) {
						jeShodny = false;
						break svisla;
					}
				}
			}
			if (jeShodny) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Kontroluje, zda je v mnozine jiny blok, ktery je otocenim tohoto bloku.
	 */
	boolean h9(MnozinaBloku m) {
		Blok[] bloky = m.getPoleBloku();

		for (int b = 0; b < bloky.length; b++) {
			Blok blok = bloky[b];
			if (blok == this) {
				continue;
			}
			boolean jeShodny = true;

			// 90
			otoceni90: for (int i = 0; i < poleBarev.length; i++) {
				for (int j = 0; j < poleBarev.length; j++) {
					if (!poleBarev[i][j].equals(blok.poleBarev[j][(poleBarev.length - 1) - i])) {
						jeShodny = false;
						break otoceni90;
					}
				}
			}
			if (jeShodny) {
				return true;
			}
			jeShodny = true;

			// 270
			otoceni270: for (int r = 0; r < poleBarev.length; r++) {
				for (int j = 0; j < poleBarev.length; j++) {
					if (!poleBarev[r][j].equals(blok.poleBarev[(poleBarev.length - 1) - j][r])) {
						jeShodny = false;
						break otoceni270;
					}
				}
			}
			if (jeShodny) {
				return true;
			}
			jeShodny = true;

			// 180
			otoceni180: for (int s = 0; s < poleBarev.length; s++) {
				for (int j = 0; j < poleBarev.length; j++) {
					if (!poleBarev[s][j].equals(blok.poleBarev[(poleBarev.length - 1) - s][(poleBarev.length - 1) - j])) {
						jeShodny = false;
						break otoceni180;
					}
				}
			}
			if (jeShodny) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Re-runs every symmetry check each time it is called, so it costs as much as pocitejH.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Color[] radek : poleBarev) {
			for (Color sloupek : radek) {
				sb.append(sloupek).append(' ');
			}
			sb.append('\n');
		}
		sb.append("h1: ").append(h1() ? '1' : ' ').append(" ");
		sb.append("h2: ").append(h2() ? '1' : ' ').append(" ");
		sb.append("h3: ").append(h3() ? '1' : ' ').append(" ");
		sb.append("h4: ").append(h4() ? '1' : ' ').append(" ");
		sb.append("h5: ").append(h5() ? '1' : ' ').append(" ");
		sb.append("h6: ").append(h6() ? '1' : ' ').append(" ");
		if (mnozinaBloku != null) {
			sb.append("h7: ").append(h7(mnozinaBloku) ? '1' : ' ').append(" ");
			sb.append("h8: ").append(h8(mnozinaBloku) ? '1' : ' ').append(" ");
			sb.append("h9: ").append(h9(mnozinaBloku) ? '1' : ' ').append(" ");
		}
		sb.append('\n');
		return sb.toString();
	}

	/**
	 * Vrati tento blok jako jednorozmerne pole barev.
	 */
	public Color[] vratitBlokJakoJednorozmernePole() {
		// Assumes a square block: the result has side*side cells in row-major order.
		Color[] c = new Color[poleBarev.length * poleBarev.length];
		for (int i = 0; i < poleBarev.length; i++) {
			for (int j = 0; j < poleBarev[i].length; j++) {
				c[i * poleBarev.length + j] = poleBarev[i][j];
			}
		}
		return c;
	}

}
