package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.FendaVik.gallery.photos.video.R;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the splash screen: fetches the app's remote configuration and hands it to AdManager.
 * The address is the ad_config_url setting.
 */
public class AdActivity extends AppCompatActivity {

    /** When true, the splash does not move on without a network connection. */
    public static boolean requireInternet = false;

    /**
     * Fetches the configuration, stores it where AdManager reads it (prefs named after the
     * package, key "response"; the app lists in "ad_pref") and then lets AdManager.fetchSettings
     * apply it and call the listener. When the fetch fails, the last stored configuration is used.
     */
    public void fetchAdConfig(Activity activity, int versionCode, GiftDataListener listener) {
        AdManager adManager = AdManager.getInstance(activity);
        StringRequest request = new StringRequest(Request.Method.GET, activity.getString(R.string.ad_config_url), response -> {
            try {
                storeConfig(activity, new JSONObject(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adManager.fetchSettings(listener, versionCode);
        }, error -> adManager.fetchSettings(listener, versionCode));
        request.setShouldCache(false);
        Volley.newRequestQueue(activity).add(request);
    }

    public static void storeConfig(Context context, JSONObject config) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", config.toString()).commit();
        SharedPreferences.Editor lists = context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit();
        for (String key : new String[]{"Advertise_List", "MORE_APP_SPLASH", "MORE_APP_EXIT"}) {
            JSONArray list = config.optJSONArray(key);
            lists.putString(key, list == null ? "" : list.toString());
        }
        lists.commit();
        // The custom ads are read from the list once; a new configuration brings a new list.
        AdManager.adItems.clear();
    }

    /** Nothing in this app starts a VPN connection, so there is none to stop. */
    public void stopVpn() {
    }
}
