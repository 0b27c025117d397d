/* Stand-in for Google's AdMob banner (not rebuilt): a plain placeholder with the word "Ad". */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
    public AdView(Context _context)
    {
        super(_context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    /** A paused banner takes no taps. */
    public void pause()
    {
        setEnabled(false);
    }

    public void resume()
    {
        setEnabled(true);
    }

    public void destroy()
    {
        setVisibility(GONE);
    }
}
