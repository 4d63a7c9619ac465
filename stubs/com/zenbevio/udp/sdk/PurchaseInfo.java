// Stand-in for the channel SDK's PurchaseInfo (the host, not available here): what the game asks
// to buy, and the store's order id once it is bought.
package com.zenbevio.udp.sdk;

public class PurchaseInfo {

    private String productId;
    private String gameOrderId;
    private String developerPayload;
    private String orderId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{productId=" + productId + ", gameOrderId=" + gameOrderId
                + ", developerPayload=" + developerPayload + ", orderId=" + orderId + "}";
    }
}
