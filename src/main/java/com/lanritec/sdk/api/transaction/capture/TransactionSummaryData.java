/*
 * Holds seven sets of transaction totals (cash-back, net, return, sale, void and the two PIN debit
 * sets), each a TransactionReturnTotal mapped to a JSON key. It also implements Android's
 * Parcelable so it can travel in a Parcel. writeToParcel writes the seven fields in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR is the entry point
 * Android uses to call that constructor. Getters and setters give plain access to each field.
 */
package com.lanritec.sdk.api.transaction.capture;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.transaction.TransactionReturnTotal;
import com.google.gson.annotations.SerializedName;

public class TransactionSummaryData implements Parcelable {
    @SerializedName("CashBackTotals")
    private TransactionReturnTotal mCashBackTotals;

    @SerializedName("NetTotals")
    private TransactionReturnTotal mNetTotals;

    @SerializedName("ReturnTotals")
    private TransactionReturnTotal mReturnTotals;

    @SerializedName("SaleTotals")
    private TransactionReturnTotal mSaleTotals;

    @SerializedName("VoidTotals")
    private TransactionReturnTotal mVoidTotals;

    @SerializedName("PINDebitReturnTotals")
    private TransactionReturnTotal mPinDebitReturnTotals;

    @SerializedName("PINDebitSaleTotals")
    private TransactionReturnTotal mPinDebitSaleTotals;

    /**
     * Needed alongside the Parcel constructor so the class can still be created with no arguments.
     */
    public TransactionSummaryData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two lines in either method puts a
     * parcelled value into the wrong field, for example sale totals landing in mReturnTotals.
     * TransactionReturnTotal's class loader is passed so its parcel can be unmarshalled.
     */
    protected TransactionSummaryData(Parcel in) {
        mCashBackTotals = in.readParcelable(TransactionReturnTotal.class.getClassLoader());
        mNetTotals = in.readParcelable(TransactionReturnTotal.class.getClassLoader());
        mReturnTotals = in.readParcelable(TransactionReturnTotal.class.getClassLoader());
        mSaleTotals = in.readParcelable(TransactionReturnTotal.class.getClassLoader());
        mVoidTotals = in.readParcelable(TransactionReturnTotal.class.getClassLoader());
        mPinDebitReturnTotals = in.readParcelable(TransactionReturnTotal.class.getClassLoader());
        mPinDebitSaleTotals = in.readParcelable(TransactionReturnTotal.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts null, and readParcelable then returns null, so an unset
        // total survives the round trip as null.
        dest.writeParcelable(mCashBackTotals, flags);
        dest.writeParcelable(mNetTotals, flags);
        dest.writeParcelable(mReturnTotals, flags);
        dest.writeParcelable(mSaleTotals, flags);
        dest.writeParcelable(mVoidTotals, flags);
        dest.writeParcelable(mPinDebitReturnTotals, flags);
        dest.writeParcelable(mPinDebitSaleTotals, flags);
    }

    @Override
    public int describeContents() {
        // Zero marks that the written contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel. newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<TransactionSummaryData> CREATOR = new Creator<TransactionSummaryData>() {
        @Override
        public TransactionSummaryData createFromParcel(Parcel in) {
            return new TransactionSummaryData(in);
        }

        @Override
        public TransactionSummaryData[] newArray(int size) {
            return new TransactionSummaryData[size];
        }
    };

    public TransactionReturnTotal getCashBackTotals() {
        return mCashBackTotals;
    }

    public void setCashBackTotals(TransactionReturnTotal mCashBackTotals) {
        this.mCashBackTotals = mCashBackTotals;
    }

    public TransactionReturnTotal getNetTotals() {
        return mNetTotals;
    }

    public void setNetTotals(TransactionReturnTotal mNetTotals) {
        this.mNetTotals = mNetTotals;
    }

    public TransactionReturnTotal getSaleTotals() {
        return mSaleTotals;
    }

    public void setSaleTotals(TransactionReturnTotal mSaleTotals) {
        this.mSaleTotals = mSaleTotals;
    }

    public TransactionReturnTotal getReturnTotals() {
        return mReturnTotals;
    }

    public void setReturnTotals(TransactionReturnTotal mReturnTotals) {
        this.mReturnTotals = mReturnTotals;
    }

    public TransactionReturnTotal getVoidTotals() {
        return mVoidTotals;
    }

    public void setVoidTotals(TransactionReturnTotal mVoidTotals) {
        this.mVoidTotals = mVoidTotals;
    }

    public TransactionReturnTotal getPinDebitReturnTotals() {
        return mPinDebitReturnTotals;
    }

    public void setPinDebitReturnTotals(TransactionReturnTotal mPinDebitReturnTotals) {
        this.mPinDebitReturnTotals = mPinDebitReturnTotals;
    }

    public TransactionReturnTotal getPinDebitSaleTotals() {
        return mPinDebitSaleTotals;
    }

    public void setPinDebitSaleTotals(TransactionReturnTotal mPinDebitSaleTotals) {
        this.mPinDebitSaleTotals = mPinDebitSaleTotals;
    }
}
