/*
 * Holds stored-value card results: a restriction value, an order id, the card status, a
 * card-verification result, and the balances before and after the transaction. Gson maps the
 * fields by their SerializedName keys. As a Parcelable, the constructor reads the fields in the
 * same order writeToParcel writes them, and the balances travel as decimal strings.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.transaction.CvResult;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Represents the stored value data.
 */
public class StoredValueData implements Parcelable {

    /**
     * Card restriction value.
     */
    @SerializedName("CardRestrictionValue")
    private String mCardRestrictionValue;

    /**
     * The order id.
     */
    @SerializedName("OrderId")
    private String mOrderId;

    /**
     * Status of the card.
     */
    @SerializedName("CardStatus")
    private String mCardStatus;

    /**
     * Card verification result.
     */
    @SerializedName("CVResult")
    private CvResult mCvResult;

    /**
     * Remaining value on the card.
     */
    @SerializedName("NewBalance")
    private BigDecimal mNewBalance;

    /**
     * Available balance of the card at the time of transaction.
     */
    @SerializedName("PreviousBalance")
    private BigDecimal mPreviousBalance;

    /**
     * Leaves every field null, including both balances, until the setters are called.
     */
    public StoredValueData() {
    }

    /**
     * Both balances are rebuilt with BigDecimal(String), which needs a non-null numeric string.
     * writeToParcel guarantees one by writing zero for a missing balance.
     */
    private StoredValueData(Parcel source) {
        mCardRestrictionValue = source.readString();
        mOrderId = source.readString();
        mCardStatus = source.readString();
        mCvResult = iM3ParcelHelper.readEnum(source, CvResult.class);
        mNewBalance = new BigDecimal(source.readString());
        mPreviousBalance = new BigDecimal(source.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The three strings go first and may be null; their order must match the constructor's
        // reads.
        parcel.writeString(mCardRestrictionValue);
        parcel.writeString(mOrderId);
        parcel.writeString(mCardStatus);
        iM3ParcelHelper.writeEnum(parcel, mCvResult);
        // A null balance is written as "0", so after a round trip it reads back as BigDecimal.ZERO
        // rather than null. A set value such as 5.00 is written as "5.00" and keeps its scale.
        parcel.writeString(mNewBalance == null ? BigDecimal.ZERO.toString() : mNewBalance.toString());
        parcel.writeString(mPreviousBalance == null ? BigDecimal.ZERO.toString() : mPreviousBalance.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparceling and calls the private constructor
     * through it.
     */
    public static final Creator<StoredValueData> CREATOR = new Creator<StoredValueData>() {
        @Override
        public StoredValueData createFromParcel(Parcel parcel) {
            return new StoredValueData(parcel);
        }

        @Override
        public StoredValueData[] newArray(int i) {
            return new StoredValueData[i];
        }
    };

    public String getCardRestrictionValue() {
        return mCardRestrictionValue;
    }

    public void setCardRestrictionValue(String cardRestrictionValue) {
        this.mCardRestrictionValue = cardRestrictionValue;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public String getCardStatus() {
        return mCardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.mCardStatus = cardStatus;
    }

    public CvResult getCvResult() {
        return mCvResult;
    }

    public void setCvResult(CvResult cvResult) {
        this.mCvResult = cvResult;
    }

    public BigDecimal getNewBalance() {
        return mNewBalance;
    }

    public void setNewBalance(BigDecimal newBalance) {
        this.mNewBalance = newBalance;
    }

    public BigDecimal getPreviousBalance() {
        return mPreviousBalance;
    }

    public void setPreviousBalance(BigDecimal previousBalance) {
        this.mPreviousBalance = previousBalance;
    }
}
