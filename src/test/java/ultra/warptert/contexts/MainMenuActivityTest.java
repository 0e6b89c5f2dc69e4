/*
 * Launches the main menu through the manifest's launch intent and checks what it does on start and
 * on a purchase. The checks cover the paid flag restored from preferences, the single ad request,
 * the intents sent by both buttons, and how onPurchasesUpdated unlocks the app. The preferences
 * file name here must match the one MainMenuActivity reads, or the stored flag would never reach
 * it.
 */
package ultra.warptert.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ultra.warptert.wallpaper.LiveWallpaperService;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private SharedPreferences stored;

    /**
     * The statics are shared with other tests in the process, so each test starts unpaid with no
     * ad instance.
     */
    @Before
    public void unpaid() {
        MainMenuActivity.paid = false;
        MainMenuActivity.mAd = null;
        stored = RuntimeEnvironment.getApplication().getSharedPreferences("net.example.android.glwallpaperexample", Context.MODE_PRIVATE);
    }

    private MainMenuActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ultra.warptert");
        return Robolectric.buildActivity(MainMenuActivity.class, launcher).setup().get();
    }

    @Test
    public void mainMenuRestoresPaidSetsUpAdAndOpensChooserAndSettings() {
        MainMenuActivity menu = launch();
        assertFalse(MainMenuActivity.paid);
        // onCreate replaces the ad, so the count starts again from 1 on every launch.
        assertEquals(1, MainMenuActivity.mAd.adRequests);

        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(menu, LiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        buttons.getChildAt(1).performClick();
        assertEquals(LiveWallpaperSettings.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the relaunch on the next line already reads true.
        stored.edit().putBoolean("PREFERENCE_PAID", true).commit();
        launch();
        assertTrue(MainMenuActivity.paid);
    }

    @Test
    public void purchaseUnlocksOnceAndReopensTheMainMenu() {
        MainMenuActivity menu = launch();
        // Two purchases in one update must unlock and reopen the menu exactly once; the null check
        // two lines down rules out a second start.
        menu.onPurchasesUpdated(Arrays.asList(new Purchase(), new Purchase()));
        assertTrue(MainMenuActivity.paid);
        assertTrue(stored.getBoolean("PREFERENCE_PAID", false));
        assertEquals(MainMenuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(menu).getNextStartedActivity());

        stored.edit().clear().commit();
        // paid is still true here, so an update on an app that is already unlocked must neither
        // write the flag back nor start anything.
        menu.onPurchasesUpdated(Arrays.asList(new Purchase()));
        assertFalse(stored.contains("PREFERENCE_PAID"));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
