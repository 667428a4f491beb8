package zenmerel;

import java.awt.Color;

/**
 * Slouží ke zpětnému předání výběru barvy od kapátka.
 */
public interface IKapatkoCallback {
    /**
     * Called once per pick from the canvas, after which the canvas leaves eyedropper mode.
     */
    void vybranaBarva(Color barva);    
}
