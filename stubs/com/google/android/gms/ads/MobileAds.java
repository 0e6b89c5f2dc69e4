// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: hands out a rewarded ad that
// never loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // This stub returns a new ad on each call, unlike the SDK, which returns one shared
        // instance.
        return new RewardedVideoAd();
    }
}
