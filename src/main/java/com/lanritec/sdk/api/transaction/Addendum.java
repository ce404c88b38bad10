/*
 * Wraps a single Unmanaged value so it can be sent as JSON under the "Unmanaged" key and passed
 * between Android components as a Parcel.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanritec.sdk.api.BaseRequestComponent;

public class Addendum extends BaseRequestComponent implements Parcelable {

    @SerializedName("Unmanaged")
    private Unmanaged mUnmanaged;

    public Addendum() {}

    protected Addendum(Parcel in) {
        // Passes Unmanaged's class loader so the parcel can resolve the nested type when it
        // rebuilds the value that writeToParcel wrote.
        mUnmanaged = in.readParcelable(Unmanaged.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUnmanaged, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Addendum> CREATOR = new Creator<Addendum>() {
        @Override
        public Addendum createFromParcel(Parcel in) {
            return new Addendum(in);
        }

        @Override
        public Addendum[] newArray(int size) {
            return new Addendum[size];
        }
    };
}
