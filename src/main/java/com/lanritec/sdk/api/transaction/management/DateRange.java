/*
 * Holds the start and end of a query's date window, serialized by the inherited getBody and also
 * passed as a Parcelable. The parcel form writes the start and then the end through
 * iM3ParcelHelper, and the parcel constructor reads them back in that same order, which any new
 * field must follow.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.utils.iM3ParcelHelper;

import java.util.Date;

/**
 * A range of dates that a transaction query is limited to, both ends included.
 */
public class DateRange extends BaseRequestComponent implements Parcelable {

    @SerializedName("StartDateTime")
    private Date mStartDateTime;

    @SerializedName("EndDateTime")
    private Date mEndDateTime;

    /**
     * The Date objects are kept, not copied, so changing a passed Date later changes this range.
     */
    public DateRange(Date startDateTime, Date endDateTime) {
        mStartDateTime = startDateTime;
        mEndDateTime = endDateTime;
    }

    protected DateRange(Parcel in) {
        mStartDateTime = iM3ParcelHelper.readDate(in);
        mEndDateTime = iM3ParcelHelper.readDate(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        iM3ParcelHelper.writeDate(dest, mStartDateTime);
        iM3ParcelHelper.writeDate(dest, mEndDateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DateRange> CREATOR = new Creator<DateRange>() {
        @Override
        public DateRange createFromParcel(Parcel in) {
            return new DateRange(in);
        }

        @Override
        public DateRange[] newArray(int size) {
            return new DateRange[size];
        }
    };
}
