/*
 * Wraps a single TaxExemptionStatus value. Gson serializes it under the key IsTaxExempt, and it
 * moves between Android components as a Parcel through the helper's enum read and write.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class TaxExempt extends BaseRequestComponent implements Parcelable {

    @SerializedName("IsTaxExempt")
    private TaxExemptionStatus mTaxExemptionStatus;

    public TaxExempt() {
    }

    protected TaxExempt(Parcel in) {
        // readEnum is given TaxExemptionStatus.class so it can rebuild the value as that enum
        // type. It must name the same type that writeToParcel passes to writeEnum.
        mTaxExemptionStatus = iM3ParcelHelper.readEnum(in, TaxExemptionStatus.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeEnum(dest, mTaxExemptionStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaxExempt> CREATOR = new Creator<TaxExempt>() {
        @Override
        public TaxExempt createFromParcel(Parcel in) {
            return new TaxExempt(in);
        }

        @Override
        public TaxExempt[] newArray(int size) {
            return new TaxExempt[size];
        }
    };

    public TaxExemptionStatus getTaxExemptionStatus() {
        return mTaxExemptionStatus;
    }

    public void setTaxExemptionStatus(TaxExemptionStatus taxExemptionStatus) {
        mTaxExemptionStatus = taxExemptionStatus;
    }
}
