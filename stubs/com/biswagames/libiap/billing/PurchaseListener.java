// Stand-in for the in-app billing library, which is not rebuilt here: what it reports to the app.
package com.biswagames.libiap.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {

    void onPurchasesUpdated(List<Purchase> purchaseList);

    void simulatePurchase();

    void onBillingClientSetupFinished();
}
