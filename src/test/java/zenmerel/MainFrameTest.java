/*
 * Drives the main window end to end: MainFrame.main is started, the event queue is drained, the
 * shown frame is found and its private form fields are reached by name through Okna.prvek. Tests
 * check computed values and labels, image size, edit and eyedropper painting, PNG round trip,
 * appending to a file and opening the chart window. All windows are disposed after each test.
 */
package zenmerel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static zenmerel.Okna.edt;
import static zenmerel.Okna.prvek;

import zenmerel.strukturyalgoritmy.LC;
import zenmerel.ui.graf.GenerovaniGrafuFrame;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainFrameTest {

    /**
     * Index 0 maps to white and 1 to black, so square 0 is white, square 1 black and square 2
     * white.
     */
    private static final Color[] CERNOBILA = Okna.barvy(Okna.sachovnice(), Color.WHITE, Color.BLACK);

    private MainFrame okno;
    private KresliciPlatno platno;

    @Before
    public void spust() throws Throwable {
        MainFrame.main(new String[0]);
        // invokeAndWait runs after events already queued, so the empty task waits until the window
        // from main is showing.
        edt(() -> { });
        okno = Okna.zobrazene(MainFrame.class);
        platno = prvek(okno, "kresliciPlatno");
    }

    @After
    public void zavri() throws Throwable {
        Okna.zavriVse();
    }

    private void klikni(String tlacitko) throws Throwable {
        AbstractButton b = prvek(okno, tlacitko);
        edt(b::doClick);
    }

    private String text(String popisek) throws Exception {
        return ((JLabel) prvek(okno, popisek)).getText();
    }

    @Test
    public void startUkazeNahodnyObrazekSHodnotami() throws Throwable {
        LC lc = okno.spoctiAVrat();
        assertEquals(64, lc.barvy.length);
        assertEquals("Počet barev: " + lc.barev, text("labelPocetBarev"));
        assertEquals("T: " + Utilities.zaokrouhli(lc.t), text("labelT"));
    }

    @Test
    public void hodnotySachovnice() throws Throwable {
        edt(() -> okno.nastavBarvyPodleJednorozmernehoPole(CERNOBILA));
        LC lc = okno.spoctiAVrat();
        assertEquals(2, lc.barev);
        assertEquals(1, lc.t, 1e-9);
        // Checkerboard expectations: two colours, T of 1, H and L of 13/3 and C of 14/3.
        assertEquals(13 / 3.0, lc.h, 1e-9);
        assertEquals(13 / 3.0, lc.l, 1e-9);
        assertEquals(14 / 3.0, lc.c, 1e-9);
        assertArrayEquals(CERNOBILA, lc.barvy);
        // Labels round to three decimals: 13/3 = 4.3333 shows as 4.333 and 14/3 = 4.6667 as 4.667.
        assertEquals("H: 4.333", text("labelH"));
        assertEquals("L: 4.333", text("labelL"));
        assertEquals("C: 4.667", text("labelC"));
    }

    @Test
    public void novyObrazekSeZvolenymPoctemCtvercu() throws Throwable {
        ((JTextField) prvek(okno, "txtCtvercuNaStranu")).setText("4");
        // A side of 4 typed before the click gives a 4x4 image, hence 16 colours.
        klikni("buttonNovyObrazek");
        assertEquals(16, okno.spoctiAVrat().barvy.length);
        assertEquals("Počet barev: " + okno.spoctiAVrat().barev, text("labelPocetBarev"));
    }

    @Test
    public void editaceMaluje() throws Throwable {
        edt(() -> okno.nastavBarvyPodleJednorozmernehoPole(CERNOBILA));
        // Squares appear to be 50 pixels wide, so (25, 25) is square 0; without edit mode the
        // press must leave it white.
        Okna.mys(platno, MouseEvent.MOUSE_PRESSED, 25, 25);
        assertEquals(Color.WHITE, okno.spoctiAVrat().barvy[0]);

        klikni("checkboxEditace");
        Okna.mys(platno, MouseEvent.MOUSE_PRESSED, 25, 25);
        // Dragging to x 125 reaches square 2, which was white and must turn black; square 9 (row
        // 1, column 1) is off the path and stays white.
        Okna.mys(platno, MouseEvent.MOUSE_DRAGGED, 125, 25);
        Color[] barvy = okno.spoctiAVrat().barvy;
        assertEquals(Color.BLACK, barvy[0]);
        assertEquals(Color.BLACK, barvy[2]);
        assertEquals(Color.BLACK, barvy[1]);
        assertEquals(Color.WHITE, barvy[9]);
    }

    @Test
    public void kapatkoVybereBarvuKterouSePakMaluje() throws Throwable {
        edt(() -> okno.nastavBarvyPodleJednorozmernehoPole(CERNOBILA));
        klikni("checkboxEditace");
        klikni("buttonKapatko");
        // The eyedropper picks white from square 0, shows it on the colour button and leaves
        // eyedropper mode without changing the square.
        Okna.mys(platno, MouseEvent.MOUSE_PRESSED, 25, 25);
        assertEquals(Color.WHITE, platno.getEditacniRezimZvolenaBarva());
        assertEquals(Color.WHITE, ((AbstractButton) prvek(okno, "buttonBarva")).getBackground());
        assertFalse(platno.isKapatkoRezim());
        assertEquals(Color.WHITE, okno.spoctiAVrat().barvy[0]);

        // Square 1 was black, so white here proves the picked colour is now the painting colour.
        Okna.mys(platno, MouseEvent.MOUSE_PRESSED, 75, 25);
        assertEquals(Color.WHITE, okno.spoctiAVrat().barvy[1]);
    }

    @Test
    public void obrazekSeUloziANactePng() throws Throwable {
        File soubor = File.createTempFile("obrazek", ".png");
        Color[] puvodni = okno.spoctiAVrat().barvy;
        platno.ulozObrazek(soubor);
        edt(() -> okno.nastavBarvyPodleJednorozmernehoPole(CERNOBILA));
        // Loading must replace the checkerboard with the random image saved before it.
        platno.nactiObrazek(soubor);
        assertArrayEquals(puvodni, okno.spoctiAVrat().barvy);
        soubor.delete();
    }

    @Test
    public void pridatDoSouboruPripiseRadek() throws Throwable {
        // The file lies in the working directory; its earlier content is restored, or the file
        // deleted if it did not exist, so the test leaves no trace.
        File soubor = new File("ulozene.txt");
        byte[] puvodni = soubor.exists() ? Files.readAllBytes(soubor.toPath()) : null;
        try {
            klikni("buttonPridatDoSouboru");
            List<String> radky = Files.readAllLines(soubor.toPath(), StandardCharsets.UTF_8);
            assertEquals(platno.dejRetezecObrazu(), radky.get(radky.size() - 1));
        } finally {
            if (puvodni == null) {
                soubor.delete();
            } else {
                Files.write(soubor.toPath(), puvodni);
            }
        }
    }

    @Test
    public void tlacitkoOtevreOknoGrafu() throws Throwable {
        klikni("buttonGraf");
        assertNotNull(Okna.zobrazene(GenerovaniGrafuFrame.class));
    }
}
