/*
 * Drives three screens in order on one simulated phone configuration. It launches the menu from
 * the manifest's launch intent, clicks the menu's second button to reach settings, then binds the
 * wallpaper service and lets its engine draw onto a bitmap surface. open turns an intent into a
 * fully set-up activity, window renders an activity's decor view into a bitmap, and save writes a
 * bitmap as a PNG. The wallpaper draws through main-looper tasks, so the test advances those tasks
 * itself.
 */
package ultra.warptert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ultra.warptert.wallpaper.LiveWallpaperService;

/**
 * The start: runs the app in Robolectric as Android would and writes what a person sees to
 * target/start/*.png (left out of the normal test run; see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // 1. the launcher activity named in the manifest
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ultra.warptert");
        Activity menu = open(launcher);
        save(window(menu), "1-main-menu.png");

        // 2. the main menu's Settings button
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // The click only records the started intent; the next line resolves it and sets up that
        // activity.
        buttons.getChildAt(1).performClick();
        save(window(open(shadowOf(menu).getNextStartedActivity())), "2-settings.png");

        // 3. the wallpaper, bound as the wallpaper host binds it, on a phone-sized surface
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // Attached before the engine gets its surface callbacks, because the holder hands out no
        // canvas without a surface; the returned bitmap is the one the frames paint into.
        Bitmap surface = ShadowBaseSurfaceHolder.setSurface(1080, 1920);
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Passes the same 1080 by 1920 size as the bitmap, so the engine lays out its drawing for
        // the pixels it actually has.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Runs a fixed number of queued tasks instead of idling, so the number of frames drawn
        // stays bounded while the engine is visible.
        for (int frame = 0; frame < 400; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        save(surface, "3-wallpaper.png");
        // Hiding the engine before destroying it stops its drawing before the test ends.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Resolving the class from the intent's component lets the launch intent and a recorded
        // started intent go through the same path; a class that is not an Activity fails here.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup moves the activity through create, start and resume and makes it visible; the idle
        // that follows runs work it posted, such as fragment transactions.
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static Bitmap window(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor has a size only because setup laid out the window under the configured
        // qualifiers; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target/start", name);
        // Creates target/start, relative to the working directory, on the first write.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
