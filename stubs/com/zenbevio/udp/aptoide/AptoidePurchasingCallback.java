// Stand-in for the Aptoide purchasing library's callback (a billing service, not available here):
// every call of AptoidePurchasing answers through one of these methods.
package com.zenbevio.udp.aptoide;

import java.util.List;

public interface AptoidePurchasingCallback {

    void onInitSuccess();

    void onInitFailed(String message);

    void onPurchaseSuccess(Purchase purchase);

    void onPurchaseFailed(String message);

    void onQueryInventorySuccess(List<Purchase> purchases);

    void onQueryInventoryFailed(String message);

    void onConsumeSuccess(List<Purchase> purchases);

    void onConsumeFailed(String message);
}
