/*
 * Holds three free-text reporting strings, comment, description and reference. Gson maps them
 * under their SerializedName keys, and as a Parcelable they pass between Android components.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.google.gson.annotations.SerializedName;

/**
 * Contains the Reporting Data values to associate with this request.
 */
public class ReportingData extends BaseRequestComponent implements Parcelable {

    /**
     * All three fields may stay null, and nothing here checks their length or content.
     */
    @SerializedName("Comment")
    private String mComment;

    @SerializedName("Description")
    private String mDescription;

    @SerializedName("Reference")
    private String mReference;

    public ReportingData() {
        super();
    }

    /**
     * Reads the strings in the order writeToParcel writes them, so swapping any two reads would
     * silently swap their values. Null strings round-trip as null.
     */
    private ReportingData(Parcel source) {
        mComment = source.readString();
        mDescription = source.readString();
        mReference = source.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor; the int argument is not used.
        parcel.writeString(mComment);
        parcel.writeString(mDescription);
        parcel.writeString(mReference);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by name to rebuild instances, and it delegates to the private
     * constructor.
     */
    public static final Creator<ReportingData> CREATOR = new Creator<ReportingData>() {
        @Override
        public ReportingData createFromParcel(Parcel parcel) {
            return new ReportingData(parcel);
        }

        @Override
        public ReportingData[] newArray(int i) {
            return new ReportingData[i];
        }
    };

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        this.mReference = reference;
    }
}
