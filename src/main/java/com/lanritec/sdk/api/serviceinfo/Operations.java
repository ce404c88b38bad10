/*
 * Holds which transaction operations a service reports as supported: fifteen boolean flags plus a
 * CloseBatch value, each mapped to a JSON key through Gson's SerializedName. Instances are filled
 * either by Gson or by hand through the setters. They can be passed around as a Parcelable:
 * writeToParcel emits the fifteen flags and then the CloseBatch value, and the Parcel constructor
 * reads them back in that same sequence. The getters and setters only read and store fields, with
 * no checks.
 */
package com.lanritec.sdk.api.serviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable Operations data model class
 */
public class Operations implements Parcelable {

    /**
     * The string in SerializedName is the JSON key Gson matches against. Renaming the Java field
     * does not affect parsing, but changing this string changes which JSON key fills the field.
     */
    @SerializedName("Verify")
    private boolean mIsVerifySupported;

    @SerializedName("QueryAccount")
    private boolean mIsQueryAccountSupported;

    @SerializedName("AuthAndCapture")
    private boolean mIsAuthAndCaptureSupported;

    @SerializedName("Authorize")
    private boolean mIsAuthorizeSupported;

    @SerializedName("Adjust")
    private boolean mIsAdjustSupported;

    @SerializedName("ReturnById")
    private boolean mIsReturnByIdSupported;

    @SerializedName("ReturnUnlinked")
    private boolean mIsReturnUnlinkedSupported;

    @SerializedName("Undo")
    private boolean mIsUndoSupported;

    @SerializedName("Capture")
    private boolean mIsCaptureSupported;

    @SerializedName("CaptureAll")
    private boolean mIsCaptureAllSupported;

    @SerializedName("CaptureSelective")
    private boolean mIsCaptureSelectiveSupported;

    @SerializedName("QueryRejected")
    private boolean mIsQueryRejectSupported;

    @SerializedName("ManageAccount")
    private boolean mIsManageAccountSupported;

    @SerializedName("ManageAccountById")
    private boolean mIsManageAccountByIdSupported;

    @SerializedName("Disburse")
    private boolean mIsDisburseSupported;

    /**
     * Unlike the fifteen flags, this is a reference with no primitive default, so it stays null on
     * a no-arg instance until Gson or setCloseBatch supplies a value.
     */
    @SerializedName("CloseBatch")
    private CloseBatch mCloseBatch;

    /**
     * Leaves every flag false and mCloseBatch null, ready to be filled by Gson or through the
     * setters.
     */
    public Operations() {

    }

    /**
     * Reads strictly by position, so the sequence must mirror writeToParcel exactly.
     * CaptureSelective comes before CaptureAll both here and in writeToParcel, unlike the field
     * declarations; swapping only one side would silently exchange those two flags.
     */
    public Operations(Parcel source) {
        // writeValue stored each primitive as a boxed Boolean, so readValue returns a Boolean that
        // is cast and then unboxed into the field.
        mIsVerifySupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsQueryAccountSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsAuthAndCaptureSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsAuthorizeSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsAdjustSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsReturnByIdSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsReturnUnlinkedSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsUndoSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsCaptureSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsCaptureSelectiveSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsCaptureAllSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsQueryRejectSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsManageAccountSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsManageAccountByIdSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        mIsDisburseSupported = (Boolean) source.readValue(Boolean.class.getClassLoader());
        // Read last, matching the final writeEnum call, after all fifteen flags have been
        // consumed.
        mCloseBatch = iM3ParcelHelper.readEnum(source, CloseBatch.class);
    }

    /**
     * The flags argument i is ignored. Each boolean is autoboxed for writeValue. Adding a field
     * means appending a write at the end here and a read at the same position in the Parcel
     * constructor, so that earlier fields keep their slots.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mIsVerifySupported);
        parcel.writeValue(mIsQueryAccountSupported);
        parcel.writeValue(mIsAuthAndCaptureSupported);
        parcel.writeValue(mIsAuthorizeSupported);
        parcel.writeValue(mIsAdjustSupported);
        parcel.writeValue(mIsReturnByIdSupported);
        parcel.writeValue(mIsReturnUnlinkedSupported);
        parcel.writeValue(mIsUndoSupported);
        parcel.writeValue(mIsCaptureSupported);
        parcel.writeValue(mIsCaptureSelectiveSupported);
        parcel.writeValue(mIsCaptureAllSupported);
        parcel.writeValue(mIsQueryRejectSupported);
        parcel.writeValue(mIsManageAccountSupported);
        parcel.writeValue(mIsManageAccountByIdSupported);
        parcel.writeValue(mIsDisburseSupported);
        iM3ParcelHelper.writeEnum(parcel, mCloseBatch);
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested length
     * whose slots are all null.
     */
    public static final Parcelable.Creator<Operations> CREATOR = new Parcelable.Creator<Operations>() {
        @Override
        public Operations createFromParcel(Parcel parcel) {
            return new Operations(parcel);
        }

        @Override
        public Operations[] newArray(int i) {
            return new Operations[i];
        }
    };

    /**
     * The accessors below are plain field reads and writes with no validation, and no flag depends
     * on another. For example, setCaptureAllSupported(true) leaves isCaptureSupported() unchanged.
     */
    public boolean isVerifySupported() {
        return mIsVerifySupported;
    }

    public void setVerifySupported(boolean mIsVerifySupported) {
        this.mIsVerifySupported = mIsVerifySupported;
    }

    public boolean isQueryAccountSupported() {
        return mIsQueryAccountSupported;
    }

    public void setQueryAccountSupported(boolean mIsQueryAccountSupported) {
        this.mIsQueryAccountSupported = mIsQueryAccountSupported;
    }

    public boolean isAuthAndCaptureSupported() {
        return mIsAuthAndCaptureSupported;
    }

    public void setAuthAndCaptureSupported(boolean mIsAuthAndCaptureSupported) {
        this.mIsAuthAndCaptureSupported = mIsAuthAndCaptureSupported;
    }

    public boolean isAuthorizeSupported() {
        return mIsAuthorizeSupported;
    }

    public void setAuthorizeSupported(boolean mIsAuthorizeSupported) {
        this.mIsAuthorizeSupported = mIsAuthorizeSupported;
    }

    public boolean isAdjustSupported() {
        return mIsAdjustSupported;
    }

    public void setAdjustSupported(boolean mIsAdjustSupported) {
        this.mIsAdjustSupported = mIsAdjustSupported;
    }

    public boolean isReturnByIdSupported() {
        return mIsReturnByIdSupported;
    }

    public void setReturnByIdSupported(boolean mIsReturnByIdSupported) {
        this.mIsReturnByIdSupported = mIsReturnByIdSupported;
    }

    public boolean isReturnUnlinkedSupported() {
        return mIsReturnUnlinkedSupported;
    }

    public void setReturnUnlinkedSupported(boolean mIsReturnUnlinkedSupported) {
        this.mIsReturnUnlinkedSupported = mIsReturnUnlinkedSupported;
    }

    public boolean isUndoSupported() {
        return mIsUndoSupported;
    }

    public void setUndoSupported(boolean mIsUndoSupported) {
        this.mIsUndoSupported = mIsUndoSupported;
    }

    public boolean isCaptureSupported() {
        return mIsCaptureSupported;
    }

    public void setCaptureSupported(boolean mIsCaptureSupported) {
        this.mIsCaptureSupported = mIsCaptureSupported;
    }

    public boolean isCaptureAllSupported() {
        return mIsCaptureAllSupported;
    }

    public void setCaptureAllSupported(boolean mIsCaptureAllSupported) {
        this.mIsCaptureAllSupported = mIsCaptureAllSupported;
    }

    public boolean isCaptureSelectiveSupported() {
        return mIsCaptureSelectiveSupported;
    }

    public void setCaptureSelectiveSupported(boolean mIsCaptureSelectiveSupported) {
        this.mIsCaptureSelectiveSupported = mIsCaptureSelectiveSupported;
    }

    public boolean isQueryRejectSupported() {
        return mIsQueryRejectSupported;
    }

    public void setQueryRejectSupported(boolean mIsQueryRejectSupported) {
        this.mIsQueryRejectSupported = mIsQueryRejectSupported;
    }

    public boolean isManageAccountSupported() {
        return mIsManageAccountSupported;
    }

    public void setManageAccountSupported(boolean mIsManageAccountSupported) {
        this.mIsManageAccountSupported = mIsManageAccountSupported;
    }

    public boolean isManageAccountByIdSupported() {
        return mIsManageAccountByIdSupported;
    }

    public void setManageAccountByIdSupported(boolean mIsManageAccountByIdSupported) {
        this.mIsManageAccountByIdSupported = mIsManageAccountByIdSupported;
    }

    public boolean isDisburseSupported() {
        return mIsDisburseSupported;
    }

    public void setDisburseSupported(boolean mIsDisburseSupported) {
        this.mIsDisburseSupported = mIsDisburseSupported;
    }

    /**
     * May return null on an instance built with the no-arg constructor when no value was ever set.
     */
    public CloseBatch getCloseBatch() {
        return mCloseBatch;
    }

    /**
     * Accepts null and stores the reference as given. The value reaches a Parcel only when
     * writeToParcel runs.
     */
    public void setCloseBatch(CloseBatch mCloseBatch) {
        this.mCloseBatch = mCloseBatch;
    }
}
