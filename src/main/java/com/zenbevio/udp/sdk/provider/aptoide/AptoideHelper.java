package com.zenbevio.udp.sdk.provider.aptoide;

import com.zenbevio.udp.aptoide.PayloadHelper;
import com.zenbevio.udp.aptoide.Purchase;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.UdpPayloadHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;

/**
 * Holds no state of its own, so the one shared INSTANCE can serve every callback at once.
 */
public class AptoideHelper implements ChannelProviderHelper {

    private static final AptoideHelper INSTANCE = new AptoideHelper();

    public static AptoideHelper getInstance() {
        return INSTANCE;
    }

    // Aptoide finds a purchase by its order id; the payload is only read on the way back, so the
    // layers that purchase() wrapped around it are not rebuilt here.
    public Purchase purchaseInfo2Purchase(PurchaseInfo purchaseInfo) {
        return new Purchase(purchaseInfo.getOrderId(), purchaseInfo.getProductId(), null);
    }

    // Undoes purchase()'s wrapping in reverse order: the Aptoide layer first, then the UDP layer,
    // so the host gets back the developer payload and game order id that it gave.
    public PurchaseInfo purchase2PurchaseInfo(Purchase purchase) {
        String udpPayload = PayloadHelper.getPayload(purchase.getDeveloperPayload());

        PurchaseInfo purchaseInfo = new PurchaseInfo();
        purchaseInfo.setProductId(purchase.getProductId());
        // The order id comes from the Purchase itself, not from the payload, so it is set even
        // when neither payload layer can be read.
        purchaseInfo.setOrderId(purchase.getOrderId());
        purchaseInfo.setDeveloperPayload(UdpPayloadHelper.getDeveloperPayload(udpPayload));
        purchaseInfo.setGameOrderId(UdpPayloadHelper.getGameOrderId(udpPayload));
        return purchaseInfo;
    }
}
