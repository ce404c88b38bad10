/*
 * Describes one line of a purchase: amount, discount, quantity, unit price, description, two
 * inclusion flags and an optional Tax. Gson serializes it under the annotated keys, and it moves
 * between Android components as a Parcel. The Parcel constructor reads the eight fields in the
 * same order writeToParcel writes them, with both booleans going through the helper rather than a
 * plain Parcel method. Nothing here derives Amount from Quantity and UnitPrice or applies the
 * discount, so callers must set each value themselves.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class LineItem extends BaseRequestComponent implements Parcelable {

    /**
     * A no-argument instance starts with all four amounts at BigDecimal.ZERO, description and tax
     * null, DiscountIncluded true and TaxIncluded false.
     */
    @SerializedName("Amount")
    private BigDecimal mAmount = BigDecimal.ZERO;

    @SerializedName("DiscountAmount")
    private BigDecimal mDiscountAmount = BigDecimal.ZERO;

    @SerializedName("Quantity")
    private BigDecimal mQuantity = BigDecimal.ZERO;

    @SerializedName("UnitPrice")
    private BigDecimal mUnitPrice = BigDecimal.ZERO;

    @SerializedName("Description")
    private String mDescription;

    /**
     * Defaults to true, unlike TaxIncluded, so new LineItem().isDiscountIncluded() returns true
     * until setIsDiscountIncluded(false) is called.
     */
    @SerializedName("DiscountIncluded")
    private boolean mIsDiscountIncluded = true;

    @SerializedName("TaxIncluded")
    private boolean mIsTaxIncluded;

    @SerializedName("Tax")
    private Tax mTax;

    public LineItem() {
    }

    protected LineItem(Parcel in) {
        mAmount = iM3ParcelHelper.readBigDecimal(in);
        mDiscountAmount = iM3ParcelHelper.readBigDecimal(in);
        mQuantity = iM3ParcelHelper.readBigDecimal(in);
        mUnitPrice = iM3ParcelHelper.readBigDecimal(in);
        mDescription = in.readString();
        // The discount flag is read first and the tax flag second, matching the write order.
        // Swapping these two lines would silently exchange the two values on every round trip,
        // since both are booleans and nothing would fail.
        mIsDiscountIncluded = iM3ParcelHelper.readBoolean(in);
        mIsTaxIncluded = iM3ParcelHelper.readBoolean(in);
        mTax = in.readParcelable(Tax.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeBigDecimal(dest, mAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mDiscountAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mQuantity);
        iM3ParcelHelper.writeBigDecimal(dest, mUnitPrice);
        dest.writeString(mDescription);
        iM3ParcelHelper.writeBoolean(dest, mIsDiscountIncluded);
        iM3ParcelHelper.writeBoolean(dest, mIsTaxIncluded);
        dest.writeParcelable(mTax, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LineItem> CREATOR = new Creator<LineItem>() {
        @Override
        public LineItem createFromParcel(Parcel in) {
            return new LineItem(in);
        }

        @Override
        public LineItem[] newArray(int size) {
            return new LineItem[size];
        }
    };

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    public BigDecimal getDiscountAmount() {
        return mDiscountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        mDiscountAmount = discountAmount;
    }

    public BigDecimal getQuantity() {
        return mQuantity;
    }

    public void setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
    }

    public BigDecimal getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        mUnitPrice = unitPrice;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public boolean isDiscountIncluded() {
        return mIsDiscountIncluded;
    }

    public void setIsDiscountIncluded(boolean isDiscountIncluded) {
        mIsDiscountIncluded = isDiscountIncluded;
    }

    public boolean isTaxIncluded() {
        return mIsTaxIncluded;
    }

    public void setTaxIncluded(boolean isTaxIncluded) {
        mIsTaxIncluded = isTaxIncluded;
    }

    public Tax getTax() {
        return mTax;
    }

    /**
     * Stores the reference passed in, so any later change the caller makes to that Tax is also
     * seen through this line item.
     */
    public void setTax(Tax tax) {
        mTax = tax;
    }
}
