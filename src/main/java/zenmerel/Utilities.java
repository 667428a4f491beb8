package zenmerel;

import java.awt.Color;
import java.util.Random;

/**
 * Pomocné funkce pro náhodná čísla a barvy, zaokrouhlování a čtení kódů obrázků.
 */
public class Utilities {

    private static final Random NAHODA = new Random();

    /**
     * Náhodná barva RGB.
     */
    public static Color generujBarvu() {
        return new Color(generujCislo(0, 255), generujCislo(0, 255), generujCislo(0, 255));
    }

    /**
     * Náhodné celé číslo od <code>od</code> do <code>doVcetne</code>, obě meze včetně.
     */
    public static int generujCislo(int od, int doVcetne) {
        return od + NAHODA.nextInt(doVcetne - od + 1);
    }

    /**
     * a + (b - a) * alfa, zaokrouhleno (složka barvy mezi dvěma barvami palety).
     */
    public static int linearniInterpolace(int a, int b, double alfa) {
        return (int) Math.round(a + (b - a) * alfa);
    }

    /**
     * Zaokrouhlí na tři desetinná místa; NaN a nekonečno projdou beze změny.
     */
    public static double zaokrouhli(double hodnota) {
        return Math.rint(hodnota * 1000) / 1000;
    }

    /**
     * Ponechá z řádku kódu obrázku jen číslice a čárky, takže "[0, 1, 1]" i "0,1,1" se čtou stejně.
     */
    public static String vycistiKodObrazu(String kod) {
        return kod.replaceAll("[^0-9,]", "");
    }
}
