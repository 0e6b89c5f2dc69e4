/*
 * Binds a fresh LiveWallpaperService for each test and attaches a bitmap surface of a chosen size
 * through ShadowBaseSurfaceHolder. It then runs main-looper tasks so the engine draws, and
 * hasColour looks for any pixel that is not black. The tests check that drawing runs while the
 * engine is visible and stops when it is hidden, and that a changed preference reaches the
 * drawing. They also check a frame drawn late in the animation, and the defaults, sine table and
 * landscape rule the drawing depends on.
 */
package ultra.warptert.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ultra.warptert.ShadowBaseSurfaceHolder;
import ultra.warptert.animation.SettingsHandlerSW;
import ultra.warptert.utilities.TrigLookupTable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {

    private LiveWallpaperService service;
    private WallpaperService.Engine engine;

    @Before
    public void bind() {
        // The holder's surface is static, so a surface left by an earlier test is detached before
        // binding.
        ShadowBaseSurfaceHolder.setSurface(0, 0);
        service = Robolectric.setupService(LiveWallpaperService.class);
        engine = service.onCreateEngine();
    }

    private Bitmap show(int width, int height, int frames) {
        Bitmap surface = ShadowBaseSurfaceHolder.setSurface(width, height);
        // The engine is told the same size as the bitmap, so its drawing fits the pixels that get
        // checked.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        for (int frame = 0; frame < frames; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return surface;
    }

    private static boolean hasColour(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // The mask drops alpha, so opaque black, 0xFF000000, becomes 0 and counts as no
                // colour.
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) != 0) return true;
            }
        }
        return false;
    }

    @Test
    public void engineDrawsCurvesWhileVisibleAndStopsWhenHidden() {
        Bitmap surface = show(180, 320, 220);
        // The corner stays on the black background, so any colour found is the curves' own.
        assertEquals(Color.BLACK, surface.getPixel(0, 0));
        assertTrue(hasColour(surface));

        engine.onVisibilityChanged(false);
        // If count stays the same after idling and the queue then reports idle, hiding left no
        // draw pending and none was posted again.
        int count = service.count;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, service.count);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void changedSettingReachesTheDrawing() {
        // The assertion right after commit requires the preference change to reach
        // SettingsHandlerSW synchronously, with texture 4 becoming colorModeR 4.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putString("texture", "4").putString("iIncr", "3").commit();
        assertEquals(4, SettingsHandlerSW.colorModeR);

        Bitmap surface = show(180, 320, 220);
        // The iIncr value of 3 is expected to appear as chooser1 once frames have run.
        assertEquals(3, service.chooser1);
        assertTrue(hasColour(surface));
    }

    @Test
    public void secondCurveIsScaledByItsOwnShape() {
        show(180, 320, 1);
        // the first curve has faded out and the second is in full view
        service.count = 11060;
        service.count2 = 10500;
        service.adjuster = 0;
        // With no tasks run, the colour has to come from a draw made directly by the surface or
        // visibility change, at the counts set above.
        assertTrue(hasColour(show(180, 320, 0)));
    }

    @Test
    public void rulesTheDrawingRestsOn() {
        // absent settings take the defaults that setDefaultValues maps
        assertEquals(0, SettingsHandlerSW.loopDelay);
        assertEquals(0, SettingsHandlerSW.colorModeR);
        assertEquals(10, SettingsHandlerSW.iIncr);
        assertEquals(600, SettingsHandlerSW.toLoop);
        assertEquals(6, SettingsHandlerSW.toSmallLoop);

        assertEquals(0, TrigLookupTable.getSinus(0));
        assertEquals(100000, TrigLookupTable.getSinus(90));
        assertEquals(-100000, TrigLookupTable.getSinus(270));
        // 450 wraps to 90 through the modulo 360, giving the same value as getSinus(90).
        assertEquals(100000, TrigLookupTable.getSinus(450));

        // A square surface counts as landscape; the 320 by 480 surface on the next change does
        // not.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 320);
        assertTrue(service.land);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 320, 480);
        assertFalse(service.land);
    }
}
