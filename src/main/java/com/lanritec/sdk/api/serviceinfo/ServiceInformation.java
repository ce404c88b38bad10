/*
 * Groups the service catalogue into bank card services, electronic checking and stored value
 * services held as untyped lists, and workflows, each mapped to a JSON key via SerializedName.
 * Parcelling writes the four lists in a fixed sequence, which the private Parcel constructor reads
 * back in the same sequence. The getters and setters share the list references directly.
 */
package com.lanritec.sdk.api.serviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service information data model class
 */
public class ServiceInformation implements Parcelable {

    @SerializedName("BankcardServices")
    private List<BankCardService> mBankCardServiceList;

    @SerializedName("ElectronicCheckingServices")
    private List<Object> mElectronicCheckingServicesList;

    @SerializedName("StoredValueServices")
    private List<Object> mStoredValueServicesList;

    @SerializedName("Workflows")
    private List<Workflow> mWorkflowList;

    public ServiceInformation() {
    }

    private ServiceInformation(Parcel p) {
        // Typed lists are rebuilt through each element type's CREATOR, so BankCardService and
        // Workflow must stay Parcelable. A list written as null comes back null, not empty.
        mBankCardServiceList = p.createTypedArrayList(BankCardService.CREATOR);
        // The untyped lists round-trip through writeList and readArrayList, which handle each
        // element through writeValue. Every element must therefore be a type Parcel can marshal,
        // or writeToParcel throws.
        mElectronicCheckingServicesList = p.readArrayList(Object.class.getClassLoader());
        mStoredValueServicesList = p.readArrayList(Object.class.getClassLoader());
        mWorkflowList = p.createTypedArrayList(Workflow.CREATOR);
    }

    /**
     * The flags argument i is ignored. The four writes must stay in the same order as the four
     * reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mBankCardServiceList);
        parcel.writeList(mElectronicCheckingServicesList);
        parcel.writeList(mStoredValueServicesList);
        parcel.writeTypedList(mWorkflowList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceInformation> CREATOR = new Parcelable.Creator<ServiceInformation>() {
        @Override
        public ServiceInformation createFromParcel(Parcel p) {
            return new ServiceInformation(p);
        }

        @Override
        public ServiceInformation[] newArray(int i) {
            return new ServiceInformation[i];
        }
    };

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this object. The
     * setters likewise keep the caller's reference.
     */
    public List<BankCardService> getBankCardServiceList() {
        return mBankCardServiceList;
    }

    public void setBankCardServiceList(List<BankCardService> mBankCardServiceList) {
        this.mBankCardServiceList = mBankCardServiceList;
    }

    public List<Object> getElectronicCheckingServicesList() {
        return mElectronicCheckingServicesList;
    }

    public void setElectronicCheckingServicesList(List<Object> mElectronicCheckingServicesList) {
        this.mElectronicCheckingServicesList = mElectronicCheckingServicesList;
    }

    public List<Workflow> getWorkflowList() {
        return mWorkflowList;
    }

    public void setWorkflowList(List<Workflow> mWorkflowList) {
        this.mWorkflowList = mWorkflowList;
    }

    public List<Object> getStoredValueServicesList() {
        return mStoredValueServicesList;
    }

    public void setStoredValueServicesList(List<Object> mStoredValueServicesList) {
        this.mStoredValueServicesList = mStoredValueServicesList;
    }

}
