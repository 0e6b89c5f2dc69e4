// Stand-in for the Google Mobile Ads SDK's reward, which is not rebuilt here.
package com.google.android.gms.ads.reward;

/**
 * No amount or type, unlike the SDK's RewardItem.
 */
public interface RewardItem {
}
