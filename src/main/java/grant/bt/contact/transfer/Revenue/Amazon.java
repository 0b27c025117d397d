/*
 * Shows banner and interstitial ads from Amazon's SDK unless AmazonInAppBillingActivity reports
 * remove_ads bought, acting as Revenue's AdHandler. Revenue must be set before initialize, which
 * asks it whether banners are wanted and adds one only when an ad container was given. The banner
 * follows pause, resume and destroy. Back shows a ready interstitial and finishes when it is
 * dismissed, or finishes straight away.
 */
package grant.bt.contact.transfer.Revenue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

/**
 * Amazon's ads, through the Amazon stand-in in stubs/, until the remove-ads item is bought. Back
 * closes the screen, after the interstitial where one is loaded.
 */
public class Amazon implements Revenue.AdHandler
{
    Activity context = null;
    LinearLayout adLayout = null;
    Revenue revenue = null;

    AdLayout banner = null;
    InterstitialAd interstitialAd = null;
    boolean closing = false;

    public Amazon(Activity _context, LinearLayout _adLayout)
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
        if(AmazonInAppBillingActivity.showAd(context))
        {
            if((adLayout != null) && revenue.getShowBannerAds())
            {
                banner = new AdLayout(context);
                adLayout.addView(banner);
            }

            interstitialAd = new InterstitialAd(context);
            // The listener is set before loadAd, and it finishes the activity only when closing
            // marks the dismissal as one that back started.
            interstitialAd.setListener(new DefaultAdListener()
            {
                @Override
                public void onAdDismissed()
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
        if((interstitialAd != null) && interstitialAd.isReady())
        {
            // Set before showAd so the flag is already true when the dismissal callback reads it.
            closing = true;
            interstitialAd.showAd();
        }
        else
        {
            context.finish();
        }
    }

    /**
     * Shows a ready interstitial without touching closing, so dismissing it keeps the activity
     * open.
     */
    public void onShowInterstitial()
    {
        if((interstitialAd != null) && interstitialAd.isReady())
        {
            interstitialAd.showAd();
        }
    }
}
