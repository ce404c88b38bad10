/*
 * Request body for a transaction details query. Callers set the query parameters, paging
 * parameters, detail format and related-records flag through the setters, then getBody turns the
 * whole object into JSON for submission. Each field's JSON key comes from its SerializedName
 * annotation. The Gson instance used is built by JsonOrderHelper for the TRANSACTION_DETAILS_QUERY
 * request type.
 */
package com.lanritec.sdk.api.transaction.management;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.util.JsonOrderHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TransactionDetailsRequest extends BaseRequestComponent {

    @SerializedName("QueryTransactionsParameters")
    private QueryTransactionsParameters mQueryTransactionParameters;
    @SerializedName("PagingParameters")
    private PagingParameters mPagingParameters;
    @SerializedName("TransactionDetailFormat")
    private TransactionDetailFormat mQueryTransactionDetailFormat;
    /**
     * A primitive, so it defaults to false and has a value in every serialized body, even if
     * setIncludeRelated is never called.
     */
    @SerializedName("IncludeRelated")
    private boolean mIncludeRelated;

    public QueryTransactionsParameters getQueryTransactionParameters() {
        return mQueryTransactionParameters;
    }

    public void setQueryTransactionParameters(QueryTransactionsParameters queryTransactionParameters) {
        mQueryTransactionParameters = queryTransactionParameters;
    }

    public PagingParameters getPagingParameters() {
        return mPagingParameters;
    }

    public void setPagingParameters(PagingParameters pagingParameters) {
        mPagingParameters = pagingParameters;
    }

    public TransactionDetailFormat getQueryTransactionDetailFormat() {
        return mQueryTransactionDetailFormat;
    }

    public void setQueryTransactionDetailFormat(TransactionDetailFormat queryTransactionDetailFormat) {
        mQueryTransactionDetailFormat = queryTransactionDetailFormat;
    }

    public boolean includeRelated() {
        return mIncludeRelated;
    }

    public void setIncludeRelated(boolean includeRelated) {
        mIncludeRelated = includeRelated;
    }

    /**
     * <p>
     *     Get the JSON representation of the request to submit to the API
     * </p>
     *
     * @return the JSON representation of the request
     */
    @Override
    public String getBody() {
        // A new serializer is built on every call from the custom types JsonOrderHelper registers
        // for this request type; no Gson instance is kept between calls.
        Gson gson = JsonOrderHelper.getOrderedGsonSerializer(JsonOrderHelper.getCustomTypesForSerialization(JsonOrderHelper.RequestType.TRANSACTION_DETAILS_QUERY));
        return gson.toJson(this);
    }
}
