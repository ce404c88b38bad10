package com.lanritec.sdk.api.user;

import com.lanritec.sdk.api.ApiResponse;
import com.lanritec.sdk.api.ConnectionResponse;

/**
 * The response object for the get session token request. Does not use the base ApiResponse
 * constructor or builder general response cases, and so has its own create method.
 */
public class SessionTokenResponse extends ApiResponse {

	private String mSessionToken;

	/**
	 * Get the requested session token. The caller of this method should decide how to persist and
	 * set referring objects or delegates using this value, such that it is later automatically
	 * loaded for application runtimes after being referred to the first time (i.e. in runtimes
	 * that aren't the one associated to when the token was first retrieved).
	 */
	public String getSessionToken() {
		return mSessionToken;
	}


	/**
	 * Create a response object for this request directly from the HTTP response. This is
	 * because the general Builder and general constructor do not apply.
	 */
	public static SessionTokenResponse create(ConnectionResponse res) {
		// Built directly rather than through the shared create. Only the HTTP response is attached
		// before the token is read.
		SessionTokenResponse response = new SessionTokenResponse();
		response.setHttpResponse(res);

		if (response.getBody() != null) {
			// The body is a bare JSON string. Every double quote is removed, not only the outer
			// ones, and whitespace is trimmed. For example, "abc" followed by a newline becomes
			// abc. Without a body the token stays null.
			response.mSessionToken = res.getBody()
                    .replace("\"", "").trim();
		}
		return response;
	}
}
