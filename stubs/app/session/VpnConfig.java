// Stands for the VPN SDK (unified.vpn.sdk, not served): the local VPN config a session is built from.
package app.session;

public class VpnConfig {
}
