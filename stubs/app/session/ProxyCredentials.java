// Stands for the VPN SDK (unified.vpn.sdk, not served): proxy credentials.
package app.session;

public class ProxyCredentials {
}
