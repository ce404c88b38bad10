package com.lanritec.sdk.api;

/**
 * Holds a status code and a raw body. The body may be null or empty, and ApiResponse.create then
 * skips JSON parsing.
 */
public class ConnectionResponse {

    // HTTP response code
    private final int mHttpStatusCode;

    private final String mBody;

    /**
     * @param httpResponseCode The HTTP response code.
     * @param responseData     The data sent back from the endpoint.
     */
    public ConnectionResponse(int httpResponseCode, String responseData) {
        mHttpStatusCode = httpResponseCode;
        mBody = responseData;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    public String getBody() {
        return mBody;
    }
}
