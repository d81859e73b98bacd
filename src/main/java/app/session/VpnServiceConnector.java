/*
 * Binds to AFVpnService through a RemoteServiceConnection and relays the resulting IRemoteVpn to
 * two optional callbacks. The connection's incoming and outgoing events are routed to
 * notifyIncoming and notifyOutgoing. These forward to whichever callbacks setCallbacks last
 * stored.
 */
package app.session;

import android.app.Service;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import bolts.Task;

import unified.vpn.sdk.AFVpnService;

public class VpnServiceConnector implements ServiceBinder {

    public final RemoteServiceConnection<IRemoteVpn> serviceConnection;
    public ServiceCallback<IRemoteVpn> outgoingCallback;
    public ServiceCallback<IRemoteVpn> incomingCallback;

    public VpnServiceConnector() {
        // The binding tells the connection which service class to bind and how to turn the
        // returned binder into the IRemoteVpn proxy.
        serviceConnection = RemoteServiceConnection.builder(new RemoteServiceConnection.ServiceBinding<IRemoteVpn>() {
            @Override
            public Class<? extends Service> serviceClass() {
                return AFVpnService.class;
            }

            @Override
            public IRemoteVpn asInterface(IBinder iBinder) {
                return IRemoteVpn.Stub.asInterface(iBinder);
            }
        })
                .onIncoming(this::notifyIncoming)
                .onOutgoing(this::notifyOutgoing)
                .build();
    }

    @Override
    public void setCallbacks(ServiceCallback<IRemoteVpn> incoming, ServiceCallback<IRemoteVpn> outgoing) {
        this.incomingCallback = incoming;
        this.outgoingCallback = outgoing;
    }

    @Override
    public Task<IRemoteVpn> bindService(Context context) {
        return serviceConnection.bind(context);
    }

    public final void notifyIncoming(IRemoteVpn vpnService) throws RemoteException {
        // If setCallbacks has not yet stored a callback, the event is dropped rather than queued.
        if (incomingCallback != null) {
            incomingCallback.accept(vpnService);
        }
    }

    public final void notifyOutgoing(IRemoteVpn vpnService) throws RemoteException {
        if (outgoingCallback != null) {
            outgoingCallback.accept(vpnService);
        }
    }
}
