package zenmerel.ui.graf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Panel pro zobrazení nahledového obrázku.
 */
public class PanelObrazu extends JPanel {
    
    /**
     * 
     * Barvy v grafickém vyjádření pro jednotlivé pixely nahledového obrázku.
     * 
     */
    private Color [] barvyObrazku;

    /**
     * Vytvoří nový panel.
     * 
     * @param barvy - barvy pixelů obrázku.
     */
    public PanelObrazu(final Color[] barvy) {
        barvyObrazku = barvy;
    }

    /**
     * Nastaví barvy.
     * 
     * @param barvyObrazku
     */
    public void setBarvyObrazku(final Color[] barvyObrazku) {
        this.barvyObrazku = barvyObrazku;
    }

    /**
     * Vrátí barvy.
     * @return 
     */
    public Color[] getBarvyObrazku() {
        return barvyObrazku;
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g); 
        if(barvyObrazku == null) {
            return;
        }
        // Colours form a square grid in row-major order with side floor(sqrt(n)). For example, 20
        // colours give 4 x 4 and the last 4 are unused. A non-null array must hold at least one
        // colour.
        final int ctvercuNaStranu = (int) Math.sqrt(barvyObrazku.length);
        // Integer division can leave a strip unpainted: 96 / 5 = 19, so 1 px stays blank.
        final int sirkaCtverce = getWidth() / ctvercuNaStranu;
        final int vyskaCtverce = getHeight() / ctvercuNaStranu;
        for(int i = 0; i < ctvercuNaStranu; i++) {
            for(int j = 0; j < ctvercuNaStranu; j++) {
                Color c = barvyObrazku[i * ctvercuNaStranu + j];
                g.setColor(c);
                g.fillRect(j * sirkaCtverce, i * vyskaCtverce, sirkaCtverce, vyskaCtverce);
            }
        }
    }
    
}
