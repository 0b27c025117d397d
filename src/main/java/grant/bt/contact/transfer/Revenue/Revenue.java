/*
 * Chooses an ad provider at run time and forwards activity lifecycle events to it. initialize()
 * checks whether Google Play services report SUCCESS. If so it builds an AdMob object, otherwise
 * an Amazon one. It hands that object this Revenue, then stores the AdHandler its initialize()
 * returns along with the matching AdAgent. The lifecycle and interstitial methods call straight
 * into the stored handler, so initialize() or setAdHandler() must run before any of them, and the
 * same availability test picks the billing activity used for removing ads.
 */
package grant.bt.contact.transfer.Revenue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import grant.bt.contact.transfer.R;

public class Revenue
{
    Activity context = null;
    LinearLayout adLayout = null;

    /**
     * Starts as ADMOB and is overwritten only by initialize() or setAdAgent(), so before
     * initialization it does not reflect the chosen provider.
     */
    AdAgent adAgent = AdAgent.ADMOB;
    AdHandler adHandler = null;
    AdMob adMob = null;
    Amazon amazon = null;

    boolean showBannerAds = true;

    //Constructor
    public Revenue(Activity _context)
    {
        context = _context;
    }

    /**
     * Clears whatever views the layout already holds, so _adLayout must not be null. The
     * one-argument constructor leaves adLayout null, and that null is what initialize() passes to
     * the provider.
     */
    public Revenue(Activity _context, LinearLayout _adLayout)
    {
        context = _context;
        adLayout = _adLayout;
        adLayout.removeAllViews();
    }

    public void showBannerAds(boolean _showBannerAds)
    {
        showBannerAds = _showBannerAds;
    }

    public boolean getShowBannerAds()
    {
        return showBannerAds;
    }

    public void initialize()
    {
        if(isGooglePlayServicesAvailable(context))
        {
            adMob = new AdMob(context, adLayout);
            adMob.setRevenue(this);

            adHandler = adMob.initialize();
            adAgent = AdAgent.ADMOB;
        }
        else
        {
            amazon = new Amazon(context, adLayout);
            amazon.setRevenue(this);

            adHandler = amazon.initialize();
            adAgent = AdAgent.AMAZON;
        }
    }

    public void setAdHandler(AdHandler _adHandler)
    {
        adHandler = _adHandler;
    }

    public AdHandler getAdHandler()
    {
        return adHandler;
    }

    public void setAdAgent(AdAgent _adAgent)
    {
        adAgent = _adAgent;
    }

    public AdAgent getAdAgent()
    {
        return adAgent;
    }

    public void manageMenuList(Menu menu)
    {
        // Re-checks availability instead of reading adAgent, so the menu follows the current Play
        // services state.
        if(isGooglePlayServicesAvailable(context))
        {
            if(!AdMobInAppBillingActivity.showAd(context))
            {
                // findItem returns null if the menu lacks R.id.remove_ads, so the inflated menu
                // must contain that item.
                menu.findItem(R.id.remove_ads).setVisible(false);
            }
        }
        else
        {
            if(!AmazonInAppBillingActivity.showAd(context))
            {
                menu.findItem(R.id.remove_ads).setVisible(false);
            }
        }
    }

    public void removeAds()
    {
        if(isGooglePlayServicesAvailable(context))
        {
            Intent billingIntent = new Intent(context, AdMobInAppBillingActivity.class);
            context.startActivity(billingIntent);
        }
        else
        {
            Intent billingIntent = new Intent(context, AmazonInAppBillingActivity.class);
            context.startActivity(billingIntent);
        }
    }

    /**
     * Only ConnectionResult.SUCCESS counts; any other status, such as services missing or needing
     * an update, sends callers down the Amazon branch.
     */
    public static boolean isGooglePlayServicesAvailable(Context _context)
    {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(_context) == ConnectionResult.SUCCESS;
    }

    public void onStart()
    {
        adHandler.onStart();
    }

    public void onResume()
    {
        adHandler.onResume();
    }

    public void onPause()
    {
        adHandler.onPause();
    }

    public void onStop()
    {
        adHandler.onStop();
    }

    public void onDestroy()
    {
        adHandler.onDestroy();
    }

    public void onBackPressed()
    {
        adHandler.onBackPressed();
    }

    public void onShowInterstitial()
    {
        adHandler.onShowInterstitial();
    }

    public enum AdAgent
    {
        ADMOB,
        AMAZON
    }

    public interface AdHandler
    {
        void onStart();
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
        void onBackPressed();
        void onShowInterstitial();
    }
}
