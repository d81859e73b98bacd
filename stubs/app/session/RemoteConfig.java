// Stands for the VPN SDK (unified.vpn.sdk, not served): the remote config handed to checks and sessions.
package app.session;

public class RemoteConfig {
}
