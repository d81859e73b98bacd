// Stands for the VPN SDK (unified.vpn.sdk, not served): a named tracking event (TrackingEvent and SessionEvent in the pieces).
package app.session;

import android.os.Bundle;

public class SessionEvent {
    public final String name;

    public SessionEvent(String name) {
        this.name = name;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("event", name);
        return bundle;
    }
}
