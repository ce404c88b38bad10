/*
 * Pairs a transaction class string with a transaction type string. Gson maps them by key, and as a
 * Parcelable they pass between Android components.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a transaction class with its corresponding transaction type.
 */
public class TransactionClassTypePair implements Parcelable {
    /**
     * Represents the transaction class.
     */
    @SerializedName("TransactionClass")
    private String mTransactionClass;

    /**
     * Represents the transaction type.
     */
    @SerializedName("TransactionType")
    private String mTransactionType;

    /**
     * Leaves both strings null until the setters are called.
     */
    public TransactionClassTypePair() {

    }

    /**
     * Reads the class and then the type, mirroring writeToParcel; swapping the two reads would
     * silently exchange the values. Null strings come back as null.
     */
    protected TransactionClassTypePair(Parcel in) {
        mTransactionClass = in.readString();
        mTransactionType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class must be written before the type to match the Parcel constructor.
        dest.writeString(mTransactionClass);
        dest.writeString(mTransactionType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name and rebuilds instances through the protected
     * constructor.
     */
    public static final Creator<TransactionClassTypePair> CREATOR = new Creator<TransactionClassTypePair>() {
        @Override
        public TransactionClassTypePair createFromParcel(Parcel in) {
            return new TransactionClassTypePair(in);
        }

        @Override
        public TransactionClassTypePair[] newArray(int size) {
            return new TransactionClassTypePair[size];
        }
    };

    public String getTransactionClass() {
        return mTransactionClass;
    }

    public void setTransactionClass(String transactionClass) {
        this.mTransactionClass = transactionClass;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    public void setTransactionType(String transactionType) {
        this.mTransactionType = transactionType;
    }
}
