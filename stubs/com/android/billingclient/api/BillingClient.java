/* Stand-in for Google Play's billing (not rebuilt): every purchase is answered unpaid. */
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

public class BillingClient
{
    /** Only a test's own call adds an item here. */
    public static final Set<String> purchased = new HashSet<String>();

    public static boolean isPurchased(String _sku)
    {
        return purchased.contains(_sku);
    }

    public static boolean purchase(String _sku)
    {
        return false;
    }
}
