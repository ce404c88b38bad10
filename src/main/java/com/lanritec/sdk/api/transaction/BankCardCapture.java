/*
 * Holds a request carrying a transaction id, an amount and a tip as BigDecimal, a nested Addendum
 * and TenderData, and a "$type" string. Gson maps the fields to JSON keys. The Parcelable methods
 * copy them in declared order, using iM3ParcelHelper for the two amounts and each nested type's
 * own parcel code for Addendum and TenderData.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BankCardCapture extends BaseRequestComponent implements Parcelable {

    /**
     * Written to JSON under the key "$type". It is a plain string with no check against any set of
     * allowed values.
     */
    @SerializedName("$type")
    private String mType;

    @SerializedName("TransactionId")
    private String mTransactionId;

    @SerializedName("Amount")
    private BigDecimal mAmount;

    @SerializedName("TipAmount")
    private BigDecimal mTipAmount;

    @SerializedName("Addendum")
    private Addendum mAddendum;

    @SerializedName("TenderData")
    private TenderData mTenderData;

    /**
     * The order is type, transaction id, amount, tip, addendum and tender data, matching
     * writeToParcel line for line. The amounts go through iM3ParcelHelper rather than Parcel
     * directly, so both sides must keep using the same helper pair.
     */
    protected BankCardCapture(Parcel in) {
        mType = in.readString();
        mTransactionId = in.readString();
        mAmount = iM3ParcelHelper.readBigDecimal(in);
        mTipAmount = iM3ParcelHelper.readBigDecimal(in);
        // Nested objects are read with their own class loaders so the parcel can resolve each
        // type's class.
        mAddendum = in.readParcelable(Addendum.class.getClassLoader());
        mTenderData = in.readParcelable(TenderData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mTransactionId);
        iM3ParcelHelper.writeBigDecimal(dest, mAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mTipAmount);
        dest.writeParcelable(mAddendum, flags);
        dest.writeParcelable(mTenderData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankCardCapture> CREATOR = new Creator<BankCardCapture>() {
        @Override
        public BankCardCapture createFromParcel(Parcel in) {
            return new BankCardCapture(in);
        }

        @Override
        public BankCardCapture[] newArray(int size) {
            return new BankCardCapture[size];
        }
    };

    public BankCardCapture() {}

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    public BigDecimal getTipAmount() {
        return mTipAmount;
    }

    public void setTipAmount(BigDecimal tipAmount) {
        mTipAmount = tipAmount;
    }

    public Addendum getAddendum() {
        return mAddendum;
    }

    public void setAddendum(Addendum addendum) {
        mAddendum = addendum;
    }

    public TenderData getTenderData() {
        return mTenderData;
    }

    public void setTenderData(TenderData tenderData) {
        mTenderData = tenderData;
    }
}
