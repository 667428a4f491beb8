/*
 * Tests how CetnostiVyskytu merges nearby points into a KdTree, loads count files with and without
 * merging, logs missing files and builds absolute and relative chart series. Points are read back
 * in insertion order. The static nacitani flag changes the merge radius for every later call, so
 * it is reset in finally.
 */
package zenmerel.strukturyalgoritmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import nastroje.ExperimentCetnostiVyskytu;
import zenmerel.Okna;
import zenmerel.strukturyalgoritmy.CetnostiVyskytu.CetnostVyskytu;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class CetnostiVyskytuTest {

    @Test
    public void slucovaniVPolomeruLogaritmuCetnosti() {
        KdTree<CetnostVyskytu> strom = new KdTree<>();
        // true means a new point was added, false that the value merged into an existing one.
        assertTrue(CetnostiVyskytu.pridejCetnostVyskytuDoStromu(strom, new CetnostVyskytu(1, 1)));
        // cetnost 1: polomer 0, slouci se jen shodny bod
        assertTrue(CetnostiVyskytu.pridejCetnostVyskytuDoStromu(strom, new CetnostVyskytu(1.01, 1)));
        // Same coordinates merge even with count 99, raising the first point to 100.
        assertFalse(CetnostiVyskytu.pridejCetnostVyskytuDoStromu(strom, new CetnostVyskytu(1, 1, 99)));
        assertEquals(100, Okna.body(strom).get(0).getCetnostVyskytu());
        // cetnost 100: polomer log10(15)
        assertFalse(CetnostiVyskytu.pridejCetnostVyskytuDoStromu(strom, new CetnostVyskytu(1 - 1.17, 1)));
        assertTrue(CetnostiVyskytu.pridejCetnostVyskytuDoStromu(strom, new CetnostVyskytu(1 - 1.18, 1)));
        assertEquals(3, Okna.body(strom).size());
        assertEquals(101, Okna.body(strom).get(0).getCetnostVyskytu());

        // pri nacitani je polomer log10(1.5) bez ohledu na cetnost
        CetnostiVyskytu.nacitani = true;
        try {
            // The loading radius log10(1.5) is about 0.176; 1.17 lies 0.16 from (1.01, 1) and 0.17
            // from (1, 1), and the later count of 2 at index 1 shows it joined the nearer one.
            assertFalse(CetnostiVyskytu.pridejCetnostVyskytuDoStromu(strom, new CetnostVyskytu(1.17, 1)));
            // -0.36 lies 0.18 from (-0.18, 1), just over 0.176, so it is added.
            assertTrue(CetnostiVyskytu.pridejCetnostVyskytuDoStromu(strom, new CetnostVyskytu(1 - 1.18 - 0.18, 1)));
        } finally {
            CetnostiVyskytu.nacitani = false;
        }
        assertEquals(2, Okna.body(strom).get(1).getCetnostVyskytu());
    }

    @Test
    public void souborCetnostiSeSlucovanimABez() throws Exception {
        String cesta = Okna.soubor("1.0 1.0 3", "1.0 1.0 2").getPath();
        KdTree<CetnostVyskytu> primo = new KdTree<>();
        CetnostiVyskytu.nactiSouborSCetnostmiVyskytu(primo, cesta, true);
        // With true both lines stay separate points; with false the equal coordinates merge into
        // one point of count 5.
        assertEquals(2, Okna.body(primo).size());
        KdTree<CetnostVyskytu> slouceny = new KdTree<>();
        CetnostiVyskytu.nactiSouborSCetnostmiVyskytu(slouceny, cesta, false);
        assertEquals(1, Okna.body(slouceny).size());
        assertEquals(5, Okna.body(slouceny).get(0).getCetnostVyskytu());
    }

    @Test
    public void viceSouboruCetnostiAChybejiciSoubor() throws Exception {
        String prvni = Okna.soubor("2.0 3.0 4").getPath();
        String druhy = Okna.soubor("2.0 3.0 1", "7.0 1.0 2").getPath();
        KdTree<CetnostVyskytu> strom = new KdTree<>();
        CetnostiVyskytu.nactiSouborySCetnostmiVyskytu(strom, prvni, druhy);
        assertEquals(2, Okna.body(strom).size());
        // Points merge across files: (2, 3) gets 4 + 1 = 5 and (7, 1) keeps 2.
        assertEquals(7, Okna.body(strom).stream().mapToInt(CetnostVyskytu::getCetnostVyskytu).sum());

        // chybejici soubor se zaznamena do logu
        List<LogRecord> zaznamy = new ArrayList<>();
        Handler zachyt = new Handler() {
            @Override
            public void publish(LogRecord zaznam) {
                zaznamy.add(zaznam);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is removed in finally so it does not collect records from later tests.
        Logger log = Logger.getLogger(ExperimentCetnostiVyskytu.class.getName());
        log.addHandler(zachyt);
        KdTree<CetnostVyskytu> prazdny = new KdTree<>();
        try {
            CetnostiVyskytu.nactiSouborySCetnostmiVyskytu(prazdny, prvni, "chybi.txt");
            CetnostiVyskytu.nactiSouborSCetnostmiVyskytu(prazdny, "chybi.txt", false);
        } finally {
            log.removeHandler(zachyt);
        }
        // The first file exists, yet the tree must stay empty, so one missing file in the list
        // keeps all of the list's points out; each call logs one record.
        assertTrue(Okna.body(prazdny).isEmpty());
        assertEquals(2, zaznamy.size());

        // radek, ktery nejde precist, soubor nenecha otevreny
        File chybny = Okna.soubor("2.0 3.0 4", "x y z");
        // The malformed second line must raise NumberFormatException, and the file must not stay
        // open afterwards.
        assertThrows(NumberFormatException.class, () -> CetnostiVyskytu.nactiSouborySCetnostmiVyskytu(strom, chybny.getPath()));
        assertFalse(otevreny(chybny));
    }

    /** Zda proces drzi soubor otevreny (Linux, /proc/self/fd). */
    private static boolean otevreny(File soubor) throws IOException {
        // Each entry of /proc/self/fd is a symbolic link to what one open descriptor refers to,
        // which only works on Linux.
        try (DirectoryStream<Path> popisovace = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path popisovac : popisovace) {
                try {
                    if (Files.readSymbolicLink(popisovac).equals(soubor.toPath().toAbsolutePath())) {
                        return true;
                    }
                } catch (IOException e) {
                    // popisovac se mezitim zavrel
                }
            }
        }
        return false;
    }

    @Test
    public void serieAbsolutnichARelativnichCetnosti() {
        KdTree<CetnostVyskytu> strom = new KdTree<>();
        strom.add(new CetnostVyskytu(1, 1, 3));
        strom.add(new CetnostVyskytu(2, 2, 7));
        strom.add(new CetnostVyskytu(3, 3, 60));
        XYDataset absolutni = CetnostiVyskytu.vytvorGrafCetnostiVyskytu(strom, false).getChart().getXYPlot().getDataset();
        assertEquals(15, absolutni.getSeriesCount());
        // Counts 3, 7 and 60 are expected in series 2, 6 and 14 of 15.
        assertEquals(1, absolutni.getXValue(2, 0), 0);
        assertEquals(2, absolutni.getXValue(6, 0), 0);
        assertEquals(3, absolutni.getXValue(14, 0), 0);
        // desetiny tretiny maxima 60: 3 -> 20 %, 7 -> 40 %, 60 -> 100 %
        XYDataset relativni = CetnostiVyskytu.vytvorGrafCetnostiVyskytu(strom, true).getChart().getXYPlot().getDataset();
        // The series index is the percentage divided by ten, giving eleven series from 0 % to 100
        // %.
        assertEquals(11, relativni.getSeriesCount());
        assertEquals(1, relativni.getXValue(2, 0), 0);
        assertEquals(2, relativni.getXValue(4, 0), 0);
        assertEquals(3, relativni.getXValue(10, 0), 0);
    }
}
