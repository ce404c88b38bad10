/*
 * Wraps one string, serialized as Any in JSON and as a single string in the parcel, which the
 * protected Parcel constructor reads back exactly as writeToParcel wrote it.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Unmanaged implements Parcelable {

    /**
     * Kept as raw text that nothing here parses or checks. A null value is allowed and comes back
     * through the parcel as null.
     */
    @SerializedName("Any")
    private String mAny;

    public Unmanaged() {
    }

    protected Unmanaged(Parcel in) {
        mAny = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAny);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Unmanaged> CREATOR = new Creator<Unmanaged>() {
        @Override
        public Unmanaged createFromParcel(Parcel in) {
            return new Unmanaged(in);
        }

        @Override
        public Unmanaged[] newArray(int size) {
            return new Unmanaged[size];
        }
    };

    public String getAny() {
        return mAny;
    }

    public void setAny(String any) {
        mAny = any;
    }
}
