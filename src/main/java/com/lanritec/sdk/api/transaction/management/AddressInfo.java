/*
 * Lets an address travel as a Parcelable inside MerchantData's parcel. CREATOR rebuilds it through
 * the protected Parcel constructor, so any field added must be written in writeToParcel and read
 * back there in the same order.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant's address as the gateway reports it, carried inside MerchantData's parcel.
 */
public class AddressInfo implements Parcelable {

    public AddressInfo() {
    }

    protected AddressInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
