// Stands for the VPN SDK (unified.vpn.sdk, not served): its VPN service; never started here.
package unified.vpn.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AFVpnService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
