// Stand-in for the in-app billing library, which is not rebuilt here. It reaches no store: it
// reports billing set up and that nothing was bought, so the app stays unpaid.
package com.biswagames.libiap.billing;

import java.util.ArrayList;

public class InappHandler {

    public InappHandler(PurchaseListener listener) {
        listener.onBillingClientSetupFinished();
        listener.onPurchasesUpdated(new ArrayList<>());
    }
}
