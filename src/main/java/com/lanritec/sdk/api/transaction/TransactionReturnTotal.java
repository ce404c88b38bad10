/*
 * Carries a net amount and a count under the JSON names NetAmount and Count, and passes between
 * Android components as a Parcelable. The Parcel constructor reads the amount and then the count,
 * the order writeToParcel writes them, so the two methods must change together.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Transaction return total: net amount and count.
 */
public class TransactionReturnTotal implements Parcelable {

    @SerializedName("NetAmount")
    private BigDecimal mNetAmount;

    /**
     * A primitive int, so it starts at 0 and always has a value, while the net amount starts as
     * null.
     */
    @SerializedName("Count")
    private int mCount;

    public TransactionReturnTotal() {
    }

    protected TransactionReturnTotal(Parcel in) {
        mNetAmount = iM3ParcelHelper.readBigDecimal(in);
        mCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeBigDecimal(dest, mNetAmount);
        dest.writeInt(mCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel rebuilds an instance through the protected constructor, and newArray
     * returns an array of nulls.
     */
    public static final Creator<TransactionReturnTotal> CREATOR = new Creator<TransactionReturnTotal>() {
        @Override
        public TransactionReturnTotal createFromParcel(Parcel in) {
            return new TransactionReturnTotal(in);
        }

        @Override
        public TransactionReturnTotal[] newArray(int size) {
            return new TransactionReturnTotal[size];
        }
    };

    public BigDecimal getNetAmount() {
        return mNetAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        mNetAmount = netAmount;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }
}
