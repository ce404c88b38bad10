/*
 * Serves both as a request part, through the inherited Gson getBody, and as a Parcelable rebuilt
 * by CREATOR through the protected Parcel constructor; Gson skips the static CREATOR, and parcel
 * fields must be read back in the order they are written.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;

/**
 * The customer's data sent with a transaction.
 */
public class CustomerData extends BaseRequestComponent implements Parcelable {

    public CustomerData() {
    }

    protected CustomerData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerData> CREATOR = new Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel in) {
            return new CustomerData(in);
        }

        @Override
        public CustomerData[] newArray(int size) {
            return new CustomerData[size];
        }
    };
}
