// Stand-in for the Play billing library (its service, the Play Store, is not on these machines).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String product;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /** State 1 is purchased, 2 pending. */
    public Purchase(String product, String purchaseToken, int purchaseState) {
        this.product = product;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
