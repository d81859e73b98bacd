// Stands for the VPN SDK (unified.vpn.sdk, not served): the body of a config answer.
package app.session;

public class ConfigBody {
    public String encodedConfig;
}
