/* Stand-in for Google's AdMob listener: told when the interstitial's placeholder is closed. */
package com.google.android.gms.ads;

import android.content.DialogInterface;

public abstract class AdListener implements DialogInterface.OnDismissListener
{
    public void onAdClosed()
    {
    }

    @Override
    public void onDismiss(DialogInterface _dialog)
    {
        onAdClosed();
    }
}
