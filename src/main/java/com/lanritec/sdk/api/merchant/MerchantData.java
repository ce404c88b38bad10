/*
 * Groups a merchant's identity and contact strings with its bank-card, electronic-checking,
 * stored-value and address sub-records and a language enum. Gson maps them to JSON keys through
 * @SerializedName, and Android passes them between components as a Parcelable. Each nested record
 * is written with writeParcelable and read back with readParcelable, so the whole tree travels in
 * one parcel and a null sub-record stays null. The write and read sequences define the parcel
 * layout and must be kept aligned. The remaining methods are getters and setters that hand out and
 * store the nested objects by reference.
 */
package com.lanritec.sdk.api.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.transaction.management.AddressInfo;
import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

public class MerchantData implements Parcelable {

    @SerializedName("CustomerServiceInternet")
    private String mCustomerServiceInternet;

    @SerializedName("CustomerServicePhone")
    private String mCustomerServicePhone;

    @SerializedName("MerchantId")
    private String mMerchantId;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Phone")
    private String mPhone;

    @SerializedName("TaxId")
    private String mTaxId;

    @SerializedName("BankcardMerchantData")
    private BankCardMerchantData mBankCardMerchantData;

    /**
     * The JSON key is ElectronicCheckingMerchantData even though the field and accessors drop the
     * word Checking; only the annotation sets the key.
     */
    @SerializedName("ElectronicCheckingMerchantData")
    private ElectronicCheckingData mElectronicMerchantData;

    @SerializedName("StoredValueMerchantData")
    private StoredValueMerchantData mStoredValueMerchantData;

    @SerializedName("Address")
    private AddressInfo mAddressInfo;

    @SerializedName("Language")
    private IsoLanguageCodeA3 mLanguageCode;

    /**
     * Starts with every field null; the sub-records are not created here, so callers must set them
     * before reading through them.
     */
    public MerchantData() {
    }

    /**
     * Reads in the same order as writeToParcel: six strings, four nested objects, then the
     * language enum.
     */
    private MerchantData(Parcel source) {
        mCustomerServiceInternet = source.readString();
        mCustomerServicePhone = source.readString();
        mMerchantId = source.readString();
        mName = source.readString();
        mPhone = source.readString();
        mTaxId = source.readString();
        // readParcelable reads the class name written by writeParcelable and finds that class's
        // CREATOR with the given loader; a null written on the other side comes back as null.
        mBankCardMerchantData = source.readParcelable(BankCardMerchantData.class.getClassLoader());
        mElectronicMerchantData = source.readParcelable(ElectronicCheckingData.class.getClassLoader());
        mStoredValueMerchantData = source.readParcelable(StoredValueMerchantData.class.getClassLoader());
        mAddressInfo = source.readParcelable(AddressInfo.class.getClassLoader());
        // The language enum is last on both sides and goes through iM3ParcelHelper, like the enum
        // in BankCardMerchantData.
        mLanguageCode = iM3ParcelHelper.readEnum(source, IsoLanguageCodeA3.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mCustomerServiceInternet);
        parcel.writeString(mCustomerServicePhone);
        parcel.writeString(mMerchantId);
        parcel.writeString(mName);
        parcel.writeString(mPhone);
        parcel.writeString(mTaxId);
        // writeParcelable records the runtime class name before the object's own fields, which is
        // what lets the reader locate the matching CREATOR.
        parcel.writeParcelable(mBankCardMerchantData, 0);
        parcel.writeParcelable(mElectronicMerchantData, 0);
        parcel.writeParcelable(mStoredValueMerchantData, 0);
        parcel.writeParcelable(mAddressInfo, 0);
        iM3ParcelHelper.writeEnum(parcel, mLanguageCode);
    }

    /**
     * Static CREATOR that Android uses to rebuild a MerchantData and, through the private
     * constructor, its four nested records.
     */
    public static final Creator<MerchantData> CREATOR = new Creator<MerchantData>() {
        public MerchantData createFromParcel(Parcel parcel) {
            return new MerchantData(parcel);
        }

        public MerchantData[] newArray(int size) {
            return new MerchantData[size];
        }
    };

    public String getCustomerServiceInternet() {
        return mCustomerServiceInternet;
    }

    public void setCustomerServiceInternet(String customerServiceInternet) {
        mCustomerServiceInternet = customerServiceInternet;
    }

    public String getCustomerServicePhone() {
        return mCustomerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        mCustomerServicePhone = customerServicePhone;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(String merchantId) {
        mMerchantId = merchantId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getTaxId() {
        return mTaxId;
    }

    public void setTaxId(String taxId) {
        mTaxId = taxId;
    }

    /**
     * Returns the nested record itself, so changes made through it are visible in this
     * MerchantData and in any later parcel or JSON output.
     */
    public BankCardMerchantData getBankCardMerchantData() {
        return mBankCardMerchantData;
    }

    public void setBankCardMerchantData(BankCardMerchantData bankCardMerchantData) {
        mBankCardMerchantData = bankCardMerchantData;
    }

    public ElectronicCheckingData getElectronicMerchantData() {
        return mElectronicMerchantData;
    }

    public void setElectronicMerchantData(ElectronicCheckingData electronicMerchantData) {
        mElectronicMerchantData = electronicMerchantData;
    }

    public IsoLanguageCodeA3 getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(IsoLanguageCodeA3 languageCode) {
        mLanguageCode = languageCode;
    }

    public StoredValueMerchantData getStoredValueMerchantData() {
        return mStoredValueMerchantData;
    }

    public void setStoredValueMerchantData(StoredValueMerchantData storedValueMerchantData) {
        mStoredValueMerchantData = storedValueMerchantData;
    }

    public AddressInfo getAddressInfo() {
        return mAddressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        mAddressInfo = addressInfo;
    }
}
