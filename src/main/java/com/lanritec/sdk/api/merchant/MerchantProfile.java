/*
 * Holds one merchant profile read from a JSON body and lets it travel between Android components
 * as a Parcelable. Gson fills the fields from the JSON keys in the annotations. The private
 * constructor and writeToParcel copy the same six fields in one fixed order, and the merchant and
 * transaction data are nested as their own Parcelables.
 */
package com.lanritec.sdk.api.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MerchantProfile implements Parcelable
{
    @SerializedName("ProfileId")
    private String mProfileId;
    @SerializedName("ServiceId")
    private String mServiceId;
    @SerializedName("ServiceName")
    private String mServiceName;
    @SerializedName("LastUpdated")
    private Date mLastUpdatedTime;
    @SerializedName("MerchantData")
    private MerchantData mMerchantData;
    @SerializedName("TransactionData")
    private MerchantTransactionData mTransactionData;


    public MerchantProfile()
    {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three strings, the date,
     * then the two nested objects. Reordering either side without the other shifts every later
     * field onto the wrong value.
     */
    private MerchantProfile(Parcel in)
    {
        this.mProfileId = in.readString();
        this.mServiceId = in.readString();
        this.mServiceName = in.readString();
        // A null time comes back as null.
        this.mLastUpdatedTime = iM3ParcelHelper.readDate(in);
        // The class loader of each nested type is passed so the framework can create it, and a
        // null written by writeParcelable reads back as null here.
        this.mMerchantData = in.readParcelable(MerchantData.class.getClassLoader());
        this.mTransactionData = in.readParcelable(MerchantTransactionData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.mProfileId);
        dest.writeString(this.mServiceId);
        dest.writeString(this.mServiceName);
        iM3ParcelHelper.writeDate(dest, this.mLastUpdatedTime);
        // Flag 0 asks for no special write behaviour on the nested objects, and a null nested
        // object is written as a null marker.
        dest.writeParcelable(this.mMerchantData, 0);
        dest.writeParcelable(this.mTransactionData, 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The framework uses this to rebuild profiles from a parcel, and it is the only caller of the
     * private constructor; newArray supplies typed arrays when profiles are parcelled as an array.
     */
    public static final Parcelable.Creator<MerchantProfile> CREATOR = new Parcelable.Creator<MerchantProfile>()
    {
        public MerchantProfile createFromParcel(Parcel source)
        {
            return new MerchantProfile(source);
        }

        public MerchantProfile[] newArray(int size)
        {
            return new MerchantProfile[size];
        }
    };

    public String getProfileId()
    {
        return mProfileId;
    }

    public void setProfileId(String profileId)
    {
        this.mProfileId = profileId;
    }

    public String getServiceId()
    {
        return mServiceId;
    }

    public void setServiceId(String serviceId)
    {
        this.mServiceId = serviceId;
    }

    public String getServiceName()
    {
        return mServiceName;
    }

    public void setServiceName(String serviceName)
    {
        this.mServiceName = serviceName;
    }

    public Date getLastUpdatedTime()
    {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(Date lastUpdatedTime)
    {
        this.mLastUpdatedTime = lastUpdatedTime;
    }

    public MerchantData getMerchantData()
    {
        return mMerchantData;
    }

    public void setMerchantData(MerchantData merchantData)
    {
        this.mMerchantData = merchantData;
    }

    public MerchantTransactionData getTransactionData()
    {
        return mTransactionData;
    }

    public void setTransactionData(MerchantTransactionData transactionData)
    {
        this.mTransactionData = transactionData;
    }
}
