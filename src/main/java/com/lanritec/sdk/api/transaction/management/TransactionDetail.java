/*
 * Groups three records about one transaction: its transaction information, the complete
 * transaction and its family information. Gson maps them by key, and as a Parcelable they pass
 * between Android components. Each part is a nested Parcelable, written and read in the same
 * order, each with its own class loader.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This entity encapsulates information concerning a specific transaction.
 */
public class TransactionDetail implements Parcelable {

    @SerializedName("TransactionInformation")
    private TransactionInformation mTransactionInformation;

    @SerializedName("CompleteTransaction")
    private CompleteTransaction mCompleteTransaction;

    @SerializedName("FamilyInformation")
    private TransactionFamilyInformation mTransactionFamilyInformation;

    public TransactionDetail() {
    }

    /**
     * Reads the three parts in writeToParcel's order. Each uses its own class's loader so
     * readParcelable can resolve that class's CREATOR, and a part written as null reads back as
     * null.
     */
    protected TransactionDetail(Parcel in) {
        mTransactionInformation = in.readParcelable(TransactionInformation.class.getClassLoader());
        mCompleteTransaction = in.readParcelable(CompleteTransaction.class.getClassLoader());
        mTransactionFamilyInformation = in.readParcelable(TransactionFamilyInformation.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to each part; the order must match the Parcel
        // constructor.
        dest.writeParcelable(mTransactionInformation, flags);
        dest.writeParcelable(mCompleteTransaction, flags);
        dest.writeParcelable(mTransactionFamilyInformation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparceling, and it delegates to the protected
     * constructor.
     */
    public static final Creator<TransactionDetail> CREATOR = new Creator<TransactionDetail>() {
        @Override
        public TransactionDetail createFromParcel(Parcel in) {
            return new TransactionDetail(in);
        }

        @Override
        public TransactionDetail[] newArray(int size) {
            return new TransactionDetail[size];
        }
    };

    public TransactionInformation getTransactionInformation() {
        return mTransactionInformation;
    }

    public void setTransactionInformation(TransactionInformation transactionInformation) {
        mTransactionInformation = transactionInformation;
    }

    public CompleteTransaction getCompleteTransaction() {
        return mCompleteTransaction;
    }

    public void setCompleteTransaction(CompleteTransaction completeTransaction) {
        mCompleteTransaction = completeTransaction;
    }

    public TransactionFamilyInformation getTransactionFamilyInformation() {
        return mTransactionFamilyInformation;
    }

    public void setTransactionFamilyInformation(TransactionFamilyInformation transactionFamilyInformation) {
        mTransactionFamilyInformation = transactionFamilyInformation;
    }
}
