// Stand-in for the channel SDK's ChannelProviderHelper (the host, not available here): the type
// of the helper that a provider hands the SDK.
package com.zenbevio.udp.sdk.provider;

public interface ChannelProviderHelper {
}
