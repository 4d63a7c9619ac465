// Stand-in for the channel SDK's InitCallback (the host, not available here).
package com.zenbevio.udp.sdk;

public interface InitCallback {

    void onInitialized();

    void onInitializeFailed(String message);
}
