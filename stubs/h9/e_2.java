// Stands for the VPN SDK (unified.vpn.sdk, not served): the request a session handler takes (its name as the pieces import it).
package h9;

public class e_2 {
}
