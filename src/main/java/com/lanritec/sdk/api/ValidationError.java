/*
 * Carries one validation failure reported by the server: rule key, rule location key, rule message
 * and transaction ID, mapped from the annotated JSON names. ApiResponse.getErrorMessage uses the
 * first entry's rule message when the error has no plain message. Instances can be parceled, and
 * ApiError rebuilds its list of them with CREATOR.
 */
package com.lanritec.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a validation error response from the server.
 */
public class ValidationError implements Parcelable {

    public static final Creator<ValidationError> CREATOR = new Creator<ValidationError>() {
        @Override
        public ValidationError createFromParcel(Parcel in) {
            return new ValidationError(in);
        }

        @Override
        public ValidationError[] newArray(int size) {
            return new ValidationError[size];
        }
    };

    @SerializedName("RuleKey")
    private String mRuleKey;

    @SerializedName("RuleLocationKey")
    private String mRuleLocationKey;

    @SerializedName("RuleMessage")
    private String mRuleMessage;

    @SerializedName("TransactionId")
    private String mTransactionId;

    /**
     * With no setters, the fields are set only by Gson through this constructor or by the Parcel
     * constructor.
     */
    public ValidationError() {
        // Required for deserialization
    }

    /**
     * The four strings are read in the same order writeToParcel writes them; changing one side
     * alone would mix the fields.
     */
    protected ValidationError(Parcel in) {
        mRuleKey = in.readString();
        mRuleLocationKey = in.readString();
        mRuleMessage = in.readString();
        mTransactionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRuleKey);
        dest.writeString(mRuleLocationKey);
        dest.writeString(mRuleMessage);
        dest.writeString(mTransactionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRuleKey() {
        return mRuleKey;
    }

    public String getRuleLocationKey() {
        return mRuleLocationKey;
    }

    public String getRuleMessage() {
        return mRuleMessage;
    }

    public String getTransactionId() {
        return mTransactionId;
    }
}
