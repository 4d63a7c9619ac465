/*
 * Before each test, the provider is initialised with a valid key through the five-argument init,
 * the main looper is run so the init answer arrives, and the events are cleared. A test then calls
 * one provider job, runs the looper with idle(), and checks what HostCallbacks recorded. buy() and
 * inventory() wrap the two steps that most tests need. Results are only posted, so every assertion
 * about callbacks has to come after an idle().
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import android.app.Activity;
import android.os.Looper;

import com.zenbevio.udp.aptoide.AptoidePurchasing;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job through AptoideProviderService, joined as the host joins it. The store stand-in is one
 * instance for the whole run and keeps what is bought, so each test buys its own product ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AptoideProviderServiceTest {

    /**
     * JUnit builds a new test instance for each test, so provider and callbacks start fresh each
     * time, unlike the store's shared singleton.
     */
    private final AptoideProviderService provider = new AptoideProviderService();
    private final HostCallbacks callbacks = new HostCallbacks();
    private Activity activity;
    private ChannelHandler handler;

    @Before
    public void initProvider() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new ChannelHandler(Looper.getMainLooper());
        // The paid flag lives on the shared singleton and buy() leaves it true, so it is reset
        // here; purchases then fail unless a test marks them paid.
        AptoidePurchasing.getInstance().setPaid(false);
        // Initialising again before every test also resets the singleton's initialised flag, which
        // the empty-key case in errorPaths sets to false.
        provider.init(activity, appInfo("public-key"), handler, new HashMap<>(), callbacks);
        idle();
        // Dropping the setup's init line lets each test check its own events from index 0.
        callbacks.events.clear();
    }

    @Test
    public void initReachesInitCallbackThroughTheHandler() {
        provider.init(activity, appInfo("public-key"), handler, callbacks);
        // Checked before idle(): the provider has already had its answer, but the host's callback
        // still waits in the looper's queue.
        assertTrue("nothing may reach the host before its looper runs", callbacks.events.isEmpty());
        idle();
        assertEquals(Collections.singletonList("init: ok"), callbacks.events);
    }

    @Test
    public void paidPurchaseComesBackUnwrappedFromBothLayers() {
        AptoidePurchasing.getInstance().setPaid(true);
        provider.purchase(activity, purchaseInfo("gold", "level-7", "game-42"), callbacks);
        idle();

        PurchaseInfo bought = callbacks.purchases.get(0);
        assertEquals("gold", bought.getProductId());
        assertEquals("level-7", bought.getDeveloperPayload());
        assertEquals("game-42", bought.getGameOrderId());
        // The input has no order id; the store creates one, and it has to survive the way back.
        assertNotNull(bought.getOrderId());
    }

    @Test
    public void inventoryHoldsOnlyTheProductIdsAskedFor() {
        buy("sword", "shield");
        provider.queryInventory(new String[]{"sword"}, callbacks);
        idle();

        assertEquals(1, callbacks.inventory.size());
        assertEquals("sword", callbacks.inventory.get(0).getProductId());
        // This is the developer payload that buy() passes for every product.
        assertEquals("payload", callbacks.inventory.get(0).getDeveloperPayload());
    }

    @Test
    public void consumePurchaseRemovesItFromTheInventory() {
        buy("potion");
        // The PurchaseInfo from onPurchase carries the store's order id, and consume finds the
        // purchase by that id.
        provider.consumePurchase(callbacks.purchases.get(0), callbacks);
        idle();

        assertEquals("potion", callbacks.consumed.get(0).get(0).getProductId());
        assertEquals(0, inventory("potion").size());
    }

    @Test
    public void consumePurchasesConsumesTheListInOneCall() {
        buy("gem", "coin");
        List<PurchaseInfo> held = inventory("gem", "coin");
        provider.consumePurchases(held, callbacks);
        idle();

        // One call gives one onPurchaseConsumed, which holds both purchases.
        assertEquals(1, callbacks.consumed.size());
        assertEquals(2, callbacks.consumed.get(0).size());
        assertEquals(0, inventory("gem", "coin").size());
    }

    @Test
    public void getHelperReturnsTheHelperThatInitSetUp() {
        assertSame(AptoideHelper.getInstance(), provider.getHelper());
    }

    @Test
    public void errorPaths() {
        // An unpaid purchase fails, and nothing is held for it.
        provider.purchase(activity, purchaseInfo("unpaid", "payload", "game-1"), callbacks);
        idle();
        assertTrue(callbacks.events.get(0).startsWith("purchase failed:"));
        assertEquals(0, inventory("unpaid").size());

        // Consuming a purchase that the store does not hold fails.
        PurchaseInfo unknown = purchaseInfo("unknown", "payload", "game-2");
        unknown.setOrderId("no-such-order");
        callbacks.events.clear();
        provider.consumePurchase(unknown, callbacks);
        idle();
        assertTrue(callbacks.events.get(0).startsWith("consume failed:"));

        // An empty list is consumed without error.
        provider.consumePurchases(Collections.emptyList(), callbacks);
        idle();
        // consumed holds exactly one entry, the empty list, because the failed consume before it
        // added nothing.
        assertEquals(Collections.singletonList(Collections.emptyList()), callbacks.consumed);

        // Init with an empty key fails.
        callbacks.events.clear();
        provider.init(activity, appInfo(""), handler, callbacks);
        idle();
        assertTrue(callbacks.events.get(0).startsWith("init failed:"));
    }

    private void buy(String... productIds) {
        AptoidePurchasing.getInstance().setPaid(true);
        for (String productId : productIds) {
            provider.purchase(activity, purchaseInfo(productId, "payload", "game-" + productId), callbacks);
        }
        idle();
        // Relies on callbacks being fresh for each test: the count covers only this test's
        // purchases, all delivered by the single idle above.
        assertEquals(productIds.length, callbacks.purchases.size());
    }

    /**
     * Returns the list from the latest answer, because onQueryInventory replaces inventory and
     * does not add to it.
     */
    private List<PurchaseInfo> inventory(String... productIds) {
        provider.queryInventory(productIds, callbacks);
        idle();
        return callbacks.inventory;
    }

    private static AppInfo appInfo(String key) {
        AppInfo appInfo = new AppInfo();
        appInfo.setRSAPublicKey(key);
        return appInfo;
    }

    private static PurchaseInfo purchaseInfo(String productId, String developerPayload, String gameOrderId) {
        PurchaseInfo purchaseInfo = new PurchaseInfo();
        purchaseInfo.setProductId(productId);
        purchaseInfo.setDeveloperPayload(developerPayload);
        purchaseInfo.setGameOrderId(gameOrderId);
        return purchaseInfo;
    }

    /**
     * Runs every task posted to the main looper so far, which is when the provider's results reach
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
