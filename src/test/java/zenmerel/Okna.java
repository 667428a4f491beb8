/*
 * Helpers shared by the tests: they run actions synchronously on the Swing event thread and
 * rethrow their failures, read private fields by reflection, find and dispose windows, send mouse
 * events, build the checkerboard pattern and palette colour arrays, write temporary text files and
 * list KdTree points.
 */
package zenmerel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import zenmerel.strukturyalgoritmy.CetnostiVyskytu.CetnostVyskytu;
import zenmerel.strukturyalgoritmy.KdTree;

/**
 * Pomocník testů: práce na vlákně událostí, soukromé prvky formulářů, myš, obrázky a soubory.
 */
public final class Okna {

    /**
     * Unlike Runnable, an Akce may throw checked exceptions.
     */
    public interface Akce {
        void proved() throws Exception;
    }

    /** Provede akci na vlákně událostí a předá její chybu. */
    public static void edt(Akce akce) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    akce.proved();
                } catch (Exception ex) {
                    // Checked exceptions are wrapped to leave the Runnable; invokeAndWait wraps
                    // anything thrown in InvocationTargetException, and its cause is rethrown
                    // below, so callers see the original unchecked error or an
                    // IllegalStateException around a checked one.
                    throw new IllegalStateException(ex);
                }
            });
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }

    /** Soukromý prvek formuláře (NetBeans je deklaruje jako private). */
    @SuppressWarnings("unchecked")
    public static <T> T prvek(Object formular, String nazev) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException for an unknown name.
        Field pole = formular.getClass().getDeclaredField(nazev);
        pole.setAccessible(true);
        return (T) pole.get(formular);
    }

    public static <T extends Window> T zobrazene(Class<T> typ) {
        for (Window okno : Window.getWindows()) {
            // Disposed or hidden windows remain in getWindows, so only a showing one counts; the
            // first match wins and null means none.
            if (typ.isInstance(okno) && okno.isShowing()) {
                return typ.cast(okno);
            }
        }
        return null;
    }

    public static void zavriVse() throws Throwable {
        edt(() -> {
            for (Window okno : Window.getWindows()) {
                okno.dispose();
            }
        });
    }

    public static void mys(Component komponenta, int udalost, int x, int y) {
        // Drags carry the button-1-down modifier so listeners see a held left button; presses
        // carry no modifiers but still name BUTTON1.
        int tlacitko = udalost == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0;
        komponenta.dispatchEvent(new MouseEvent(komponenta, udalost, 0, tlacitko, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Obrázek 8x8 po řádcích, indexy 0 a 1 střídavě (šachovnice). */
    public static int[] sachovnice() {
        int[] vzor = new int[64];
        for (int i = 0; i < vzor.length; i++) {
            // (row + column) % 2: i = 9 is row 1, column 1, giving 0.
            vzor[i] = (i / 8 + i % 8) % 2;
        }
        return vzor;
    }

    public static Color[] barvy(int[] vzor, Color... paleta) {
        Color[] barvy = new Color[vzor.length];
        for (int i = 0; i < vzor.length; i++) {
            // Every index must be below the palette length, or the lookup throws.
            barvy[i] = paleta[vzor[i]];
        }
        return barvy;
    }

    /** Dočasný textový soubor s danými řádky. */
    public static File soubor(String... radky) throws IOException {
        File soubor = File.createTempFile("zenmerel", ".txt");
        soubor.deleteOnExit();
        Files.write(soubor.toPath(), Arrays.asList(radky));
        return soubor;
    }

    /** Body stromu v pořadí průchodu. */
    public static List<CetnostVyskytu> body(KdTree<CetnostVyskytu> strom) {
        List<CetnostVyskytu> body = new ArrayList<>();
        // KdTree iterates its insertion list, so index 0 is the first point added.
        strom.forEach(body::add);
        return body;
    }
}
