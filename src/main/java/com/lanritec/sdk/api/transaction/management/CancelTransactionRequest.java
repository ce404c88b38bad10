/*
 * Builds the JSON body that undoes a transaction. The constructor fills the type marker and both
 * profile IDs, the caller supplies the difference data, and getBody serializes them with the key
 * order JsonOrderHelper fixes for TRANSACTION_CANCEL in place of the default serializer in
 * BaseRequestComponent.
 */
package com.lanritec.sdk.api.transaction.management;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.LanriTecApi;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.util.JsonOrderHelper;

/**
 * Represents a request to undo a transaction. The transaction is named by the difference data.
 */
public class CancelTransactionRequest extends BaseRequestComponent {

    /**
     * Written under the "$type" key to tell the gateway which kind of body this is; it is the same
     * for every request.
     */
    private static final String TYPE = "Undo,http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest";

    @SerializedName("ApplicationProfileId")
    private String mApplicationProfileId;

    @SerializedName("$type")
    private String mType;

    @SerializedName("MerchantProfileId")
    private String mMerchantProfileId;

    /**
     * The undo itself: its type and the ID of the transaction it undoes.
     */
    @SerializedName("DifferenceData")
    private BankCardCapture mDifferenceData;

    /**
     * The profile ids are copied from LanriTecApi when the request is built.
     */
    public CancelTransactionRequest() {
        // Both profile IDs are read once here, so a request built before sign-on or before a
        // profile change keeps the values current at that moment.
        mApplicationProfileId = LanriTecApi.getApplicationProfileId();
        mType = TYPE;
        mMerchantProfileId = LanriTecApi.getMerchantProfileId();
    }

    public BankCardCapture getDifferenceData() {
        return mDifferenceData;
    }

    public void setDifferenceData(BankCardCapture differenceData) {
        mDifferenceData = differenceData;
    }

    @Override
    public String getBody() {
        // A fresh ordered serializer is built on each call.
        Gson gson = JsonOrderHelper.getOrderedGsonSerializer(JsonOrderHelper.getCustomTypesForSerialization(
                JsonOrderHelper.RequestType.TRANSACTION_CANCEL));
        return gson.toJson(this);
    }
}
