package com.zenbevio.udp.sdk.provider.aptoide;

import android.app.Activity;
import android.os.Looper;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the channel SDK's part and no more. It runs every job of AptoideProviderService
 * in order and prints what the host's callbacks receive. Input comes as system properties:
 * key, products (comma-separated), payload, gameOrderId and consume (an order id).
 * Its name keeps it out of the plain test run; it is run with -Dtest=AptoideExample.
 */
@RunWith(RobolectricTestRunner.class)
public class AptoideExample {

    private final HostCallbacks callbacks = new HostCallbacks();

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelHandler handler = new ChannelHandler(Looper.getMainLooper());
        AppInfo appInfo = new AppInfo();
        // An unset key gives the empty string. The AptoidePurchasing here then fails init, and
        // every later job reports that it is not initialised.
        appInfo.setRSAPublicKey(System.getProperty("key", ""));
        String products = System.getProperty("products", "");
        // "".split(",") gives one empty id, so an unset property is turned into no products.
        String[] productIds = products.isEmpty() ? new String[0] : products.split(",");

        AptoideProviderService provider = new AptoideProviderService();
        System.out.println("provider: " + provider.getProviderName() + " (" + provider.getProviderDisplayName() + ")");
        provider.init(activity, appInfo, handler, new HashMap<>(), callbacks);
        idleAndPrint();

        for (String productId : productIds) {
            PurchaseInfo purchaseInfo = new PurchaseInfo();
            purchaseInfo.setProductId(productId);
            // An unset payload or game order id stays null and is wrapped as null.
            purchaseInfo.setDeveloperPayload(System.getProperty("payload"));
            purchaseInfo.setGameOrderId(System.getProperty("gameOrderId"));
            provider.purchase(activity, purchaseInfo, callbacks);
            idleAndPrint();
        }

        provider.queryInventory(productIds, callbacks);
        idleAndPrint();

        PurchaseInfo toConsume = new PurchaseInfo();
        toConsume.setOrderId(System.getProperty("consume"));
        provider.consumePurchase(toConsume, callbacks);
        idleAndPrint();

        // Consumes the list from the query above. Here the consume is all or nothing, so if the
        // single consume just before removed one of these, the whole batch fails.
        provider.consumePurchases(callbacks.inventory, callbacks);
        idleAndPrint();

        System.out.println("helper: " + provider.getHelper().getClass().getSimpleName());
    }

    // Results reach the host only through the ChannelHandler, so they show once the looper runs.
    private void idleAndPrint() {
        shadowOf(Looper.getMainLooper()).idle();
        callbacks.events.forEach(System.out::println);
        // Cleared, so each step prints only its own answers.
        callbacks.events.clear();
    }
}
