/*
 * Reloads the app list when any broadcast arrives. It ignores the intent and the context passed to
 * onReceive, and calls loadApps() only when the context stored by the constructor is an
 * Sdk_Gift_Data_Activity.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import android.content.BroadcastReceiver;

import com.personal.adsdk.Sdk_Gift_Data_Activity;

public class GiftReceiver extends BroadcastReceiver {
    public Context context;

    public GiftReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(this.context instanceof Sdk_Gift_Data_Activity){
           ((Sdk_Gift_Data_Activity)this.context).loadApps();
        }
    }
}
