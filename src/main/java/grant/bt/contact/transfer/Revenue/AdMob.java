/*
 * Shows a Google banner and interstitial unless the remove_ads item is reported bought, acting as
 * Revenue's AdHandler. setRevenue must come before initialize, which reads the banner setting from
 * it. initialize creates the ads that the lifecycle methods pause, resume and destroy. Back either
 * shows a loaded interstitial and finishes the activity when that ad closes, or finishes at once.
 */
package grant.bt.contact.transfer.Revenue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google's ads, through the AdMob stand-in in stubs/, until the remove-ads item is bought. Back
 * closes the screen, after the interstitial where one is loaded.
 */
public class AdMob implements Revenue.AdHandler
{
    Activity context = null;
    LinearLayout adLayout = null;
    Revenue revenue = null;

    AdView banner = null;
    InterstitialAd interstitialAd = null;
    /**
     * True only once back has shown the interstitial, so closing that ad ends the activity; an ad
     * shown through onShowInterstitial leaves it false, and the screen stays.
     */
    boolean closing = false;

    public AdMob(Activity _context, LinearLayout _adLayout)
    {
        context = _context;
        adLayout = _adLayout;
    }

    public void setRevenue(Revenue _revenue)
    {
        revenue = _revenue;
    }

    public Revenue.AdHandler initialize()
    {
        // When the item is bought nothing is created, so banner and interstitialAd stay null and
        // every method below falls through its null check.
        if(AdMobInAppBillingActivity.showAd(context))
        {
            if((adLayout != null) && revenue.getShowBannerAds())
            {
                banner = new AdView(context);
                adLayout.addView(banner);
            }

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    if(closing)
                    {
                        context.finish();
                    }
                }
            });
            interstitialAd.loadAd();
        }

        return this;
    }

    public void onStart()
    {
    }

    public void onResume()
    {
        if(banner != null)
        {
            banner.resume();
        }
    }

    public void onPause()
    {
        if(banner != null)
        {
            banner.pause();
        }
    }

    public void onStop()
    {
    }

    public void onDestroy()
    {
        if(banner != null)
        {
            banner.destroy();
        }
    }

    public void onBackPressed()
    {
        if((interstitialAd != null) && interstitialAd.isLoaded())
        {
            closing = true;
            interstitialAd.show();
        }
        else
        {
            context.finish();
        }
    }

    public void onShowInterstitial()
    {
        if((interstitialAd != null) && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }
}
