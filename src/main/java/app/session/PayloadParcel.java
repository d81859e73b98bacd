/*
 * Parcelable wrapper that carries one Payload across Android parcels by writing it as a nested
 * Parcelable and reading it back with Payload's class loader.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PayloadParcel implements Parcelable {

    public final Payload payload;

    public PayloadParcel(Payload payload) {
        this.payload = payload;
    }

    public PayloadParcel(Parcel in) {
        final Payload load = in.readParcelable(Payload.class.getClassLoader());
        // A parcel that yields no payload fails here with a NullPointerException instead of
        // producing an empty wrapper.
        this.payload = Objects.requireNonNull(load);
    }

    public static final Creator<PayloadParcel> CREATOR = new Creator<PayloadParcel>() {
        @Override
        public PayloadParcel createFromParcel(Parcel in) {
            return new PayloadParcel(in);
        }

        @Override
        public PayloadParcel[] newArray(int size) {
            return new PayloadParcel[size];
        }
    };

    public Payload getPayload() {
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read in the Parcel constructor.
        dest.writeParcelable(payload, flags);
    }
}
