// Stands for the VPN SDK (unified.vpn.sdk, not served): the request data shared by the response handlers.
package app.session;

import android.os.Bundle;

public class RequestData implements ConfigContext {
    public final Bundle values;

    public RequestData(Bundle values) {
        this.values = values;
    }
}
