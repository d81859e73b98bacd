// Stands for the VPN SDK (unified.vpn.sdk, not served): a resolver of one config from the config answer.
package app.session;

public interface ConfigResolver {
    String resolve(ConfigResponse config);
}
