/* Stand-in for Amazon's banner (not rebuilt): a plain placeholder with the word "Ad". */
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdLayout extends TextView
{
    public AdLayout(Context _context)
    {
        super(_context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFFE65100);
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
