/*
 * Lets a full transaction travel as a Parcelable: CREATOR rebuilds it through the protected Parcel
 * constructor, and any field added must be read there in the order writeToParcel writes it.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The full transaction as the gateway reports it with its details.
 */
public class CompleteTransaction implements Parcelable {

    public CompleteTransaction() {
    }

    protected CompleteTransaction(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompleteTransaction> CREATOR = new Creator<CompleteTransaction>() {
        @Override
        public CompleteTransaction createFromParcel(Parcel in) {
            return new CompleteTransaction(in);
        }

        @Override
        public CompleteTransaction[] newArray(int size) {
            // newArray returns an array of nulls for the Parcel framework to fill.
            return new CompleteTransaction[size];
        }
    };
}
