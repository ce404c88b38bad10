package com.lanritec.sdk.api.user;

import com.lanritec.sdk.api.ApiResponse;
import com.lanritec.sdk.api.ConnectionResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The data contract for a response from the SignOn endpoint in the our API
 */
public class SignOnResponse extends ApiResponse{

	@SerializedName("SessionToken")
	private String mSessionToken;
	@SerializedName("UserAccessToken")
	private String mUserAccessToken;

	/**
	 * Getter for the session token in the sign on response
	 */
	public String getSessionToken(){
		return mSessionToken;
	}

	/**
	 * Getter for User Access Token from the sign on response
	 */
	public String getUserAccessToken(){
		return mUserAccessToken;
	}

	/**
	 * Creates a sign on response object from the connection response
	 */
	public static SignOnResponse create(ConnectionResponse res) {
		// These fields are never set in this class. They hold only what the shared create maps
		// from the SessionToken and UserAccessToken keys.
		return create(res, SignOnResponse.class);
	}
}
