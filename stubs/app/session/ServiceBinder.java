// Stands for the VPN SDK (unified.vpn.sdk, not served): the binder to its VPN service.
package app.session;

import android.content.Context;

import bolts.Task;

public interface ServiceBinder {
    void setCallbacks(ServiceCallback<IRemoteVpn> incoming, ServiceCallback<IRemoteVpn> outgoing);

    Task<IRemoteVpn> bindService(Context context);
}
