/* Stand-in for Amazon's interstitial (not rebuilt): the banner's placeholder over the screen. */
package com.amazon.device.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd
{
    Dialog dialog;
    boolean loaded = false;

    public InterstitialAd(Context _context)
    {
        dialog = new Dialog(_context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new AdLayout(_context));
    }

    public void setListener(DefaultAdListener _listener)
    {
        dialog.setOnDismissListener(_listener);
    }

    public void loadAd()
    {
        // Ready at once with no network request, unlike Amazon's asynchronous load.
        loaded = true;
    }

    public boolean isReady()
    {
        return loaded;
    }

    public void showAd()
    {
        loaded = false;
        dialog.show();
    }
}
