/*
 * Holds three identifier strings for electronic checking, with JSON keys fixed by @SerializedName
 * for Gson and Parcelable support for passing between Android components. writeToParcel and the
 * private Parcel constructor handle the strings in the same order (originator, product, site) and
 * must stay aligned.
 */
package com.lanritec.sdk.api.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElectronicCheckingData implements Parcelable {

    @SerializedName("OriginatorId")
    private String mOriginatorId;

    @SerializedName("ProductId")
    private String mProductId;

    @SerializedName("SiteId")
    private String mSiteId;

    /**
     * All three strings start null.
     */
    public ElectronicCheckingData() {
    }

    /**
     * Each readString takes the next slot, so the order here has to match writeToParcel exactly; a
     * null written is read back as null.
     */
    private ElectronicCheckingData(Parcel source) {
        mOriginatorId = source.readString();
        mProductId = source.readString();
        mSiteId = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mOriginatorId);
        parcel.writeString(mProductId);
        parcel.writeString(mSiteId);
    }

    public static final Creator<ElectronicCheckingData> CREATOR = new Creator<ElectronicCheckingData>() {
        public ElectronicCheckingData createFromParcel(Parcel parcel) {
            return new ElectronicCheckingData(parcel);
        }

        public ElectronicCheckingData[] newArray(int size) {
            return new ElectronicCheckingData[size];
        }
    };

    public String getOriginatorId() {
        return mOriginatorId;
    }

    public void setOriginatorId(String originatorId) {
        mOriginatorId = originatorId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getSiteId() {
        return mSiteId;
    }

    public void setSiteId(String siteId) {
        mSiteId = siteId;
    }
}
