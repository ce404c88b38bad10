/*
 * Groups the application configuration, the tender data and two TransactionData objects into the
 * transaction component that BankCardTransactionRequest holds as its Transaction. Gson serializes
 * it under the annotated names, and it is parceled as nested Parcelables. A transaction id travels
 * in the parcel, but it is marked transient, so Gson's default settings leave it out of JSON. The
 * fixed "$type" string comes from its initializer and is never parceled or changed. Nothing here
 * checks which parts have been set.
 */
package com.lanritec.sdk.api.transaction.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.config.ApplicationConfigurationData;
import com.lanritec.sdk.api.transaction.TenderData;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.google.gson.annotations.SerializedName;

/**
 * Component of BankCardTransactionRequest
 */
public class BankCardTransaction extends BaseRequestComponent implements Parcelable {

    @SerializedName("$type")
    private final String mType = "BankcardTransactionPro,http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard/Pro";

    @SerializedName("ApplicationConfigurationData")
    private ApplicationConfigurationData mApplicationConfigurationData;

    @SerializedName("TenderData")
    private TenderData mTenderData;

    @SerializedName("TransactionData")
    private TransactionData mTransactionData;

    /**
     * Parceled right after mTransactionData with the same class loader, so both come back as
     * TransactionData.
     */
    @SerializedName("ApplicationAttended") // maps to a TransactionData object
    private TransactionData mApplicationAttended;

    /**
     * Has no JSON name, and transient keeps it out of Gson output by default. writeToParcel still
     * writes it last.
     */
    private transient String mTransactionId;

    public BankCardTransaction() {
    }

    /**
     * Reads the configuration data, tender data, transaction data, application attended data and
     * then the transaction id, which is the order writeToParcel writes them. Both methods must
     * change together.
     */
    protected BankCardTransaction(Parcel in) {
        // Each nested object is read with its own class's loader so readParcelable can resolve the
        // recorded Parcelable class. A null written by writeParcelable is read back as null.
        mApplicationConfigurationData = in.readParcelable(ApplicationConfigurationData.class.getClassLoader());
        mTenderData = in.readParcelable(TenderData.class.getClassLoader());
        mTransactionData = in.readParcelable(TransactionData.class.getClassLoader());
        mApplicationAttended = in.readParcelable(TransactionData.class.getClassLoader());
        mTransactionId = in.readString();
    }

    /**
     * The write order matches the Parcel constructor, and flags are passed down to each nested
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mApplicationConfigurationData, flags);
        dest.writeParcelable(mTenderData, flags);
        dest.writeParcelable(mTransactionData, flags);
        dest.writeParcelable(mApplicationAttended, flags);
        dest.writeString(mTransactionId);
    }

    /**
     * Returns 0, so this object itself declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel rebuilds an instance through the protected constructor, and newArray
     * returns an array of nulls.
     */
    public static final Creator<BankCardTransaction> CREATOR = new Creator<BankCardTransaction>() {
        @Override
        public BankCardTransaction createFromParcel(Parcel in) {
            return new BankCardTransaction(in);
        }

        @Override
        public BankCardTransaction[] newArray(int size) {
            return new BankCardTransaction[size];
        }
    };

    /**
     * Get the fixed type string serialized as "$type", naming the CWS object this component maps to.
     * It has no associated set method.
     */
    public String getType()
    {
        return mType;
    }

    public ApplicationConfigurationData getApplicationConfigurationData() {
        return mApplicationConfigurationData;
    }

    public void setApplicationConfigurationData(ApplicationConfigurationData configData) {
        mApplicationConfigurationData = configData;
    }

    public TenderData getTenderData() {
        return mTenderData;
    }

    public void setTenderData(TenderData tenderData) {
        mTenderData = tenderData;
    }

    public TransactionData getTransactionData() {
        return mTransactionData;
    }

    public void setTransactionData(TransactionData transactionData) {
        mTransactionData = transactionData;
    }

    /**
     * Returns the object sent as ApplicationAttended. It is a separate object from
     * getTransactionData's result unless the caller sets the same instance for both.
     */
    public TransactionData getApplicationAttended() {
        return mApplicationAttended;
    }

    public void setApplicationAttended(TransactionData applicationAttended) {
        mApplicationAttended = applicationAttended;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }
}
