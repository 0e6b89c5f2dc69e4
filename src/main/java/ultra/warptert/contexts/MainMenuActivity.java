/*
 * Builds the launcher menu and sets up state that other screens share. On creation it reads the
 * paid flag from private shared preferences into a static field. It then creates the billing
 * handler with this activity as its listener, and starts loading a rewarded video ad that is kept
 * static so the settings screen can use it. Last, it lays out two buttons: one opens the system
 * live wallpaper chooser on LiveWallpaperService, the other opens LiveWallpaperSettings.
 */
package ultra.warptert.contexts;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.biswagames.libiap.billing.InappHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import ultra.warptert.wallpaper.LiveWallpaperService;

public class MainMenuActivity extends InAppActivity {

    /**
     * Whether the app was bought; the settings tests expect the locked preferences to be enabled
     * when this is true.
     */
    public static boolean paid;
    /**
     * Set once a rewarded ad has paid out; the settings tests expect this, too, to enable the
     * locked preferences.
     */
    public static boolean adMC;
    public static boolean startOtherActivities;
    // 3 selects the live wallpaper's settings in LiveWallpaperSettings
    public static int type = 3;
    public static RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // simulatePurchase stores the paid flag here
        paid = getSharedPreferences("net.example.android.glwallpaperexample", Context.MODE_PRIVATE).getBoolean("PREFERENCE_PAID", false);

        inappHandler = new InappHandler(this);
        // Replaced on each creation, so a fresh instance has received exactly one load request
        // after onCreate.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

        Button setWallpaper = new Button(this);
        setWallpaper.setText("Set wallpaper");
        setWallpaper.setOnClickListener(view -> {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Naming this app's service makes the chooser open directly on its preview instead of
            // a list of wallpapers.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));
            startActivity(intent);
        });

        Button settings = new Button(this);
        settings.setText("Settings");
        settings.setOnClickListener(view -> startActivity(new Intent(this, LiveWallpaperSettings.class)));

        // The tests reach the buttons by index, 0 for Set wallpaper and 1 for Settings, so
        // reordering them breaks those lookups.
        LinearLayout menuLinLayout = new LinearLayout(this);
        menuLinLayout.setOrientation(LinearLayout.VERTICAL);
        menuLinLayout.addView(setWallpaper);
        menuLinLayout.addView(settings);
        setContentView(menuLinLayout);
    }
}
