// Stand-in for Google Play Billing's purchase, which is not rebuilt here.
package com.android.billingclient.api;

/**
 * This stub has no purchase data, unlike Play Billing's Purchase.
 */
public class Purchase {
}
