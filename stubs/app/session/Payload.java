// Stands for the VPN SDK (unified.vpn.sdk, not served): a parcelable payload.
package app.session;

import android.os.Parcelable;

public interface Payload extends Parcelable {
}
