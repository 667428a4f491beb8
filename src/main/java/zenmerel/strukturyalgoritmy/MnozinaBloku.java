/*
 * Groups a fixed number of blocks and reports the mean of every block's T and H values. The array
 * size is fixed when the object is created, and nastavBloky fills it from index 0. The averages
 * expect every slot to be filled first.
 */
package zenmerel.strukturyalgoritmy;

public class MnozinaBloku {
    /**
     * Length fixed by the constructor; unset slots stay null.
     */
    private final Blok [] poleBloku;

    public Blok[] getPoleBloku() {
        return poleBloku;
    }
    
    /**
     * 
     * Nastavuje bloky obrázku pro množinu.
     * 
     * @param bloky - nastavované bloky.
     */
    public void nastavBloky(final Blok... bloky) {
        // Copies into the matching positions; more blocks than slots throws
        // ArrayIndexOutOfBoundsException, and fewer leave the trailing slots as they were.
        for (int i = 0; i < bloky.length; i++) {
            poleBloku[i] = bloky[i];
        }
    }

    public MnozinaBloku(int pocetBloku) {
        poleBloku = new Blok[pocetBloku];
    }
    
    /**
     * Arithmetic mean of Blok.pocitejT over all slots, e.g. values 2, 4 and 9 give 15 / 3 = 5. A
     * null slot throws NullPointerException, and a zero-size set gives 0.0 / 0 = NaN.
     */
    public double pocitejT() {
        double t = 0;
        for(Blok b : poleBloku) {
            t += b.pocitejT();
        }
        return t / poleBloku.length;
    }
    
    /**
     * Same averaging as pocitejT, applied to each block's pocitejH.
     */
    public double pocitejH() {
        double h = 0;
        for(Blok b : poleBloku) {
            h += b.pocitejH();
        }
        return h / poleBloku.length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('{').append('\n');
        for(Blok b : poleBloku) {
            sb.append(b).append('\n');
        }
        sb.append('}').append('\n');
        return sb.toString();
    }
   
}
