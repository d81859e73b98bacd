/*
 * Session event named connection_end_detailed that can carry a network availability figure in its
 * bundle.
 */
package app.session;

import android.os.Bundle;

public class ConnectionEndDetailedEvent extends SessionEvent {

    /**
     * The value -1 marks the figure as unset, and toBundle adds the key only when the field
     * differs from -1.
     */
    public float networkAvailability = -1F;

    public ConnectionEndDetailedEvent() {
        super("connection_end_detailed");
    }

    public ConnectionEndDetailedEvent setNetworkAvailability(float value) {
        this.networkAvailability = value;
        return this;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        if (networkAvailability != -1F) {
            bundle.putFloat("network_availability", networkAvailability);
        }
        return bundle;
    }
}
