package zenmerel.strukturyalgoritmy;

import zenmerel.Utilities;

/**
 * Generuje vzory 8x8 z jednoducheho blokoveho motivu: nahodny maly blok indexu barev se
 * rozkopiruje po mrizce a kazda kopie se nahodne zrcadli nebo otoci, takze symetricke obrazky
 * vznikaji casteji nez nahodne.
 */
public enum GeneratorVzoru8x8 {
	INSTANCE;

	private static final int STRANA = 8;

	/**
	 * Vrati 64 indexu barev 0 az pocetBarev - 1, po radcich.
	 */
	public int[] generujVzor(int pocetBarev) {
		// motiv 2x2 nebo 4x4
		int strana = Utilities.generujCislo(1, 2) * 2;
		int[][] motiv = new int[strana][strana];
		for (int[] radek : motiv) {
			for (int j = 0; j < strana; j++) {
				radek[j] = Utilities.generujCislo(0, pocetBarev - 1);
			}
		}
		int[] vzor = new int[STRANA * STRANA];
		for (int x = 0; x < STRANA; x += strana) {
			for (int y = 0; y < STRANA; y += strana) {
				// bity symetrie: 1 prevraceni radku, 2 prevraceni sloupcu, 4 transpozice;
				// dohromady vsech osm zrcadleni a otoceni ctverce
				int symetrie = Utilities.generujCislo(0, 7);
				for (int i = 0; i < strana; i++) {
					for (int j = 0; j < strana; j++) {
						int r = (symetrie & 1) != 0 ? strana - 1 - i : i;
						int s = (symetrie & 2) != 0 ? strana - 1 - j : j;
						vzor[(x + i) * STRANA + y + j] = (symetrie & 4) != 0 ? motiv[s][r] : motiv[r][s];
					}
				}
			}
		}
		return vzor;
	}
}
