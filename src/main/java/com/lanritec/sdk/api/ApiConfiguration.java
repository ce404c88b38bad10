/*
 * Holds the settings the SDK needs to reach its service: a production flag and four string
 * identifiers (service ID, service key, workflow ID and application profile ID). It can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order. Both constructors set the production flag, so its initial value of
 * true is always replaced.
 */
package com.lanritec.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;

/**
 * Internal M3 configuration.
 */
public class ApiConfiguration implements Parcelable  {

    /**
     * Android finds this static field by name when it unmarshals the class. It rebuilds each
     * instance through the protected Parcel constructor.
     */
    public static final Creator<ApiConfiguration> CREATOR = new Creator<ApiConfiguration>() {
        @Override
        public ApiConfiguration createFromParcel(Parcel in) {
            return new ApiConfiguration(in);
        }

        @Override
        public ApiConfiguration[] newArray(int size) {
            return new ApiConfiguration[size];
        }
    };

    private boolean mIsProductionEnabled = true;

    private String mServiceId;
    private String mServiceKey;
    private String mWorkflowId;
    private String mApplicationProfileId;

    public ApiConfiguration(boolean isProductionEnabled) {
        mIsProductionEnabled = isProductionEnabled;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the boolean first, then service ID, service
     * key, workflow ID and profile ID. Reordering either side would shift each string into the
     * wrong field.
     */
    protected ApiConfiguration(Parcel in) {
        mIsProductionEnabled = iM3ParcelHelper.readBoolean(in);
        mServiceId = in.readString();
        mServiceKey = in.readString();
        mWorkflowId = in.readString();
        mApplicationProfileId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes through iM3ParcelHelper rather than Parcel, so the read side must use
        // the matching iM3ParcelHelper.readBoolean.
        iM3ParcelHelper.writeBoolean(dest, mIsProductionEnabled);
        dest.writeString(mServiceId);
        dest.writeString(mServiceKey);
        dest.writeString(mWorkflowId);
        dest.writeString(mApplicationProfileId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isProductionEnabled() {
        return mIsProductionEnabled;
    }

    public void setProductionEnabled(boolean isProductionEnabled) {
        mIsProductionEnabled = isProductionEnabled;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public void setServiceId(String serviceId) {
        this.mServiceId = serviceId;
    }

    public String getServiceKey() {
        return mServiceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.mServiceKey = serviceKey;
    }

    public String getWorkflowId() {
        return mWorkflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.mWorkflowId = workflowId;
    }

    public String getApplicationProfileId() {
        return mApplicationProfileId;
    }

    public void setApplicationProfileId(String applicationProfileId) {
        mApplicationProfileId = applicationProfileId;
    }
}
