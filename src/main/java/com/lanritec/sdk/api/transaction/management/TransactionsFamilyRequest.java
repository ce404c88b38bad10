package com.lanritec.sdk.api.transaction.management;

import com.lanritec.sdk.api.BaseRequestComponent;
import com.lanritec.sdk.api.util.JsonOrderHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the request component used to get transaction history
 */
public class TransactionsFamilyRequest extends BaseRequestComponent {

	/**
	 * The JSON key, not the field name, decides this field's position in the body built by
	 * getBody.
	 */
	@SerializedName("PagingParameters")
	private PagingParameters mPagingParameters;
	@SerializedName("QueryTransactionsParameters")
	private QueryTransactionsParameters mQueryTransactionParameters;

	/**
	 *  Getter for paging parameters of transaction history request
	 */
	public PagingParameters getPagingParameters(){
		return mPagingParameters;
	}

	/**
	 * Setter for paging parameters of transaction history request
	 */
	public void setPagingParameters(PagingParameters pagingParameters){
		mPagingParameters = pagingParameters;
	}

	/**
	 * Getter for Query transaction parameters of the transaction history request
	 */
	public QueryTransactionsParameters getQueryTransactionParameters(){
		return mQueryTransactionParameters;
	}

	/**
	 * Setter for Query transaction parameters of the transaction history request
	 */
	public void setQueryTransactionParameters(QueryTransactionsParameters queryTransactionParameters){
		mQueryTransactionParameters = queryTransactionParameters;
	}

	/**
	 * Gets the JSON string representation of the transaction history request
	 */
	public String getBody() {
		//Use a customized GSON serializer to order the fields alphanumerically
		Gson gson = JsonOrderHelper.getOrderedGsonSerializer(
				JsonOrderHelper.getCustomTypesForSerialization(JsonOrderHelper.RequestType.TRANSACTIONS_FAMILY_QUERY));
		// Keys come out sorted case-insensitively by their SerializedName, so PagingParameters
		// precedes QueryTransactionsParameters. Nested PagingParameters,
		// QueryTransactionsParameters and DateRange objects are ordered the same way because they
		// are registered for this request type.
		return gson.toJson(this);
	}
}
