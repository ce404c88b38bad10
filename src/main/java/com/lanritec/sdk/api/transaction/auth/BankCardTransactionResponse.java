/*
 * Holds the fields of a bank-card transaction reply. Each annotated field is tied by
 * @SerializedName to a JSON key, and the class exposes the fields through getters, with setters
 * only for the EMV data and the cardholder name. Callers get an instance through the static
 * create, which hands the connection response and this class to the inherited helper in
 * ApiResponse. BankCardCaptureResponse extends this class and reuses every field. The four money
 * amounts start as BigDecimal.ZERO, the other reference fields start null, and the cardholder name
 * is transient, so Gson never reads it from or writes it to JSON.
 */
package com.lanritec.sdk.api.transaction.auth;

import com.lanritec.sdk.api.ApiResponse;
import com.lanritec.sdk.api.ConnectionResponse;
import com.lanritec.sdk.api.transaction.Addendum;
import com.lanritec.sdk.api.transaction.AdviceResponse;
import com.lanritec.sdk.api.transaction.AvsResult;
import com.lanritec.sdk.api.transaction.CaptureState;
import com.lanritec.sdk.api.transaction.CardType;
import com.lanritec.sdk.api.transaction.CommercialCardResponse;
import com.lanritec.sdk.api.transaction.CvResult;
import com.lanritec.sdk.api.transaction.EmvDataResponse;
import com.lanritec.sdk.api.transaction.PrepaidCard;
import com.lanritec.sdk.api.transaction.Resubmit;
import com.lanritec.sdk.api.transaction.ReturnedAci;
import com.lanritec.sdk.api.transaction.ServiceTransactionDateTime;
import com.lanritec.sdk.api.transaction.TransactionState;
import com.lanritec.sdk.api.transaction.TransactionStatus;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class BankCardTransactionResponse extends ApiResponse {

    @SerializedName("AdviceResponse")
    private AdviceResponse mAdviceResponse;

    /**
     * Starts at zero rather than null, so a caller that adds or compares the amount gets a value
     * even when nothing has assigned this field. The fee, final balance and cash-back amounts
     * below work the same way.
     */
    @SerializedName("Amount")
    private BigDecimal mAmount = BigDecimal.ZERO;

    @SerializedName("FeeAmount")
    private BigDecimal mFeeAmount = BigDecimal.ZERO;

    @SerializedName("FinalBalance")
    private BigDecimal mFinalBalance = BigDecimal.ZERO;

    @SerializedName("CashBackAmount")
    private BigDecimal mCashBackAmount = BigDecimal.ZERO;

    /**
     * Unlike the amounts, the settlement date has no default and stays null until it is assigned.
     */
    @SerializedName("SettlementDate")
    private Date mSettlementDate;

    @SerializedName("CommercialCardResponse")
    private CommercialCardResponse mCommercialCardResponse;

    @SerializedName("CardType")
    private CardType mCardType;

    @SerializedName("ReturnedACI")
    private ReturnedAci mReturnedAci;

    @SerializedName("CVResult")
    private CvResult mCvResult;

    /**
     * Read from the JSON key StatusCode even though the Java name differs; its getter is
     * getTransactionStatusCode, not getStatusCode.
     */
    @SerializedName("StatusCode")
    private String mTransactionStatusCode;

    @SerializedName("StatusMessage")
    private String mStatusMessage;

    @SerializedName("ApprovalCode")
    private String mApprovalCode;

    @SerializedName("TransactionId")
    private String mTransactionId;

    @SerializedName("OriginatorTransactionId")
    private String mOriginatorTransactionId;

    @SerializedName("BatchId")
    private String mBatchId;

    @SerializedName("ServiceTransactionId")
    private String mServiceTransactionId;

    @SerializedName("MaskedPAN")
    private String mMaskedPAN;

    @SerializedName("Reference")
    private String mReference;

    @SerializedName("Expire")
    private String mExpire;

    @SerializedName("OrderId")
    private String mOrderId;

    @SerializedName("PaymentAccountDataToken")
    private String mPaymentAccountDataToken;

    @SerializedName("RetrievalReferenceNumber")
    private String mRetrievalReferenceNumber;

    @SerializedName("CardLevel")
    private String mCardLevel;

    @SerializedName("DowngradeCode")
    private String mDowngradeCode;

    @SerializedName("AuthorizationServerUrl")
    private String mAuthorizationServerUrl;

    @SerializedName("EMVDataResponse")
    private EmvDataResponse mEmvDataResponse;

    @SerializedName("AVSResult")
    private AvsResult mAVSResult;

    @SerializedName("CaptureState")
    private CaptureState mCaptureState;

    @SerializedName("TransactionState")
    private TransactionState mTransactionState;

    /**
     * A typed status kept apart from the string code in mTransactionStatusCode and the text in
     * mStatusMessage. The three come from separate JSON keys, and nothing here keeps them
     * consistent.
     */
    @SerializedName("Status")
    private TransactionStatus mStatus;

    @SerializedName("Addendum")
    private Addendum mAddendum;

    @SerializedName("ServiceTransactionDateTime")
    private ServiceTransactionDateTime mServiceTransactionDateTime;

    /**
     * A primitive, so it reads false whenever nothing has set it to true.
     */
    @SerializedName("IsAcknowledged")
    private boolean mIsAcknowledged;

    @SerializedName("TerminalId")
    private String mTerminalId;

    @SerializedName("MerchantId")
    private String mMerchantId;

    @SerializedName("Resubmit")
    private Resubmit mResubmit;

    @SerializedName("PrepaidCard")
    private PrepaidCard mPrepaidCard;

    /**
     * transient, so Gson skips it in both directions; it holds a value only after
     * setCardholderName is called on this object.
     */
    private transient String mCardholderName;

    public boolean isAcknowledged() {
        return mIsAcknowledged;
    }


    public AdviceResponse getAdviceResponse() {
        return mAdviceResponse;
    }


    public CommercialCardResponse getCommercialCardResponse() {
        return mCommercialCardResponse;
    }


    public CardType getCardType() {
        return mCardType;
    }


    public ReturnedAci getReturnedAci() {
        return mReturnedAci;
    }


    public CvResult getCvResult() {
        return mCvResult;
    }


    public CaptureState getCaptureState() {
        return mCaptureState;
    }

    public TransactionState getTransactionState() {
        return mTransactionState;
    }

    public TransactionStatus getStatus() {
        return mStatus;
    }

    public Resubmit getResubmit() {
        return mResubmit;
    }


    public PrepaidCard getPrepaidCard() {
        return mPrepaidCard;
    }


    /**
     * Returns the stored BigDecimal itself; BigDecimal is immutable, so a caller cannot alter this
     * object's amount through it.
     */
    public BigDecimal getAmount() {
        return mAmount;
    }


    public BigDecimal getFeeAmount() {
        return mFeeAmount;
    }


    public BigDecimal getFinalBalance() {
        return mFinalBalance;
    }


    public BigDecimal getCashBackAmount() {
        return mCashBackAmount;
    }


    /**
     * Returns the stored Date object; Date is mutable, so any change a caller makes to it shows up
     * in this response.
     */
    public Date getSettlementDate() {
        return mSettlementDate;
    }


    public String getTransactionStatusCode() {
        return mTransactionStatusCode;
    }


    public String getStatusMessage() {
        return mStatusMessage;
    }


    public String getApprovalCode() {
        return mApprovalCode;
    }


    public String getTransactionId() {
        return mTransactionId;
    }


    public String getOriginatorTransactionId() {
        return mOriginatorTransactionId;
    }


    public String getBatchId() {
        return mBatchId;
    }


    public String getServiceTransactionId() {
        return mServiceTransactionId;
    }


    public String getMaskedPAN() {
        return mMaskedPAN;
    }


    public String getReference() {
        return mReference;
    }


    public String getExpire() {
        return mExpire;
    }


    public String getOrderId() {
        return mOrderId;
    }


    public String getPaymentAccountDataToken() {
        return mPaymentAccountDataToken;
    }


    public String getRetrievalReferenceNumber() {
        return mRetrievalReferenceNumber;
    }


    public String getCardLevel() {
        return mCardLevel;
    }


    public String getDowngradeCode() {
        return mDowngradeCode;
    }


    public String getAuthorizationServerUrl() {
        return mAuthorizationServerUrl;
    }


    public AvsResult getAVSResult() {
        return mAVSResult;
    }


    public Addendum getAddendum() {
        return mAddendum;
    }


    public ServiceTransactionDateTime getServiceTransactionDateTime() {
        return mServiceTransactionDateTime;
    }

    public EmvDataResponse getEmvDataResponse() {
        return mEmvDataResponse;
    }

    /**
     * One of only two setters. It lets a caller replace the EMV data after the response object
     * exists, and passing null clears it.
     */
    public void setEmvDataResponse(EmvDataResponse emvDataResponse) {
        this.mEmvDataResponse = emvDataResponse;
    }

    public String getCardholderName() {
        return mCardholderName;
    }

    /**
     * Stores the name on this object only; because the field is transient, it never appears in
     * JSON produced from this object.
     */
    public void setCardholderName(String cardholderName) {
        this.mCardholderName = cardholderName;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public String getTerminalId() {
        return mTerminalId;
    }

    /**
     * Delegates to the inherited two-argument create, passing this class as the target type.
     * Subclasses such as BankCardCaptureResponse declare their own create with their own class,
     * because this one names only the base class.
     */
    public static BankCardTransactionResponse create(ConnectionResponse httpResponse) {
        return create(httpResponse, BankCardTransactionResponse.class);
    }
}
