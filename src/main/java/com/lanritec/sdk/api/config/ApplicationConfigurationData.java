/*
 * Carries the application and device configuration of a request as one mutable bean. Gson maps it
 * to and from JSON through the @SerializedName keys, and Android can pass it between components as
 * a Parcelable. writeToParcel and the Parcel constructor walk the fields in the same fixed order:
 * the attended flag, five enums, the version date, then six strings, with the boolean, enum and
 * date values going through iM3ParcelHelper. That order, not the declaration order, is the parcel
 * layout, so both methods must change together. The remaining methods are plain accessors.
 */
package com.lanritec.sdk.api.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ApplicationConfigurationData extends BaseRequestComponent
        implements Parcelable {

    /**
     * Primitive boolean, so a JSON document without this key leaves it false rather than null.
     */
    @SerializedName("ApplicationAttended")
    private boolean mIsApplicationAttended;

    @SerializedName("ApplicationLocation")
    private ApplicationLocation mApplicationLocation;

    @SerializedName("HardwareType")
    private HardwareType mHardwareType;

    @SerializedName("PINCapability")
    private PinCapability mPinCapability;

    @SerializedName("ReadCapability")
    private ReadCapability mReadCapability;

    @SerializedName("EncryptionType")
    private EncryptionType mEncryptionType;

    @SerializedName("ApplicationName")
    private String mApplicationName;

    @SerializedName("DeveloperId")
    private String mDeveloperId;

    @SerializedName("SerialNumber")
    private String mSerialNumber;

    @SerializedName("SoftwareVersion")
    private String mSoftwareVersion;

    @SerializedName("VendorId")
    private String mVendorId;

    @SerializedName("DeviceSerialNumber")
    private String mDeviceSerialNumber;

    @SerializedName("SoftwareVersionDate")
    private Date mSoftwareVersionDate;

    /**
     * Leaves the flag false and every reference field null; Gson or the caller fills the fields
     * afterwards.
     */
    public ApplicationConfigurationData() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order; reading the date after the
     * strings, for example, would hand each later value to the wrong field.
     */
    protected ApplicationConfigurationData(Parcel in) {
        mIsApplicationAttended = iM3ParcelHelper.readBoolean(in);
        mApplicationLocation = iM3ParcelHelper.readEnum(in, ApplicationLocation.class);
        mHardwareType = iM3ParcelHelper.readEnum(in, HardwareType.class);
        mPinCapability = iM3ParcelHelper.readEnum(in, PinCapability.class);
        mReadCapability = iM3ParcelHelper.readEnum(in, ReadCapability.class);
        mEncryptionType = iM3ParcelHelper.readEnum(in, EncryptionType.class);
        // The date is read before the strings here even though it is declared last among the
        // fields, matching the write side.
        mSoftwareVersionDate = iM3ParcelHelper.readDate(in);
        // Each readString consumes the next string slot, so these six follow the write order one
        // for one; a null written there comes back as null.
        mApplicationName = in.readString();
        mDeveloperId = in.readString();
        mSerialNumber = in.readString();
        mSoftwareVersion = in.readString();
        mVendorId = in.readString();
        mDeviceSerialNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write appends to the parcel; any new field needs a matching read at the same
        // position in the Parcel constructor.
        iM3ParcelHelper.writeBoolean(dest, mIsApplicationAttended);
        iM3ParcelHelper.writeEnum(dest, mApplicationLocation);
        iM3ParcelHelper.writeEnum(dest, mHardwareType);
        iM3ParcelHelper.writeEnum(dest, mPinCapability);
        iM3ParcelHelper.writeEnum(dest, mReadCapability);
        iM3ParcelHelper.writeEnum(dest, mEncryptionType);
        iM3ParcelHelper.writeDate(dest, mSoftwareVersionDate);
        dest.writeString(mApplicationName);
        dest.writeString(mDeveloperId);
        dest.writeString(mSerialNumber);
        dest.writeString(mSoftwareVersion);
        dest.writeString(mVendorId);
        dest.writeString(mDeviceSerialNumber);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances: createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<ApplicationConfigurationData> CREATOR = new Creator<ApplicationConfigurationData>() {
        @Override
        public ApplicationConfigurationData createFromParcel(Parcel in) {
            return new ApplicationConfigurationData(in);
        }

        @Override
        public ApplicationConfigurationData[] newArray(int size) {
            return new ApplicationConfigurationData[size];
        }
    };

    public boolean isApplicationAttended() {
        return mIsApplicationAttended;
    }

    public void setApplicationAttended(boolean applicationAttended) {
        mIsApplicationAttended = applicationAttended;
    }

    public ApplicationLocation getApplicationLocation() {
        return mApplicationLocation;
    }

    public void setApplicationLocation(ApplicationLocation applicationLocation) {
        mApplicationLocation = applicationLocation;
    }

    public HardwareType getHardwareType() {
        return mHardwareType;
    }

    public void setHardwareType(HardwareType hardwareType) {
        mHardwareType = hardwareType;
    }

    public PinCapability getPinCapability() {
        return mPinCapability;
    }

    public void setPinCapability(PinCapability pinCapability) {
        mPinCapability = pinCapability;
    }

    public ReadCapability getReadCapability() {
        return mReadCapability;
    }

    public void setReadCapability(ReadCapability readCapability) {
        mReadCapability = readCapability;
    }

    public EncryptionType getEncryptionType() {
        return mEncryptionType;
    }

    public void setEncryptionType(EncryptionType encryptionType) {
        mEncryptionType = encryptionType;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public void setApplicationName(String applicationName) {
        mApplicationName = applicationName;
    }

    public String getDeveloperId() {
        return mDeveloperId;
    }

    public void setDeveloperId(String developerId) {
        mDeveloperId = developerId;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        mSoftwareVersion = softwareVersion;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String vendorId) {
        mVendorId = vendorId;
    }

    public String getDeviceSerialNumber() {
        return mDeviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        mDeviceSerialNumber = deviceSerialNumber;
    }

    /**
     * Returns the held Date instance itself, so mutating the result changes this object's value;
     * setSoftwareVersionDate likewise stores the caller's instance.
     */
    public Date getSoftwareVersionDate() {
        return mSoftwareVersionDate;
    }

    public void setSoftwareVersionDate(Date softwareVersionDate) {
        mSoftwareVersionDate = softwareVersionDate;
    }
}
