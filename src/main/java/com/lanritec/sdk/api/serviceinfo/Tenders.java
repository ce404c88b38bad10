/*
 * Describes tender support: five boolean flags covering credit, PIN debit, pinless debit and two
 * requirements, plus nine support-type values, each bound to a JSON key with SerializedName. As a
 * Parcelable, writeToParcel emits the booleans first and then the nine support values through
 * iM3ParcelHelper. The private Parcel constructor, reachable only through CREATOR, reads them back
 * in the identical sequence. Getters and setters read and store fields without checks.
 */
package com.lanritec.sdk.api.serviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.utils.iM3ParcelHelper;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable Tenders data model class
 */
public class Tenders implements Parcelable {

    /**
     * Gson matches the SerializedName string, not the Java name, and the keys differ in casing
     * from the fields (PINDebit versus mSupportsPinDebit, PINlessDebit versus
     * mSupportsPinlessDebit). Copy keys exactly when adding fields.
     */
    @SerializedName("Credit")
    private boolean mSupportsCredit;

    @SerializedName("PINDebit")
    private boolean mSupportsPinDebit;

    @SerializedName("PINlessDebit")
    private boolean mSupportsPinlessDebit;

    @SerializedName("PINDebitUndoTenderDataRequired")
    private boolean mIsPinDebitUndoTenderDataRequired;

    @SerializedName("CredentialsRequired")
    private boolean mAreCredentialsRequired;

    /**
     * The nine reference-typed fields from here down stay null on a no-arg instance until set.
     * Only the five booleans have a non-null default, which is false.
     */
    @SerializedName("PINDebitReturnSupportType")
    private PinDebitReturnSupport mPinDebitReturnSupportType;

    @SerializedName("CreditAuthorizeSupport")
    private CreditAuthorizeSupportType mCreditAuthorizeSupportType;

    @SerializedName("QueryRejectedSupport")
    private QueryRejectedSupportType mQueryRejectedSupportType;

    @SerializedName("PinDebitUndoSupport")
    private PinDebitUndoSupportType mPinDebitUndoSupportType;

    @SerializedName("BatchAssignmentSupport")
    private BatchAssignmentSupportType mBatchAssignmentSupportType;

    @SerializedName("CreditReturnSupportType")
    private CreditReturnSupportType mCreditReturnSupportType;

    @SerializedName("TrackDataSupport")
    private TrackDataSupportType mTrackDataSupportType;

    @SerializedName("CreditReversalSupportType")
    private CreditReversalSupportType mCreditReversalSupportType;

    @SerializedName("PartialApprovalSupportType")
    private PartialApprovalSupportType mPartialApprovalSupportType;

    /**
     * Builds an instance with all flags false and all support-type fields null, to be filled by
     * Gson or through the setters.
     */
    public Tenders() {

    }

    /**
     * Private, so outside code can only rebuild an instance from a Parcel through CREATOR. Reads
     * strictly by position: the five booleans first, then the nine support values, each matching
     * the same slot in writeToParcel. Reordering either side without the other would feed one
     * field's data into another.
     */
    private Tenders(Parcel p) {
        // Each boolean was written as a boxed Boolean by writeValue, so the cast and then the
        // unboxing restore it.
        mSupportsCredit = (Boolean) p.readValue(Boolean.class.getClassLoader());
        mSupportsPinDebit = (Boolean) p.readValue(Boolean.class.getClassLoader());
        mSupportsPinlessDebit = (Boolean) p.readValue(Boolean.class.getClassLoader());
        mIsPinDebitUndoTenderDataRequired = (Boolean) p.readValue(Boolean.class.getClassLoader());
        mAreCredentialsRequired = (Boolean) p.readValue(Boolean.class.getClassLoader());
        // Each readEnum call is given the field's own class and must line up with the writeEnum
        // call in the same position.
        mPinDebitReturnSupportType = iM3ParcelHelper.readEnum(p, PinDebitReturnSupport.class);
        mCreditAuthorizeSupportType = iM3ParcelHelper.readEnum(p, CreditAuthorizeSupportType.class);
        mQueryRejectedSupportType = iM3ParcelHelper.readEnum(p, QueryRejectedSupportType.class);
        mPinDebitUndoSupportType = iM3ParcelHelper.readEnum(p, PinDebitUndoSupportType.class);
        mBatchAssignmentSupportType = iM3ParcelHelper.readEnum(p, BatchAssignmentSupportType.class);
        mCreditReturnSupportType = iM3ParcelHelper.readEnum(p, CreditReturnSupportType.class);
        mTrackDataSupportType = iM3ParcelHelper.readEnum(p, TrackDataSupportType.class);
        mCreditReversalSupportType = iM3ParcelHelper.readEnum(p, CreditReversalSupportType.class);
        mPartialApprovalSupportType = iM3ParcelHelper.readEnum(p, PartialApprovalSupportType.class);
    }

    /**
     * The flags argument i is ignored. To add a field, append a write at the end here and a
     * matching read at the end of the Parcel constructor, so earlier fields keep their positions.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mSupportsCredit);
        parcel.writeValue(mSupportsPinDebit);
        parcel.writeValue(mSupportsPinlessDebit);
        parcel.writeValue(mIsPinDebitUndoTenderDataRequired);
        parcel.writeValue(mAreCredentialsRequired);
        // Support values are written after all five booleans, in declaration order from
        // mPinDebitReturnSupportType to mPartialApprovalSupportType.
        iM3ParcelHelper.writeEnum(parcel, mPinDebitReturnSupportType);
        iM3ParcelHelper.writeEnum(parcel, mCreditAuthorizeSupportType);
        iM3ParcelHelper.writeEnum(parcel, mQueryRejectedSupportType);
        iM3ParcelHelper.writeEnum(parcel, mPinDebitUndoSupportType);
        iM3ParcelHelper.writeEnum(parcel, mBatchAssignmentSupportType);
        iM3ParcelHelper.writeEnum(parcel, mCreditReturnSupportType);
        iM3ParcelHelper.writeEnum(parcel, mTrackDataSupportType);
        iM3ParcelHelper.writeEnum(parcel, mCreditReversalSupportType);
        iM3ParcelHelper.writeEnum(parcel, mPartialApprovalSupportType);
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name, and it is the only route to the private Parcel
     * constructor. newArray yields an array of i null slots.
     */
    public static final Parcelable.Creator<Tenders> CREATOR = new Parcelable.Creator<Tenders>() {
        @Override
        public Tenders createFromParcel(Parcel parcel) {
            return new Tenders(parcel);
        }

        @Override
        public Tenders[] newArray(int i) {
            return new Tenders[i];
        }
    };

    /**
     * The accessors below are plain field reads and writes with no validation, and no flag depends
     * on another. For example, setSupportsPinDebit(false) leaves
     * isPinDebitUndoTenderDataRequired() as it was.
     */
    public boolean supportsCredit() {
        return mSupportsCredit;
    }

    public void setSupportsCredit(boolean mSupportsCredit) {
        this.mSupportsCredit = mSupportsCredit;
    }

    public boolean supportsPinDebit() {
        return mSupportsPinDebit;
    }

    public void setSupportsPinDebit(boolean mSupportsPinDebit) {
        this.mSupportsPinDebit = mSupportsPinDebit;
    }

    public boolean supportsPinlessDebit() {
        return mSupportsPinlessDebit;
    }

    public void setSupportsPinlessDebit(boolean mSupportsPinlessDebit) {
        this.mSupportsPinlessDebit = mSupportsPinlessDebit;
    }

    public boolean isPinDebitUndoTenderDataRequired() {
        return mIsPinDebitUndoTenderDataRequired;
    }

    public void setPinDebitUndoTenderDataRequired(boolean mIsPinDebitUndoTenderDataRequired) {
        this.mIsPinDebitUndoTenderDataRequired = mIsPinDebitUndoTenderDataRequired;
    }

    public boolean areCredentialsRequired() {
        return mAreCredentialsRequired;
    }

    public void setAreCredentialsRequired(boolean mAreCredentialsRequired) {
        this.mAreCredentialsRequired = mAreCredentialsRequired;
    }

    /**
     * The support-type getters may return null when a value was never set.
     */
    public PinDebitReturnSupport getPinDebitReturnSupportType() {
        return mPinDebitReturnSupportType;
    }

    public void setPinDebitReturnSupportType(PinDebitReturnSupport pinDebitReturnSupportType) {
        this.mPinDebitReturnSupportType = pinDebitReturnSupportType;
    }

    public CreditAuthorizeSupportType getCreditAuthorizeSupportType() {
        return mCreditAuthorizeSupportType;
    }

    public void setCreditAuthorizeSupportType(CreditAuthorizeSupportType creditAuthorizeSupportType) {
        this.mCreditAuthorizeSupportType = creditAuthorizeSupportType;
    }

    public QueryRejectedSupportType getQueryRejectedSupportType() {
        return mQueryRejectedSupportType;
    }

    public void setQueryRejectedSupportType(QueryRejectedSupportType mQueryRejectedSupportType) {
        this.mQueryRejectedSupportType = mQueryRejectedSupportType;
    }

    public PinDebitUndoSupportType getPinDebitUndoSupportType() {
        return mPinDebitUndoSupportType;
    }

    public void setPinDebitUndoSupportType(PinDebitUndoSupportType pinDebitUndoSupportType) {
        this.mPinDebitUndoSupportType = pinDebitUndoSupportType;
    }

    public CreditReturnSupportType getCreditReturnSupportType() {
        return mCreditReturnSupportType;
    }

    public void setCreditReturnSupportType(CreditReturnSupportType creditReturnSupportType) {
        this.mCreditReturnSupportType = creditReturnSupportType;
    }

    public BatchAssignmentSupportType getBatchAssignmentSupportType() {
        return mBatchAssignmentSupportType;
    }

    public void setBatchAssignmentSupportType(BatchAssignmentSupportType batchAssignmentSupportType) {
        this.mBatchAssignmentSupportType = batchAssignmentSupportType;
    }

    public TrackDataSupportType getTrackDataSupportType() {
        return mTrackDataSupportType;
    }

    public void setTrackDataSupportType(TrackDataSupportType trackDataSupportType) {
        this.mTrackDataSupportType = trackDataSupportType;
    }

    public CreditReversalSupportType getCreditReversalSupportType() {
        return mCreditReversalSupportType;
    }

    public void setCreditReversalSupportType(CreditReversalSupportType creditReversalSupportType) {
        this.mCreditReversalSupportType = creditReversalSupportType;
    }

    public PartialApprovalSupportType getPartialApprovalSupportType() {
        return mPartialApprovalSupportType;
    }

    /**
     * Stores whatever it receives, null included. The value reaches a Parcel only when
     * writeToParcel runs.
     */
    public void setPartialApprovalSupportType(PartialApprovalSupportType mPartialApprovalSupportType) {
        this.mPartialApprovalSupportType = mPartialApprovalSupportType;
    }
}
