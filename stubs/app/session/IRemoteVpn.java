// Stands for the VPN SDK (unified.vpn.sdk, not served): the remote interface of its VPN service.
package app.session;

import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteVpn extends IInterface {
    abstract class Stub {
        public static IRemoteVpn asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
