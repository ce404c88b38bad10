/*
 * Holds one transaction's data: amounts, identifiers and status text, the transaction and capture
 * times, three state enums, an acknowledged flag, and nested card, stored-value and class-type
 * objects. Gson fills the fields from their SerializedName keys, and Parcelable support lets the
 * object cross Android component boundaries. writeToParcel and the private constructor, reached
 * through CREATOR, share one fixed order: three BigDecimals, fifteen strings, the timestamp as a
 * long, the capture date, three enums, the flag and three nested parcelables. The electronic
 * checking data is held only as a raw Gson value and is not written to the parcel.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.LanriTecApi;
import com.lanritec.sdk.api.transaction.CaptureState;
import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.api.transaction.TransactionStatus;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class TransactionInformation implements Parcelable{

    /**
     * Public no-arg constructor used by callers and by Gson, which calls it when present. The
     * field initializer therefore sets mMerchantProfileId from LanriTecApi, and a JSON body
     * without MerchantProfileId keeps that value.
     */
    public TransactionInformation() {}

    private TransactionInformation(Parcel source) {
        // The three amounts come first and use the helper's BigDecimal pair, matching the first
        // three writes in writeToParcel.
        this.mAmount = iM3ParcelHelper.readBigDecimal(source);
        this.mCapturedAmount = iM3ParcelHelper.readBigDecimal(source);
        this.mReconciliationBalance = iM3ParcelHelper.readBigDecimal(source);

        // Fifteen strings are read in the exact write order. Since all are strings, a misplaced
        // read would not fail but would put values into the wrong fields. mMerchantProfileId is
        // overwritten here, replacing the initializer's default even with null.
        this.mApprovalCode = source.readString();
        this.mBatchId = source.readString();
        this.mCustomerId = source.readString();
        this.mMaskedPan = source.readString();
        this.mMerchantProfileId = source.readString();
        this.mOriginatorTransactionId = source.readString();
        this.mServiceId = source.readString();
        this.mServiceKey = source.readString();
        this.mServiceTransactionId = source.readString();
        this.mTransactionId = source.readString();
        this.mTransactionStatusCode = source.readString();
        this.mCaptureStatusMessage = source.readString();
        this.mReference = source.readString();
        this.mOrderNumber = source.readString();
        this.mReconciliationState = source.readString();

        // The transaction time is parceled as a raw long, with 0 standing for null.
        long timestamp = source.readLong();
        // Any value at or below 0 is read as null, so a null time round-trips as null. For
        // example, a written 0 gives null, while 1500 gives a Date 1500 ms after the epoch.
        this.mTransactionTimeStamp = timestamp > 0 ? new Date(timestamp) : null;
        // The capture date goes through iM3ParcelHelper, so a transaction not yet captured keeps
        // a null date.
        this.mCaptureDateTime = iM3ParcelHelper.readDate(source);
        // Three enums are read in the order capture state, status, transaction state, each through
        // the same helper writeToParcel uses.
        this.mCaptureState = iM3ParcelHelper.readEnum(source, CaptureState.class);
        this.mStatus = iM3ParcelHelper.readEnum(source, TransactionStatus.class);
        this.mTransactionState = iM3ParcelHelper.readEnum(source, TransactionState.class);
        // writeValue stored a boxed Boolean made from the primitive field, so readValue returns a
        // non-null Boolean and the unboxing cast never sees null.
        this.mIsAcknowledge = (Boolean) source.readValue(Boolean.class.getClassLoader());
        // Each nested object is read with its own class's loader so its CREATOR can be found. The
        // three reads follow the write order: class-type pair, bank card data, stored value data.
        this.mTransactionClassTypePair = source.readParcelable(TransactionClassTypePair.class.getClassLoader());
        this.mBankCardData = source.readParcelable(BankCardData.class.getClassLoader());
        this.mStoredValueData = source.readParcelable(StoredValueData.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray supports
     * typed arrays of this class.
     */
    public static final Creator<TransactionInformation> CREATOR = new Creator<TransactionInformation>() {
        public TransactionInformation createFromParcel(Parcel source) {
            return new TransactionInformation(source);
        }

        @Override
        public TransactionInformation[] newArray(int size) {
            return new TransactionInformation[size];
        }
    };
    @SerializedName("Amount")
    private BigDecimal mAmount;
    @SerializedName("CapturedAmount")
    private BigDecimal mCapturedAmount;
    @SerializedName("ReconciliationBalance")
    private BigDecimal mReconciliationBalance;
    @SerializedName("ApprovalCode")
    private String mApprovalCode;
    @SerializedName("BatchId")
    private String mBatchId;
    @SerializedName("CustomerId")
    private String mCustomerId;
    @SerializedName("MaskedPAN")
    private String mMaskedPan;
    /**
     * Evaluated on every construction, so each new instance starts with LanriTecApi's current
     * merchant profile id until JSON or a parcel replaces it.
     */
    @SerializedName("MerchantProfileId")
    private String mMerchantProfileId = LanriTecApi.getMerchantProfileId();
    @SerializedName("OriginatorTransactionId")
    private String mOriginatorTransactionId;
    @SerializedName("ServiceId")
    private String mServiceId;
    @SerializedName("ServiceKey")
    private String mServiceKey;
    @SerializedName("ServiceTransactionId")
    private String mServiceTransactionId;
    @SerializedName("TransactionId")
    private String mTransactionId;
    @SerializedName("TransactionStatusCode")
    private String mTransactionStatusCode;
    @SerializedName("CaptureStatusMessage")
    private String mCaptureStatusMessage;
    @SerializedName("Reference")
    private String mReference;
    @SerializedName("OrderNumber")
    private String mOrderNumber;
    @SerializedName("ReconciliationState")
    private String mReconciliationState;
    @SerializedName("TransactionTimestamp")
    private Date mTransactionTimeStamp;
    @SerializedName("CaptureDateTime")
    private Date mCaptureDateTime;
    @SerializedName("CaptureState")
    private CaptureState mCaptureState;
    @SerializedName("Status")
    private TransactionStatus mStatus;
    @SerializedName("TransactionState")
    private TransactionState mTransactionState;
    /**
     * Primitive, so a JSON body without the IsAcknowledged key leaves false.
     */
    @SerializedName("IsAcknowledged")
    private boolean mIsAcknowledge;
    @SerializedName("TransactionClassTypePair")
    private TransactionClassTypePair mTransactionClassTypePair;
    /**
     * The JSON key is BankcardData, with a lower-case c, so changing this annotation's spelling
     * would stop the nested card data from being read.
     */
    @SerializedName("BankcardData")
    private BankCardData mBankCardData;
    @SerializedName("StoredValueData")
    private StoredValueData mStoredValueData;
    /* UNMAPPABLE DATA MODELS BELOW */
    @SerializedName("ElectronicCheckingData")
    private Object mElectronicCheckingData;

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        this.mAmount = amount;
    }

    public BigDecimal getCapturedAmount() {
        return mCapturedAmount;
    }

    public void setCapturedAmount(BigDecimal capturedAmount) {
        this.mCapturedAmount = capturedAmount;
    }

    public BigDecimal getReconciliationBalance() {
        return mReconciliationBalance;
    }

    public void setReconciliationBalance(BigDecimal reconciliationBalance) {
        this.mReconciliationBalance = reconciliationBalance;
    }

    public String getApprovalCode() {
        return mApprovalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.mApprovalCode = approvalCode;
    }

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

    public String getMaskedPan() {
        return mMaskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.mMaskedPan = maskedPan;
    }

    public String getMerchantProfileId() {
        return mMerchantProfileId;
    }

    public void setMerchantProfileId(String merchantProfileId) {
        this.mMerchantProfileId = merchantProfileId;
    }

    public String getOriginatorTransactionId() {
        return mOriginatorTransactionId;
    }

    public void setOriginatorTransactionId(String originatorTransactionId) {
        this.mOriginatorTransactionId = originatorTransactionId;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public void setServiceId(String serviceId) {
        this.mServiceId = serviceId;
    }

    public String getServiceKey() {
        return mServiceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.mServiceKey = serviceKey;
    }

    public String getServiceTransactionId() {
        return mServiceTransactionId;
    }

    public void setServiceTransactionId(String serviceTransactionId) {
        this.mServiceTransactionId = serviceTransactionId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    public String getTransactionStatusCode() {
        return mTransactionStatusCode;
    }

    public void setTransactionStatusCode(String transactionStatusCode) {
        this.mTransactionStatusCode = transactionStatusCode;
    }

    public String getCaptureStatusMessage() {
        return mCaptureStatusMessage;
    }

    public void setCaptureStatusMessage(String captureStatusMessage) {
        this.mCaptureStatusMessage = captureStatusMessage;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        this.mReference = reference;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.mOrderNumber = orderNumber;
    }

    public String getReconciliationState() {
        return mReconciliationState;
    }

    public void setReconciliationState(String reconciliationState) {
        this.mReconciliationState = reconciliationState;
    }

    public Date getTransactionTimeStamp() {
        return mTransactionTimeStamp;
    }

    public void setTransactionTimeStamp(Date tm) {
        this.mTransactionTimeStamp = tm;
    }

    public Date getCaptureDateTime() {
        return mCaptureDateTime;
    }

    public void setCaptureDateTime(Date captureDateTime) {
        this.mCaptureDateTime = captureDateTime;
    }

    public CaptureState getCaptureState() {
        return mCaptureState;
    }

    public void setCaptureState(CaptureState captureState) {
        this.mCaptureState = captureState;
    }

    public TransactionStatus getStatus() {
        return mStatus;
    }

    public void setStatus(TransactionStatus status) {
        this.mStatus = status;
    }

    public TransactionState getTransactionState() {
        return mTransactionState;
    }

    public void setTransactionState(TransactionState transactionState) {
        this.mTransactionState = transactionState;
    }

    public boolean isAcknowledge() {
        return mIsAcknowledge;
    }

    public void setAcknowledge(boolean acknowledge) {
        mIsAcknowledge = acknowledge;
    }

    public BankCardData getBankCardData() {
        return mBankCardData;
    }

    public void setBankCardData(BankCardData bankCardData) {
        this.mBankCardData = bankCardData;
    }

    public TransactionClassTypePair getTransactionClassTypePair() {
        return mTransactionClassTypePair;
    }

    public void setTransactionClassTypePair(TransactionClassTypePair transactionClassTypePair) {
        this.mTransactionClassTypePair = transactionClassTypePair;
    }

    public StoredValueData getStoredValueData() {
        return mStoredValueData;
    }

    public void setStoredValueData(StoredValueData storedValueData) {
        this.mStoredValueData = storedValueData;
    }

    /**
     * Gson fills this untyped field with whatever generic structure it builds for the JSON value.
     * Nothing writes it to the parcel, so an instance rebuilt from a parcel returns null here.
     */
    public Object getElectronicCheckingData() {
        return mElectronicCheckingData;
    }

    public void setElectronicCheckingData(Object electronicCheckingData) {
        this.mElectronicCheckingData = electronicCheckingData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor's first three reads; the helper decides how a null amount
        // is encoded.
        iM3ParcelHelper.writeBigDecimal(dest, this.mAmount);
        iM3ParcelHelper.writeBigDecimal(dest, this.mCapturedAmount);
        iM3ParcelHelper.writeBigDecimal(dest, this.mReconciliationBalance);

        dest.writeString(this.mApprovalCode);
        dest.writeString(this.mBatchId);
        dest.writeString(this.mCustomerId);
        dest.writeString(this.mMaskedPan);
        // The merchant profile id is parceled like any other string, so the receiver gets this
        // value rather than its own LanriTecApi default.
        dest.writeString(this.mMerchantProfileId);
        dest.writeString(this.mOriginatorTransactionId);
        dest.writeString(this.mServiceId);
        dest.writeString(this.mServiceKey);
        dest.writeString(this.mServiceTransactionId);
        dest.writeString(this.mTransactionId);
        dest.writeString(this.mTransactionStatusCode);
        dest.writeString(this.mCaptureStatusMessage);
        dest.writeString(this.mReference);
        dest.writeString(this.mOrderNumber);
        dest.writeString(this.mReconciliationState);
        // Null is written as 0, the sentinel the constructor turns back into null.
        dest.writeLong(this.mTransactionTimeStamp == null ? 0 : this.mTransactionTimeStamp.getTime());
        // The capture date uses the helper, unlike the raw long above, and must be read with
        // readDate at the same position.
        iM3ParcelHelper.writeDate(dest, this.mCaptureDateTime);
        iM3ParcelHelper.writeEnum(dest, this.mCaptureState);
        iM3ParcelHelper.writeEnum(dest, this.mStatus);
        iM3ParcelHelper.writeEnum(dest, this.mTransactionState);
        // writeValue boxes the primitive flag and tags it as a Boolean, which the constructor's
        // readValue and cast rely on.
        dest.writeValue(this.mIsAcknowledge);
        // Flags 0 are passed to each nested object's writeToParcel; each writeParcelable also
        // records the class name that readParcelable uses to find its CREATOR.
        dest.writeParcelable(this.mTransactionClassTypePair, 0);
        dest.writeParcelable(this.mBankCardData, 0);
        // Last write; any new field must be appended here and read after the stored value data in
        // the constructor.
        dest.writeParcelable(this.mStoredValueData, 0);
    }
}
