// Stands for the VPN SDK (unified.vpn.sdk, not served): its connection to a remote service; binding fails, as no VPN service runs here.
package app.session;

import android.app.Service;
import android.content.Context;
import android.os.IBinder;

import bolts.Task;

public class RemoteServiceConnection<T> {
    public interface ServiceBinding<T> {
        Class<? extends Service> serviceClass();

        T asInterface(IBinder binder);
    }

    public static class Builder<T> {
        public final ServiceBinding<T> binding;
        public ServiceCallback<T> incoming;
        public ServiceCallback<T> outgoing;

        public Builder(ServiceBinding<T> binding) {
            this.binding = binding;
        }

        public Builder<T> onIncoming(ServiceCallback<T> callback) {
            incoming = callback;
            return this;
        }

        public Builder<T> onOutgoing(ServiceCallback<T> callback) {
            outgoing = callback;
            return this;
        }

        public RemoteServiceConnection<T> build() {
            return new RemoteServiceConnection<>(binding);
        }
    }

    public final ServiceBinding<T> binding;

    public RemoteServiceConnection(ServiceBinding<T> binding) {
        this.binding = binding;
    }

    public static <T> Builder<T> builder(ServiceBinding<T> binding) {
        return new Builder<>(binding);
    }

    public Task<T> bind(Context context) {
        return Task.forError(new VpnException("no VPN service: " + binding.serviceClass().getSimpleName()));
    }
}
