// Stand-in for the device's display, which Robolectric lacks: while a surface is set, the
// wallpaper engine's SurfaceHolder hands out a Canvas on a Bitmap of the surface's size, and null
// otherwise, as a holder without a surface does.
package ultra.warptert;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
public class ShadowBaseSurfaceHolder {

    /**
     * Static and shared by every holder, so each test sets it before drawing.
     */
    private static Bitmap surface;

    /** Attaches a surface of this size, or detaches it when width is 0; returns its pixels. */
    public static Bitmap setSurface(int width, int height) {
        // When width is 0, height is ignored.
        surface = width == 0 ? null : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return surface;
    }

    @Implementation
    protected Canvas lockCanvas() {
        // Each lock draws straight into the same bitmap, so it always holds the last frame.
        return surface == null ? null : new Canvas(surface);
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
    }
}
