/* Stand-in for Amazon's in-app purchasing (not rebuilt): every purchase is answered unpaid. */
package com.amazon.device.iap;

import java.util.HashSet;
import java.util.Set;

public class PurchasingService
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
