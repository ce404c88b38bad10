/*
 * Holds the bank card transaction details that Gson writes into a request body under the JSON
 * names in the @SerializedName annotations, and that Android can pass between components as a
 * Parcelable. These details are amounts, identifiers, a date, enums, level 2 data and line items.
 * The protected Parcel constructor and writeToParcel must read and write the fields in the same
 * order with matching helper calls, because a Parcel carries no field names. CREATOR is how
 * Android rebuilds instances. The rest is plain get and set on the fields, with no validation and
 * no defaults beyond Java's.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class TransactionData extends BaseRequestComponent implements Parcelable
{
    /**
     * Fixed JSON "$type" value for this component. It is final and set by its initializer, so it
     * cannot be set, is not written to the parcel, and every instance carries the same string.
     */
    @SerializedName("$type")
    private final String mType = "BankcardTransactionDataPro,http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard/Pro";
    /**
     * The BigDecimal amounts start as null until set, and each one is parceled through
     * iM3ParcelHelper rather than a raw Parcel call.
     */
    @SerializedName ("Amount")
    private BigDecimal mAmount;
    @SerializedName("CashBackAmount")
    private BigDecimal mCashBackAmount;
    @SerializedName("CurrencyCode")
    private String mCurrencyCode;
    @SerializedName("EmployeeId")
    private String mEmployeeId;
    @SerializedName("LaneId")
    private String mLaneId;
    /**
     * The JSON name is TransactionDateTime, while the accessors are getDate and setDate.
     */
    @SerializedName("TransactionDateTime")
    private Date mDate;
    @SerializedName("FeeAmount")
    private BigDecimal mFeeAmount;
    @SerializedName("TipAmount")
    private BigDecimal mTipAmount;

    @SerializedName("CampaignId")
    private String mCampaignId;
    @SerializedName("Reference")
    private String mReference;

    @SerializedName("OrderNumber")
    private String mOrderNumber;

    @SerializedName("InvoidNumber")
    private String mInvoiceNumber;

    /**
     * A primitive, so it starts as false and always has a value in the JSON and the parcel, unlike
     * the nullable fields around it.
     */
    @SerializedName("signatureCaptured") // NO. this is signatureCaptured with the lower case 's'. Ugh!
    private boolean mWasSignatureCaptured;

    @SerializedName("Level2Data")
    private Level2Data mLevel2Data;

    /**
     * Parceled as a typed list through LineItem.CREATOR, so a null list is written as null and
     * read back as null.
     */
    @SerializedName("LineItemDetails")
    private List<LineItem> mLineItemDetails;

    /**
     * The JSON name is CustomerPresent, while the field and its accessors use CustomerPresence.
     */
    @SerializedName("CustomerPresent")
    private CustomerPresence mCustomerPresence;

    @SerializedName("ScoreThreshold")
    private String mScoreThreshold;

    @SerializedName("EntryMode")
    private PaymentEntryMode mPaymentEntryMode;

    @SerializedName("TransactionCode")
    private TransactionCode mTransactionCode;

    @SerializedName("IndustryType")
    private IndustryType mIndustryType;

    @SerializedName("AccountType")
    private AccountType mAccountType;

    @SerializedName("tlv")
    private String mTlv;

    /**
     * Leaves every field at its Java default, to be filled by the setters or by Gson.
     */
    public TransactionData() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, in this order: four amounts,
     * the date, five enums, seven strings, the signature flag, level 2 data, line items, score
     * threshold, then tlv. A new field needs a read here and a write there at the same position,
     * or every later field is read from the wrong bytes.
     */
    protected TransactionData(Parcel in) {
        mAmount = iM3ParcelHelper.readBigDecimal(in);
        mCashBackAmount = iM3ParcelHelper.readBigDecimal(in);
        mFeeAmount = iM3ParcelHelper.readBigDecimal(in);
        mTipAmount = iM3ParcelHelper.readBigDecimal(in);
        mDate = iM3ParcelHelper.readDate(in);
        mCustomerPresence = iM3ParcelHelper.readEnum(in, CustomerPresence.class);
        mPaymentEntryMode = iM3ParcelHelper.readEnum(in, PaymentEntryMode.class);
        mTransactionCode = iM3ParcelHelper.readEnum(in, TransactionCode.class);
        mIndustryType = iM3ParcelHelper.readEnum(in, IndustryType.class);
        mAccountType = iM3ParcelHelper.readEnum(in, AccountType.class);
        mCurrencyCode = in.readString();
        mEmployeeId = in.readString();
        mLaneId = in.readString();
        mCampaignId = in.readString();
        mReference = in.readString();
        mOrderNumber = in.readString();
        mInvoiceNumber = in.readString();
        mWasSignatureCaptured = iM3ParcelHelper.readBoolean(in);
        // Passes Level2Data's class loader so readParcelable can resolve the class that
        // writeParcelable recorded. A null written there is read back as null.
        mLevel2Data = in.readParcelable(Level2Data.class.getClassLoader());
        mLineItemDetails = in.createTypedArrayList(LineItem.CREATOR);
        mScoreThreshold = in.readString();
        mTlv = in.readString();
    }

    /**
     * This write order is the contract the Parcel constructor reads back. mType is skipped because
     * the field initializer restores it on every construction.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeBigDecimal(dest, mAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mCashBackAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mFeeAmount);
        iM3ParcelHelper.writeBigDecimal(dest, mTipAmount);
        iM3ParcelHelper.writeDate(dest, mDate);
        iM3ParcelHelper.writeEnum(dest, mCustomerPresence);
        iM3ParcelHelper.writeEnum(dest, mPaymentEntryMode);
        iM3ParcelHelper.writeEnum(dest, mTransactionCode);
        iM3ParcelHelper.writeEnum(dest, mIndustryType);
        iM3ParcelHelper.writeEnum(dest, mAccountType);
        dest.writeString(mCurrencyCode);
        dest.writeString(mEmployeeId);
        dest.writeString(mLaneId);
        dest.writeString(mCampaignId);
        dest.writeString(mReference);
        dest.writeString(mOrderNumber);
        dest.writeString(mInvoiceNumber);
        iM3ParcelHelper.writeBoolean(dest, mWasSignatureCaptured);
        dest.writeParcelable(mLevel2Data, flags);
        dest.writeTypedList(mLineItemDetails);
        dest.writeString(mScoreThreshold);
        dest.writeString(mTlv);
    }

    /**
     * Returns 0, so this object declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances. createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<TransactionData> CREATOR = new Creator<TransactionData>() {
        @Override
        public TransactionData createFromParcel(Parcel in) {
            return new TransactionData(in);
        }

        @Override
        public TransactionData[] newArray(int size) {
            return new TransactionData[size];
        }
    };

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    public BigDecimal getCashBackAmount() {
        return mCashBackAmount;
    }

    public void setCashBackAmount(BigDecimal cashBackAmount) {
        mCashBackAmount = cashBackAmount;
    }

    public BigDecimal getFeeAmount() {
        return mFeeAmount;
    }

    public void setFeeAmount(BigDecimal feeAmount) {
        mFeeAmount = feeAmount;
    }

    public BigDecimal getTipAmount() {
        return mTipAmount;
    }

    public void setTipAmount(BigDecimal tipAmount) {
        mTipAmount = tipAmount;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public CustomerPresence getCustomerPresence() {
        return mCustomerPresence;
    }

    public void setCustomerPresence(CustomerPresence customerPresence) {
        mCustomerPresence = customerPresence;
    }

    public PaymentEntryMode getPaymentEntryMode() {
        return mPaymentEntryMode;
    }

    public void setPaymentEntryMode(PaymentEntryMode paymentEntryMode) {
        mPaymentEntryMode = paymentEntryMode;
    }

    public TransactionCode getTransactionCode() {
        return mTransactionCode;
    }

    public void setTransactionCode(TransactionCode transactionCode) {
        mTransactionCode = transactionCode;
    }

    public IndustryType getIndustryType() {
        return mIndustryType;
    }

    public void setIndustryType(IndustryType industryType) {
        mIndustryType = industryType;
    }

    public AccountType getAccountType() {
        return mAccountType;
    }

    public void setAccountType(AccountType accountType) {
        mAccountType = accountType;
    }

    /**
     * Get the fixed type string serialized as "$type", naming the CWS object this component maps to.
     * It has no associated set method.
     */
    public String getType()
    {
        return mType;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        mCurrencyCode = currencyCode;
    }

    public String getEmployeeId() {
        return mEmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    public String getLaneId() {
        return mLaneId;
    }

    public void setLaneId(String laneId) {
        mLaneId = laneId;
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    public void setCampaignId(String campaignId) {
        mCampaignId = campaignId;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        mReference = reference;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    public String getInvoiceNumber() {
        return mInvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        mInvoiceNumber = invoiceNumber;
    }

    /**
     * False on a new instance until set.
     */
    public boolean getWasSignatureCaptured() {
        return mWasSignatureCaptured;
    }

    public void setWasSignatureCaptured(boolean wasSignatureCaptured) {
        mWasSignatureCaptured = wasSignatureCaptured;
    }

    public Level2Data getLevel2Data() {
        return mLevel2Data;
    }

    public void setLevel2Data(Level2Data level2Data) {
        mLevel2Data = level2Data;
    }

    /**
     * Returns the stored list reference itself, so changing that list changes what this object
     * later serializes or parcels.
     */
    public List<LineItem> getLineItemDetails() {
        return mLineItemDetails;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setLineItemDetails(List<LineItem> lineItemDetails) {
        mLineItemDetails = lineItemDetails;
    }

    public String getScoreThreshold() {
        return mScoreThreshold;
    }

    public void setScoreThreshold(String scoreThreshold) {
        mScoreThreshold = scoreThreshold;
    }

    public String getTlv() {
        return mTlv;
    }

    public void setTlv(String tlv) {
        mTlv = tlv;
    }
}
