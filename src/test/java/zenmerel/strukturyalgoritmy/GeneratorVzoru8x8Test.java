/*
 * Calls generujVzor on the shared instance 200 times for each colour count from 1 to 5, because
 * output is random, and requires 64 entries each in 0..count-1.
 */
package zenmerel.strukturyalgoritmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeneratorVzoru8x8Test {

    @Test
    public void vzoryMajiIndexyVRozsahu() {
        for (int barev = 1; barev <= 5; barev++) {
            for (int i = 0; i < 200; i++) {
                int[] vzor = GeneratorVzoru8x8.INSTANCE.generujVzor(barev);
                assertEquals(64, vzor.length);
                for (int index : vzor) {
                    assertTrue(index >= 0 && index < barev);
                }
            }
        }
    }
}
