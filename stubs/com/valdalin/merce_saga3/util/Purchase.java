// Stand-in for the store's billing helper (not part of this project): one owned product.
package com.valdalin.merce_saga3.util;

public class Purchase {
    private final String mSku;

    public Purchase(String sku) { mSku = sku; }

    public String getSku() { return mSku; }
}
