/*
 * Collects the tender details of a request: nested card data and card security data, nine string
 * fields and a chip condition code. Gson serializes them under the annotated keys, and the object
 * moves between Android components as a Parcel. The Parcel constructor reads twelve values in the
 * same order writeToParcel writes them: the two nested Parcelables, then the nine strings, then
 * the enum. The constant $type value is not part of the parcel and comes only from its inline
 * initializer.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class TenderData extends BaseRequestComponent implements Parcelable {

    /**
     * Because it is final and initialized inline, this constant has no setter and is never written
     * to the parcel. Every instance, including one rebuilt from a Parcel, gets the same value from
     * the initializer, and Gson emits it under the $type key.
     */
    @SerializedName("$type")
    private final String mType = "BankcardTenderDataPro,http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard/Pro";

    @SerializedName("CardData")
    private CardData mCardData;

    @SerializedName("CardSecurityData")
    private CardSecurityData mCardSecurityData;

    @SerializedName("SwipeStatus")
    private String mSwipeStatus;

    @SerializedName("SecurePaymentAccountData")
    private String mSecurePaymentAccountData;

    @SerializedName("PaymentAccountDataToken")
    private String mPaymentAccountDataToken;

    @SerializedName("DeviceSerialNumber")
    private String mDeviceSerialNumber;

    @SerializedName("EncryptionKeyId")
    private String mEncryptionKeyId;

    @SerializedName("VendorId")
    private String mVendorId;

    @SerializedName("SecureEMVData")
    private String mSecureEmvData;

    @SerializedName("TenderType")
    private String mTenderType;

    @SerializedName("CardholderIdType")
    private String mCardholderIdType;

    /**
     * Stored as an enum and passed through the helper's enum methods in the parcel, while every
     * other scalar field here is a String.
     */
    @SerializedName("ChipConditionCode")
    private ChipConditionCode mChipConditionCode;

    public TenderData() {
    }

    protected TenderData(Parcel in) {
        // Each nested object is read with its own class's loader, so readParcelable can locate
        // that class's CREATOR. A null written by writeParcelable comes back as null.
        mCardData = in.readParcelable(CardData.class.getClassLoader());
        mCardSecurityData = in.readParcelable(CardSecurityData.class.getClassLoader());
        // The nine strings follow in a fixed order. A new field needs its write and its read at
        // the same position in both methods; otherwise every later string shifts into the wrong
        // field.
        mSwipeStatus = in.readString();
        mSecurePaymentAccountData = in.readString();
        mPaymentAccountDataToken = in.readString();
        mDeviceSerialNumber = in.readString();
        mEncryptionKeyId = in.readString();
        mVendorId = in.readString();
        mSecureEmvData = in.readString();
        mTenderType = in.readString();
        mCardholderIdType = in.readString();
        // The enum comes last in the parcel, matching the final call in writeToParcel.
        mChipConditionCode = iM3ParcelHelper.readEnum(in, ChipConditionCode.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags through to the nested objects so they are written with the same flags as
        // this one.
        dest.writeParcelable(mCardData, flags);
        dest.writeParcelable(mCardSecurityData, flags);
        dest.writeString(mSwipeStatus);
        dest.writeString(mSecurePaymentAccountData);
        dest.writeString(mPaymentAccountDataToken);
        dest.writeString(mDeviceSerialNumber);
        dest.writeString(mEncryptionKeyId);
        dest.writeString(mVendorId);
        dest.writeString(mSecureEmvData);
        dest.writeString(mTenderType);
        dest.writeString(mCardholderIdType);
        iM3ParcelHelper.writeEnum(dest, mChipConditionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TenderData> CREATOR = new Creator<TenderData>() {
        @Override
        public TenderData createFromParcel(Parcel in) {
            return new TenderData(in);
        }

        @Override
        public TenderData[] newArray(int size) {
            return new TenderData[size];
        }
    };

    public CardData getCardData() {
        return mCardData;
    }

    /**
     * Stores the reference as given, so later changes the caller makes to that CardData are
     * visible through this object.
     */
    public void setCardData(CardData cardData) {
        mCardData = cardData;
    }

    public CardSecurityData getCardSecurityData() {
        return mCardSecurityData;
    }

    public void setCardSecurityData(CardSecurityData cardSecurityData) {
        mCardSecurityData = cardSecurityData;
    }

    public String getSwipeStatus() {
        return mSwipeStatus;
    }

    public void setSwipeStatus(String swipeStatus) {
        mSwipeStatus = swipeStatus;
    }

    public String getSecurePaymentAccountData() {
        return mSecurePaymentAccountData;
    }

    public void setSecurePaymentAccountData(String securePaymentAccountData) {
        mSecurePaymentAccountData = securePaymentAccountData;
    }

    public String getPaymentAccountDataToken() {
        return mPaymentAccountDataToken;
    }

    public void setPaymentAccountDataToken(String paymentAccountDataToken) {
        mPaymentAccountDataToken = paymentAccountDataToken;
    }

    public String getDeviceSerialNumber() {
        return mDeviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        mDeviceSerialNumber = deviceSerialNumber;
    }

    public String getEncryptionKeyId() {
        return mEncryptionKeyId;
    }

    public void setEncryptionKeyId(String encryptionKeyId) {
        mEncryptionKeyId = encryptionKeyId;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String vendorId) {
        mVendorId = vendorId;
    }

    public String getSecureEmvData() {
        return mSecureEmvData;
    }

    public void setSecureEmvData(String secureEmvData) {
        mSecureEmvData = secureEmvData;
    }

    public String getTenderType() {
        return mTenderType;
    }

    public void setTenderType(String tenderType) {
        mTenderType = tenderType;
    }

    public String getCardholderIdType() {
        return mCardholderIdType;
    }

    public void setCardholderIdType(String cardholderIdType) {
        mCardholderIdType = cardholderIdType;
    }

    public ChipConditionCode getChipConditionCode() {
        return mChipConditionCode;
    }

    public void setChipConditionCode(ChipConditionCode chipConditionCode) {
        mChipConditionCode = chipConditionCode;
    }
}
