/*
 * Holds a request's result string, error message and HTTP code, which Gson fills from the JSON
 * keys named in the annotations. The class also implements Parcelable, so a response can be passed
 * between Android components.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseResponse implements Parcelable {

    @SerializedName("result")
    private final String result;
    @SerializedName("error")
    private final String error;

    @SerializedName("httpCode")
    private int httpCode;

    /**
     * Fields are read in the same order that writeToParcel writes them. Changing one order without
     * the other would mix up the values.
     */
    public BaseResponse(Parcel in) {
        result = in.readString();
        error = in.readString();
        httpCode = in.readInt();
    }

    /**
     * Get error message.
     *
     * @return error message.
     */
    public String getError() {
        return error;
    }

    /**
     * Result obtained for the request.
     *
     * @return result string.
     */
    public String getResult() {
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "result='" + result + '\'' +
                ", error='" + error + '\'' +
                ", httpCode='" + httpCode + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(error);
        dest.writeInt(httpCode);
    }

    /**
     * The Android Parcelable framework looks up this static field to rebuild instances through the
     * Parcel constructor and to allocate typed arrays.
     */
    public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };
}
