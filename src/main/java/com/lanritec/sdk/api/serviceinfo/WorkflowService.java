/*
 * Holds one service entry (name, ordinal, id and type), which Gson maps to JSON keys through the
 * SerializedName annotations and which writeToParcel and the Parcel constructor copy between
 * Android components. Both parcel methods must keep one shared field order, and that order differs
 * from the declaration order.
 */
package com.lanritec.sdk.api.serviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkflowService implements Parcelable {

    @SerializedName("Name")
    private String mServiceName;

    @SerializedName("Ordinal")
    private int mOrdinal;

    @SerializedName("ServiceId")
    private String mServiceId;

    @SerializedName("ServiceType")
    private String mServiceType;

    /**
     * Reads ordinal first, then id, name and type, matching writeToParcel. A parcel carries no
     * field names, so changing the order on one side only shifts every later value into the wrong
     * field.
     */
    protected WorkflowService(Parcel in) {
        mOrdinal = in.readInt();
        mServiceId = in.readString();
        mServiceName = in.readString();
        mServiceType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOrdinal);
        dest.writeString(mServiceId);
        dest.writeString(mServiceName);
        dest.writeString(mServiceType);
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<WorkflowService> CREATOR = new Creator<WorkflowService>() {
        @Override
        public WorkflowService createFromParcel(Parcel in) {
            return new WorkflowService(in);
        }

        @Override
        public WorkflowService[] newArray(int size) {
            return new WorkflowService[size];
        }
    };

    public int getOrdinal() {
        return mOrdinal;
    }

    public void setOrdinal(int ordinal) {
        mOrdinal = ordinal;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public void setServiceType(String serviceType) {
        mServiceType = serviceType;
    }
}
