/*
 * Holds a family id, sequence count and number, family state and net amount. Gson fills these from
 * the SerializedName keys, and the Parcelable support passes them between Android components.
 * writeToParcel and the private constructor must keep the same order: a string, two ints, an enum,
 * then a BigDecimal. Unlike TransactionFamilyDetail, the net amount goes through iM3ParcelHelper's
 * BigDecimal pair rather than a string with a zero default.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * <p>
 *     Represents the information for the transaction family details
 * </p>
 */
public class TransactionFamilyInformation implements Parcelable{

    /**
     * Public no-arg constructor for callers and Gson; both int fields start at 0.
     */
    public TransactionFamilyInformation() { }

    private TransactionFamilyInformation(Parcel source) {
        this.mFamilyId = source.readString();
        // Count is read before number. Both are ints, so swapping these reads against the write
        // order would not fail but would exchange the two values.
        this.mFamilySequenceCount = source.readInt();
        this.mFamilySequenceNumber = source.readInt();
        this.mFamilyState = iM3ParcelHelper.readEnum(source, TransactionState.class);
        this.mNetAmount = iM3ParcelHelper.readBigDecimal(source);
    }

    /**
     * Found by Android under the name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<TransactionFamilyInformation> CREATOR = new Creator<TransactionFamilyInformation>() {
        @Override
        public TransactionFamilyInformation createFromParcel(Parcel source) {
            return new TransactionFamilyInformation(source);
        }

        @Override
        public TransactionFamilyInformation[] newArray(int size) {
            return new TransactionFamilyInformation[size];
        }
    };

    @SerializedName("FamilyId")
    private String mFamilyId;
    /**
     * Primitive int, so a JSON body without this key leaves 0 rather than null.
     */
    @SerializedName("FamilySequenceCount")
    private int mFamilySequenceCount;
    @SerializedName("FamilySequenceNumber")
    private int mFamilySequenceNumber;
    @SerializedName("FamilyState")
    private TransactionState mFamilyState;
    @SerializedName("NetAmount")
    private BigDecimal mNetAmount;

    public String getFamilyId() {
        return mFamilyId;
    }

    public void setFamilyId(String familyId) {
        this.mFamilyId = familyId;
    }

    public int getFamilySequenceCount() {
        return mFamilySequenceCount;
    }

    public void setFamilySequenceCount(int familySequenceCount) {
        this.mFamilySequenceCount = familySequenceCount;
    }

    public int getFamilySequenceNumber() {
        return mFamilySequenceNumber;
    }

    public void setFamilySequenceNumber(int familySequenceNumber) {
        this.mFamilySequenceNumber = familySequenceNumber;
    }

    public TransactionState getFamilyState() {
        return mFamilyState;
    }

    public void setFamilyState(TransactionState familyState) {
        this.mFamilyState = familyState;
    }

    public BigDecimal getNetAmount() {
        return mNetAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.mNetAmount = netAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFamilyId);
        dest.writeInt(this.mFamilySequenceCount);
        dest.writeInt(this.mFamilySequenceNumber);
        iM3ParcelHelper.writeEnum(dest, this.mFamilyState);
        // Written last and read last with the matching helper, so its encoding never shifts the
        // reads before it.
        iM3ParcelHelper.writeBigDecimal(dest, this.mNetAmount);
    }
}
