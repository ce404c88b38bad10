/*
 * Holds security values for a card request: a CvDataProvided value, the CV data string, a key
 * serial number and a PIN string. Gson maps them to JSON keys. The Parcelable methods copy them in
 * declared order, with the CvDataProvided value going through iM3ParcelHelper.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class CardSecurityData extends BaseRequestComponent implements Parcelable {

    @SerializedName("CVDataProvided")
    private CvDataProvided mCvDataProvided;

    @SerializedName("CVData")
    private String mCvData;

    @SerializedName("KeySerialNumber")
    private String mKeySerialNumber;

    @SerializedName("PIN")
    private String mPin;

    /**
     * Reads the CvDataProvided value first, then the three strings. writeToParcel must write in
     * this same order. Because all three are strings, a swap would go unnoticed until values
     * landed in the wrong fields.
     */
    protected CardSecurityData(Parcel in) {
        mCvDataProvided = iM3ParcelHelper.readEnum(in, CvDataProvided.class);
        mCvData = in.readString();
        mKeySerialNumber = in.readString();
        mPin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first to match the constructor's first read.
        iM3ParcelHelper.writeEnum(dest, mCvDataProvided);
        dest.writeString(mCvData);
        dest.writeString(mKeySerialNumber);
        dest.writeString(mPin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardSecurityData> CREATOR = new Creator<CardSecurityData>() {
        @Override
        public CardSecurityData createFromParcel(Parcel in) {
            return new CardSecurityData(in);
        }

        @Override
        public CardSecurityData[] newArray(int size) {
            return new CardSecurityData[size];
        }
    };

    /**
     * No-argument constructor; Gson also uses it when present. All fields start as null until set.
     */
    public CardSecurityData() {}

    public CvDataProvided getCvDataProvided() {
        return mCvDataProvided;
    }

    public void setCvDataProvided(CvDataProvided cvDataProvided) {
        mCvDataProvided = cvDataProvided;
    }

    public String getCvData() {
        return mCvData;
    }

    public void setCvData(String cvData) {
        mCvData = cvData;
    }

    public String getKeySerialNumber() {
        return mKeySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber) {
        mKeySerialNumber = keySerialNumber;
    }

    public String getPin() {
        return mPin;
    }

    public void setPin(String pin) {
        mPin = pin;
    }
}
