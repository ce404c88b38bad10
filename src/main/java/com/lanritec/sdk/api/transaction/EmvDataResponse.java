/*
 * Holds EMV-related fields: application id and name, transaction count, cryptogram data, issuer
 * data and scripts, verification and status strings, two int codes and two BigDecimal amounts.
 * Gson fills the fields from JSON by their SerializedName keys. The Parcel constructor and
 * writeToParcel carry them between Android components. The two BigDecimals travel through Java
 * serialization via Parcel's Serializable support, while the other fields use the plain string and
 * int calls.
 */
package com.lanritec.sdk.api.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class EmvDataResponse implements Parcelable {

    @SerializedName("ApplicationId")
    private String mApplicationId;
    @SerializedName("ApplicationName")
    private String mApplicationName;
    @SerializedName("ApplicationTransactionCount")
    private String mApplicationTransactionCount;
    /**
     * The amounts keep BigDecimal precision from the JSON rather than being narrowed to double.
     */
    @SerializedName("Amount")
    private BigDecimal mAmount;
    @SerializedName("CashBackAmount")
    private BigDecimal mCashBackAmount;
    @SerializedName("AuthorizationResponseCode")
    private String mAuthorizationResponseCode;
    /**
     * Stored as an int, so a JSON value that Gson cannot read as a number fails the parse. A key
     * missing from the JSON leaves the field at 0 from the no-argument constructor.
     */
    @SerializedName("CardAuthenticationResultsCode")
    private int mCardAuthenticationResultsCode;
    @SerializedName("Cryptogram")
    private String mCryptogram;
    @SerializedName("CryptogramInfoData")
    private String mCryptogramInfoData;
    @SerializedName("DedicatedFileName")
    private String mDedicatedFileName;
    @SerializedName("IssuerAppData")
    private String mIssuerAppData;
    @SerializedName("IssuerAuthenticationData")
    private String mIssuerAuthenticationData;
    @SerializedName("IssuerScriptTemplate1")
    private String mIssuerScriptTemplate1;
    @SerializedName("IssuerScriptTemplate2")
    private String mIssuerScriptTemplate2;
    /**
     * Handled like the card authentication code: a missing key gives 0, which cannot be told apart
     * from a real 0.
     */
    @SerializedName("ResponseCode")
    private int mResponseCode;
    @SerializedName("TerminalVerifyResult")
    private String mTerminalVerifyResult;
    @SerializedName("TransactionStatusInformation")
    private String mTransactionStatusInformation;
    @SerializedName("TransactionType")
    private String mTransactionType;

    /**
     * No-argument constructor; Gson uses it when present. Object fields start as null and both int
     * codes start at 0 before JSON values are applied.
     */
    public EmvDataResponse() {}

    /**
     * Parcel order here is not declaration order. Sixteen string and int fields come in a fixed
     * sequence, and the two BigDecimals come last. writeToParcel must list the same fields in the
     * same sequence, because the parcel stores no names and one missing or swapped line misreads
     * everything after it.
     */
    protected EmvDataResponse(Parcel in) {
        mApplicationId = in.readString();
        mApplicationTransactionCount = in.readString();
        mAuthorizationResponseCode = in.readString();
        // One of the two int reads. It must pair with writeInt at the same position, since reading
        // an int where a string was written misreads the remaining data.
        mCardAuthenticationResultsCode = in.readInt();
        mCryptogram = in.readString();
        mDedicatedFileName = in.readString();
        mIssuerAuthenticationData = in.readString();
        mIssuerScriptTemplate1 = in.readString();
        mIssuerScriptTemplate2 = in.readString();
        mResponseCode = in.readInt();
        mTerminalVerifyResult = in.readString();
        mTransactionStatusInformation = in.readString();
        mTransactionType = in.readString();
        // These three sit after transaction type, away from related fields such as the application
        // id. To find a field's slot, read the list here rather than the declarations.
        mApplicationName = in.readString();
        mCryptogramInfoData = in.readString();
        mIssuerAppData = in.readString();
        // readSerializable returns an Object, so this cast assumes the matching write stored a
        // BigDecimal. Replacing writeSerializable with another call must be done here and in
        // writeToParcel together.
        mAmount = (BigDecimal) in.readSerializable();
        mCashBackAmount = (BigDecimal) in.readSerializable();
    }

    /**
     * Parcel calls createFromParcel to rebuild one instance and newArray to allocate typed arrays.
     */
    public static final Creator<EmvDataResponse> CREATOR = new Creator<EmvDataResponse>() {
        @Override
        public EmvDataResponse createFromParcel(Parcel in) {
            return new EmvDataResponse(in);
        }

        @Override
        public EmvDataResponse[] newArray(int size) {
            return new EmvDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means there are no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each line here has a twin read in the Parcel constructor. Adding a field means adding it
        // to both methods at the same index.
        dest.writeString(mApplicationId);
        dest.writeString(mApplicationTransactionCount);
        dest.writeString(mAuthorizationResponseCode);
        dest.writeInt(mCardAuthenticationResultsCode);
        dest.writeString(mCryptogram);
        dest.writeString(mDedicatedFileName);
        dest.writeString(mIssuerAuthenticationData);
        dest.writeString(mIssuerScriptTemplate1);
        dest.writeString(mIssuerScriptTemplate2);
        dest.writeInt(mResponseCode);
        dest.writeString(mTerminalVerifyResult);
        dest.writeString(mTransactionStatusInformation);
        dest.writeString(mTransactionType);
        dest.writeString(mApplicationName);
        dest.writeString(mCryptogramInfoData);
        dest.writeString(mIssuerAppData);
        // writeSerializable stores the BigDecimal through Java serialization, which keeps its
        // scale, so 1.50 comes back as 1.50 rather than 1.5.
        dest.writeSerializable(mAmount);
        dest.writeSerializable(mCashBackAmount);
    }

    public String getApplicationTransactionCount() {
        return mApplicationTransactionCount;
    }

    public void setApplicationTransactionCount(String applicationTransactionCount) {
        mApplicationTransactionCount = applicationTransactionCount;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public void setApplicationId(String applicationId) {
        mApplicationId = applicationId;
    }

    public String getAuthorizationResponseCode() {
        return mAuthorizationResponseCode;
    }

    public void setAuthorizationResponseCode(String authorizationResponseCode) {
        mAuthorizationResponseCode = authorizationResponseCode;
    }

    public String getIssuerAuthenticationData() {
        return mIssuerAuthenticationData;
    }

    public void setIssuerAuthenticationData(String issuerAuthenticationData) {
        mIssuerAuthenticationData = issuerAuthenticationData;
    }

    public int getCardAuthenticationResultsCode() {
        return mCardAuthenticationResultsCode;
    }

    public void setCardAuthenticationResultsCode(int cardAuthenticationResultsCode) {
        mCardAuthenticationResultsCode = cardAuthenticationResultsCode;
    }

    public String getCryptogram() {
        return mCryptogram;
    }

    public void setCryptogram(String cryptogram) {
        mCryptogram = cryptogram;
    }

    public String getDedicatedFileName() {
        return mDedicatedFileName;
    }

    public void setDedicatedFileName(String dedicatedFileName) {
        mDedicatedFileName = dedicatedFileName;
    }

    public String getIssuerScriptTemplate1() {
        return mIssuerScriptTemplate1;
    }

    public void setIssuerScriptTemplate1(String issuerScriptTemplate1) {
        mIssuerScriptTemplate1 = issuerScriptTemplate1;
    }

    public String getIssuerScriptTemplate2() {
        return mIssuerScriptTemplate2;
    }

    public void setIssuerScriptTemplate2(String issuerScriptTemplate2) {
        mIssuerScriptTemplate2 = issuerScriptTemplate2;
    }

    /**
     * Returns the int as parsed or parceled; 0 may mean the key was absent from the JSON.
     */
    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public String getTerminalVerifyResult() {
        return mTerminalVerifyResult;
    }

    public void setTerminalVerifyResult(String terminalVerifyResult) {
        mTerminalVerifyResult = terminalVerifyResult;
    }

    public String getTransactionStatusInformation() {
        return mTransactionStatusInformation;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        mTransactionStatusInformation = transactionStatusInformation;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    public void setTransactionType(String transactionType) {
        mTransactionType = transactionType;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    /**
     * No rounding or scale change is applied; the value is stored as given and parceled as is.
     */
    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    public BigDecimal getCashBackAmount() {
        return mCashBackAmount;
    }

    public void setCashBackAmount(BigDecimal cashBackAmount) {
        mCashBackAmount = cashBackAmount;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public void setApplicationName(String applicationName) {
        mApplicationName = applicationName;
    }

    public String getCryptogramInfoData() {
        return mCryptogramInfoData;
    }

    public void setCryptogramInfoData(String cryptogramInfoData) {
        mCryptogramInfoData = cryptogramInfoData;
    }

    public String getIssuerAppData() {
        return mIssuerAppData;
    }

    public void setIssuerAppData(String issuerAppData) {
        mIssuerAppData = issuerAppData;
    }
}
