package com.lanritec.sdk.api;

import android.text.TextUtils;

import com.lanritec.sdk.utils.iM3Logger;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Encapsulates the response from an API request, allowing easy access to error fields or the
 * JSON body.
 */
public class ApiResponse {

    /**
     * 0 is both the int default and the marker for "no error ID" in getError.
     */
    @SerializedName("ErrorId")
    private int mErrorId;

    @SerializedName("HelpUrl")
    private String mHelpUrl;

    @SerializedName("Messages")
    private List<String> mMessages;

    @SerializedName("Operation")
    private String mOperation;

    @SerializedName("Reason")
    private String mReason;

    @SerializedName("ValidationErrors")
    private List<ValidationError> mValidationErrors;

    private ConnectionResponse mHttpResponse;

    protected void setHttpResponse(ConnectionResponse response) {
        mHttpResponse = response;
    }

    /**
     * @return The response body.
     */
    public String getBody() {
        // Throws NullPointerException when create was given a null ConnectionResponse. That object
        // is attached as-is.
        return mHttpResponse.getBody();
    }

    /**
     * @return The HTTP status code of the response.
     */
    public int getStatusCode() {
        return mHttpResponse.getHttpStatusCode();
    }

    /**
     * Peeks into the response status code.
     *
     * @return True when the request was successful; otherwise, false.
     */
    public boolean isSuccessful() {
        // The null check comes first, so a response without HTTP data reports failure instead of
        // throwing. Only 2xx counts: 204 passes, 304 does not.
        return mHttpResponse != null && getStatusCode() >= 200 && getStatusCode() < 300;
    }

    /**
     * Parses error from response JSON.
     *
     * @return An ApiError with all the relevant response data; null when no fields were set.
     */
    public ApiError getError() {
        // If none of the error fields were set, there is no error. An ErrorId of 0 with nothing
        // else set is treated as absent.
        if (mErrorId == 0 &&
                mHelpUrl == null &&
                mMessages == null &&
                mOperation == null &&
                mReason == null &&
                mValidationErrors == null) {

            return null;
        }

        ApiError error = new ApiError();
        error.setType(mErrorId);
        error.setHelpUrl(mHelpUrl);
        error.setMessages(mMessages);
        error.setOperation(mOperation);
        error.setReason(mReason);
        error.setValidationErrors(mValidationErrors);

        return error;
    }

    /**
     * Prefers the first message and falls back to the first validation rule message. Returns null
     * when both lists are null or empty.
     */
    public String getErrorMessage() {
        String errorMessage = null;

        ApiError error = getError();
        if (error != null) {
            if (error.getMessages() != null && !error.getMessages().isEmpty()) {
                errorMessage = error.getMessages().get(0);
            } else if (error.getValidationErrors() != null && !error.getValidationErrors().isEmpty()) {
                errorMessage = error.getValidationErrors().get(0).getRuleMessage();
            }
        }

        return errorMessage;
    }

    /**
     * Inspects the error returned from the server and checks if the token was valid.
     *
     * @return False when the token has expired or is invalid; otherwise, true.
     */
    public boolean isTokenValid() {
        ApiError error = getError();
        // Only the three token types count as invalid. No error, or an error ID that Type does not
        // list, is treated as a valid token.
        return (error == null || error.getType() == null)
                || (error.getType() != ApiError.Type.EXPIRED_TOKEN
                && error.getType() != ApiError.Type.INVALID_TOKEN
                && error.getType() != ApiError.Type.INVALID_SESSION_TOKEN);
    }

    public static <T extends ApiResponse> T create(ConnectionResponse httpResponse, Class<T> classOfT) {
        // Each call builds a new Gson that includes the UTC date adapter for Date fields.
        GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new EvoTypeAdapterFactory());
        return create(httpResponse, gsonBuilder, classOfT);
    }

    /**
     * Uses reflection to map a JSON body to the APIResponse.  The gsonBuilder is used to allow
     * responses to add additional gson type adaptors.
     *
     * @return An ApiResponse
     */
    public static <T extends ApiResponse> T create(ConnectionResponse httpResponse, GsonBuilder gsonBuilder, Class<T> classOfT) {
        T response = null;

        if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getBody())) {
            response = deserializeJsonBody(httpResponse, gsonBuilder, classOfT);
        }

        // An empty body or malformed JSON still yields an instance, so status and body accessors
        // keep working. classOfT needs an accessible no-argument constructor.
        if (response == null) {
            try {
                response = classOfT.newInstance();
            }
            catch (InstantiationException e) {
                iM3Logger.e(e);
            } catch (IllegalAccessException e) {
                iM3Logger.e(e);
            }
        }

        response.setHttpResponse(httpResponse);
        return response;
    }

    /**
     * Protected helper method for mapping a JSON body to a given object.
     *
     * This should not be used directly.  You should use ApiResponse.create instead.
     *
     * @return An object of type <T>, or null when the body is empty or not valid JSON
     */
    protected static <T> T deserializeJsonBody(ConnectionResponse httpResponse, GsonBuilder gsonBuilder, Class<T> classOfT) {
        if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getBody())) {
            try {
                // Only JsonSyntaxException is turned into null. Other exceptions raised while
                // parsing reach the caller.
                return gsonBuilder.create().fromJson(httpResponse.getBody(), classOfT);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        return null;
    }
}
