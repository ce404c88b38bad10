/*
 * Bundles the parts of a bankcard transaction: tender, transaction, customer, reporting and
 * application configuration data. Gson writes them as JSON under a fixed "$type" tag, and as a
 * Parcelable they pass between Android components. Each part is itself a Parcelable, written and
 * read in turn with its own class loader.
 */
package com.lanritec.sdk.api.transaction.management;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.config.ApplicationConfigurationData;
import com.lanritec.sdk.api.transaction.TenderData;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.google.gson.annotations.SerializedName;

/**
 * The Transaction object.
 */
public class Transaction extends BaseRequestComponent implements Parcelable {

    /**
     * TransactionPro type with tag prepended.
     */
    @SerializedName("$type")
    private final String mType = "BankcardTransactionPro,http://schemas.lanritec.com/CWS/v2.0/Transactions/Bankcard/Pro";

    /**
     * Each part field holds the very reference its setter received, so changes made through a
     * shared reference show up in this transaction.
     */
    @SerializedName("TenderData")
    private TenderData mTenderData;

    @SerializedName("TransactionData")
    private TransactionData mTransactionData;

    @SerializedName("CustomerData")
    private CustomerData mCustomerData;

    @SerializedName("ReportingData")
    private ReportingData mReportingData;

    @SerializedName("ApplicationConfigurationData")
    private ApplicationConfigurationData mApplicationConfigurationData;

    /**
     * Leaves every part null until its setter is called; only the $type tag is set.
     */
    public Transaction() {
        super();
    }

    /**
     * Reads the five parts in the order writeToParcel writes them. The $type field is not in the
     * parcel, because its initializer sets the same constant on every instance, including ones
     * built here. A part written as null reads back as null.
     */
    protected Transaction(Parcel in) {
        mTenderData = in.readParcelable(TenderData.class.getClassLoader());
        mTransactionData = in.readParcelable(TransactionData.class.getClassLoader());
        mCustomerData = in.readParcelable(CustomerData.class.getClassLoader());
        mReportingData = in.readParcelable(ReportingData.class.getClassLoader());
        mApplicationConfigurationData = in.readParcelable(ApplicationConfigurationData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to every nested part; keep this order in step with the
        // Parcel constructor.
        dest.writeParcelable(mTenderData, flags);
        dest.writeParcelable(mTransactionData, flags);
        dest.writeParcelable(mCustomerData, flags);
        dest.writeParcelable(mReportingData, flags);
        dest.writeParcelable(mApplicationConfigurationData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name and builds instances through the protected
     * constructor.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    public TenderData getTenderData() {
        return mTenderData;
    }

    public void setTenderData(TenderData tenderData) {
        this.mTenderData = tenderData;
    }

    public TransactionData getTransactionData() {
        return mTransactionData;
    }

    public void setTransactionData(TransactionData transactionData) {
        this.mTransactionData = transactionData;
    }

    public CustomerData getCustomerData() {
        return mCustomerData;
    }

    public void setCustomerData(CustomerData customerData) {
        this.mCustomerData = customerData;
    }

    public ReportingData getReportingData() {
        return mReportingData;
    }

    public void setReportingData(ReportingData reportingData) {
        this.mReportingData = reportingData;
    }

    public ApplicationConfigurationData getApplicationConfigurationData() {
        return mApplicationConfigurationData;
    }

    public void setApplicationConfigurationData(ApplicationConfigurationData applicationConfigurationData) {
        this.mApplicationConfigurationData = applicationConfigurationData;
    }
}
