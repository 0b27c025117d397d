/*
 * Checks which ad handler MainActivity gets, the banner's lifecycle, back with an interstitial,
 * and the remove-ads purchase. Without the Play services shadow the Amazon banner is expected, and
 * with it the Google one. Purchases go through PurchasingService's static purchased set, which the
 * last test fills and clears itself.
 */
package grant.bt.contact.transfer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.iap.PurchasingService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import grant.bt.contact.transfer.Revenue.AmazonInAppBillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RevenueTest
{
    /**
     * Makes GoogleApiAvailability report SUCCESS, so the activity takes the path for installed
     * Play services.
     */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServices
    {
        @Implementation
        public int isGooglePlayServicesAvailable(Context _context)
        {
            return ConnectionResult.SUCCESS;
        }
    }

    static void checkAds(Class<? extends View> _bannerClass)
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The banner is the ad container's first child, added during setup.
        View banner = ((ViewGroup) controller.get().findViewById(R.id.ad_layout)).getChildAt(0);
        assertEquals(_bannerClass, banner.getClass());
        // Pausing must disable the banner and resuming must enable it again, which shows that the
        // activity forwards both calls to the handler.
        controller.pause();
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());

        // Back shows the interstitial as a dialog instead of finishing; dismissing it and running
        // the looper lets the dismiss listener finish the activity.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void amazonAdsWithoutPlayServices()
    {
        checkAds(AdLayout.class);
    }

    @Test
    @Config(shadows = ShadowPlayServices.class)
    public void adMobAdsWithPlayServices()
    {
        checkAds(AdView.class);
    }

    @Test
    public void removeAdsIsAnsweredUnpaidUntilBought()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.remove_ads).isVisible());
        activity.onOptionsItemSelected(menu.findItem(R.id.remove_ads));
        Intent billing = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmazonInAppBillingActivity.class.getName(), billing.getComponent().getClassName());
        // The billing activity finishes inside onCreate, and the store answers unpaid, so the
        // latest toast is the not-completed message.
        assertTrue(Robolectric.buildActivity(AmazonInAppBillingActivity.class, billing).setup().get().isFinishing());
        assertEquals("Purchase not completed: ads stay", ShadowToast.getTextOfLatestToast());

        // The static set outlives the test, so it is cleared in finally to keep the purchase from
        // leaking into other tests.
        PurchasingService.purchased.add("remove_ads");
        try
        {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.onCreateOptionsMenu(menu = new RoboMenu(activity));
            // Once bought, the menu hides remove-ads and no banner is added to the container.
            assertFalse(menu.findItem(R.id.remove_ads).isVisible());
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildCount());
        }
        finally
        {
            PurchasingService.purchased.clear();
        }
    }
}
