/*
 * Wraps a merchant's bankcard transaction defaults, mapped from the JSON key in its annotation. It
 * is carried across Android components as a Parcelable whose only content is that one nested
 * object.
 */
package com.lanritec.sdk.api.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MerchantTransactionData implements Parcelable
{
    @SerializedName("BankcardTransactionDataDefaults")
    private BankcardTransactionDataDefaults mBankcardTransactionDataDefaults;

    public MerchantTransactionData()
    {
    }

    /**
     * The one nested object is the whole parcel content and is read with its own class loader; a
     * null written by writeToParcel comes back as null.
     */
    private MerchantTransactionData(Parcel in)
    {
        this.mBankcardTransactionDataDefaults = in.readParcelable(BankcardTransactionDataDefaults.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.mBankcardTransactionDataDefaults, 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The framework uses this to rebuild instances and typed arrays from a parcel, and it is the
     * only way into the private constructor.
     */
    public static final Parcelable.Creator<MerchantTransactionData> CREATOR = new Parcelable.Creator<MerchantTransactionData>()
    {
        public MerchantTransactionData createFromParcel(Parcel source)
        {
            return new MerchantTransactionData(source);
        }

        public MerchantTransactionData[] newArray(int size)
        {
            return new MerchantTransactionData[size];
        }
    };

    public BankcardTransactionDataDefaults getBankcardTransactionDataDefaults()
    {
        return mBankcardTransactionDataDefaults;
    }

    public void setBankcardTransactionDataDefaults(BankcardTransactionDataDefaults bankcardTransactionDataDefaults)
    {
        this.mBankcardTransactionDataDefaults = bankcardTransactionDataDefaults;
    }
}
