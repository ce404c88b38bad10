/*
 * Builds the JSON body for a bank-card capture. The fixed $type string, the application profile id
 * and the DifferenceData capture details are written under their annotated keys, while the
 * transaction id stays out of the body. A caller fills the fields through the setters and then
 * calls getBody, which serializes the whole object with a serializer that JsonOrderHelper sets up
 * for the capture request type.
 */
package com.lanritec.sdk.api.transaction.capture;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.LanriTecApi;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.util.JsonOrderHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BankCardCaptureRequest extends BaseRequestComponent {

    /**
     * final and set in the declaration, so every request sends the same $type value and no setter
     * can change it.
     */
    @SerializedName("$type")
    private final String mType = "Capture,http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest";
    /**
     * Copied from LanriTecApi when the request is built, so a later change there does not reach
     * this request. Use the setter to override it.
     */
    @SerializedName("ApplicationProfileId")
    private String mApplicationProfileId = LanriTecApi.getApplicationProfileId();
    @SerializedName("DifferenceData")
    private BankCardCapture mDifferenceData;

    /**
     * transient, so getBody leaves it out of the JSON; callers read it back through
     * getTransactionId.
     */
    private transient String mTransactionId;

    public String getApplicationProfileId() {
        return mApplicationProfileId;
    }

    public void setApplicationProfileId(String applicationProfileId) {
        this.mApplicationProfileId = applicationProfileId;
    }

    public BankCardCapture getDifferenceData() {
        return mDifferenceData;
    }

    public void setDifferenceData(BankCardCapture mDifferenceData) {
        this.mDifferenceData = mDifferenceData;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String mTransactionId) {
        this.mTransactionId = mTransactionId;
    }

    public String getBody() {
        Gson gson = JsonOrderHelper.getOrderedGsonSerializer(JsonOrderHelper.getCustomTypesForSerialization(JsonOrderHelper.RequestType.TRANSACTION_CAPTURE));

        return gson.toJson(this);
    }

}
