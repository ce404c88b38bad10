/*
 * Holds one tax component as a value: an amount, a rate and a type label. Gson maps it to the JSON
 * keys Amount, Rate and Type, and Android can pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order (amount,
 * rate, type), because a Parcel is read back by position and not by name.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ItemizedTax extends BaseRequestComponent implements Parcelable {

    /**
     * Objects built with the no-argument constructor start at BigDecimal.ZERO; the Parcel
     * constructor replaces this with whatever readBigDecimal returns.
     */
    @SerializedName("Amount")
    private BigDecimal mAmount = BigDecimal.ZERO;

    @SerializedName("Rate")
    private BigDecimal mRate = BigDecimal.ZERO;

    @SerializedName("Type")
    private String mType;

    public ItemizedTax() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding a field to one method but not the
     * other shifts every later read into the wrong field.
     */
    protected ItemizedTax(Parcel in) {
        mAmount = iM3ParcelHelper.readBigDecimal(in);
        mRate = iM3ParcelHelper.readBigDecimal(in);
        mType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeBigDecimal(dest, mAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mRate);
        dest.writeString(mType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemizedTax> CREATOR = new Creator<ItemizedTax>() {
        @Override
        public ItemizedTax createFromParcel(Parcel in) {
            return new ItemizedTax(in);
        }

        @Override
        public ItemizedTax[] newArray(int size) {
            return new ItemizedTax[size];
        }
    };

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    public BigDecimal getRate() {
        return mRate;
    }

    public void setRate(BigDecimal rate) {
        mRate = rate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
