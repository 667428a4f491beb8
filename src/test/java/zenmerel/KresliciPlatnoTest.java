/*
 * Exercises KresliciPlatno's colour modes, pattern import, string export and PNG saving and
 * loading. A fresh 400x400 canvas is made per test, and its squares are read back as a row-major
 * Color array through vytvorBlok.
 */
package zenmerel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class KresliciPlatnoTest {

    private static final Color R = Color.RED;
    private static final Color G = Color.GREEN;
    private static final Color B = Color.BLUE;

    private KresliciPlatno platno;

    @Before
    public void vytvor() {
        platno = new KresliciPlatno();
        platno.setSize(400, 400);
    }

    private Color[] obraz() {
        return platno.vytvorBlok().vratitBlokJakoJednorozmernePole();
    }

    @Test
    public void behyBarev() {
        // tri barvy z dvou (R, G, R), behy po dvou ctvereccich
        platno.vykresliPocetBarev(3, 2, new Color[] { R, G });
        // The three-colour cycle R, G, R with runs of two covers six squares, so squares 6 to 9
        // start it again with R R G G.
        assertArrayEquals(new Color[] { R, R, G, G, R, R, R, R, G, G }, Arrays.copyOf(obraz(), 10));
    }

    @Test
    public void obrazZJednorozmernehoPolePoRadcich() {
        int[] vzor = new int[64];
        vzor[1] = 1;
        vzor[8] = 2;
        vzor[9] = 3;
        // Indices 2 and 3 exceed the two-colour palette yet are expected to show as G and R, and
        // the exported string holds 0 and 1 at those places, so indices wrap.
        platno.nastavObrazDleJednorozmernehoPole(new Color[] { G, R }, vzor);
        Color[] obraz = obraz();
        assertArrayEquals(new Color[] { G, R, G }, Arrays.copyOf(obraz, 3));
        assertArrayEquals(new Color[] { G, R, G }, Arrays.copyOfRange(obraz, 8, 11));
        assertEquals("0,1,0,0,0,0,0,0,0,1" + String.join("", java.util.Collections.nCopies(54, ",0")),
                platno.dejRetezecObrazu());
    }

    @Test
    public void nahodneBarvyZFixnich() {
        platno.vykresliNahodneBarvy(2, 0, new Color[] { R, G, B });
        // Only the first two of the three fixed colours may appear, so the first argument limits
        // how much of the palette is used.
        assertTrue(Arrays.asList(R, G).containsAll(Arrays.asList(obraz())));
    }

    @Test
    public void nacteniPoZvyseniPoctuCtvercuPrestaviMrizku() throws Exception {
        platno.nastavObrazDleJednorozmernehoPole(new Color[] { R, G }, Okna.sachovnice());
        File soubor = File.createTempFile("obrazek", ".png");
        soubor.deleteOnExit();
        assertTrue(platno.ulozObrazek(soubor));
        // Regenerating at 4 squares per side and switching back to 8 before loading must still
        // give the saved 8x8 checkerboard.
        platno.setCtvercuNaStranu(4);
        platno.generuj();
        platno.setCtvercuNaStranu(8);
        assertTrue(platno.nactiObrazek(soubor));
        assertArrayEquals(Okna.barvy(Okna.sachovnice(), R, G), obraz());
    }

    @Test
    public void neulozenyANenactenyObrazekSeOhlasi() throws Exception {
        platno.generuj();
        Color[] puvodni = obraz();
        File text = Okna.soubor("neni obrazek");
        // A path below a regular file cannot be written, so saving fails; loading a text file
        // fails and leaves the canvas unchanged.
        assertFalse(platno.ulozObrazek(new File(text, "obrazek.png")));
        assertFalse(platno.nactiObrazek(text));
        assertArrayEquals(puvodni, obraz());
    }
}
