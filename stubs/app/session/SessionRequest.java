// Stands for the VPN SDK (unified.vpn.sdk, not served): the request a session handler takes.
package app.session;

public class SessionRequest {
}
