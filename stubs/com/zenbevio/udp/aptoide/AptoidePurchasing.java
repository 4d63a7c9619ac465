// Stand-in for the Aptoide purchasing library (a billing service, not available here). It keeps
// the purchases it sells in memory and answers unpaid: a purchase fails as not paid unless a
// test's own call setPaid(true) says otherwise. Every call answers at once, on the caller's thread.
package com.zenbevio.udp.aptoide;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AptoidePurchasing {

    private static final String NOT_INITIALISED = "Aptoide purchasing is not initialised";
    private static final AptoidePurchasing INSTANCE = new AptoidePurchasing();

    // Held purchases by order id, in the order they were bought.
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private boolean initialised;
    private boolean paid;

    public static AptoidePurchasing getInstance() {
        return INSTANCE;
    }

    // Only tests call this: nothing else may mark purchases as paid.
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Context context, String publicKey, AptoidePurchasingCallback callback) {
        initialised = publicKey != null && !publicKey.isEmpty();
        if (initialised) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed("No RSA public key given");
        }
    }

    public void purchase(Activity activity, String productId, String developerPayload, AptoidePurchasingCallback callback) {
        if (!initialised) {
            callback.onPurchaseFailed(NOT_INITIALISED);
        } else if (!paid) {
            callback.onPurchaseFailed("Purchase of " + productId + " was not paid");
        } else {
            Purchase purchase = new Purchase(UUID.randomUUID().toString(), productId, developerPayload);
            purchases.put(purchase.getOrderId(), purchase);
            callback.onPurchaseSuccess(purchase);
        }
    }

    public void queryInventory(List<String> productIds, AptoidePurchasingCallback callback) {
        if (!initialised) {
            callback.onQueryInventoryFailed(NOT_INITIALISED);
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases.values()) {
            if (productIds.contains(purchase.getProductId())) {
                owned.add(purchase);
            }
        }
        callback.onQueryInventorySuccess(owned);
    }

    public void consume(Purchase purchase, AptoidePurchasingCallback callback) {
        consume(Collections.singletonList(purchase), callback);
    }

    // All or nothing: a purchase that is not held fails the call before any is consumed.
    public void consume(List<Purchase> toConsume, AptoidePurchasingCallback callback) {
        if (!initialised) {
            callback.onConsumeFailed(NOT_INITIALISED);
            return;
        }
        List<Purchase> consumed = new ArrayList<>();
        for (Purchase purchase : toConsume) {
            Purchase held = purchases.get(purchase.getOrderId());
            if (held == null) {
                callback.onConsumeFailed("Purchase " + purchase.getOrderId() + " is not held");
                return;
            }
            consumed.add(held);
        }
        for (Purchase purchase : consumed) {
            purchases.remove(purchase.getOrderId());
        }
        callback.onConsumeSuccess(consumed);
    }
}
