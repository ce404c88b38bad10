/*
 * Carries a date, a time and a time zone as three plain strings. Gson serializes them under Date,
 * Time and TimeZone, and the object moves between Android components as a Parcel. Unlike the other
 * classes here, it does not extend BaseRequestComponent. It uses only Parcel's own writeString and
 * readString, so it needs no helper.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceTransactionDateTime implements Parcelable {

    @SerializedName("Date")
    private String mDate;

    @SerializedName("Time")
    private String mTime;

    @SerializedName("TimeZone")
    private String mTimeZone;

    public ServiceTransactionDateTime() {
    }

    /**
     * No format is checked. Each string comes back exactly as written, null included, read in the
     * order date, time, zone.
     */
    protected ServiceTransactionDateTime(Parcel in) {
        mDate = in.readString();
        mTime = in.readString();
        mTimeZone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDate);
        dest.writeString(mTime);
        dest.writeString(mTimeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceTransactionDateTime> CREATOR = new Creator<ServiceTransactionDateTime>() {
        @Override
        public ServiceTransactionDateTime createFromParcel(Parcel in) {
            return new ServiceTransactionDateTime(in);
        }

        @Override
        public ServiceTransactionDateTime[] newArray(int size) {
            return new ServiceTransactionDateTime[size];
        }
    };

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
    }
}
