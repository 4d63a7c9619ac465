// Stand-in for the channel SDK's AppInfo (the host, not available here): only the RSA public key
// that the provider hands to Aptoide.
package com.zenbevio.udp.sdk;

public class AppInfo {

    private String rsaPublicKey;

    public String getRSAPublicKey() {
        return rsaPublicKey;
    }

    public void setRSAPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }
}
