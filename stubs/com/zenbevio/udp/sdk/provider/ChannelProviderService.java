// Stand-in for the channel SDK's ChannelProviderService (the host, not available here): the base
// class that the SDK loads a channel provider through.
package com.zenbevio.udp.sdk.provider;

import android.app.Activity;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import java.util.HashMap;
import java.util.List;

public abstract class ChannelProviderService {

    protected HashMap<String, String> extraInfo;

    public abstract String getProviderName();

    public abstract String getProviderDisplayName();

    public abstract void init(Activity activity, AppInfo appInfo, ChannelHandler handler, InitCallback callback);

    // The extra info is kept for the provider, then initialisation goes on as without it.
    public void init(Activity activity, AppInfo appInfo, ChannelHandler handler, HashMap<String, String> extraInfo, InitCallback callback) {
        this.extraInfo = extraInfo;
        init(activity, appInfo, handler, callback);
    }

    public abstract void purchase(Activity activity, PurchaseInfo purchaseInfo, PurchaseCallback callback);

    public abstract void queryInventory(String[] productIds, PurchaseCallback callback);

    public abstract void consumePurchase(PurchaseInfo purchase, PurchaseCallback callback);

    public abstract void consumePurchases(List<PurchaseInfo> purchases, PurchaseCallback callback);

    public abstract ChannelProviderHelper getHelper();
}
