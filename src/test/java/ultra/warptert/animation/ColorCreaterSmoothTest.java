/*
 * Checks how ColorCreaterSmooth steps a channel between its limits, clamps out-of-range limits,
 * leaves a channel alone when its change is off, and picks random minimums on reset.
 */
package ultra.warptert.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ColorCreaterSmoothTest {

    @Test
    public void channelsWalkUpToMaximumAndDownToMinimum() {
        ColorCreaterSmooth color = new ColorCreaterSmooth(0, 0, 0, 30, 30, 30, 10, 0);
        int[] red = new int[9];
        for (int i = 0; i < red.length; i++) {
            red[i] = color.createColor()[0];
        }
        // With step 10 and maximum 30, red goes 10, 20, 30, holds 30 for one call, falls to 0,
        // holds 0 once, then climbs again to 10.
        assertArrayEquals(new int[] {10, 20, 30, 30, 20, 10, 0, 0, 10}, red);

        // past 255 up and below 0 down, the colour is clamped
        color.reset(300, 300, 300, -100, -100, -100);
        color.setIncr(100);
        int highest = 0, lowest = 255;
        for (int i = 0; i < 12; i++) {
            int value = color.createColor()[1];
            highest = Math.max(highest, value);
            lowest = Math.min(lowest, value);
        }
        assertEquals(255, highest);
        assertEquals(0, lowest);

        // With the first channel's change switched off, the value given to setR comes back
        // unchanged.
        color.setChanges(false, true, true);
        color.setR(42);
        assertEquals(42, color.createColor()[0]);
    }

    @Test
    public void resetPicksMinimumsAsWholeTenthsOfTheMaximums() {
        ColorCreaterSmooth color = new ColorCreaterSmooth(0, 0, 0, 0, 0, 0, 1, 0);
        Set<Integer> minimums = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            color.reset(200, 200, 200);
            // Each minimum must be a multiple of 20, a whole tenth of 200; 300 draws make it near
            // certain that both 0 and 200 turn up.
            assertEquals(0, color.MINR % 20);
            minimums.add(color.MINR);
        }
        assertTrue(minimums.contains(0));
        assertTrue(minimums.contains(200));
    }
}
