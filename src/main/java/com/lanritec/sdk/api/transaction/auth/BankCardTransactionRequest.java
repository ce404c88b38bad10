/*
 * Builds the JSON body for a bank card transaction call. The request holds a "$type" string, the
 * application and merchant profile ids, and one BankCardTransaction. getBody serializes the whole
 * tree with an ordered Gson serializer from JsonOrderHelper. The Type enum holds the "$type"
 * strings for authorize, authorize and capture, and unlinked return. mType starts as the authorize
 * string, and setType replaces it with any string.
 */
package com.lanritec.sdk.api.transaction.auth;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.LanriTecApi;
import com.lanritec.sdk.api.util.JsonOrderHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request used for various payment calls such as auth, auth and capture, and returns
 */
public class BankCardTransactionRequest extends BaseRequestComponent {

    /**
     * Each constant pairs with its full "$type" string. For example,
     * setType(Type.RETURN_UNLINKED.getTypeString()) puts the return string into the request.
     */
    public enum Type {
        AUTHORIZE("AuthorizeTransaction,http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest"),
        AUTHORIZE_AND_CAPTURE("AuthorizeAndCaptureTransaction,http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest"),
        RETURN_UNLINKED("ReturnTransaction,http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest");

        private String mTypeString;

        Type(String typeString) {
            mTypeString = typeString;
        }

        public String getTypeString() {
            return mTypeString;
        }
    }

    @SerializedName("$type")
    private String mType = "AuthorizeTransaction,http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest";

    @SerializedName("ApplicationProfileId")
    private String mApplicationProfileId;

    @SerializedName("MerchantProfileId")
    private String mMerchantProfileId;

    @SerializedName("Transaction")
    private BankCardTransaction mTransaction;


    /**
     * The profile ids are copied from LanriTecApi when the request is built. Values set there
     * afterwards do not change this request, but the setters below can.
     */
    public BankCardTransactionRequest() {
        mApplicationProfileId = LanriTecApi.getApplicationProfileId();
        mMerchantProfileId = LanriTecApi.getMerchantProfileId();
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getApplicationProfileId() {
        return mApplicationProfileId;
    }

    public void setApplicationProfileId(String applicationProfileId) {
        mApplicationProfileId = applicationProfileId;
    }

    public String getMerchantProfileId() {
        return mMerchantProfileId;
    }

    public void setMerchantProfileId(String merchantProfileId) {
        mMerchantProfileId = merchantProfileId;
    }

    public BankCardTransaction getTransaction() {
        return mTransaction;
    }

    public void setTransaction(BankCardTransaction transaction) {
        mTransaction = transaction;
    }

    /**
     * True only when the transaction, its tender data and that tender's card security data are all
     * non-null. A null at any level gives false rather than a NullPointerException.
     */
    public boolean isSwiped() {
        return (getTransaction() != null && getTransaction().getTenderData() != null &&
                getTransaction().getTenderData().getCardSecurityData() != null);
    }

    /**
     * Creates a new Gson on each call, configured by JsonOrderHelper with the custom types for the
     * TRANSACTION_AUTHORIZATION request type, and serializes this object together with its nested
     * transaction.
     */
    public String getBody() {
        Gson gson = JsonOrderHelper.getOrderedGsonSerializer(JsonOrderHelper.getCustomTypesForSerialization(JsonOrderHelper.RequestType.TRANSACTION_AUTHORIZATION));
        return gson.toJson(this);
    }
}
