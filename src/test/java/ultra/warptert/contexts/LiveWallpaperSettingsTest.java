/*
 * Exercises the settings activity against the static purchase state held in MainMenuActivity.
 * Unpaid, the locked preferences are disabled and buy and ad entries are shown; paid, they are
 * enabled and the buy entry is gone. Further tests check that choosing a texture updates
 * SettingsHandlerSW, that the curve entry opens a nested screen, that buying opens the store page
 * and that an ad reward unlocks the screen. Preferences are looked up through
 * PrefsFragment.m_currentInstance, so each lookup hits the screen that was built last.
 */
package ultra.warptert.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ultra.warptert.animation.SettingsHandlerSW;
import ultra.warptert.fragments.PrefsFragment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    /**
     * These statics outlive each test within the process, so each test resets them to the unpaid
     * state with no ad.
     */
    @Before
    public void unpaid() {
        MainMenuActivity.paid = false;
        MainMenuActivity.adMC = false;
        MainMenuActivity.mAd = null;
    }

    private LiveWallpaperSettings open() {
        ActivityController<LiveWallpaperSettings> controller = Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
        // Idling runs the fragment transaction that builds the preferences; without it
        // m_currentInstance could still point at an earlier screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Preference find(String key) {
        return PrefsFragment.m_currentInstance.findPreference(key);
    }

    @Test
    public void showsGreyedOrFullSettingsAndOpensNestedScreen() {
        open();
        assertFalse(find("texture").isEnabled());
        assertNotNull(find("purchaseApp"));
        assertNotNull(find("watchAd"));

        // The paid flag is read when the screen is built, so a new activity is opened after it is
        // set.
        MainMenuActivity.paid = true;
        LiveWallpaperSettings settings = open();
        assertTrue(find("texture").isEnabled());
        assertNull(find("purchaseApp"));

        ((ListPreference) find("texture")).setValue("3");
        assertEquals(3, SettingsHandlerSW.colorModeR);

        // The click pushes a nested fragment onto the back stack whose root key is curve; the
        // assertions that follow look it up through m_currentInstance.
        find("curve").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("curve", PrefsFragment.m_currentInstance.getPreferenceScreen().getKey());
        assertNotNull(find("Visual"));
    }

    @Test
    public void purchaseAppOpensTheStorePage() {
        LiveWallpaperSettings settings = open();
        // With activity checks on, nothing resolves the store link, so the first click must
        // survive the failed start. It also must record nothing, because the next started activity
        // checked is the store link from the second click.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        find("purchaseApp").performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        find("purchaseApp").performClick();

        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ultra.warper", store.getDataString());
    }

    @Test
    public void watchAdAsksForAnAdAndTheRewardUnlocksTheSettings() {
        // An instance is set before opening so the screen has an ad to ask for; it counts the load
        // requests made of it.
        MainMenuActivity.mAd = MobileAds.getRewardedVideoAdInstance(RuntimeEnvironment.getApplication());
        LiveWallpaperSettings settings = open();

        find("watchAd").performClick();
        // The ad never reports loaded, so the click shows this toast and asks for a load, making
        // the first request.
        assertEquals("Couldn't load ads, check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MainMenuActivity.mAd.adRequests);
        // A failed load and a closed ad each ask for a new load, bringing the count from 1 to 3.
        settings.onRewardedVideoAdFailedToLoad(3);
        settings.onRewardedVideoAdClosed();
        assertEquals(3, MainMenuActivity.mAd.adRequests);

        settings.onRewarded(new RewardItem() { });
        // Idling lets the work posted by the reward run before the screen is checked as unlocked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainMenuActivity.adMC);
        assertTrue(find("texture").isEnabled());
    }
}
