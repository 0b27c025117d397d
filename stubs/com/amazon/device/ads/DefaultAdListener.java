/* Stand-in for Amazon's ad listener: told when the interstitial's placeholder is dismissed. */
package com.amazon.device.ads;

import android.content.DialogInterface;

public class DefaultAdListener implements DialogInterface.OnDismissListener
{
    public void onAdDismissed()
    {
    }

    @Override
    public void onDismiss(DialogInterface _dialog)
    {
        onAdDismissed();
    }
}
