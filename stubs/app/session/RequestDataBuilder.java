// Stands for the VPN SDK (unified.vpn.sdk, not served): the builder of RequestData.
package app.session;

import android.os.Bundle;

import java.util.ArrayList;

public class RequestDataBuilder {
    public final Bundle values = new Bundle();

    public RequestDataBuilder setType(String type) {
        values.putString("type", type);
        return this;
    }

    public void addEvent(String key, String event) {
        ArrayList<String> events = values.getStringArrayList("events:" + key);
        if (events == null) {
            events = new ArrayList<>();
            values.putStringArrayList("events:" + key, events);
        }
        events.add(event);
    }

    public void setLocation(String location) {
        values.putString("location", location);
    }

    public void setAdId(String adId) {
        values.putString("adId", adId);
    }

    public void setConnectRequest(ConnectRequest request) {
    }

    public void setReason(String reason) {
        values.putString("reason", reason);
    }

    public void setTransport(String transport) {
        values.putString("transport", transport);
    }

    public RequestData build() {
        return new RequestData(values);
    }
}
