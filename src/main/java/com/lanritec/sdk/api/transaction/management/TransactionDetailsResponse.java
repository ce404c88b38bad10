/*
 * Wraps the HTTP result of a transaction details query. ApiResponse.create builds the base
 * response. When that response reports success and the body is not null, the body is parsed into
 * an array of TransactionDetail, using a Gson that has EvoTypeAdapterFactory registered.
 */
package com.lanritec.sdk.api.transaction.management;

import com.lanritec.sdk.api.ApiResponse;
import com.lanritec.sdk.api.ConnectionResponse;
import com.lanritec.sdk.api.EvoTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * <p>
 *     The response from the Transaction Details Query service
 * </p>
 */
public class TransactionDetailsResponse extends ApiResponse {

    /**
     * Stays null after a failed call or a null body, so getList can return null.
     */
    private TransactionDetail[] mTransactionDetailsList;

    public TransactionDetail[] getList() {
        return mTransactionDetailsList;
    }

    public static TransactionDetailsResponse create(ConnectionResponse httpResponse) {
        TransactionDetailsResponse response = ApiResponse.create(httpResponse, TransactionDetailsResponse.class);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new EvoTypeAdapterFactory()).create();

        if (response.isSuccessful() && httpResponse.getBody() != null) {
            response.mTransactionDetailsList = gson.fromJson(httpResponse.getBody(), new TypeToken<TransactionDetail[]>(){}.getType());
        }

        return response;
    }
}
