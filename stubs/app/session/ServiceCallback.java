// Stands for the VPN SDK (unified.vpn.sdk, not served): a callback on the remote VPN service.
package app.session;

import android.os.RemoteException;

public interface ServiceCallback<T> {
    void accept(T service) throws RemoteException;
}
