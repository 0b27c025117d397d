package grant.bt.contact.transfer.Revenue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

import grant.bt.contact.transfer.R;

/**
 * Buys the remove-ads item from Google Play's stand-in in stubs/ and tells the user the outcome.
 */
public class AdMobInAppBillingActivity extends Activity
{
    public static boolean showAd(Context _context)
    {
        return !BillingClient.isPurchased("remove_ads");
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);

        boolean paid = BillingClient.purchase("remove_ads");
        Toast.makeText(this, paid ? R.string.ads_removed : R.string.purchase_not_completed, Toast.LENGTH_LONG).show();
        finish();
    }
}
