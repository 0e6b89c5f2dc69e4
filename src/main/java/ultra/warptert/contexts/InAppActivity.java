/*
 * Unlocks the paid state when billing reports purchases. Each reported purchase calls
 * simulatePurchase, which stores a paid flag in private preferences, sets the static
 * MainMenuActivity.paid and opens the main menu.
 */
package ultra.warptert.contexts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.biswagames.libiap.billing.InappHandler;
import com.biswagames.libiap.billing.PurchaseListener;

import java.util.List;

public class InAppActivity extends AppCompatActivity implements PurchaseListener, IBaseActivity {
    InappHandler inappHandler;

    @Override
    public void onPurchasesUpdated(List<Purchase> purchaseList) {
        if (MainMenuActivity.paid)
            return;

        // An empty list does nothing; with two purchases, the first call sets paid and the second
        // returns at the guard, so the main menu starts once.
        for (Purchase purchase : purchaseList) {
            simulatePurchase();
        }
    }

    @Override
    public void simulatePurchase()
    {
        if (MainMenuActivity.paid)
            return;

        SharedPreferences.Editor editor = getSharedPreferences("net.example.android.glwallpaperexample", Context.MODE_PRIVATE).edit();
        // apply writes asynchronously; the static flag below updates the running process
        // immediately.
        editor.putBoolean("PREFERENCE_PAID", true);
        editor.apply();

        MainMenuActivity.paid = true;
        startActivity(new Intent(this, MainMenuActivity.class));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

}
