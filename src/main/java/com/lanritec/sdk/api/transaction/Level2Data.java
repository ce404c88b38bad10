/*
 * Groups order-level data for a request: a base amount, a discount amount, an order number, a
 * nested Tax and a nested TaxExempt. Gson serializes it under the annotated keys, and it moves
 * between Android components as a Parcel. In the parcel the sequence is base, discount, order
 * number, tax, exemption. The two nested objects are written as Parcelables, so each one keeps its
 * own internal field order inside that outer sequence.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Level2Data extends BaseRequestComponent implements Parcelable {

    /**
     * Unlike the amounts in ItemizedTax and LineItem, these have no default, so a freshly
     * constructed object holds null here until setBaseAmount or setDiscountAmount runs.
     */
    @SerializedName("BaseAmount")
    private BigDecimal mBaseAmount;

    @SerializedName("DiscountAmount")
    private BigDecimal mDiscountAmount;

    @SerializedName("OrderNumber")
    private String mOrderNumber;

    @SerializedName("Tax")
    private Tax mTax;

    /**
     * The JSON key is TaxExempt, while the field and its accessors use the name TaxExemptionState.
     * Renaming the field does not change the JSON, because the annotation fixes the key.
     */
    @SerializedName("TaxExempt")
    private TaxExempt mTaxExemptionState;

    public Level2Data() {
    }

    protected Level2Data(Parcel in) {
        mBaseAmount = iM3ParcelHelper.readBigDecimal(in);
        mDiscountAmount = iM3ParcelHelper.readBigDecimal(in);
        mOrderNumber = in.readString();
        // Passing Tax's class loader lets readParcelable find Tax.CREATOR for the class name that
        // writeParcelable recorded. A null mTax round-trips as null.
        mTax = in.readParcelable(Tax.class.getClassLoader());
        mTaxExemptionState = in.readParcelable(TaxExempt.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeBigDecimal(dest, mBaseAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mDiscountAmount);
        dest.writeString(mOrderNumber);
        dest.writeParcelable(mTax, flags);
        dest.writeParcelable(mTaxExemptionState, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Level2Data> CREATOR = new Creator<Level2Data>() {
        @Override
        public Level2Data createFromParcel(Parcel in) {
            return new Level2Data(in);
        }

        @Override
        public Level2Data[] newArray(int size) {
            return new Level2Data[size];
        }
    };

    public BigDecimal getBaseAmount() {
        return mBaseAmount;
    }

    public void setBaseAmount(BigDecimal baseAmount) {
        mBaseAmount = baseAmount;
    }

    public BigDecimal getDiscountAmount() {
        return mDiscountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        mDiscountAmount = discountAmount;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    public Tax getTax() {
        return mTax;
    }

    public void setTax(Tax tax) {
        mTax = tax;
    }

    public TaxExempt getTaxExemptionState() {
        return mTaxExemptionState;
    }

    public void setTaxExemptionState(TaxExempt taxExemptionState) {
        mTaxExemptionState = taxExemptionState;
    }
}
