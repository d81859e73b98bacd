// Stands for the VPN SDK (unified.vpn.sdk, not served): the result of an asynchronous call.
package app.session;

public class CallResult {
}
