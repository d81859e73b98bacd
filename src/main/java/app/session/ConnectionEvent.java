/*
 * A SessionEvent with a duration that starts at zero; the no-argument form uses the name
 * "connection_start", and the duration is added to the parent's Bundle.
 */
package app.session;

import android.os.Bundle;

public class ConnectionEvent extends SessionEvent {

    public long duration;

    public ConnectionEvent() {
        this("connection_start");
    }

    public ConnectionEvent(String name) {
        super(name);
        duration = 0;
    }


    public long getDuration() {
        return duration;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public ConnectionEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public Bundle toBundle() {
        Bundle b = super.toBundle();
        b.putLong("duration", duration);
        return b;
    }
}
