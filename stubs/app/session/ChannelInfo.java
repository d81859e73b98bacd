// Stands for the VPN SDK (unified.vpn.sdk, not served): one channel of the channel config.
package app.session;

public class ChannelInfo {
}
