/*
 * Lets a transaction's card data travel as a Parcelable: CREATOR rebuilds it through the protected
 * Parcel constructor, which must read fields back in the order writeToParcel writes them.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The card data of a transaction as the gateway reports it.
 */
public class BankCardData implements Parcelable {

    public BankCardData() {
    }

    protected BankCardData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankCardData> CREATOR = new Creator<BankCardData>() {
        @Override
        public BankCardData createFromParcel(Parcel in) {
            return new BankCardData(in);
        }

        @Override
        public BankCardData[] newArray(int size) {
            return new BankCardData[size];
        }
    };
}
