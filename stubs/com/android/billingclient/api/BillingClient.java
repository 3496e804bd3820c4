// Stand-in for the Play billing library (its service, the Play Store, is not on these machines).
// It answers unpaid: it connects, finds the product, holds no purchase, and the purchase flow
// ends without one (user canceled). Only a test's own call to setTestPurchase makes it report one.
// Results come on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static Purchase testPurchase;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the purchase that the store then reports (null for none). */
    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == 0 ? "" : "response " + code);
    }

    private static List<Purchase> purchases() {
        return testPurchase == null ? Collections.emptyList() : Collections.singletonList(testPurchase);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(0)));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(ready ? 0 : -1), ready ? details : Collections.emptyList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(-1);
        Purchase purchase = testPurchase;
        main.post(() -> {
            if (purchase == null) listener.onPurchasesUpdated(result(1), null);
            else listener.onPurchasesUpdated(result(0), Collections.singletonList(purchase));
        });
        return result(0);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = purchases();
        main.post(() -> responseListener.onQueryPurchasesResponse(result(ready ? 0 : -1), owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) purchase.acknowledged = true;
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(0)));
    }
}
