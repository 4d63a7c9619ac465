/*
 * Adapts the Aptoide purchasing client to the channel provider interface. The four-argument init
 * fetches the shared AptoideHelper and AptoidePurchasing instances and stores the handler. Each
 * purchase, query and consume call then forwards to aptoidePurchasing with a fresh
 * AptoideProviderCallback that pairs that handler with the caller's callback. Those calls depend
 * on fields set only by that init, so it must run first.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import android.app.Activity;

import com.zenbevio.udp.aptoide.AptoidePurchasing;
import com.zenbevio.udp.aptoide.PayloadHelper;
import com.zenbevio.udp.aptoide.Purchase;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.UdpPayloadHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AptoideProviderService extends ChannelProviderService {

    private static final String CHANNEL = "APTOIDE";
    private static final String DISPLAY_NAME = "Aptoide";

    private AptoidePurchasing aptoidePurchasing;
    private AptoideHelper aptoideHelper;
    private ChannelHandler handler;

    @Override
    public String getProviderName() {
        return CHANNEL;
    }

    @Override
    public String getProviderDisplayName() {
        return DISPLAY_NAME;
    }

    @Override
    public void init(Activity activity, AppInfo appInfo, ChannelHandler handler, InitCallback callback) {
        aptoideHelper = AptoideHelper.getInstance();
        aptoidePurchasing = AptoidePurchasing.getInstance();

        this.handler = handler;

        // The init result also returns through an AptoideProviderCallback, so init reports its
        // result the same way as the other operations.
        aptoidePurchasing.init(activity.getApplicationContext(), appInfo.getRSAPublicKey(), new AptoideProviderCallback(handler, callback));
    }

    @Override
    public void init(final Activity activity, final AppInfo appInfo, final ChannelHandler handler, final HashMap<String, String> extraInfo, final InitCallback callback) {
        super.init(activity, appInfo, handler, extraInfo, callback);
    }

    @Override
    public void purchase(Activity activity, PurchaseInfo purchaseInfo, PurchaseCallback callback) {
        // The UDP layer first combines the developer payload with the game order id, and Aptoide's
        // PayloadHelper then wraps that string with the order id again.
        String developerPayload = UdpPayloadHelper.buildIntentPayload(purchaseInfo.getDeveloperPayload(), purchaseInfo.getGameOrderId());
        developerPayload = PayloadHelper.buildIntentPayload(purchaseInfo.getGameOrderId(), developerPayload);
        aptoidePurchasing.purchase(activity, purchaseInfo.getProductId(), developerPayload, new AptoideProviderCallback(handler, callback));
    }

    @Override
    public void queryInventory(String[] productIds, PurchaseCallback callback) {
        // Arrays.asList gives a fixed-size view over the caller's array, and a null array throws
        // here.
        aptoidePurchasing.queryInventory(Arrays.asList(productIds), new AptoideProviderCallback(handler, callback));
    }

    @Override
    public void consumePurchase(PurchaseInfo purchase, PurchaseCallback callback) {
        aptoidePurchasing.consume(aptoideHelper.purchaseInfo2Purchase(purchase), new AptoideProviderCallback(handler, callback));
    }

    @Override
    public void consumePurchases(List<PurchaseInfo> purchases, PurchaseCallback callback) {
        // Purchases are converted one by one in their original order and consumed in a single
        // batch call, so an empty input still makes one consume call.
        List<Purchase> aptoidePurchases = new ArrayList<>(purchases.size());
        for (PurchaseInfo purchase : purchases) {
            aptoidePurchases.add(aptoideHelper.purchaseInfo2Purchase(purchase));
        }

        aptoidePurchasing.consume(aptoidePurchases, new AptoideProviderCallback(handler, callback));
    }

    @Override
    public ChannelProviderHelper getHelper() {
        // Returns null until init has run.
        return aptoideHelper;
    }
}
