/* Stand-in for Google's AdMob interstitial (not rebuilt): the banner's placeholder over the screen. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * loadAd marks it ready at once, unlike AdMob, which loads asynchronously.
 */
public class InterstitialAd
{
    Dialog dialog;
    boolean loaded = false;

    public InterstitialAd(Context _context)
    {
        dialog = new Dialog(_context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new AdView(_context));
    }

    public void setAdListener(AdListener _listener)
    {
        dialog.setOnDismissListener(_listener);
    }

    public void loadAd()
    {
        loaded = true;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        loaded = false;
        dialog.show();
    }
}
