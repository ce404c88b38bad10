/*
 * Records which address-verification fields are required, with one flag per field set from the
 * annotated JSON keys. As a Parcelable it writes the seven flags in a fixed order as boxed values,
 * and the private constructor reads them back in that order.
 */
package com.lanritec.sdk.api.serviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvsData implements Parcelable
{
    /**
     * A JSON key that is absent leaves its flag at false, the Java default for a boolean field.
     */
    @SerializedName("CardholderName")
    private boolean mIsCardholderNameRequired;
    @SerializedName("Street")
    private boolean mIsStreetRequired;
    @SerializedName("City")
    private boolean mIsCityRequired;
    @SerializedName("StateProvince")
    private boolean mIsStateProvinceRequired;
    @SerializedName("PostalCode")
    private boolean mIsPostalCodeRequired;
    @SerializedName("Country")
    private boolean mIsCountryRequired;
    @SerializedName("Phone")
    private boolean mIsPhoneRequired;

    public AvsData()
    {
    }

    /**
     * Each readValue returns a Boolean that is cast and unboxed into the primitive field. The
     * values come from writeValue on primitive booleans, so they are never null in a parcel
     * produced by writeToParcel.
     */
    private AvsData(Parcel in)
    {
        this.mIsCardholderNameRequired = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        this.mIsStreetRequired = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        this.mIsCityRequired = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        this.mIsStateProvinceRequired = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        this.mIsPostalCodeRequired = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        this.mIsCountryRequired = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        this.mIsPhoneRequired = (Boolean) in.readValue((Boolean.class.getClassLoader()));
    }

    /**
     * writeValue autoboxes each flag and writes a type tag before the value, which is why the
     * reader uses readValue rather than a bare int or byte read. The seven calls must stay in the
     * same order as the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeValue(this.mIsCardholderNameRequired);
        out.writeValue(this.mIsStreetRequired);
        out.writeValue(this.mIsCityRequired);
        out.writeValue(this.mIsStateProvinceRequired);
        out.writeValue(this.mIsPostalCodeRequired);
        out.writeValue(this.mIsCountryRequired);
        out.writeValue(this.mIsPhoneRequired);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Lets the framework rebuild AvsData objects and typed arrays from a parcel through the
     * private constructor.
     */
    public static final Parcelable.Creator<AvsData> CREATOR = new Parcelable.Creator<AvsData>()
    {
        @Override
        public AvsData createFromParcel(Parcel source)
        {
            return new AvsData(source);
        }

        @Override
        public AvsData[] newArray(int size)
        {
            return new AvsData[size];
        }
    };

    /**
     * The getters return the primitive field, so a flag never set from JSON or by a setter reads
     * as false.
     */
    public boolean isCardholderNameRequired()
    {
        return mIsCardholderNameRequired;
    }

    public void setCardholderNameRequired(boolean isCardholderNameRequired)
    {
        this.mIsCardholderNameRequired = isCardholderNameRequired;
    }

    public boolean isStreetRequired()
    {
        return mIsStreetRequired;
    }

    public void setStreetRequired(boolean isStreetRequired)
    {
        this.mIsStreetRequired = isStreetRequired;
    }

    public boolean isCityRequired()
    {
        return mIsCityRequired;
    }

    public void setCityRequired(boolean isCityRequired)
    {
        this.mIsCityRequired = isCityRequired;
    }

    public boolean isStateProvinceRequired()
    {
        return mIsStateProvinceRequired;
    }

    public void setStateProvinceRequired(boolean isStateProvinceRequired)
    {
        this.mIsStateProvinceRequired = isStateProvinceRequired;
    }

    public boolean isPostalCodeRequired()
    {
        return mIsPostalCodeRequired;
    }

    public void setPostalCodeRequired(boolean isPostalCodeRequired)
    {
        this.mIsPostalCodeRequired = isPostalCodeRequired;
    }

    public boolean isCountryRequired()
    {
        return mIsCountryRequired;
    }

    public void setCountryRequired(boolean isCountryRequired)
    {
        this.mIsCountryRequired = isCountryRequired;
    }

    public boolean isPhoneRequired()
    {
        return mIsPhoneRequired;
    }

    public void setPhoneRequired(boolean isPhoneRequired)
    {
        this.mIsPhoneRequired = isPhoneRequired;
    }
}
