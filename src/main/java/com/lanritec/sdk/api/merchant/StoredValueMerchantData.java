/*
 * Holds a merchant's stored-value identifiers, an industry type and extension data, filled from
 * the annotated JSON keys. As a Parcelable it writes five strings, then the industry type through
 * the shared enum helper, then the extension data. The private constructor reads them back in that
 * same order.
 */
package com.lanritec.sdk.api.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.transaction.IndustryType;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class StoredValueMerchantData implements Parcelable
{
    /**
     * Declared first but parcelled last; only the order inside writeToParcel and the parcel
     * constructor matters, not the declaration order.
     */
    @SerializedName("ExtensionData")
    private ExtensionData mExtensionData;
    @SerializedName("ClientNumber")
    private String mClientNumber;
    @SerializedName("SIC")
    private String mSic;
    @SerializedName("StoreId")
    private String mStoreId;
    @SerializedName("TerminalId")
    private String mTerminalId;
    @SerializedName("AgentChain")
    private String mAgentChain;
    @SerializedName("IndustryType")
    private IndustryType mIndustryType;

    public StoredValueMerchantData()
    {
    }

    /**
     * Mirrors writeToParcel step by step, so inserting a field on one side only would misread
     * every value after it, including the enum and the nested object.
     */
    private StoredValueMerchantData(Parcel in)
    {
        this.mClientNumber = in.readString();
        this.mSic = in.readString();
        this.mStoreId = in.readString();
        this.mTerminalId = in.readString();
        this.mAgentChain = in.readString();
        // The enum is read and written through the same helper pair, so its encoding matches at
        // this position in the parcel.
        this.mIndustryType = iM3ParcelHelper.readEnum(in, IndustryType.class);
        this.mExtensionData = in.readParcelable(ExtensionData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here is client number, SIC, store, terminal, agent chain, industry type, then
        // extension data. Any new field must go in at the same position in the parcel constructor.
        dest.writeString(this.mClientNumber);
        dest.writeString(this.mSic);
        dest.writeString(this.mStoreId);
        dest.writeString(this.mTerminalId);
        dest.writeString(this.mAgentChain);
        iM3ParcelHelper.writeEnum(dest,this.mIndustryType);
        dest.writeParcelable(this.mExtensionData, 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<StoredValueMerchantData> CREATOR = new Parcelable.Creator<StoredValueMerchantData>()
    {
        public StoredValueMerchantData createFromParcel(Parcel source)
        {
            return new StoredValueMerchantData(source);
        }

        public StoredValueMerchantData[] newArray(int size)
        {
            return new StoredValueMerchantData[size];
        }
    };

    public ExtensionData getExtensionData()
    {
        return mExtensionData;
    }

    public void setExtensionData(ExtensionData extensionData)
    {
        this.mExtensionData = extensionData;
    }

    public String getClientNumber()
    {
        return mClientNumber;
    }

    public void setClientNumber(String clientNumber)
    {
        this.mClientNumber = clientNumber;
    }

    public String getSic()
    {
        return mSic;
    }

    public void setSic(String sic)
    {
        this.mSic = sic;
    }

    public String getStoreId()
    {
        return mStoreId;
    }

    public void setStoreId(String storeId)
    {
        this.mStoreId = storeId;
    }

    public String getTerminalId()
    {
        return mTerminalId;
    }

    public void setTerminalId(String terminalId)
    {
        this.mTerminalId = terminalId;
    }

    public String getAgentChain()
    {
        return mAgentChain;
    }

    public void setAgentChain(String agentChain)
    {
        this.mAgentChain = agentChain;
    }

    public IndustryType getIndustryType()
    {
        return mIndustryType;
    }

    public void setIndustryType(IndustryType industryType)
    {
        this.mIndustryType = industryType;
    }
}
