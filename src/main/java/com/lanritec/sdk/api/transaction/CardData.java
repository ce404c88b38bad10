/*
 * Holds card details: cardholder name, expiry, PAN, a CardType value and the raw data of two
 * tracks. Gson maps them to JSON keys. The Parcelable methods copy them through a Parcel in
 * declared order, with the CardType handled by iM3ParcelHelper.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class CardData extends BaseRequestComponent implements Parcelable {

    @SerializedName("CardholderName")
    private String mCardholderName;

    /**
     * The JSON key is "Expire" while the Java name says expiration date. The value is kept as the
     * string given, with no format check.
     */
    @SerializedName("Expire")
    private String mExpirationDate;

    @SerializedName("PAN")
    private String mPan;

    @SerializedName("CardType")
    private CardType mCardType;

    @SerializedName("Track1Data")
    private String mTrack1Data;

    @SerializedName("Track2Data")
    private String mTrack2Data;

    /**
     * Reads name, expiry, PAN, card type, then track 1 and track 2, the same order writeToParcel
     * writes. Swapping two string reads would not fail; it would silently put one field's text
     * into another.
     */
    protected CardData(Parcel in) {
        mCardholderName = in.readString();
        mExpirationDate = in.readString();
        mPan = in.readString();
        // The card type sits between plain strings, so its helper call must stay at this position
        // on both sides.
        mCardType = iM3ParcelHelper.readEnum(in, CardType.class);
        mTrack1Data = in.readString();
        mTrack2Data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCardholderName);
        dest.writeString(mExpirationDate);
        dest.writeString(mPan);
        iM3ParcelHelper.writeEnum(dest, mCardType);
        dest.writeString(mTrack1Data);
        dest.writeString(mTrack2Data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardData> CREATOR = new Creator<CardData>() {
        @Override
        public CardData createFromParcel(Parcel in) {
            return new CardData(in);
        }

        @Override
        public CardData[] newArray(int size) {
            return new CardData[size];
        }
    };

    public CardData() {}

    public String getCardholderName() {
        return mCardholderName;
    }

    public void setCardholderName(String cardholderName) {
        mCardholderName = cardholderName;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        mExpirationDate = expirationDate;
    }

    public String getPan() {
        return mPan;
    }

    public void setPan(String pan) {
        mPan = pan;
    }

    public CardType getCardType() {
        return mCardType;
    }

    public void setCardType(CardType cardType) {
        mCardType = cardType;
    }

    public String getTrack1Data() {
        return mTrack1Data;
    }

    public void setTrack1Data(String track1Data) {
        mTrack1Data = track1Data;
    }

    public String getTrack2Data() {
        return mTrack2Data;
    }

    public void setTrack2Data(String track2Data) {
        mTrack2Data = track2Data;
    }
}
