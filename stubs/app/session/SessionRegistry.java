// Stands for the VPN SDK (unified.vpn.sdk, not served): the registry whose slots are released by index.
package app.session;

public interface SessionRegistry {
    void release(int index);
}
