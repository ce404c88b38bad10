/*
 * Carries an address-verification outcome: one actual-result string plus seven per-item
 * AvsInfoResult values for address, cardholder name, city, country, phone, postal code and state.
 * Gson fills the fields from JSON by their SerializedName keys. The Parcelable methods copy them
 * between Android components, using iM3ParcelHelper's enum read and write helpers for the seven
 * items. Reading and writing walk the fields in the order they are declared.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class AvsResult implements Parcelable {

    /**
     * Kept as a raw string from the JSON, separate from the seven per-item results below.
     */
    @SerializedName("ActualResult")
    private String mActualResult;

    /**
     * All seven per-item results share the type AvsInfoResult and the same parcel helpers. Adding
     * an item needs its own field, a read in the Parcel constructor and a write in writeToParcel,
     * both at matching positions.
     */
    @SerializedName("AddressResult")
    private com.lanritec.sdk.api.transaction.AvsInfoResult mAddressResult;

    @SerializedName("CardholderNameResult")
    private com.lanritec.sdk.api.transaction.AvsInfoResult mCardholderNameResult;

    @SerializedName("CityResult")
    private com.lanritec.sdk.api.transaction.AvsInfoResult mCityResult;

    @SerializedName("CountryResult")
    private com.lanritec.sdk.api.transaction.AvsInfoResult mCountryResult;

    @SerializedName("PhoneResult")
    private com.lanritec.sdk.api.transaction.AvsInfoResult mPhoneResult;

    @SerializedName("PostalCodeResult")
    private com.lanritec.sdk.api.transaction.AvsInfoResult mPostalCodeResult;

    @SerializedName("StateResult")
    private com.lanritec.sdk.api.transaction.AvsInfoResult mStateResult;

    /**
     * No-argument constructor for building a result in code; Gson also uses it when present. All
     * fields start as null.
     */
    public AvsResult() {}

    /**
     * Reads the actual-result string first, then the seven items in declared order from address
     * through state. writeToParcel writes in exactly this order because each value is taken by
     * position, not by name.
     */
    protected AvsResult(Parcel in) {
        mActualResult = in.readString();
        // Each readEnum call passes AvsInfoResult.class so the helper knows which type to rebuild.
        // The class must match what writeEnum stored in the same slot.
        mAddressResult = iM3ParcelHelper.readEnum(in, com.lanritec.sdk.api.transaction.AvsInfoResult.class);
        mCardholderNameResult = iM3ParcelHelper.readEnum(in, com.lanritec.sdk.api.transaction.AvsInfoResult.class);
        mCityResult = iM3ParcelHelper.readEnum(in, com.lanritec.sdk.api.transaction.AvsInfoResult.class);
        mCountryResult = iM3ParcelHelper.readEnum(in, com.lanritec.sdk.api.transaction.AvsInfoResult.class);
        mPhoneResult = iM3ParcelHelper.readEnum(in, com.lanritec.sdk.api.transaction.AvsInfoResult.class);
        mPostalCodeResult = iM3ParcelHelper.readEnum(in, com.lanritec.sdk.api.transaction.AvsInfoResult.class);
        mStateResult = iM3ParcelHelper.readEnum(in, com.lanritec.sdk.api.transaction.AvsInfoResult.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor: the string first, then the seven items in the same
        // sequence.
        dest.writeString(mActualResult);
        iM3ParcelHelper.writeEnum(dest, mAddressResult);
        iM3ParcelHelper.writeEnum(dest, mCardholderNameResult);
        iM3ParcelHelper.writeEnum(dest, mCityResult);
        iM3ParcelHelper.writeEnum(dest, mCountryResult);
        iM3ParcelHelper.writeEnum(dest, mPhoneResult);
        iM3ParcelHelper.writeEnum(dest, mPostalCodeResult);
        iM3ParcelHelper.writeEnum(dest, mStateResult);
    }

    @Override
    public int describeContents() {
        // Zero means there are no file descriptors among the contents.
        return 0;
    }

    public static final Creator<AvsResult> CREATOR = new Creator<AvsResult>() {
        @Override
        public AvsResult createFromParcel(Parcel in) {
            return new AvsResult(in);
        }

        @Override
        public AvsResult[] newArray(int size) {
            return new AvsResult[size];
        }
    };

    public String getActualResult() {
        return mActualResult;
    }

    public void setActualResult(String actualResult) {
        mActualResult = actualResult;
    }

    public com.lanritec.sdk.api.transaction.AvsInfoResult getAddressResult() {
        return mAddressResult;
    }

    public void setAddressResult(com.lanritec.sdk.api.transaction.AvsInfoResult addressResult) {
        mAddressResult = addressResult;
    }

    public com.lanritec.sdk.api.transaction.AvsInfoResult getCardholderNameResult() {
        return mCardholderNameResult;
    }

    public void setCardholderNameResult(com.lanritec.sdk.api.transaction.AvsInfoResult cardholderNameResult) {
        mCardholderNameResult = cardholderNameResult;
    }

    public com.lanritec.sdk.api.transaction.AvsInfoResult getCityResult() {
        return mCityResult;
    }

    public void setCityResult(com.lanritec.sdk.api.transaction.AvsInfoResult cityResult) {
        mCityResult = cityResult;
    }

    public com.lanritec.sdk.api.transaction.AvsInfoResult getCountryResult() {
        return mCountryResult;
    }

    public void setCountryResult(com.lanritec.sdk.api.transaction.AvsInfoResult countryResult) {
        mCountryResult = countryResult;
    }

    public com.lanritec.sdk.api.transaction.AvsInfoResult getPhoneResult() {
        return mPhoneResult;
    }

    public void setPhoneResult(com.lanritec.sdk.api.transaction.AvsInfoResult phoneResult) {
        mPhoneResult = phoneResult;
    }

    public com.lanritec.sdk.api.transaction.AvsInfoResult getPostalCodeResult() {
        return mPostalCodeResult;
    }

    public void setPostalCodeResult(com.lanritec.sdk.api.transaction.AvsInfoResult postalCodeResult) {
        mPostalCodeResult = postalCodeResult;
    }

    public com.lanritec.sdk.api.transaction.AvsInfoResult getStateResult() {
        return mStateResult;
    }

    public void setStateResult(com.lanritec.sdk.api.transaction.AvsInfoResult stateResult) {
        mStateResult = stateResult;
    }
}
