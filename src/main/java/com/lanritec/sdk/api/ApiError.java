/*
 * Holds one error reported by the server: a typed error ID plus help URL, messages, operation,
 * reason and validation errors, with JSON names given by the annotations. ApiResponse.getError
 * builds one by reading ErrorId as an int and calling setType(int), which maps it to a Type
 * constant. The object can be parceled, and its read and write methods must keep the same field
 * order.
 */
package com.lanritec.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Encapsulates the details of an API error returned by the server.
 */
public class ApiError implements Parcelable {

    /**
     * Known error types, keyed by the error ID returned from the API.
     */
    public enum Type {
        TRANSACTION_CAPTURE_FAILURE_TRANSACTION_INACTIVE(326),
        EXPIRED_TOKEN(5000),
        PASSWORD_UPDATE_REQUIRED(5001),
        TOO_MANY_FAILED_LOGINS(5002),
        INVALID_TOKEN(5005),
        INVALID_SESSION_TOKEN(7002);

        /**
         * The numeric error ID sent by the API; fromId compares incoming IDs against it.
         */
        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Scans the six constants in turn. fromId(5000) gives EXPIRED_TOKEN, while an unlisted ID
         * such as 0, which ApiResponse passes when the body had no ErrorId, gives null.
         */
        public static Type fromId(int id) {
            for (Type type : values()) {
                if (type.value == id) {
                    return type;
                }
            }
            return null;
        }
    }

    public static final Creator<ApiError> CREATOR = new Creator<ApiError>() {
        @Override
        public ApiError createFromParcel(Parcel in) {
            return new ApiError(in);
        }

        @Override
        public ApiError[] newArray(int size) {
            return new ApiError[size];
        }
    };

    @SerializedName("ErrorId")
    private Type mErrorType;

    @SerializedName("HelpUrl")
    private String mHelpUrl;

    @SerializedName("Messages")
    private List<String> mMessages;

    @SerializedName("Operation")
    private String mOperation;

    @SerializedName("Reason")
    private String mReason;

    @SerializedName("ValidationErrors")
    private List<ValidationError> mValidationErrors;

    /**
     * Gson and ApiResponse.getError create instances here and then fill the fields, Gson by
     * reflection and getError through the setters.
     */
    public ApiError() {
        // Required for deserialization
    }

    /**
     * Mirrors writeToParcel's order. The enum comes back through the helper, both lists are
     * rebuilt from the parcel, and validation errors are recreated with ValidationError.CREATOR.
     */
    protected ApiError(Parcel in) {
        mErrorType = iM3ParcelHelper.readEnum(in, Type.class);
        mHelpUrl = in.readString();
        mMessages = in.createStringArrayList();
        mOperation = in.readString();
        mReason = in.readString();
        mValidationErrors = in.createTypedArrayList(ValidationError.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The error type is written first and read first; every later field depends on keeping
        // this sequence.
        iM3ParcelHelper.writeEnum(dest, mErrorType);
        dest.writeString(mHelpUrl);
        dest.writeStringList(mMessages);
        dest.writeString(mOperation);
        dest.writeString(mReason);
        dest.writeTypedList(mValidationErrors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Type getType() {
        return mErrorType;
    }

    /**
     * Sets the error type based on the error ID returned from the API.
     *
     * @param errorId The error ID contained in the error.
     */
    public void setType(int errorId) {
        // An unknown ID stores null, so getType returns null. ApiResponse.isTokenValid treats a
        // null type as a valid token.
        mErrorType = Type.fromId(errorId);
    }

    public void setType(Type type) {
        mErrorType = type;
    }

    public String getHelpUrl() {
        return mHelpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        mHelpUrl = helpUrl;
    }

    public List<String> getMessages() {
        return mMessages;
    }

    public void setMessages(List<String> messages) {
        mMessages = messages;
    }

    public String getOperation() {
        return mOperation;
    }

    public void setOperation(String operation) {
        mOperation = operation;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public List<ValidationError> getValidationErrors() {
        return mValidationErrors;
    }

    public void setValidationErrors(List<ValidationError> validationErrors) {
        mValidationErrors = validationErrors;
    }
}
