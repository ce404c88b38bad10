/*
 * Reads a capture reply. It keeps every field of BankCardTransactionResponse and adds the
 * transaction summary totals and the industry type under their JSON keys. Its own create passes
 * this subclass to the inherited helper, so the result carries these two extra fields.
 */
package com.lanritec.sdk.api.transaction.capture;

import com.lanritec.sdk.api.ConnectionResponse;
import com.lanritec.sdk.api.transaction.IndustryType;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionResponse;
import com.google.gson.annotations.SerializedName;

public class BankCardCaptureResponse extends BankCardTransactionResponse {
    @SerializedName("TransactionSummaryData")
    private TransactionSummaryData mTransactionSummaryData;

    @SerializedName("IndustryType")
    private IndustryType mIndustryType;

    public TransactionSummaryData getTransactionSummaryData() {
        return mTransactionSummaryData;
    }

    public IndustryType getIndustryType() {
        return mIndustryType;
    }

    public static BankCardCaptureResponse create(ConnectionResponse httpResponse) {
        return create(httpResponse, BankCardCaptureResponse.class);
    }

}
