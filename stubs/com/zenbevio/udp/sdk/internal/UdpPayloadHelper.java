// Stand-in for the channel SDK's UdpPayloadHelper (the host, not available here): folds the
// developer payload and the game order id into one string, and reads each back.
package com.zenbevio.udp.sdk.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class UdpPayloadHelper {

    private static final String DEVELOPER_PAYLOAD = "developerPayload";
    private static final String GAME_ORDER_ID = "gameOrderId";

    public static String buildIntentPayload(String developerPayload, String gameOrderId) {
        try {
            return new JSONObject().put(DEVELOPER_PAYLOAD, developerPayload).put(GAME_ORDER_ID, gameOrderId).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getDeveloperPayload(String payload) {
        return read(payload, DEVELOPER_PAYLOAD);
    }

    public static String getGameOrderId(String payload) {
        return read(payload, GAME_ORDER_ID);
    }

    // A payload that is not one of ours yields null, as a missing field does.
    private static String read(String payload, String name) {
        try {
            JSONObject json = new JSONObject(payload);
            return json.isNull(name) ? null : json.getString(name);
        } catch (JSONException e) {
            return null;
        }
    }
}
