/*
 * Each Aptoide answer is either posted on with its message as it is, or first has its Purchase, or
 * list of them, turned into PurchaseInfo by AptoideHelper and then posted through the
 * ChannelHandler. The conversion runs on the thread that Aptoide answered on, so the posted task
 * only hands over a finished value. Only the methods that match the callback given to the
 * constructor may be called, because the other callback field is null.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import com.zenbevio.udp.aptoide.AptoidePurchasingCallback;
import com.zenbevio.udp.aptoide.Purchase;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Aptoide's answers into the host's callbacks. Each answer is posted through the
 * ChannelHandler, so the host hears it on its own looper whichever thread Aptoide answered on.
 * One instance serves one call: init builds it with an InitCallback, the others with a
 * PurchaseCallback.
 */
public class AptoideProviderCallback implements AptoidePurchasingCallback {

    private final ChannelHandler handler;
    /**
     * Exactly one of these two callbacks is non-null, chosen by the constructor that was used.
     */
    private final InitCallback initCallback;
    private final PurchaseCallback purchaseCallback;

    public AptoideProviderCallback(ChannelHandler handler, InitCallback initCallback) {
        this.handler = handler;
        this.initCallback = initCallback;
        this.purchaseCallback = null;
    }

    public AptoideProviderCallback(ChannelHandler handler, PurchaseCallback purchaseCallback) {
        this.handler = handler;
        this.initCallback = null;
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public void onInitSuccess() {
        handler.post(initCallback::onInitialized);
    }

    @Override
    public void onInitFailed(String message) {
        handler.post(() -> initCallback.onInitializeFailed(message));
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        // Converting before the post unwraps the payload once, here, so the lambda captures a
        // ready PurchaseInfo and not the Aptoide Purchase.
        PurchaseInfo purchaseInfo = AptoideHelper.getInstance().purchase2PurchaseInfo(purchase);
        handler.post(() -> purchaseCallback.onPurchase(purchaseInfo));
    }

    @Override
    public void onPurchaseFailed(String message) {
        handler.post(() -> purchaseCallback.onPurchaseFailed(message));
    }

    @Override
    public void onQueryInventorySuccess(List<Purchase> purchases) {
        List<PurchaseInfo> purchaseInfos = toPurchaseInfos(purchases);
        handler.post(() -> purchaseCallback.onQueryInventory(purchaseInfos));
    }

    @Override
    public void onQueryInventoryFailed(String message) {
        handler.post(() -> purchaseCallback.onQueryInventoryFailed(message));
    }

    @Override
    public void onConsumeSuccess(List<Purchase> purchases) {
        List<PurchaseInfo> purchaseInfos = toPurchaseInfos(purchases);
        // A single consume also arrives here as a list, so the host gets a list of one.
        handler.post(() -> purchaseCallback.onPurchaseConsumed(purchaseInfos));
    }

    @Override
    public void onConsumeFailed(String message) {
        handler.post(() -> purchaseCallback.onPurchaseConsumeFailed(message));
    }

    /**
     * Keeps Aptoide's order and count: two purchases in give two PurchaseInfos in the same order,
     * an empty list gives an empty list, and a null list throws at size().
     */
    private static List<PurchaseInfo> toPurchaseInfos(List<Purchase> purchases) {
        List<PurchaseInfo> purchaseInfos = new ArrayList<>(purchases.size());
        for (Purchase purchase : purchases) {
            purchaseInfos.add(AptoideHelper.getInstance().purchase2PurchaseInfo(purchase));
        }
        return purchaseInfos;
    }
}
