// Stand-in for the channel SDK's ChannelHandler (the host, not available here): the handler on
// the host's looper through which every result reaches the host's callbacks.
package com.zenbevio.udp.sdk.internal;

import android.os.Handler;
import android.os.Looper;

public class ChannelHandler extends Handler {

    public ChannelHandler(Looper looper) {
        super(looper);
    }
}
