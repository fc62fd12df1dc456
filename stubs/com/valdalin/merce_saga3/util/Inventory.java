// Stand-in for the store's billing helper (not part of this project): the products the user owns.
package com.valdalin.merce_saga3.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

    /** Null when the product is not owned. */
    public Purchase getPurchase(String sku) { return mPurchases.get(sku); }
}
