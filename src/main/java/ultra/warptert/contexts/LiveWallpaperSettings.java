/*
 * Hosts the wallpaper's preference screens and ties them to settings storage and a rewarded video
 * ad. onCreate builds a plain layout whose generated id holds every PrefsFragment and, for type 3,
 * picks the full or greyed preference XML from the paid and ad-reward flags.
 * postPreferenceCreation wires the purchase and watch-ad items once a fragment exists. A granted
 * reward sets adMC and recreates the activity so the full screen loads, and every preference
 * change is passed to SettingsHandlerSW.
 */
package ultra.warptert.contexts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ultra.warptert.R;
import ultra.warptert.animation.SettingsHandlerSW;
import ultra.warptert.fragments.PrefsFragment;

public class LiveWallpaperSettings extends AppCompatActivity
         implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated, RewardedVideoAdListener {

    private int m_fragmentID;
    private boolean backChosen = false;
    private SettingsHandlerSW settingshandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        MainMenuActivity.startOtherActivities=false;

        // The listener is attached only when the shared ad object exists and is detached in
        // onDestroy.
        if (MainMenuActivity.mAd != null) {
            MainMenuActivity.mAd.setRewardedVideoAdListener(this);
        }

        // The activity acts as both listener and context, so valuesOnCreate registers it and later
        // edits arrive in onSharedPreferenceChanged.
        settingshandler = new SettingsHandlerSW(this, this);
        settingshandler.valuesOnCreate();

        LinearLayout prefsLinLayout = new LinearLayout(this);
        prefsLinLayout.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The same generated id is the container that onPreferenceStartScreen replaces for nested
        // screens.
        m_fragmentID = View.generateViewId();
        prefsLinLayout.setId(m_fragmentID);
        setContentView(prefsLinLayout);

        // For type 1 or any other value no fragment is added and the layout stays empty.
        switch (MainMenuActivity.type){
            case 1:
                break;
            case 3:
                if(MainMenuActivity.paid || MainMenuActivity.adMC )
                    getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Ultra Warper", R.xml.settingslw)).commit();
                else
                    getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Ultra Warper", R.xml.settingslwgrey)).commit();
                break;
        }

        this.setTitle("Settings -> Ultra Warper");
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        Log.i("LISTENER","Preference Start screen");

        // Nested screens get a fresh fragment rooted at the screen's key, pushed onto the back
        // stack.
        PrefsFragment fragment = new PrefsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        fragment.setArguments(arguments);

        getSupportFragmentManager().beginTransaction()
                .replace(m_fragmentID, fragment, preferenceScreen.getKey())
                .addToBackStack(null).commit();

        return true;
    }

    @Override
    public void postPreferenceCreation() {

        // PrefsFragment.m_currentInstance is static; both guards skip wiring until a fragment with
        // a preference manager exists.
        if (PrefsFragment.m_currentInstance == null)
            return;

        if (PrefsFragment.m_currentInstance.getPreferenceManager() == null)
            return;

        if (!MainMenuActivity.paid) {
            Preference purchaseApp = PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("purchaseApp");

            if (purchaseApp != null) {
                purchaseApp.setOnPreferenceClickListener(preference -> {

                    // Checked again at click time because paid can change after the listener was
                    // attached.
                    if (!MainMenuActivity.paid) {

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ultra.warper")));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    return true;
                });
            }
        }

        // The watch-ad item is wired unless both paid and adMC are true.
        if (!MainMenuActivity.paid || !MainMenuActivity.adMC) {
            Preference watchAd = PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("watchAd");

            if (watchAd != null) {
                watchAd.setOnPreferenceClickListener(preference -> {

                    if (MainMenuActivity.mAd != null) {
                        // If no ad is ready, a new load starts and the toast explains; a later tap
                        // can show the ad once it has loaded.
                        if (MainMenuActivity.mAd.isLoaded())
                            MainMenuActivity.mAd.show();
                        else {
                            MainMenuActivity.mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
                            showToast();
                        }
                    }

                    return true;
                });
            }

        }
    }

    private void showToast(){
        Toast.makeText(this, "Couldn't load ads, check your internet connection.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every key is re-read regardless of which one changed.
        settingshandler.onChangeSW(sharedPreferences);
    }

    @Override
    public void onRewardedVideoStarted() {
        // A new load starts as soon as playback begins, so an ad can be ready for the next
        // request.
        MainMenuActivity.mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        //if reward wasnt granted still load new AD
        MainMenuActivity.mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // recreate reruns onCreate, where adMC now selects the full settings XML.
        MainMenuActivity.adMC=true;

        recreate();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        MainMenuActivity.mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        MainMenuActivity.mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onDestroy() {
        if (MainMenuActivity.mAd != null) {
            // Detaching stops the shared ad object from calling back into this destroyed activity.
            MainMenuActivity.mAd.setRewardedVideoAdListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish is called instead of super, so back closes the whole activity, including any
        // nested screens on the back stack.
        backChosen = true;
        finish();
    }
}
