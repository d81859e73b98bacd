/*
 * Callbacks for one data load: started, finished, failed with a message, and received JSON.
 */
package app.ads;

import org.json.JSONObject;

public interface GiftDataListener {

    void onStarted();

    void onFinished();

    void onFailed(String error);

    void onDataReceived(JSONObject data);
}
