package com.lanritec.sdk.api.transaction.management;

import com.lanritec.sdk.api.ApiResponse;
import com.lanritec.sdk.api.ConnectionResponse;
import com.lanritec.sdk.api.EvoTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The response object for a transaction history request.
 */
public class TransactionsFamilyResponse extends ApiResponse {

	/**
	 * Has no SerializedName and is set only by create, from a body that is a bare JSON array.
	 */
	private TransactionFamilyDetail[] mTransactionFamilyList;

	/**
	 * Returns an array of TransactionFamilyDetail for this response. This is the list of all
	 * transaction histories contained in this response.
	 *
	 * @return an array of TransactionFamilyDetail that represents the full lists of transactions
	 * from the requested account/user in this response.
	 */
	public TransactionFamilyDetail[] getList() {
		return mTransactionFamilyList;
	}

	/**
	 * Creates a transaction family response object from the connection response
	 */
	public static TransactionsFamilyResponse create(ConnectionResponse res) {
		// Base response state comes from the shared create. The body is then parsed a second time
		// as an array.
		TransactionsFamilyResponse response = create(res, TransactionsFamilyResponse.class);

		//Registers an EvoTypeAdapterFactory on the Gson instance used to deserialize the body
		EvoTypeAdapterFactory typeAdapterFactory = new EvoTypeAdapterFactory();
		Gson gson = new GsonBuilder().registerTypeAdapterFactory(typeAdapterFactory).create();

		// On failure or a missing body the list stays null, so callers of getList must handle
		// null.
		if (response.isSuccessful() && res.getBody() != null) {
			// The anonymous TypeToken subclass carries the array type to Gson.
			Type listType = new TypeToken<TransactionFamilyDetail[]>(){
			}.getType();

			response.mTransactionFamilyList = gson.fromJson(res.getBody(), listType);
		}
		return response;
	}
}
