/*
 * Holds the bank-card settings of a merchant: sixteen string fields, an industry type enum and two
 * flags. Gson maps them to JSON keys through @SerializedName, and Android passes them across
 * components as a Parcelable. writeToParcel emits the strings in declaration order, then the enum
 * through iM3ParcelHelper, then the two flags as boxed values, and the private Parcel constructor
 * reads them back in that same sequence. Because the parcel carries no field names, the two
 * methods form one contract and must be edited together. Everything else is getters and setters
 * over the fields.
 */
package com.lanritec.sdk.api.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.transaction.IndustryType;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class BankCardMerchantData implements Parcelable {

    @SerializedName("ABANumber")
    private String mAbaNumber;

    @SerializedName("AcquirerBIN")
    private String mAcquirerBin;

    @SerializedName("AgentBank")
    private String mAgentBank;

    @SerializedName("AgentChain")
    private String mAgentChain;

    @SerializedName("ClientNumber")
    private String mClientNumber;

    @SerializedName("Location")
    private String mLocation;

    @SerializedName("MerchantType")
    private String mMerchantType;

    @SerializedName("QualificationCodes")
    private String mQualificationCodes;

    @SerializedName("ReimbursementAttribute")
    private String mReimbursementAttribute;

    @SerializedName("SIC")
    private String mSic;

    @SerializedName("SecondaryTerminalId")
    private String mSecondaryTerminalId;

    @SerializedName("SettlementAgent")
    private String mSettlementAgent;

    @SerializedName("SharingGroup")
    private String mSharingGroup;

    @SerializedName("StoreId")
    private String mStoreId;

    @SerializedName("TerminalId")
    private String mTerminalId;

    @SerializedName("TimeZoneDifferential")
    private String mTimeZoneDifferential;

    @SerializedName("IndustryType")
    private IndustryType mIndustryType;

    /**
     * Primitive flags default to false when the JSON lacks the key or when the no-argument
     * constructor is used.
     */
    @SerializedName("Aggregator")
    private boolean mAggregator;

    @SerializedName("PrintCustomerServicePhone")
    private boolean mPrintCustomerServicePhone;

    /**
     * Gives callers and Gson an empty instance: all strings and the enum null, both flags false.
     */
    public BankCardMerchantData() {
    }

    /**
     * Private, so instances come from a parcel only through CREATOR; it reads the sixteen strings
     * in the order writeToParcel wrote them, then the enum, then the two flags.
     */
    private BankCardMerchantData(Parcel source) {
        mAbaNumber = source.readString();
        mAcquirerBin = source.readString();
        mAgentBank = source.readString();
        mAgentChain = source.readString();
        mClientNumber = source.readString();
        mLocation = source.readString();
        mMerchantType = source.readString();
        mQualificationCodes = source.readString();
        mReimbursementAttribute = source.readString();
        mSic = source.readString();
        mSecondaryTerminalId = source.readString();
        mSettlementAgent = source.readString();
        mSharingGroup = source.readString();
        mStoreId = source.readString();
        mTerminalId = source.readString();
        mTimeZoneDifferential = source.readString();
        // The enum goes through the helper on both sides, so its encoding is whatever
        // iM3ParcelHelper defines for readEnum and writeEnum.
        mIndustryType = iM3ParcelHelper.readEnum(source, IndustryType.class);
        // readValue returns the Boolean that writeValue tagged and stored, and the cast then
        // auto-unboxes it into the primitive field; since the writer always boxes a primitive, the
        // value is never null for a parcel produced by writeToParcel.
        mAggregator = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mPrintCustomerServicePhone = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write sequence here is the parcel layout; inserting a field anywhere means inserting
        // the matching read at the same point in the private constructor, or every following field
        // shifts.
        parcel.writeString(mAbaNumber);
        parcel.writeString(mAcquirerBin);
        parcel.writeString(mAgentBank);
        parcel.writeString(mAgentChain);
        parcel.writeString(mClientNumber);
        parcel.writeString(mLocation);
        parcel.writeString(mMerchantType);
        parcel.writeString(mQualificationCodes);
        parcel.writeString(mReimbursementAttribute);
        parcel.writeString(mSic);
        parcel.writeString(mSecondaryTerminalId);
        parcel.writeString(mSettlementAgent);
        parcel.writeString(mSharingGroup);
        parcel.writeString(mStoreId);
        parcel.writeString(mTerminalId);
        parcel.writeString(mTimeZoneDifferential);
        iM3ParcelHelper.writeEnum(parcel, mIndustryType);
        // writeValue autoboxes the flag and writes a type tag before it, which is what lets
        // readValue hand back a Boolean.
        parcel.writeValue(mAggregator);
        parcel.writeValue(mPrintCustomerServicePhone);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, including when MerchantData reads
     * its nested bank-card block; newArray gives an array of nulls.
     */
    public static final Creator<BankCardMerchantData> CREATOR = new Creator<BankCardMerchantData>() {
        public BankCardMerchantData createFromParcel(Parcel parcel) {
            return new BankCardMerchantData(parcel);
        }

        public BankCardMerchantData[] newArray(int size) {
            return new BankCardMerchantData[size];
        }
    };

    public String getAbaNumber() {
        return mAbaNumber;
    }

    public void setAbaNumber(String abaNumber) {
        mAbaNumber = abaNumber;
    }

    public String getAcquirerBin() {
        return mAcquirerBin;
    }

    public void setAcquirerBin(String acquirerBin) {
        mAcquirerBin = acquirerBin;
    }

    public String getAgentBank() {
        return mAgentBank;
    }

    public void setAgentBank(String agentBank) {
        mAgentBank = agentBank;
    }

    public String getAgentChain() {
        return mAgentChain;
    }

    public void setAgentChain(String agentChain) {
        mAgentChain = agentChain;
    }

    public String getClientNumber() {
        return mClientNumber;
    }

    public void setClientNumber(String clientNumber) {
        mClientNumber = clientNumber;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getMerchantType() {
        return mMerchantType;
    }

    public void setMerchantType(String merchantType) {
        mMerchantType = merchantType;
    }

    public String getQualificationCodes() {
        return mQualificationCodes;
    }

    public void setQualificationCodes(String qualificationCodes) {
        mQualificationCodes = qualificationCodes;
    }

    public String getReimbursementAttribute() {
        return mReimbursementAttribute;
    }

    public void setReimbursementAttribute(String reimbursementAttribute) {
        mReimbursementAttribute = reimbursementAttribute;
    }

    public String getSic() {
        return mSic;
    }

    public void setSic(String sic) {
        mSic = sic;
    }

    public String getSecondaryTerminalId() {
        return mSecondaryTerminalId;
    }

    public void setSecondaryTerminalId(String secondaryTerminalId) {
        mSecondaryTerminalId = secondaryTerminalId;
    }

    public String getSettlementAgent() {
        return mSettlementAgent;
    }

    public void setSettlementAgent(String settlementAgent) {
        mSettlementAgent = settlementAgent;
    }

    public String getSharingGroup() {
        return mSharingGroup;
    }

    public void setSharingGroup(String sharingGroup) {
        mSharingGroup = sharingGroup;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
    }

    public String getTerminalId() {
        return mTerminalId;
    }

    public void setTerminalId(String terminalId) {
        mTerminalId = terminalId;
    }

    public String getTimeZoneDifferential() {
        return mTimeZoneDifferential;
    }

    public void setTimeZoneDifferential(String timeZoneDifferential) {
        mTimeZoneDifferential = timeZoneDifferential;
    }

    /**
     * No default is assigned in the no-argument constructor, so this returns null until a value is
     * set or deserialized.
     */
    public IndustryType getIndustryType() {
        return mIndustryType;
    }

    public void setIndustryType(IndustryType industryType) {
        mIndustryType = industryType;
    }

    public boolean isAggregator() {
        return mAggregator;
    }

    public void setAggregator(boolean aggregator) {
        mAggregator = aggregator;
    }

    /**
     * Has no is or get prefix, unlike the other flag accessor; Gson maps the field by its
     * annotation, so the accessor name has no effect on the JSON.
     */
    public boolean printCustomerServicePhone() {
        return mPrintCustomerServicePhone;
    }

    public void setPrintCustomerServicePhone(boolean printCustomerServicePhone) {
        mPrintCustomerServicePhone = printCustomerServicePhone;
    }
}
