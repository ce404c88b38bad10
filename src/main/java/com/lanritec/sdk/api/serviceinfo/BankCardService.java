/*
 * Describes a bankcard service's capabilities, filled by Gson from the annotated JSON keys:
 * support flags, address-verification requirements, tenders, operations, a cutoff time, item
 * limits and a purchase-card level. As a Parcelable it copies every field except the encryption
 * key in one fixed order. AVS data, tenders and operations are nested as their own Parcelables,
 * and the date and enum go through the shared helper.
 */
package com.lanritec.sdk.api.serviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * No public constructor is declared, so code outside this class cannot create one with new.
 */
public class BankCardService implements Parcelable
{
    @SerializedName("AlternativeMerchantData")
    private boolean mSupportsAlternativeMerchantData;
    @SerializedName("AutoBatch")
    private boolean mSupportsAutoBatch;
    @SerializedName("ManagedBilling")
    private boolean mSupportsManagedBilling;
    @SerializedName("MultiplePartialCapture")
    private boolean mSupportsMultiplePartialCapture;
    @SerializedName("AVSData")
    private AvsData mAvsData;
    @SerializedName("Tenders")
    private Tenders mTenders;
    @SerializedName("Operations")
    private Operations mOperations;
    @SerializedName("CutoffTime")
    private Date mCutoffTime;
    /**
     * Not written to or read from the parcel, so an instance rebuilt through CREATOR holds null
     * here.
     */
    @SerializedName("EncryptionKey")
    private String mEncryptionKey;
    @SerializedName("ServiceId")
    private String mServiceId;
    @SerializedName("ServiceName")
    private String mServiceName;
    /**
     * Stored as a long and parcelled with writeLong and readLong, so values beyond the int range
     * survive the round trip.
     */
    @SerializedName("MaximumBatchItems")
    private long mMaxBatchItems;
    @SerializedName("MaximumLineItems")
    private long mMaxLineItems;
    @SerializedName("PurchaseCardLevel")
    private PurchaseCardLevel mPurchaseCardLevel;

    /**
     * Reads in the exact order writeToParcel writes: four boxed flags, three nested objects, the
     * cutoff date, two strings, two longs and the enum. The encryption key is skipped on both
     * sides, so adding it means inserting it at the same position in both methods.
     */
    private BankCardService(Parcel in)
    {
        // Each flag comes back as a Boolean from readValue and is unboxed. It is never null here
        // because writeToParcel boxes primitive booleans.
        this.mSupportsAlternativeMerchantData = (Boolean)in.readValue((Boolean.class.getClassLoader()));
        this.mSupportsAutoBatch = (Boolean)in.readValue((Boolean.class.getClassLoader()));
        this.mSupportsManagedBilling = (Boolean)in.readValue((Boolean.class.getClassLoader()));
        this.mSupportsMultiplePartialCapture = (Boolean)in.readValue((Boolean.class.getClassLoader()));
        this.mAvsData = in.readParcelable(AvsData.class.getClassLoader());
        this.mTenders = in.readParcelable(Tenders.class.getClassLoader());
        this.mOperations = in.readParcelable(Operations.class.getClassLoader());
        // A null cutoff comes back as null.
        this.mCutoffTime = iM3ParcelHelper.readDate(in);
        this.mServiceId = in.readString();
        this.mServiceName = in.readString();
        this.mMaxBatchItems = in.readLong();
        this.mMaxLineItems = in.readLong();
        // Read last, matching the final writeEnum call.
        this.mPurchaseCardLevel = iM3ParcelHelper.readEnum(in, PurchaseCardLevel.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The flags are written with writeValue, which adds a type tag to each value, so the
        // constructor must read them with readValue, not readInt or readByte.
        dest.writeValue(this.mSupportsAlternativeMerchantData);
        dest.writeValue(this.mSupportsAutoBatch);
        dest.writeValue(this.mSupportsManagedBilling);
        dest.writeValue(this.mSupportsMultiplePartialCapture);
        dest.writeParcelable(this.mAvsData, 0);
        dest.writeParcelable(this.mTenders, 0);
        dest.writeParcelable(this.mOperations, 0);
        iM3ParcelHelper.writeDate(dest, this.mCutoffTime);
        dest.writeString(this.mServiceId);
        dest.writeString(this.mServiceName);
        dest.writeLong(this.mMaxBatchItems);
        dest.writeLong(this.mMaxLineItems);
        // This is the last item in the parcel, so a field appended here needs a matching read
        // appended after the enum read in the constructor.
        iM3ParcelHelper.writeEnum(dest,this.mPurchaseCardLevel);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The framework's entry point for rebuilding services and typed arrays from a parcel, and the
     * only caller of the private constructor.
     */
    public static final Parcelable.Creator<BankCardService> CREATOR = new Parcelable.Creator<BankCardService>()
    {
        @Override
        public BankCardService createFromParcel(Parcel source)
        {
            return new BankCardService(source);
        }

        @Override
        public BankCardService[] newArray(int size)
        {
            return new BankCardService[size];
        }
    };

    /**
     * The getters return primitives, so a flag or limit that the JSON leaves out reads as false or
     * 0.
     */
    public boolean supportsAlternativeMerchantData()
    {
        return mSupportsAlternativeMerchantData;
    }

    public void setSupportsAlternativeMerchantData(boolean supportsAlternativeMerchantData)
    {
        this.mSupportsAlternativeMerchantData = supportsAlternativeMerchantData;
    }

    public boolean supportsAutoBatch()
    {
        return mSupportsAutoBatch;
    }

    public void setSupportsAutoBatch(boolean supportsAutoBatch)
    {
        this.mSupportsAutoBatch = supportsAutoBatch;
    }

    public boolean supportsManagedBilling()
    {
        return mSupportsManagedBilling;
    }

    public void setSupportsManagedBilling(boolean supportsManagedBilling)
    {
        this.mSupportsManagedBilling = supportsManagedBilling;
    }

    public boolean supportsMultiplePartialCapture()
    {
        return mSupportsMultiplePartialCapture;
    }

    public void setSupportsMultiplePartialCapture(boolean supportsMultiplePartialCapture)
    {
        this.mSupportsMultiplePartialCapture = supportsMultiplePartialCapture;
    }

    public AvsData getAvsData()
    {
        return mAvsData;
    }

    public void setAvsData(AvsData avsData)
    {
        this.mAvsData = avsData;
    }

    public Tenders getTenders()
    {
        return mTenders;
    }

    public void setTenders(Tenders tenders)
    {
        this.mTenders = tenders;
    }

    public Date getCutoffTime()
    {
        return mCutoffTime;
    }

    public void setCutoffTime(Date cutoffTime)
    {
        this.mCutoffTime = cutoffTime;
    }

    public String getEncryptionKey()
    {
        return mEncryptionKey;
    }

    public void setEncryptionKey(String encryptionKey)
    {
        this.mEncryptionKey = encryptionKey;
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

    public long getMaxBatchItems()
    {
        return mMaxBatchItems;
    }

    public void setMaxBatchItems(long maxBatchItems)
    {
        this.mMaxBatchItems = maxBatchItems;
    }

    public long getMaxLineItems()
    {
        return mMaxLineItems;
    }

    public void setMaxLineItems(long maxLineItems)
    {
        this.mMaxLineItems = maxLineItems;
    }

    public Operations getOperations()
    {
        return mOperations;
    }

    public void setOperations(Operations operations)
    {
        this.mOperations = operations;
    }

    public PurchaseCardLevel getPurchaseCardLevel()
    {
        return mPurchaseCardLevel;
    }

    public void setPurchaseCardLevel(PurchaseCardLevel purchaseCardLevel)
    {
        this.mPurchaseCardLevel = purchaseCardLevel;
    }
}
