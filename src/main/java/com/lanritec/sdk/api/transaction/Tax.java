/*
 * Holds a total tax amount and rate plus an optional list of ItemizedTax parts. Gson serializes
 * them under Amount, Rate and ItemizedTaxes, and the object moves between Android components as a
 * Parcel. Nothing here checks that the parts add up to mAmount or share mRate.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class Tax extends BaseRequestComponent implements Parcelable {

    @SerializedName("Amount")
    private BigDecimal mAmount = BigDecimal.ZERO;

    @SerializedName("Rate")
    private BigDecimal mRate = BigDecimal.ZERO;

    /**
     * Null until set. writeTypedList writes a null list as a null marker, which reads back as
     * null, while an empty list comes back as a new empty list.
     */
    @SerializedName("ItemizedTaxes")
    private List<ItemizedTax> mItemizedTaxes;

    public Tax() {
    }

    protected Tax(Parcel in) {
        mAmount = iM3ParcelHelper.readBigDecimal(in);
        mRate = iM3ParcelHelper.readBigDecimal(in);
        // Uses ItemizedTax.CREATOR directly, so each element is rebuilt by ItemizedTax's own
        // Parcel constructor and no class name is stored per element.
        mItemizedTaxes = in.createTypedArrayList(ItemizedTax.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeBigDecimal(dest, mAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mRate);
        dest.writeTypedList(mItemizedTaxes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tax> CREATOR = new Creator<Tax>() {
        @Override
        public Tax createFromParcel(Parcel in) {
            return new Tax(in);
        }

        @Override
        public Tax[] newArray(int size) {
            return new Tax[size];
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

    public List<ItemizedTax> getItemizedTaxes() {
        return mItemizedTaxes;
    }

    public void setItemizedTaxes(List<ItemizedTax> itemizedTaxes) {
        mItemizedTaxes = itemizedTaxes;
    }
}
