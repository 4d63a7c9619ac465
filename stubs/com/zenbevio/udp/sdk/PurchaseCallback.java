// Stand-in for the channel SDK's PurchaseCallback (the host, not available here): one success and
// one failure for each of purchase, inventory and consume.
package com.zenbevio.udp.sdk;

import java.util.List;

public interface PurchaseCallback {

    void onPurchase(PurchaseInfo purchaseInfo);

    void onPurchaseFailed(String message);

    void onQueryInventory(List<PurchaseInfo> purchaseInfos);

    void onQueryInventoryFailed(String message);

    // A single consume reports a list of one, so one and several come back the same way.
    void onPurchaseConsumed(List<PurchaseInfo> purchaseInfos);

    void onPurchaseConsumeFailed(String message);
}
