/*
 * Carries one transaction family's ids, state, amounts, capture time, metadata and member
 * transaction ids, filled by Gson through the SerializedName keys and moved between Android
 * components as a Parcelable. writeToParcel and the private constructor, reached through CREATOR,
 * share one fixed field order. Amounts are parceled as strings with null written as "0", so a null
 * amount is read back as zero. The merchant profile id defaults to LanriTecApi's value on
 * construction and is replaced by a parcel's value, or by a JSON value when one is present.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.LanriTecApi;
import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <p>
 *     Transaction family data contract.
 * </p>
 */
public class TransactionFamilyDetail implements Parcelable {
    /**
     * Used by callers and by Gson, which calls a no-arg constructor when one exists. The field
     * initializer therefore runs, and a JSON body without MerchantProfileId keeps LanriTecApi's
     * value.
     */
    public TransactionFamilyDetail() {
    }

    /**
     * Reads must follow the exact order of writeToParcel. A change to one method needs the same
     * change in the other. Field initializers run first, so mMerchantProfileId is set from
     * LanriTecApi and then overwritten here.
     */
    private TransactionFamilyDetail(Parcel source) {
        this.mBatchId = source.readString();
        this.mCustomerId = source.readString();
        this.mFamilyId = source.readString();
        this.mMerchantProfileId = source.readString();
        this.mServiceKey = source.readString();
        // Must use the same helper pair as writeToParcel; mixing it with Parcel's own enum
        // handling would shift every later read.
        this.mTransactionState = iM3ParcelHelper.readEnum(source, TransactionState.class);

        // Each amount arrives as a string that writeToParcel never leaves null, so new BigDecimal
        // never sees null; a family whose captured amount was null is read back as zero, "0".
        this.mCapturedAmount = new BigDecimal(source.readString());
        this.mLastAuthorizedAmount = new BigDecimal(source.readString());
        this.mNetAmount = new BigDecimal(source.readString());
        // A null capture date comes back as null.
        this.mCaptureDateTime = iM3ParcelHelper.readDate(source);
        // Pairs with writeTypedList: each element is rebuilt by TransactionMetaData.CREATOR, so
        // that class must keep its own read and write order in step.
        this.mTransactionMetaData = source.createTypedArrayList(TransactionMetaData.CREATOR);
        this.mTransactionIds = source.createStringArray();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray lets
     * typed arrays of this class be read from a Parcel.
     */
    public static final Parcelable.Creator<TransactionFamilyDetail> CREATOR = new Parcelable.Creator<TransactionFamilyDetail>() {
        public TransactionFamilyDetail createFromParcel(Parcel source) {
            return new TransactionFamilyDetail(source);
        }

        public TransactionFamilyDetail[] newArray(int size) {
            return new TransactionFamilyDetail[size];
        }
    };

    @SerializedName("BatchId")
    private String mBatchId;
    @SerializedName("CustomerId")
    private String mCustomerId;
    @SerializedName("FamilyId")
    private String mFamilyId;
    /**
     * Evaluated on every construction, including the parcel constructor, so
     * LanriTecApi.getMerchantProfileId is called even when the value is about to be replaced.
     */
    @SerializedName("MerchantProfileId")
    private String mMerchantProfileId = LanriTecApi.getMerchantProfileId();
    @SerializedName("ServiceKey")
    private String mServiceKey;
    /**
     * The JSON key is FamilyState, although the field and its accessors use the TransactionState
     * name.
     */
    @SerializedName("FamilyState")
    private TransactionState mTransactionState;
    @SerializedName("CapturedAmount")
    private BigDecimal mCapturedAmount;
    @SerializedName("LastAuthorizedAmount")
    private BigDecimal mLastAuthorizedAmount;
    @SerializedName("NetAmount")
    private BigDecimal mNetAmount;
    @SerializedName("CaptureDateTime")
    private Date mCaptureDateTime;
    @SerializedName("TransactionMetaData")
    private List<TransactionMetaData> mTransactionMetaData;
    @SerializedName("TransactionIds")
    private String[] mTransactionIds;

    public String getBatchId() {
        return mBatchId;
    }

    public void setBatchId(String batchId) {
        this.mBatchId = batchId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

    public String getFamilyId() {
        return mFamilyId;
    }

    public void setFamilyId(String FamilyId) {
        this.mFamilyId = FamilyId;
    }

    public String getMerchantProfileId() {
        return mMerchantProfileId;
    }

    public void setMerchantProfileId(String merchantProfileId) {
        this.mMerchantProfileId = merchantProfileId;
    }

    public String getServiceKey() {
        return mServiceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.mServiceKey = serviceKey;
    }

    public TransactionState getTransactionState() {
        return mTransactionState;
    }

    public void setTransactionState(TransactionState transactionState) {
        this.mTransactionState = transactionState;
    }

    public BigDecimal getCapturedAmount() {
        return mCapturedAmount;
    }

    public void setCapturedAmount(BigDecimal capturedAmount) {
        this.mCapturedAmount = capturedAmount;
    }

    public BigDecimal getLastAuthorizedAmount() {
        return mLastAuthorizedAmount;
    }

    public void setLastAuthorizedAmount(BigDecimal lastAuthorizedAmount) {
        this.mLastAuthorizedAmount = lastAuthorizedAmount;
    }

    public BigDecimal getNetAmount() {
        return mNetAmount;
    }

    public void setNetAmount(BigDecimal approvalCode) {
        this.mNetAmount = approvalCode;
    }

    public Date getCaptureDateTime() {
        return mCaptureDateTime;
    }

    public void setCaptureDateTime(Date captureDateTime) {
        this.mCaptureDateTime = captureDateTime;
    }

    public List<TransactionMetaData> getTransactionMetaData() {
        return mTransactionMetaData;
    }

    public void setTransactionMetaData(List<TransactionMetaData> mTransactionMetaData) {
        this.mTransactionMetaData = mTransactionMetaData;
    }

    public String[] getTransactionIds() {
        return mTransactionIds;
    }

    public void setTransactionIds(String[] transactionIds) {
        this.mTransactionIds = transactionIds;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The order here is the wire format read by the private constructor: five strings, the state
     * enum, three amounts as strings, the capture time, the metadata list, then the transaction
     * ids.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mBatchId);
        dest.writeString(this.mCustomerId);
        dest.writeString(this.mFamilyId);
        dest.writeString(this.mMerchantProfileId);
        dest.writeString(this.mServiceKey);
        iM3ParcelHelper.writeEnum(dest, this.mTransactionState);
        // Null is swapped for "0" because the private constructor passes this string straight to
        // new BigDecimal, which cannot parse null; the same holds for the two lines below.
        dest.writeString(this.mCapturedAmount == null ? BigDecimal.ZERO.toString() : this.mCapturedAmount.toString());
        dest.writeString(this.mLastAuthorizedAmount == null ? BigDecimal.ZERO.toString() : this.mLastAuthorizedAmount.toString());
        dest.writeString(this.mNetAmount == null ? BigDecimal.ZERO.toString() : this.mNetAmount.toString());
        iM3ParcelHelper.writeDate(dest, this.mCaptureDateTime);
        dest.writeTypedList(this.mTransactionMetaData);
        // Last in the wire order, so a new field appended after it must also be read after
        // createStringArray in the constructor.
        dest.writeStringArray(this.mTransactionIds);
    }
}
