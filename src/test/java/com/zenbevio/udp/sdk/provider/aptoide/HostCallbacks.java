/*
 * Every callback adds one line of text to events, and the successful ones also keep their data:
 * purchases and consumed grow with each answer, while inventory is replaced by the latest one. One
 * object implements both callback types, so the same instance can be passed to init and to every
 * purchase job.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's callbacks, as the channel SDK would hand them to the provider: each result is written
 * down as a line, and what came with it is kept for the next call.
 */
class HostCallbacks implements InitCallback, PurchaseCallback {

    final List<String> events = new ArrayList<>();
    final List<PurchaseInfo> purchases = new ArrayList<>();
    final List<List<PurchaseInfo>> consumed = new ArrayList<>();
    /**
     * Not final: each inventory answer replaces the list, so it can be the provider's own list
     * object.
     */
    List<PurchaseInfo> inventory = new ArrayList<>();

    @Override
    public void onInitialized() {
        events.add("init: ok");
    }

    @Override
    public void onInitializeFailed(String message) {
        events.add("init failed: " + message);
    }

    @Override
    public void onPurchase(PurchaseInfo purchaseInfo) {
        purchases.add(purchaseInfo);
        // The line uses PurchaseInfo's toString, which shows all four fields.
        events.add("purchase: " + purchaseInfo);
    }

    @Override
    public void onPurchaseFailed(String message) {
        events.add("purchase failed: " + message);
    }

    @Override
    public void onQueryInventory(List<PurchaseInfo> purchaseInfos) {
        inventory = purchaseInfos;
        events.add("inventory: " + purchaseInfos);
    }

    @Override
    public void onQueryInventoryFailed(String message) {
        events.add("inventory failed: " + message);
    }

    @Override
    public void onPurchaseConsumed(List<PurchaseInfo> purchaseInfos) {
        consumed.add(purchaseInfos);
        events.add("consumed: " + purchaseInfos);
    }

    @Override
    public void onPurchaseConsumeFailed(String message) {
        events.add("consume failed: " + message);
    }
}
