// Stands for the VPN SDK (unified.vpn.sdk, not served): a source of channel configs.
package app.session;

import java.util.List;

public interface ChannelSource {
    List<ChannelInfo> loadChannels(String key);
}
