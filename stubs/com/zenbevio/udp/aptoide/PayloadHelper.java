// Stand-in for the Aptoide purchasing library's PayloadHelper (a billing service, not available
// here): wraps a payload together with an order id, and reads the payload back.
package com.zenbevio.udp.aptoide;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadHelper {

    private static final String ORDER_ID = "order_id";
    private static final String PAYLOAD = "payload";

    public static String buildIntentPayload(String orderId, String payload) {
        try {
            return new JSONObject().put(ORDER_ID, orderId).put(PAYLOAD, payload).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // A payload that was not built here has no payload inside it: null, as a missing one.
    public static String getPayload(String intentPayload) {
        try {
            JSONObject json = new JSONObject(intentPayload);
            return json.isNull(PAYLOAD) ? null : json.getString(PAYLOAD);
        } catch (JSONException e) {
            return null;
        }
    }
}
