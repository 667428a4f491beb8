/*
 * Checks both input paths of ExperimentCetnostiVyskytu.nactiStrom and that main copes with a
 * missing file. Charts opened by main stay on screen, so the After hook disposes every window
 * before the next test counts visible ones.
 */
package nastroje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import zenmerel.Okna;
import zenmerel.strukturyalgoritmy.CetnostiVyskytu;
import zenmerel.strukturyalgoritmy.CetnostiVyskytu.CetnostVyskytu;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import org.jfree.chart.ChartPanel;
import org.junit.After;
import org.junit.Test;

public class ExperimentCetnostiVyskytuTest {

    @After
    public void zavri() throws Throwable {
        Okna.zavriVse();
    }

    @Test
    public void souborSeVzory() throws Exception {
        String sachovnice = Arrays.toString(Okna.sachovnice());
        // Two identical checkerboard lines in Arrays.toString form plus one line of 64 zeros are
        // expected to give only two points, because the duplicates collapse into one.
        List<CetnostVyskytu> body = Okna.body(ExperimentCetnostiVyskytu.nactiStrom(
                Okna.soubor(sachovnice, sachovnice, String.join(",", java.util.Collections.nCopies(64, "0"))).getPath()));
        assertEquals(2, body.size());
        // 13/3 is the L that MainFrameTest expects for the checkerboard; the count 2 comes from
        // the repeated line.
        assertEquals(13 / 3.0, body.get(0).getX(), 1e-9);
        assertEquals(2, body.get(0).getCetnostVyskytu());
        assertEquals(0, body.get(1).getX(), 0);
    }

    @Test
    public void souboryCetnostiSeSlucujiPriNacitani() throws Exception {
        List<CetnostVyskytu> body = Okna.body(ExperimentCetnostiVyskytu.nactiStrom("-shluky",
                Okna.soubor("1.0 1.0 3").getPath(), Okna.soubor("1.1 1.0 2", "5.0 5.0 1").getPath()));
        assertFalse(CetnostiVyskytu.nacitani);
        assertEquals(2, body.size());
        // (1.0, 1.0) with count 3 and (1.1, 1.0) with count 2 come from different files yet merge
        // into a count of 5, while (5.0, 5.0) stays apart.
        assertTrue(body.stream().anyMatch(bod -> bod.getCetnostVyskytu() == 5));
    }

    @Test
    public void chybejiciSouborDaPrazdneGrafy() throws Throwable {
        Okna.edt(() -> ExperimentCetnostiVyskytu.main(new String[] { "chybi.txt" }));
        int grafu = 0;
        for (Window okno : Window.getWindows()) {
            if (okno.isShowing()) {
                ChartPanel panel = (ChartPanel) ((javax.swing.JFrame) okno).getContentPane().getComponent(0);
                assertEquals(0, panel.getChart().getXYPlot().getDataset().getItemCount(0));
                grafu++;
            }
        }
        // main shows one chart of absolute and one of relative counts, so exactly two windows with
        // empty datasets are expected.
        assertEquals(2, grafu);
    }
}
