// Stand-in for the Google Mobile Ads SDK's rewarded ad, which is not rebuilt here. It has no ad to
// give: it counts the requests made of it, never becomes loaded and calls no listener callback by
// itself, so no reward is ever granted through it.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * A class here; the SDK's RewardedVideoAd is an interface.
 */
public class RewardedVideoAd {

    public int adRequests;
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void loadAd(String adUnitId, AdRequest request) {
        adRequests++;
    }
}
