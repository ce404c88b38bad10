/*
 * Holds one workflow's name, service id, workflow id and its list of WorkflowService entries,
 * mapped to JSON keys by SerializedName. It is parcelled as three strings followed by a typed
 * list, which the private constructor reads back in the same order.
 */
package com.lanritec.sdk.api.serviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Workflow data model class
 */
public final class Workflow implements Parcelable {

    @SerializedName("Name")
    private String mName;

    @SerializedName("ServiceId")
    private String mServiceId;

    @SerializedName("WorkflowId")
    private String mWorkflowId;

    @SerializedName("WorkflowServices")
    private List<WorkflowService> mServices;

    public Workflow() {
    }

    private Workflow(Parcel p) {
        // Strings are read in the order they were written. writeString and readString carry null
        // through, so an absent value comes back null.
        mName = p.readString();
        mServiceId = p.readString();
        mWorkflowId = p.readString();
        // Rebuilt through WorkflowService.CREATOR; a list written as null stays null after the
        // round trip.
        mServices = p.createTypedArrayList(WorkflowService.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mName);
        parcel.writeString(mServiceId);
        parcel.writeString(mWorkflowId);
        parcel.writeTypedList(mServices);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Workflow> CREATOR = new Parcelable.Creator<Workflow>() {
        @Override
        public Workflow createFromParcel(Parcel p) {
            return new Workflow(p);
        }

        @Override
        public Workflow[] newArray(int i) {
            return new Workflow[i];
        }
    };

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public void setServiceId(String mServiceId) {
        this.mServiceId = mServiceId;
    }

    public String getWorkflowId() {
        return mWorkflowId;
    }

    public void setWorkflowId(String mWorkflowId) {
        this.mWorkflowId = mWorkflowId;
    }

    /**
     * Returns the held list itself, so edits made through it change this workflow.
     */
    public List<WorkflowService> getServices() {
        return mServices;
    }

    public void setServices(List<WorkflowService> mServices) {
        this.mServices = mServices;
    }
}
