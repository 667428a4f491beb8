/*
 * Drives the chart-generation dialog as a user would. Each test builds a fresh MainFrame and
 * dialog on the event dispatch thread, fills fields, toggles checkboxes and presses the generate
 * button. It then inspects the GrafFrame that appears and what the main frame reports through
 * spoctiAVrat. Every window is closed after each test.
 */
package zenmerel.ui.graf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zenmerel.Okna.edt;
import static zenmerel.Okna.prvek;

import zenmerel.MainFrame;
import zenmerel.Okna;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GenerovaniGrafuFrameTest {

    private MainFrame hlavni;
    private GenerovaniGrafuFrame dialog;

    @Before
    public void otevri() throws Throwable {
        edt(() -> {
            hlavni = new MainFrame();
            // The dialog is tied to the main frame and its kresliciPlatno component; later tests
            // read results back from that main frame.
            dialog = new GenerovaniGrafuFrame(hlavni, prvek(hlavni, "kresliciPlatno"));
            dialog.setVisible(true);
        });
    }

    @After
    public void zavri() throws Throwable {
        Okna.zavriVse();
    }

    /**
     * setText fires no focus events, so anything the dialog does on focus loss has to be triggered
     * by hand, as the colour test does.
     */
    private void nastav(String pole, String text) throws Exception {
        ((JTextField) prvek(dialog, pole)).setText(text);
    }

    private void klikni(String tlacitko) throws Throwable {
        AbstractButton b = prvek(dialog, tlacitko);
        edt(b::doClick);
    }

    /**
     * Fails unless pressing the generate button leaves a GrafFrame on screen; pocet fills the
     * field for the number of generated images.
     */
    private GrafFrame generuj(String min, String max, String pocet) throws Throwable {
        nastav("txtMinimumBarev", min);
        nastav("txtMaximumBarev", max);
        nastav("txtPocetGenerovanychObrazu", pocet);
        klikni("buttonGenerovatGraf");
        GrafFrame graf = Okna.zobrazene(GrafFrame.class);
        assertNotNull(graf);
        return graf;
    }

    private static ChartPanel panel(GrafFrame graf) throws Exception {
        return prvek(graf, "chartPanel");
    }

    /**
     * For example, opakuj(",0", 3) gives ",0,0,0".
     */
    private static String opakuj(String cast, int krat) {
        return String.join("", Collections.nCopies(krat, cast));
    }

    @Test
    public void souborSeZnamymiObrazkyDaInformaceATeziste() throws Throwable {
        // známé obrázky: šachovnice (L 13/3, C 14/3) dvakrát, jednou s mezerami a závorkami,
        // svislé půlky (19/9, 8/9), jediná jiná buňka (2.40625, 1.53125) a jeden tříbarevný
        String sachovnice = Arrays.toString(Okna.sachovnice());
        // Each line holds 64 values. substring(1) drops the leading comma of the repeated halves
        // row, and the one-cell and three-colour rows are padded with ",0".
        Files.write(Paths.get("genetika.txt"), Arrays.asList(sachovnice, opakuj(",0,0,0,0,1,1,1,1", 8).substring(1),
                "1" + opakuj(",0", 63), sachovnice.replaceAll("[ \\[\\]]", ""), "0,1,2" + opakuj(",0", 61)));
        try {
            klikni("checkboxGenetika");
            klikni("checkboxTeziste");
            klikni("checkboxShluky");
            // With zero generated images only the file's images are plotted, and the 2 to 3 colour
            // range covers all five lines.
            GrafFrame graf = generuj("2", "3", "0");
            // The last two columns of row 2 are the triangle's centroid; for example, x = (13/3 +
            // 19/9 + 2.40625) / 3 ≈ 2.95 and y = (14/3 + 8/9 + 1.53125) / 3 ≈ 2.362.
            String[] radky = ((JTextArea) prvek(graf, "informaceTextArea")).getText().split("\n");
            // trojúhelník bez vnitřních a opakovaných bodů: těžiště je průměr vrcholů
            assertEquals("2\t3.296\t1.043\t2.938 \t1.743\t2.95\t2.362", radky[2]);
            // jediný bod nemá plochu
            assertTrue(radky[3], radky[3].startsWith("3\t") && radky[3].endsWith("\t0.0\tNaN\tNaN"));

            XYDataset data = panel(graf).getChart().getXYPlot().getDataset();
            assertEquals(3, data.getSeriesCount());
            assertEquals("2", data.getSeriesKey(1));
            // Both checkerboard copies are counted, giving four two-colour points even though two
            // of them coincide.
            assertEquals(4, data.getItemCount(1));
            // obal trojúhelníku (3 hrany a nulová), obal bodu (2 nulové), dvě značky těžiště
            assertEquals(8, panel(graf).getChart().getXYPlot().getAnnotations().size());
            // The three extra options raise the tab count from the two of a plain run to four.
            assertEquals(4, ((JTabbedPane) prvek(graf, "tabbedPane")).getTabCount());
        } finally {
            new File("genetika.txt").delete();
        }
    }

    @Test
    public void klikNaBodUkazeObrazekAOznaciHoBile() throws Throwable {
        GrafFrame graf = generuj("2", "2", "10");
        assertEquals(2, ((JTabbedPane) prvek(graf, "tabbedPane")).getTabCount());
        ChartPanel panel = panel(graf);
        XYDataset data = panel.getChart().getXYPlot().getDataset();

        // Clicking a data point makes the main frame report l and c equal to that point's x and y,
        // and moves the item in series 0 onto the point.
        klikniNaBod(panel, 1, 3);
        assertEquals(data.getXValue(1, 3), hlavni.spoctiAVrat().l, 1e-9);
        assertEquals(data.getYValue(1, 3), hlavni.spoctiAVrat().c, 1e-9);
        assertEquals(data.getXValue(1, 3), data.getXValue(0, 0), 1e-9);

        // Clicking that series 0 item itself moves it to x = -1.
        klikniNaBod(panel, 0, 0);
        assertEquals(-1, data.getXValue(0, 0), 0);
    }

    private static void klikniNaBod(ChartPanel panel, int serie, int bod) throws Throwable {
        edt(() -> {
            // Painting first fills the rendering info with current entity areas; otherwise the
            // search below may find no entity to click.
            panel.paintImmediately(panel.getBounds());
            for (Object o : panel.getChartRenderingInfo().getEntityCollection().getEntities()) {
                ChartEntity entita = (ChartEntity) o;
                if (entita instanceof XYItemEntity && ((XYItemEntity) entita).getSeriesIndex() == serie
                        && ((XYItemEntity) entita).getItem() == bod) {
                    Rectangle r = entita.getArea().getBounds();
                    // The click lands at the centre of the item's area, so it hits that item and
                    // not a neighbour.
                    Okna.mys(panel, MouseEvent.MOUSE_CLICKED, (int) r.getCenterX(), (int) r.getCenterY());
                    return;
                }
            }
            throw new AssertionError("bod nenalezen");
        });
    }

    @Test
    public void vzoryAChybejiciSouborSePridajiDoGrafu() throws Throwable {
        // Turns on the prepared and random patterns and the file source, although this test never
        // creates genetika.txt.
        klikni("checkboxPredpripraveneANahodneVzory");
        klikni("checkboxVybraneObrazkySoubor");
        GrafFrame graf = generuj("2", "2", "20");
        // 31 obrázků z běhů barev a 20 náhodných; zbytek jsou dvoubarevné vzory
        assertTrue(panel(graf).getChart().getXYPlot().getDataset().getItemCount(1) > 51);
    }

    @Test
    public void vlastniBarvyPodlePoctuBarev() throws Throwable {
        JTextField maximum = prvek(dialog, "txtMaximumBarev");
        JPanel panely = prvek(dialog, "panelBarevnePanely");
        maximum.setText("5");
        // The listeners are called directly because setText alone does not rebuild the colour
        // panels.
        edt(() -> {
            for (FocusListener posluchac : maximum.getFocusListeners()) {
                posluchac.focusLost(new FocusEvent(maximum, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals(5, panely.getComponentCount());

        klikni("checkboxFixovatVlastniBarvy");
        // Choosing custom colours clears the random-colour option and shows the colour panels.
        assertFalse(((AbstractButton) prvek(dialog, "checkboxFixovatNahodneBarvy")).isSelected());
        assertTrue(((java.awt.Component) prvek(dialog, "scrollBarevnePanely")).isVisible());
        generuj("2", "2", "5");
        // With at most 2 colours, the main frame's image uses exactly the first two default
        // colours.
        HashSet<Color> barvy = new HashSet<>(Arrays.asList(hlavni.spoctiAVrat().barvy));
        assertEquals(new HashSet<>(Arrays.asList(GenerovaniGrafuFrame.VYCHOZI_BARVY[0], GenerovaniGrafuFrame.VYCHOZI_BARVY[1])), barvy);
    }
}
