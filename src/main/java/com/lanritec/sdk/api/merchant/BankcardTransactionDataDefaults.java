/*
 * Holds a currency code and three enum settings used as transaction defaults. Gson maps them to
 * JSON keys through @SerializedName, and Android sends them between components as a Parcelable.
 * writeToParcel writes the string first and then the three enums through iM3ParcelHelper; the
 * private Parcel constructor reads them back in that order, so the two must change in step.
 */
package com.lanritec.sdk.api.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.transaction.CustomerPresence;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class BankcardTransactionDataDefaults implements Parcelable {
    @SerializedName("CurrencyCode")
    private String mCurrencyCode;

    /**
     * The JSON key is CustomerPresent while the field and accessors say presence; the annotation,
     * not the field name, decides the key.
     */
    @SerializedName("CustomerPresent")
    private CustomerPresence mCustomerPresence;

    @SerializedName("RequestACI")
    private RequestAci mRequestAci;

    @SerializedName("RequestAdvice")
    private RequestAdvice mRequestAdvice;

    public BankcardTransactionDataDefaults() {
    }

    /**
     * Reads in write order: the currency code string, then the customer presence, ACI and advice
     * enums; swapping any two enum reads would assign values to the wrong fields.
     */
    private BankcardTransactionDataDefaults(Parcel source) {
        mCurrencyCode = source.readString();
        mCustomerPresence = iM3ParcelHelper.readEnum(source, CustomerPresence.class);
        mRequestAci = iM3ParcelHelper.readEnum(source, RequestAci.class);
        mRequestAdvice = iM3ParcelHelper.readEnum(source, RequestAdvice.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurrencyCode);
        iM3ParcelHelper.writeEnum(dest, mCustomerPresence);
        iM3ParcelHelper.writeEnum(dest, mRequestAci);
        iM3ParcelHelper.writeEnum(dest, mRequestAdvice);
    }

    /**
     * Static CREATOR through which Android and readParcelable rebuild instances using the private
     * constructor.
     */
    public static final Creator<BankcardTransactionDataDefaults> CREATOR = new Creator<BankcardTransactionDataDefaults>() {
        public BankcardTransactionDataDefaults createFromParcel(Parcel parcel) {
            return new BankcardTransactionDataDefaults(parcel);
        }

        public BankcardTransactionDataDefaults[] newArray(int size) {
            return new BankcardTransactionDataDefaults[size];
        }
    };

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        mCurrencyCode = currencyCode;
    }

    public CustomerPresence getCustomerPresence() {
        return mCustomerPresence;
    }

    public void setCustomerPresence(CustomerPresence customerPresence) {
        mCustomerPresence = customerPresence;
    }

    public RequestAci getRequestAci() {
        return mRequestAci;
    }

    public void setRequestAci(RequestAci requestAci) {
        mRequestAci = requestAci;
    }

    public RequestAdvice getRequestAdvice() {
        return mRequestAdvice;
    }

    public void setRequestAdvice(RequestAdvice requestAdvice) {
        mRequestAdvice = requestAdvice;
    }
}
