package com.lanritec.sdk.api.transaction.management;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.LanriTecApi;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.util.JsonOrderHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a request to perform a ReturnById transaction.
 */
public class ReturnByIdRequest extends BaseRequestComponent {

    private static final String TYPE = "ReturnById,http://schemas.lanritec.com/CWS/v2.0/Transactions/Rest";

    /**
     * The application profile id to associate with this request.
     */
    @SerializedName("ApplicationProfileId")
    private String mApplicationProfileId;

    /**
     * The request type identifier.
     */
    @SerializedName("$type")
    private String mType;

    /**
     * The merchant profile id to associate with this request.
     */
    @SerializedName("MerchantProfileId")
    private String mMerchantProfileId;

    /**
     * Additional data required for Bankcard Capture.
     */
    @SerializedName("DifferenceData")
    private BankCardCapture mDifferenceData;

    /**
     * The profile ids are copied from LanriTecApi when the request is built. Later changes there
     * are not seen by this instance unless the setters are used. The type tag has no setter, so
     * every instance carries TYPE.
     */
    public ReturnByIdRequest() {
        mApplicationProfileId = LanriTecApi.getApplicationProfileId();
        mType = TYPE;
        mMerchantProfileId = LanriTecApi.getMerchantProfileId();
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

    public BankCardCapture getDifferenceData() {
        return mDifferenceData;
    }

    public void setDifferenceData(BankCardCapture differenceData) {
        mDifferenceData = differenceData;
    }

    @Override
    public String getBody() {
        // Uses the JsonOrderHelper serializer built for RequestType.TRANSACTION_CANCEL. Changing
        // the request type passed here changes which custom types are registered for this body.
        Gson gson = JsonOrderHelper.getOrderedGsonSerializer(JsonOrderHelper.getCustomTypesForSerialization(
                JsonOrderHelper.RequestType.TRANSACTION_CANCEL));
        return gson.toJson(ReturnByIdRequest.this);
    }
}
