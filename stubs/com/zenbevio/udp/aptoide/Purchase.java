// Stand-in for the Aptoide purchasing library's Purchase (a billing service, not available here):
// one purchase that the store holds, found by its order id.
package com.zenbevio.udp.aptoide;

public class Purchase {

    private final String orderId;
    private final String productId;
    private final String developerPayload;

    public Purchase(String orderId, String productId, String developerPayload) {
        this.orderId = orderId;
        this.productId = productId;
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
