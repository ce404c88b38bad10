package com.lanritec.sdk.api;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.lanritec.sdk.BuildConfig;
import com.lanritec.sdk.api.config.ApplicationConfigurationData;
import com.lanritec.sdk.api.config.ApplicationLocation;
import com.lanritec.sdk.api.config.HardwareType;
import com.lanritec.sdk.api.config.PinCapability;
import com.lanritec.sdk.api.config.ReadCapability;
import com.lanritec.sdk.api.merchant.MerchantProfileResponse;
import com.lanritec.sdk.api.serviceinfo.ServiceInformationResponse;
import com.lanritec.sdk.api.transaction.BankCardCapture;
import com.lanritec.sdk.api.transaction.BankCardCaptureType;
import com.lanritec.sdk.api.transaction.CardData;
import com.lanritec.sdk.api.transaction.CardSecurityData;
import com.lanritec.sdk.api.transaction.ChipConditionCode;
import com.lanritec.sdk.api.transaction.CustomerPresence;
import com.lanritec.sdk.api.transaction.CvDataProvided;
import com.lanritec.sdk.api.transaction.EmvDataResponse;
import com.lanritec.sdk.api.transaction.PaymentEntryMode;
import com.lanritec.sdk.api.transaction.TenderData;
import com.lanritec.sdk.api.transaction.TransactionCode;
import com.lanritec.sdk.api.transaction.TransactionData;
import com.lanritec.sdk.api.transaction.TransactionStatus;
import com.lanritec.sdk.api.transaction.auth.BankCardTransaction;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionRequest;
import com.lanritec.sdk.api.transaction.auth.BankCardTransactionResponse;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureRequest;
import com.lanritec.sdk.api.transaction.capture.BankCardCaptureResponse;
import com.lanritec.sdk.api.transaction.management.CancelTransactionRequest;
import com.lanritec.sdk.api.transaction.management.ReturnByIdRequest;
import com.lanritec.sdk.api.transaction.management.TransactionDetailsRequest;
import com.lanritec.sdk.api.transaction.management.TransactionDetailsResponse;
import com.lanritec.sdk.api.transaction.management.TransactionsFamilyRequest;
import com.lanritec.sdk.api.transaction.management.TransactionsFamilyResponse;
import com.lanritec.sdk.api.user.ChangePasswordRequest;
import com.lanritec.sdk.api.user.SessionTokenResponse;
import com.lanritec.sdk.api.user.SignOnRequest;
import com.lanritec.sdk.api.user.SignOnResponse;
import com.lanritec.sdk.api.util.NetworkUtils;
import com.lanritec.sdk.swiper.ICardSwipeData;
import com.lanritec.sdk.swiper.ISwiperController;
import com.lanritec.sdk.swiper.LoggedSwiperCallbacks;
import com.lanritec.sdk.swiper.SwiperController;
import com.lanritec.sdk.swiper.enums.CaptureMode;
import com.lanritec.sdk.swiper.enums.CaptureType;
import com.lanritec.sdk.swiper.enums.CurrencyCode;
import com.lanritec.sdk.swiper.enums.DisplayText;
import com.lanritec.sdk.swiper.enums.SwiperError;
import com.lanritec.sdk.swiper.enums.TransactionResult;
import com.lanritec.sdk.swiper.enums.TransactionType;
import com.lanritec.sdk.utils.iM3CreditCardHelper;
import com.lanritec.sdk.utils.iM3Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The entry point for making API calls to
 * EVO Snap services.
 */
public class LanriTecApi extends LoggedSwiperCallbacks {

    // Paths to the evo snap apis
    private static final String SERVICE_INFO_PATH = "/SIS.svc";
    private static final String TRANSACTION_PROCESSING_PATH = "/TPS.svc";
    private static final String TRANSACTION_MANAGEMENT_PATH = "/DataServices/TMS.svc";
    // Transaction service endpoints
    private static final String TRANSACTIONS_FAMILY_PATH = "/transactionsFamily";
    private static final String TRANSACTION_DETAIL_PATH = "/transactionsDetail";

    // Swiper device controller and callbacks
    private static ISwiperController sSwiperController;
    private static EvoSwiperCallbacks sSwiperCallbacks;
    private static TransactionCallbacks sTransactionCallbacks;

    // Cached values for reinitiating a transaction
    private static BankCardTransaction sTransaction;
    private static CaptureType sCaptureType;
    private static CaptureMode sCaptureMode;
    private static CurrencyCode sCurrencyCode;

    // Base, or root URL to run requests against
    private static String sBaseUrl;

    // Session details necessary to make security api calls
    private static ApiConfiguration sConfiguration;
    private static String sUserIdentityToken;
    private static String sSessionIdentityToken;
    private static String sMerchantProfileId;

    /**
     * Perform necessary initialization for making API calls to EVO Snap.
     *
     * @param context       The context of the application using this API.
     * @param configuration The server configuration for performing API calls.
     */
    public static void init(@NonNull Context context, @NonNull ApiConfiguration configuration) {
        // Logging is enabled only in debug builds.
        iM3Logger.setEnabled(BuildConfig.DEBUG);
        sConfiguration = configuration;
        // The host and its certificate file are chosen together. Both hosts serve the same REST
        // version path.
        if (configuration.isProductionEnabled()) {
            sBaseUrl = "https://api.cip.goevo.com/2.1.25/REST";
            NetworkUtils.setCertificateFile("api.cip.goevo.com.crt");
        } else {
            sBaseUrl = "https://api.cipcert.goevo.com/2.1.25/REST";
            NetworkUtils.setCertificateFile("api.cipcert.goevo.com.crt");
        }

        // Passing the application context keeps a short-lived Activity from being held by static
        // state.
        NetworkUtils.setContext(context.getApplicationContext());

        // Calling init again replaces both the controller and the callbacks object. The last
        // gateway response and approval flag held by the old callbacks are dropped.
        sSwiperCallbacks = new EvoSwiperCallbacks();
        sSwiperController = new SwiperController(context, sSwiperCallbacks);
    }

    /**
     * Performs the sign-on API call. Sign on must be performed prior to
     * any other API calls.
     *
     * @param signOnRequest The authentication credentials wrapped in a
     *                      request entity.
     * @return The SignOnResponse containing the status of the sign-on
     * attempt and any relevant session identifiers.
     */
    public static SignOnResponse signOn(@NonNull SignOnRequest signOnRequest) {
        String url = sBaseUrl + SERVICE_INFO_PATH + "/user?serviceKey=" + sConfiguration.getServiceKey();
        Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(signOnRequest.getUsername(), signOnRequest.getPassword()));

        ConnectionResponse response = null;
        try {
            response = NetworkUtils.performSslRequest(url, headers, null, null, NetworkUtils.HttpMethod.GET);
        } catch (IOException e) {
            iM3Logger.e(e);
        }

        SignOnResponse signOnResponse = SignOnResponse.create(response);
        if (signOnResponse.isSuccessful()) {
            sUserIdentityToken = signOnResponse.getUserAccessToken();
            // The user token is stored first. setSessionIdentityToken also derives the merchant
            // profile ID from the session token, so both change together.
            setSessionIdentityToken(signOnResponse.getSessionToken());
        }

        return signOnResponse;
    }

    /**
     * Performs a password expiration API call for the given user.
     * <p>
     * Note that credentials are used for this request instead of requiring the user
     * to be signed on.
     *
     * @param username The name of the user for which to fetch the expiration status.
     * @param password The current password as it is set for the user.
     * @return The response body on success, or null otherwise.
     */
    public static String getPasswordExpirationForServiceKey(String username, String password) {
        String url = sBaseUrl + SERVICE_INFO_PATH + "/user/" + username + "/expiration?serviceKey=" + sConfiguration.getServiceKey();
        Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(username, password));

        ConnectionResponse response = null;
        try {
            response = NetworkUtils.performSslRequest(url, headers, null, null, NetworkUtils.HttpMethod.GET);
        } catch (IOException e) {
            iM3Logger.e(e);
        }

        // On success, the response body is returned as-is rather than deserialized.
        if (response != null && response.getHttpStatusCode() == 200) {
            return response.getBody();
        } else {
            return null;
        }
    }

    /**
     * Performs the change password API call. This must be called to complete a
     * change password request.
     *
     * @param changePasswordRequest The credentials to be changed wrapped in
     *                              a request entity.
     * @return An ApiResponse containing the status of the change-password
     * attempt.
     */
    public static ApiResponse changePassword(@NonNull ChangePasswordRequest changePasswordRequest) {
        String url = sBaseUrl + SERVICE_INFO_PATH + "/user/" + changePasswordRequest.getUsername()
                + "?serviceKey=" + sConfiguration.getServiceKey();
        Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(changePasswordRequest.getUsername(), changePasswordRequest.getOldPassword()));

        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        ApiResponse changePasswordResponse;
        // Headers here are built once, outside the loop, from the username and old password. A
        // session token renewal does not change what the retry sends.
        do {
            try {
                response = NetworkUtils.performSslRequest(url, headers, null, changePasswordRequest.getBody(), NetworkUtils.HttpMethod.PUT);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            changePasswordResponse = ApiResponse.create(response, ApiResponse.class);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !changePasswordResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);


        return changePasswordResponse;
    }

    /**
     * Makes an API call to perform a session token renewal.
     *
     * @return The SessionTokenResponse containing the status of the renewal
     * request and a new session token.
     */
    private static SessionTokenResponse renewSessionToken() {
        iM3Logger.i("Renewing session token.");
        String url = sBaseUrl + SERVICE_INFO_PATH + "/token?serviceKey=" + sConfiguration.getServiceKey();
        // Renewal passes the user identity token as the user name with an empty password. It
        // therefore needs a successful signOn first, and removeAuthorizationInfo clears that
        // token.
        Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sUserIdentityToken, ""));

        ConnectionResponse response = null;
        try {
            response = NetworkUtils.performSslRequest(url, headers, null, null, NetworkUtils.HttpMethod.GET);
        } catch (IOException e) {
            iM3Logger.e(e);
        }

        SessionTokenResponse sessionTokenResponse = SessionTokenResponse.create(response);
        if (sessionTokenResponse.isSuccessful()) setSessionIdentityToken(sessionTokenResponse.getSessionToken());
        return sessionTokenResponse;
    }

    /**
     * Removes authorization info associated with a user sign-on.
     */
    public static void removeAuthorizationInfo() {
        // Configuration and base URL are kept, so init need not run again before the next signOn.
        sUserIdentityToken = null;
        sMerchantProfileId = null;
        sSessionIdentityToken = null;
    }

    /**
     * Performs the service information API call.
     *
     * @return The ServiceInformationResponse that indicates the status of the
     * get service information attempt.
     */
    public static ServiceInformationResponse getServiceInformation() {
        String url = sBaseUrl + SERVICE_INFO_PATH + "/serviceInformation";
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        ServiceInformationResponse serviceInfoResponse;
        // First pass: the flag starts false, so an invalid token sets it true, renews the token
        // and loops. Second pass: the flag is true, so the expression is false whatever the token
        // state. That makes at most two requests per call. If the renewal fails, the retry still
        // runs with the old token.
        do {
            try {
                // Headers are rebuilt on every pass so the retry reads the renewed
                // sSessionIdentityToken. Every token-based call below follows the same pattern.
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                response = NetworkUtils.performSslRequest(url, headers, null, null, NetworkUtils.HttpMethod.GET);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            serviceInfoResponse = ServiceInformationResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !serviceInfoResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return serviceInfoResponse;
    }

    /**
     * Performs a get merchant profile API call using the
     * previously captured merchant profile ID.
     *
     * @return The MerchantProfileResponse returned by
     * the service indicating the status of the get merchant
     * profile attempt.
     */
    public static MerchantProfileResponse getMerchantProfile() {
        // Uses the ID parsed from the last session token, which is empty when the token held none.
        return getMerchantProfile(sMerchantProfileId);
    }

    /**
     * Performs a get merchant profile API call.
     *
     * @param merchantProfileId The ID of the merchant profile to fetch details for.
     * @return The MerchantProfileResponse returned by the service indicating
     * the status of the get merchant profile attempt.
     */
    public static MerchantProfileResponse getMerchantProfile(String merchantProfileId) {
        String url = sBaseUrl + SERVICE_INFO_PATH + "/merchProfile/" + merchantProfileId + "?serviceId=" + sConfiguration.getServiceId();
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        MerchantProfileResponse merchantProfileResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                headers.put("Content-type", "application/json");
                response = NetworkUtils.performSslRequest(url, headers, null, null, NetworkUtils.HttpMethod.GET);
            } catch (IOException e) {
                iM3Logger.e(e);
            }

            merchantProfileResponse = MerchantProfileResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !merchantProfileResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return merchantProfileResponse;
    }

    /**
     * Fetches the merchant profiles for the given service ID.
     *
     * @param serviceId The service ID of the merchant for which to return details.
     * @return A MerchantProfileResponse containing the merchant profiles.
     */
    public static MerchantProfileResponse getMerchantProfiles(String serviceId) {
        String url = sBaseUrl + SERVICE_INFO_PATH + "/merchProfile?serviceId=" + serviceId;
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        MerchantProfileResponse merchantProfileResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                headers.put("Content-type", "application/json");
                response = NetworkUtils.performSslRequest(url, headers, null, null, NetworkUtils.HttpMethod.GET);
            } catch (IOException e) {
                iM3Logger.e(e);
            }

            merchantProfileResponse = MerchantProfileResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !merchantProfileResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return merchantProfileResponse;
    }

    /**
     * Retrieves a list of historical transactions for the specified
     * transaction family ID.
     *
     * @param request The details of the transaction family for which to
     *                fetch transactions.
     * @return A TransactionsFamilyResponse containing a list of associated
     * transactions and an indication of the status of the
     * get transaction family action.
     */
    public static TransactionsFamilyResponse getTransactionsFamily(@NonNull TransactionsFamilyRequest request) {
        String url = sBaseUrl + TRANSACTION_MANAGEMENT_PATH + TRANSACTIONS_FAMILY_PATH;
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        TransactionsFamilyResponse transactionsFamilyResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                response = NetworkUtils.performSslRequest(url, headers, null, request.getBody(), NetworkUtils.HttpMethod.POST);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            transactionsFamilyResponse = TransactionsFamilyResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !transactionsFamilyResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return transactionsFamilyResponse;
    }

    /**
     * Retrieves details for a transaction with the transaction ID
     * provided in the request.
     *
     * @param request The ID of the transaction for which to retrieve details.
     * @return The transaction details response containing status and transaction
     * detail.
     */
    public static TransactionDetailsResponse getTransactionDetails(@NonNull TransactionDetailsRequest request) {
        String url = sBaseUrl + TRANSACTION_MANAGEMENT_PATH + TRANSACTION_DETAIL_PATH;
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        TransactionDetailsResponse transactionDetailsResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                response = NetworkUtils.performSslRequest(url, headers, null, request.getBody(), NetworkUtils.HttpMethod.POST);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            transactionDetailsResponse = TransactionDetailsResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !transactionDetailsResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return transactionDetailsResponse;
    }

    /**
     * Initiates a transaction as defined by the calling application.
     *
     * @param transactionData              Details about the transaction.
     * @param captureMode                  The capture mode for the transaction.
     * @param captureType                  The type of transaction request to submit.
     * @param currencyCode                 The currency identifier for which this transaction will be run.
     * @param applicationConfigurationData The device configuration information for the payment device.
     * @param transactionCallbacks         The callbacks notified about the transaction progress.
     */
    public static void startTransaction(TransactionData transactionData,
                                        CaptureMode captureMode,
                                        CaptureType captureType,
                                        CurrencyCode currencyCode,
                                        ApplicationConfigurationData applicationConfigurationData,
                                        TransactionCallbacks transactionCallbacks) {
        BankCardTransaction bankCardTransaction = new BankCardTransaction();
        bankCardTransaction.setTransactionData(transactionData);
        bankCardTransaction.setApplicationConfigurationData(applicationConfigurationData);

        // All cached values are set before the swiper starts, because reader callbacks read
        // sTransaction, sCaptureType and sTransactionCallbacks as soon as a card is presented.
        sTransaction = bankCardTransaction;
        sCaptureType = captureType;
        sCaptureMode = captureMode;
        sCurrencyCode = currencyCode;
        sTransactionCallbacks = transactionCallbacks;

        // The amount goes to the reader before it starts. The transaction type is always GOODS,
        // including for RETURN_UNLINKED captures.
        sSwiperController.setAmount(transactionData.getAmount(), transactionData.getCashBackAmount(), currencyCode, TransactionType.GOODS);
        sSwiperController.startSwiper(sCaptureMode, sCaptureType);
    }

    /**
     * Performs an authorize transaction API request.
     *
     * @param request The transaction request details wrapped in a
     *                transaction request entity.
     * @return The BankCardTransactionResponse returned by the service
     * instance indicating the status of the authorize transaction
     * attempt.
     */
    public static BankCardTransactionResponse authorizeTransaction(@NonNull BankCardTransactionRequest request) {
        String url = sBaseUrl + TRANSACTION_PROCESSING_PATH + "/" + sConfiguration.getServiceId();

        // Apply the application profile ID if one hasn't been set already
        if (request.getApplicationProfileId() == null) {
            // The caller's request object is changed, so a reused request keeps this profile ID.
            request.setApplicationProfileId(sConfiguration.getApplicationProfileId());
        }

        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        BankCardTransactionResponse transactionResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                response = NetworkUtils.performSslRequest(url, headers, null, request.getBody(), NetworkUtils.HttpMethod.POST);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            transactionResponse = BankCardTransactionResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !transactionResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return transactionResponse;
    }

    /**
     * Performs a capture transaction API call. The capture
     * transaction will be based on the request body details.
     *
     * @param request The transaction capture details wrapped in a
     *                capture transaction request entity.
     * @return The BankCardCaptureResponse returned by the service
     * instance indicating the status of the capture transaction
     * attempt.
     */
    public static BankCardCaptureResponse captureTransaction(@NonNull BankCardCaptureRequest request) {
        // The transaction being captured is addressed by its ID in the path.
        String url = sBaseUrl + TRANSACTION_PROCESSING_PATH + "/" + sConfiguration.getServiceId() + "/" + request.getTransactionId();
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        BankCardCaptureResponse bankCardCaptureResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                response = NetworkUtils.performSslRequest(url, headers, null, request.getBody(), NetworkUtils.HttpMethod.PUT);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            bankCardCaptureResponse = BankCardCaptureResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !bankCardCaptureResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return bankCardCaptureResponse;
    }

    /**
     * Performs a cancel transaction API request.
     *
     * @param request The transaction cancellation details wrapped in a
     *                cancel transaction request entity.
     * @return The BankCardTransactionResponse returned by the service
     * instance indicating the status of the cancel transaction
     * attempt.
     */
    public static BankCardTransactionResponse cancelTransaction(@NonNull CancelTransactionRequest request) {
        // The transaction ID comes from the difference data, not from the request itself.
        String url = sBaseUrl + TRANSACTION_PROCESSING_PATH + "/" + sConfiguration.getServiceId() + "/" + request.getDifferenceData().getTransactionId();
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        BankCardTransactionResponse cancelTransactionResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                response = NetworkUtils.performSslRequest(url, headers, null, request.getBody(), NetworkUtils.HttpMethod.PUT);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            cancelTransactionResponse = BankCardTransactionResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !cancelTransactionResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return cancelTransactionResponse;
    }

    /**
     * Returns a given transaction for which an ID has already been
     * assigned.
     *
     * @param request The transaction information wrapped in a
     *                return ID entity.
     * @return The BankCardTransactionResponse returned by the service
     * instance indicating the status of the return ID transaction
     * attempt.
     */
    public static BankCardTransactionResponse returnTransactionById(@NonNull ReturnByIdRequest request) {
        String url = sBaseUrl + TRANSACTION_PROCESSING_PATH + "/" + sConfiguration.getServiceId();
        ConnectionResponse response = null;
        boolean requestedSessionToken = false;
        BankCardTransactionResponse returnByIdResponse;
        do {
            try {
                Map<String, String> headers = getCommonAuthHeader(getEncodedAuthCredentials(sSessionIdentityToken, ""));
                response = NetworkUtils.performSslRequest(url, headers, null, request.getBody(), NetworkUtils.HttpMethod.POST);
            } catch (IOException e) {
                iM3Logger.e(e);
            }
            returnByIdResponse = BankCardTransactionResponse.create(response);

            // If the originally issued session token is invalid, renew it and retry once
            requestedSessionToken = !requestedSessionToken && !returnByIdResponse.isTokenValid();
            if (requestedSessionToken) renewSessionToken();

        } while (requestedSessionToken);

        return returnByIdResponse;
    }

    /**
     * Assembles an authorization header for an API request.
     *
     * @param userPassPair A user name and password paired together in the
     *                     format username:password and encoded with Base64.
     * @return The completed common auth header map.
     */
    private static Map<String, String> getCommonAuthHeader(String userPassPair) {
        Map<String, String> headers = new HashMap<>();
        // Authorization: Basic BASE64(USERNAME:PASSWORD)
        headers.put("Authorization", "Basic " + userPassPair);
        headers.put("Content-Type", "application/json");
        headers.put("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322; .NET CLR 2.0.50215)");

        return headers;
    }

    /**
     * Assembles a username and password into a colon-delimited pair in the
     * form username:password and base 64 encodes it.
     *
     * @param username The user name for which to encode credentials.
     * @param password The password for which to encode credentials.
     * @return The username, password pair base 64 encoded.
     */
    private static String getEncodedAuthCredentials(String username, String password) {
        String credentialsString = null;
        try {
            // NO_WRAP keeps line breaks out of the header value. For example, "user" and "pass"
            // give "user:pass", encoded as "dXNlcjpwYXNz". Token-based calls encode "token:" with
            // an empty password.
            credentialsString = Base64.encodeToString((username + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            iM3Logger.e(e);
        }

        return credentialsString;
    }

    /**
     * Sets the internal session token and merchant ID.
     *
     * @param sessionToken The Base64 encoded session token received after sign on, or session token renewal.
     */
    private static void setSessionIdentityToken(String sessionToken) {
        // The raw token is stored before decoding. It is kept even if Base64.decode throws
        // IllegalArgumentException on malformed input.
        sSessionIdentityToken = sessionToken;
        String decodedToken = new String(Base64.decode(sessionToken, Base64.DEFAULT));

        // Search for the merchant profile ID attribute in the decoded session token
        Pattern merchProfileIDPattern = Pattern.compile("<saml:Attribute AttributeName=\"MPID\".*?<saml:AttributeValue>([a-zA-Z0-9_]+)</saml:AttributeValue>");
        Matcher match = merchProfileIDPattern.matcher(decodedToken);
        if (match.find()) {
            sMerchantProfileId = match.group(1);
            iM3Logger.i("Found merchant profile ID: " + sMerchantProfileId);
        } else {
            // On a miss the ID becomes empty, not null. getMerchantProfile() then requests
            // ".../merchProfile/?serviceId=..." with no ID segment.
            sMerchantProfileId = "";
            iM3Logger.w("Couldn't find merchant profile ID in session token.");
        }
    }

    /**
     * Returns the currently authenticated user's merchant profile ID.
     *
     * @return The identifier for the merchant profile associated with the
     * currently authenticated user.
     */
    public static String getMerchantProfileId() {
        return sMerchantProfileId;
    }

    /**
     * Returns the user identity token captured on a successful sign on.
     * This token is used to renew the session identity token.
     *
     * @return The user identity token.
     */
    public static String getUserIdentityToken() {
        return sUserIdentityToken;
    }

    /**
     * Returns the session identity token captured on a successful sign on,
     * or last session token renewal. This token is used to secure all API
     * calls.
     *
     * @return The session identity token.
     */
    public static String getSessionIdentityToken() {
        return sSessionIdentityToken;
    }

    /**
     * Returns the currently used configuration for API calls.
     *
     * @return The currently used configuration details for making API calls.
     */
    public static ApiConfiguration getConfiguration() {
        return sConfiguration;
    }

    /**
     * Gets the application profile ID for the current configuration.
     *
     * @return The application profile ID for the current API configuration,
     * or null if no configuration is set.
     */
    public static String getApplicationProfileId() {
        // Returns null before init. Every request method reads sBaseUrl and sConfiguration and
        // needs init first.
        if (sConfiguration != null) {
            return sConfiguration.getApplicationProfileId();
        }

        return null;
    }

    /**
     * Swiper callbacks that turn card reader events into EVO Snap
     * transaction requests and report the results.
     */
    private static class EvoSwiperCallbacks extends LoggedSwiperCallbacks {

        private BankCardTransactionResponse mBankCardTransactionResponse;
        private boolean mGatewayApproved;

        /**
         * Called through confirmOverride after an "AP DUPE" response. Neither branch resets the
         * cached transaction here.
         */
        void retryTransaction(boolean shouldRetry) {
            if (shouldRetry) {
                // The override code is set before resending, so the retried request carries it.
                sTransaction.getTransactionData().setTransactionCode(TransactionCode.OVERRIDE);
                retryTransaction(sTransaction);
            } else {
                // Swipe tender always carries null secure EMV data, so a non-null value marks a
                // chip transaction. A chip transaction must be ended through the reader rather
                // than by reporting straight to the app.
                if (sTransaction.getTenderData().getSecureEmvData() != null) {
                    sSwiperController.sendOnlineProcessingResult("8A023035", null, null, null, mGatewayApproved);
                } else {
                    sTransactionCallbacks.onTransactionCompleted(TransactionResult.DECLINED, mBankCardTransactionResponse);
                }
            }
        }

        /**
         * Only transaction and tender data are copied into the retried request. The application
         * configuration is not set on it.
         */
        private void retryTransaction(final BankCardTransaction transaction) {
            final BankCardTransactionRequest request = new BankCardTransactionRequest();
            BankCardTransaction bankCardTransaction = new BankCardTransaction();
            bankCardTransaction.setTransactionData(transaction.getTransactionData());
            bankCardTransaction.setTenderData(transaction.getTenderData());
            request.setTransaction(bankCardTransaction);

            new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                @Override
                protected BankCardTransactionResponse doInBackground(Void... voids) {
                    return authorizeTransaction(request);
                }

                @Override
                protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                    mBankCardTransactionResponse = bankCardTransactionResponse;
                    if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                        mGatewayApproved = true;
                        sTransaction.setTransactionId(mBankCardTransactionResponse.getTransactionId());

                        // Entry modes other than these two neither complete nor fail the
                        // transaction.
                        if (transaction.getTransactionData().getPaymentEntryMode() == PaymentEntryMode.TRACK_DATA_FROM_MSR) {
                            completeSwipeTransaction();
                        } else if (transaction.getTransactionData().getPaymentEntryMode() == PaymentEntryMode.CHIP_RELIABLE) {
                            completeEmvTransaction();
                        }
                    } else {
                        mGatewayApproved = false;
                        if (transaction.getTransactionData().getPaymentEntryMode() == PaymentEntryMode.TRACK_DATA_FROM_MSR) {
                            handleSwipeFailure();
                        } else if (transaction.getTransactionData().getPaymentEntryMode() == PaymentEntryMode.CHIP_RELIABLE) {
                            handleEmvFailure();
                        }
                    }
                }
            }.execute();
        }

        private void completeEmvTransaction() {
            sTransaction.setTransactionId(mBankCardTransactionResponse.getTransactionId());
            EmvDataResponse emvDataResponse = mBankCardTransactionResponse.getEmvDataResponse();

            // Approval is recomputed from this response, so a value left by an earlier attempt
            // does not carry over.
            mGatewayApproved = mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL;

            // With no EMV data in the response, a fixed result string is chosen from the status.
            // Transaction status code "10" selects the other approval string, and "2" the other
            // decline string.
            if (emvDataResponse == null) {
                // Additional section to support emv transactions that respond without TLV data.
                if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                    String successStatusCode = "8A023030";
                    if (mBankCardTransactionResponse.getTransactionStatusCode().equals("10")) {
                        successStatusCode = "8A023130";
                    }
                    sSwiperController.sendOnlineProcessingResult(successStatusCode, null, null, null, true);
                } else {
                    String failedStatusCode = "8A023035";
                    if (mBankCardTransactionResponse.getTransactionStatusCode().equals("2")) {
                        failedStatusCode = "8A023032";
                    }
                    sSwiperController.sendOnlineProcessingResult(failedStatusCode, null, null, null, false);
                }
            } else {

                String authorizationResponseCode = emvDataResponse.getAuthorizationResponseCode();
                // An empty authorization code from the gateway is replaced by the same
                // status-based choice as above. A non-empty one is passed on unchanged.
                if (TextUtils.isEmpty(authorizationResponseCode)) {
                    if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                        String successStatusCode = "8A023030";
                        if (mBankCardTransactionResponse.getTransactionStatusCode().equals("10")) {
                            successStatusCode = "8A023130";
                        }
                        authorizationResponseCode = successStatusCode;
                    } else {
                        String failedStatusCode = "8A023035";
                        if (mBankCardTransactionResponse.getTransactionStatusCode().equals("2")) {
                            failedStatusCode = "8A023032";
                        }
                        authorizationResponseCode = failedStatusCode;
                    }
                }

                String issuerAuthenticationData = emvDataResponse.getIssuerAuthenticationData();
                String issuerScriptTemplate1 = emvDataResponse.getIssuerScriptTemplate1();
                String issuerScriptTemplate2 = emvDataResponse.getIssuerScriptTemplate2();

                sSwiperController.sendOnlineProcessingResult(authorizationResponseCode, issuerScriptTemplate1, issuerScriptTemplate2, issuerAuthenticationData, mGatewayApproved);
            }
        }

        @Override
        public void onDeviceConnected() {
            super.onDeviceConnected();
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onDeviceConnected();
            }
        }

        @Override
        public void onDeviceHere(boolean isHere) {
            super.onDeviceHere(isHere);
            if (!isHere && sTransactionCallbacks != null) {
                sTransactionCallbacks.onNoDeviceFound();
            }
        }

        @Override
        public void onNoDeviceFound() {
            super.onNoDeviceFound();
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onNoDeviceFound();
            }
        }

        @Override
        public void onReadyForCard() {
            super.onReadyForCard();
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onWaitingForCard();
            }
        }

        @Override
        public void onCardDetected() {
            super.onCardDetected();
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onCardInserted();
            }
        }

        private BankCardTransactionRequest getSwipeRequest(BankCardTransactionRequest.Type requestType, final ICardSwipeData swipeData) {
            BankCardTransactionRequest newTransactionRequest = new BankCardTransactionRequest();
            newTransactionRequest.setType(requestType.getTypeString());

            TenderData tenderData = getSwipeTenderData(swipeData);
            TransactionData transactionData = getTransactionData(PaymentEntryMode.TRACK_DATA_FROM_MSR);

            sTransaction.setTenderData(tenderData);

            // Read capability is written onto the cached configuration, so it reflects how this
            // card was read when the request is sent.
            if (swipeData.isIcc()) {
                sTransaction.getApplicationConfigurationData().setReadCapability(ReadCapability.MSREMVICC);
            } else {
                sTransaction.getApplicationConfigurationData().setReadCapability(ReadCapability.HAS_MSR);
            }

            // The app hears about the swiped card before the authorization request is sent.
            sTransactionCallbacks.onCardSwiped(swipeData.getMaskedPan(), swipeData.getCardholderName(), swipeData.getExpirationMonth(), swipeData.getExpirationYear());

            sTransaction.setTenderData(tenderData);
            sTransaction.setTransactionData(transactionData);
            newTransactionRequest.setTransaction(sTransaction);

            return newTransactionRequest;
        }

        @Override
        public void onSwipeDetected(final ICardSwipeData swipeData) {
            super.onSwipeDetected(swipeData);

            // This needs a transaction started by startTransaction. After resetTransaction
            // sCaptureType is null, and a switch on a null enum throws NullPointerException.
            // Capture types other than these three send no request.
            switch (sCaptureType) {
                case AUTH_ONLY:
                    new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                        @Override
                        protected BankCardTransactionResponse doInBackground(Void... voids) {
                            // getSwipeRequest runs inside doInBackground, so onCardSwiped fires on
                            // the AsyncTask worker thread, not the main thread. The cached
                            // sTransaction is also changed from that thread.
                            return authorizeTransaction(getSwipeRequest(BankCardTransactionRequest.Type.AUTHORIZE, swipeData));
                        }

                        @Override
                        protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                            mBankCardTransactionResponse = bankCardTransactionResponse;
                            if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                                completeSwipeTransaction();
                            } else {
                                handleSwipeFailure();
                            }
                        }
                    }.execute();
                    break;
                case AUTH_AND_CAPTURE:
                    new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                        @Override
                        protected BankCardTransactionResponse doInBackground(Void... voids) {
                            return authorizeTransaction(getSwipeRequest(BankCardTransactionRequest.Type.AUTHORIZE_AND_CAPTURE, swipeData));
                        }

                        @Override
                        protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                            mBankCardTransactionResponse = bankCardTransactionResponse;
                            if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                                completeSwipeTransaction();
                            } else {
                                handleSwipeFailure();
                            }
                        }
                    }.execute();
                    break;
                case RETURN_UNLINKED:
                    new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                        @Override
                        protected BankCardTransactionResponse doInBackground(Void... voids) {
                            return authorizeTransaction(getSwipeRequest(BankCardTransactionRequest.Type.RETURN_UNLINKED, swipeData));
                        }

                        @Override
                        protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                            mBankCardTransactionResponse = bankCardTransactionResponse;
                            if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                                completeSwipeTransaction();
                            } else {
                                handleSwipeFailure();
                            }
                        }
                    }.execute();
                    break;
            }
        }

        private void completeSwipeTransaction() {
            sTransaction.setTransactionId(mBankCardTransactionResponse.getTransactionId());
            sTransactionCallbacks.onTransactionCompleted(TransactionResult.APPROVED, mBankCardTransactionResponse);
            // The reset follows the callback, so any state cached by a startTransaction call made
            // inside onTransactionCompleted is wiped at once. The same order holds in
            // handleSwipeFailure, finishEmvTransaction and performReversal.
            resetTransaction();
        }


        /**
         * Swipe tender never carries secure EMV data. retryTransaction uses that null to tell
         * swipes from chip reads.
         */
        @NonNull
        private TenderData getSwipeTenderData(ICardSwipeData swipeData) {
            TenderData tenderData = new TenderData();
            if (sConfiguration.isProductionEnabled()) {
                tenderData.setVendorId(SwiperController.VENDOR_ID_PROD);
            } else {
                tenderData.setVendorId(SwiperController.VENDOR_ID_DEBUG);
            }
            tenderData.setEncryptionKeyId(swipeData.getKsn());
            tenderData.setDeviceSerialNumber(swipeData.getDeviceSerialNumber());
            tenderData.setSecureEmvData(null);
            tenderData.setSecurePaymentAccountData(swipeData.getTrack2());

            // A chip card read by its stripe is flagged by whether the reader fell back after a
            // chip failure. Cards without a chip get MSR_NOT_CHIP.
            if (swipeData.isIcc()) {
                if (swipeData.isFallback()) {
                    tenderData.setChipConditionCode(ChipConditionCode.MSR_CHIP_FAILURE);
                } else {
                    tenderData.setChipConditionCode(ChipConditionCode.MSE_CHIP_CARD_OVERRIDE);
                }
            } else {
                tenderData.setChipConditionCode(ChipConditionCode.MSR_NOT_CHIP);
            }

            CardData cardData = new CardData();
            cardData.setCardholderName(swipeData.getCardholderName());
            cardData.setExpirationDate(swipeData.getExpirationMonth() + swipeData.getExpirationYear());
            cardData.setCardType(iM3CreditCardHelper.getCardType(swipeData.getMaskedPan()));
            cardData.setPan(swipeData.getMaskedPan());

            tenderData.setCardData(cardData);

            CardSecurityData cardSecurityData = new CardSecurityData();
            cardSecurityData.setCvDataProvided(CvDataProvided.NOT_SET);

            tenderData.setCardSecurityData(cardSecurityData);
            return tenderData;
        }

        private void handleSwipeFailure() {
            // A duplicate leaves the transaction cached, so confirmOverride can resend it with the
            // override code.
            if ("AP DUPE".equals(mBankCardTransactionResponse.getStatusMessage())) {
                if (sTransactionCallbacks != null) {
                    sTransactionCallbacks.onRequestOverrideConfirmation();
                }
            } else {
                // The decline is reported, and state reset, only when callbacks are registered.
                // Otherwise the cached transaction stays.
                if (sTransactionCallbacks != null) {
                    sTransactionCallbacks.onTransactionCompleted(TransactionResult.DECLINED, mBankCardTransactionResponse);
                    resetTransaction();
                }
            }
        }

        @Override
        public void onRequestSetAmount() {
            super.onRequestSetAmount();
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onRequestSetAmount();
            }
        }

        @Override
        public void onRequestApplicationSelection(ArrayList<String> applicationNames) {
            super.onRequestApplicationSelection(applicationNames);
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onRequestApplicationSelection(applicationNames);
            }
        }

        @Override
        public void onRequestFinalConfirmation(BigDecimal amount) {
            super.onRequestFinalConfirmation(amount);
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onRequestAmountConfirmation(amount);
            }
        }

        @Override
        public void onRequestPinEntry() {
            super.onRequestPinEntry();
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onRequestPinEntry();
            }
        }

        @Override
        public void onPinEncrypted(String pin, String pinKsn) {
            super.onPinEncrypted(pin, pinKsn);
        }

        @Override
        public void onRequestVerifyId(String tlv) {
            super.onRequestVerifyId(tlv);
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onRequestVerifyId();
            }
        }

        @Override
        public void onRequestOnlineProcessing(final ICardSwipeData swipeData) {
            super.onRequestOnlineProcessing(swipeData);

            // Only AUTH_ONLY goes through processTransactionResponse, which also copies the
            // cardholder name onto the response. The other two types do not.
            switch (sCaptureType) {
                case AUTH_ONLY:
                    new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                        @Override
                        protected BankCardTransactionResponse doInBackground(Void... voids) {
                            return authorizeTransaction(getEmvRequest(BankCardTransactionRequest.Type.AUTHORIZE, swipeData));
                        }

                        @Override
                        protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                            processTransactionResponse(bankCardTransactionResponse, swipeData);
                        }
                    }.execute();
                    break;

                case AUTH_AND_CAPTURE:
                    new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                        @Override
                        protected BankCardTransactionResponse doInBackground(Void... voids) {
                            return authorizeTransaction(getEmvRequest(BankCardTransactionRequest.Type.AUTHORIZE_AND_CAPTURE, swipeData));
                        }

                        @Override
                        protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                            mBankCardTransactionResponse = bankCardTransactionResponse;
                            if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                                completeEmvTransaction();
                            } else {
                                handleEmvFailure();
                            }
                        }
                    }.execute();
                    break;

                case RETURN_UNLINKED:
                    new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                        @Override
                        protected BankCardTransactionResponse doInBackground(Void... voids) {
                            return authorizeTransaction(getEmvRequest(BankCardTransactionRequest.Type.RETURN_UNLINKED, swipeData));
                        }

                        @Override
                        protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                            mBankCardTransactionResponse = bankCardTransactionResponse;
                            if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                                completeEmvTransaction();
                            } else {
                                handleEmvFailure();
                            }
                        }
                    }.execute();
                    break;
            }
        }


        private void processTransactionResponse(BankCardTransactionResponse response, ICardSwipeData swipeData) {
            mBankCardTransactionResponse = response;
            // The response object is changed in place before the app or reader sees it.
            mBankCardTransactionResponse.setCardholderName(swipeData.getCardholderName());
            if (mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                completeEmvTransaction();
            } else {
                handleEmvFailure();
            }
        }

        @NonNull
        private BankCardTransactionRequest getEmvRequest(BankCardTransactionRequest.Type transactionType, ICardSwipeData swipeData) {
            TenderData tenderData = getEmvTenderData(swipeData);
            TransactionData transactionData = getTransactionData(PaymentEntryMode.CHIP_RELIABLE);

            // The values built here replace those stored on the cached transaction.
            sTransaction.setTenderData(tenderData);
            sTransaction.setTransactionData(transactionData);

            BankCardTransaction bankCardTransaction = new BankCardTransaction();
            bankCardTransaction.setTenderData(tenderData);
            bankCardTransaction.setTransactionData(transactionData);

            // Chip requests always send this fixed configuration and replace whatever
            // startTransaction received. waitAndRestartTransaction then restarts with this
            // replaced configuration.
            ApplicationConfigurationData applicationConfigurationData = new ApplicationConfigurationData();
            applicationConfigurationData.setApplicationAttended(true);
            applicationConfigurationData.setApplicationLocation(ApplicationLocation.ON_PREMISES);
            applicationConfigurationData.setHardwareType(HardwareType.PC);
            applicationConfigurationData.setPinCapability(PinCapability.PIN_VERIFIED_BY_DEVICE);
            applicationConfigurationData.setReadCapability(ReadCapability.MSREMVICC);
            sTransaction.setApplicationConfigurationData(applicationConfigurationData);

            BankCardTransactionRequest bankCardTransactionRequest = new BankCardTransactionRequest();
            bankCardTransactionRequest.setTransaction(sTransaction);
            bankCardTransactionRequest.setType(transactionType.getTypeString());

            return bankCardTransactionRequest;
        }

        @NonNull
        private TransactionData getTransactionData(PaymentEntryMode paymentEntryMode) {
            // The cached TransactionData is changed in place, so the object the app passed to
            // startTransaction receives these values too. A new object is made only when none is
            // cached.
            TransactionData transactionData = sTransaction.getTransactionData();
            if (transactionData == null) {
                transactionData = new TransactionData();
            }
            transactionData.setScoreThreshold("");
            transactionData.setCustomerPresence(CustomerPresence.PRESENT);
            transactionData.setPaymentEntryMode(paymentEntryMode);
            return transactionData;
        }

        @NonNull
        private TenderData getEmvTenderData(ICardSwipeData swipeData) {
            TenderData tenderData = new TenderData();

            if (sConfiguration.isProductionEnabled()) {
                tenderData.setVendorId(SwiperController.VENDOR_ID_PROD);
            } else {
                tenderData.setVendorId(SwiperController.VENDOR_ID_DEBUG);
            }
            tenderData.setEncryptionKeyId(swipeData.getKsn());
            tenderData.setDeviceSerialNumber(swipeData.getDeviceSerialNumber());
            tenderData.setSecureEmvData(swipeData.getTlvData());
            tenderData.setSecurePaymentAccountData(swipeData.getTrack2());
            tenderData.setCardholderIdType("PIN");
            tenderData.setTenderType("NotSet");

            CardData cardData = new CardData();
            cardData.setExpirationDate(swipeData.getExpirationMonth() + swipeData.getExpirationYear());
            // Card type and PAN are set only when the reader supplied a masked PAN. The cardholder
            // name is likewise optional.
            if (swipeData.getMaskedPan() != null) {
                cardData.setCardType(iM3CreditCardHelper.getCardType(swipeData.getMaskedPan()));
                cardData.setPan(swipeData.getMaskedPan());
            }
            tenderData.setCardData(cardData);
            if (swipeData.getCardholderName() != null) {
                cardData.setCardholderName(swipeData.getCardholderName());
            }

            CardSecurityData cardSecurityData = new CardSecurityData();
            cardSecurityData.setCvDataProvided(CvDataProvided.NOT_SET);
            tenderData.setCardSecurityData(cardSecurityData);
            return tenderData;
        }

        private void handleEmvFailure() {
            // The override code is set here, before asking for confirmation. confirmOverride(true)
            // sets it again before resending.
            if ("AP DUPE".equals(mBankCardTransactionResponse.getStatusMessage())) {
                sTransaction.getTransactionData().setTransactionCode(TransactionCode.OVERRIDE);
                sTransactionCallbacks.onRequestOverrideConfirmation();
            } else {
                // A non-null status is taken to mean the gateway answered. An empty authorization
                // code, or a response without EMV data, then falls back to the fixed decline string.
                if (mBankCardTransactionResponse.getStatus() != null) {
                    EmvDataResponse emvDataResponse = mBankCardTransactionResponse.getEmvDataResponse() != null
                            ? mBankCardTransactionResponse.getEmvDataResponse() : new EmvDataResponse();
                    String authorizationResponseCode = emvDataResponse.getAuthorizationResponseCode();
                    if (TextUtils.isEmpty(authorizationResponseCode)) {
                        authorizationResponseCode = "8A023035";
                    }
                    String issuerAuthenticationData = emvDataResponse.getIssuerAuthenticationData();
                    String issuerScriptTemplate1 = emvDataResponse.getIssuerScriptTemplate1();
                    String issuerScriptTemplate2 = emvDataResponse.getIssuerScriptTemplate2();
                    sSwiperController.sendOnlineProcessingResult(authorizationResponseCode, issuerScriptTemplate1, issuerScriptTemplate2, issuerAuthenticationData, mGatewayApproved);
                } else {
                    // With no status at all, the reader gets no result data, only the approval
                    // flag.
                    sSwiperController.sendOnlineProcessingResult(null, null, null, null, mGatewayApproved);
                }
            }
        }

        @Override
        public void onRequestDisplayText(DisplayText text) {
            super.onRequestDisplayText(text);
        }

        @Override
        public void onReturnEmvTransactionResult(TransactionResult result, String reversalData) {
            super.onReturnEmvTransactionResult(result, reversalData);

            // A reversal replaces the normal finish. Its own completion reports the result to the
            // app.
            if (isReversalRequired(result)) {
                performReversal(reversalData);
            } else {
                finishEmvTransaction();
            }
        }

        private void finishEmvTransaction() {
            TransactionResult transactionResult = TransactionResult.DEVICE_ERROR;
            // The outcome starts as DEVICE_ERROR. A SUCCESSFUL response reports APPROVED, any
            // other status a gateway decline, DECLINED. It stays DEVICE_ERROR only when the
            // response has no status. DECLINED is also reported when the response or the cached
            // transaction is null.
            if (mBankCardTransactionResponse != null && sTransaction != null) {
                if (mBankCardTransactionResponse != null) {
                    if (sCaptureType == CaptureType.RETURN_UNLINKED
                            && mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                        transactionResult = TransactionResult.APPROVED;
                    } else {
                        if (mBankCardTransactionResponse.getStatus() != null && mBankCardTransactionResponse.getStatus() == TransactionStatus.SUCCESSFUL) {
                            transactionResult = TransactionResult.APPROVED;
                        } else if (mBankCardTransactionResponse.getStatus() != null) {
                            transactionResult = TransactionResult.DECLINED;
                        }
                    }
                } else if (sTransaction.getTenderData() != null) {
                    if (mBankCardTransactionResponse.getStatus() != null) {
                        EmvDataResponse emvDataResponse = new EmvDataResponse();
                        String tlvData = sTransaction.getTenderData().getSecureEmvData();

                        int start = sTransaction.getTenderData().getSecureEmvData().indexOf("4F07") + 4;
                        int end = start + 14;
                        String appData = tlvData.substring(start, end);
                        emvDataResponse.setApplicationId(appData);

                        start = tlvData.indexOf("9F2608") + 6;
                        end = start + 16;
                        if (start > 6) {
                            appData = tlvData.substring(start, end);
                            emvDataResponse.setCryptogram(appData);
                        }

                        start = tlvData.indexOf("9B02") + 4;
                        end = start + 2;
                        if (start > 4) {
                            appData = tlvData.substring(start, end);
                            emvDataResponse.setTransactionStatusInformation(appData);
                        }

                        start = tlvData.indexOf("9C01") + 4;
                        end = start + 2;
                        if (start > 4) {
                            appData = tlvData.substring(start, end);
                            emvDataResponse.setTransactionType(appData);
                        }

                        mBankCardTransactionResponse.setEmvDataResponse(emvDataResponse);
                        transactionResult = TransactionResult.DECLINED;
                    } else {
                        transactionResult = TransactionResult.DECLINED;
                    }
                } else {
                    transactionResult = TransactionResult.DECLINED;
                }
            } else {
                transactionResult = TransactionResult.DECLINED;
            }

            // The reset runs after the callback. A transaction started from inside
            // onTransactionCompleted has its cached values cleared right after it starts.
            sTransactionCallbacks.onTransactionCompleted(transactionResult, mBankCardTransactionResponse);
            resetTransaction();
        }

        private void performReversal(String reversalData) {
            final CancelTransactionRequest request = new CancelTransactionRequest();

            BankCardCapture differenceData = new BankCardCapture();
            // The undo targets the transaction ID stored when the gateway approved. Reader
            // reversal data is attached only when non-empty.
            differenceData.setType(BankCardCaptureType.UNDO.getTypeString());
            differenceData.setTransactionId(sTransaction.getTransactionId());
            if (!TextUtils.isEmpty(reversalData)) {
                TenderData tenderData = new TenderData();
                tenderData.setSecureEmvData(reversalData);
                if (sConfiguration.isProductionEnabled()) {
                    tenderData.setVendorId(SwiperController.VENDOR_ID_PROD);
                } else {
                    tenderData.setVendorId(SwiperController.VENDOR_ID_DEBUG);
                }
                differenceData.setTenderData(tenderData);
            }
            request.setDifferenceData(differenceData);

            new AsyncTask<Void, Void, BankCardTransactionResponse>() {

                @Override
                protected BankCardTransactionResponse doInBackground(Void... voids) {
                    return cancelTransaction(request);
                }

                @Override
                protected void onPostExecute(BankCardTransactionResponse bankCardTransactionResponse) {
                    // The app always hears DECLINED after a reversal, whatever the cancel response
                    // says.
                    sTransactionCallbacks.onTransactionCompleted(TransactionResult.DECLINED, bankCardTransactionResponse);
                    resetTransaction();
                }
            }.execute();
        }

        private boolean isReversalRequired(TransactionResult result) {
            // Reversal applies only to gateway-approved sales and authorizations. An unlinked
            // return is never reversed here.
            return result == TransactionResult.REVERSAL_REQUIRED
                    && (sCaptureType != CaptureType.RETURN_UNLINKED)
                    && mGatewayApproved;
        }

        @Override
        public void onError(SwiperError error) {
            super.onError(error);

            TransactionError transactionError = TransactionError.TERMINAL_ERROR;

            // USE_ICC, NOT_ICC and SWIPE_CARD notify the app and restart after a delay without
            // resetting, so the cached transaction is reused. Every other error falls through to
            // the reset below.
            switch (error) {
                case BAD_READ:
                    transactionError = TransactionError.TERMINAL_BAD_READ;
                    break;
                case TIMEOUT:
                    transactionError = TransactionError.TERMINAL_TIMEOUT;
                    break;
                case USE_ICC:
                    transactionError = TransactionError.TERMINAL_USE_ICC;
                    sTransactionCallbacks.onTransactionError(transactionError);
                    waitAndRestartTransaction();
                    return;
                case NOT_SUPPORTED:
                    transactionError = TransactionError.TERMINAL_OPERATION_NOT_SUPPORTED;
                    break;
                case BUSY:
                    transactionError = TransactionError.TERMINAL_BUSY;
                    break;
                case INVALID_INPUT:
                    transactionError = TransactionError.TERMINAL_INVALID_INPUT;
                    break;
                case UNKNOWN:
                    transactionError = TransactionError.TERMINAL_ERROR;
                    break;
                case CONNECTION_ERROR:
                    transactionError = TransactionError.TERMINAL_CONNECTION_ERROR;
                    break;
                case COMMUNICATION_ERROR:
                    transactionError = TransactionError.TERMINAL_COMMUNICATION_ERROR;
                    break;
                case NOT_ICC:
                    transactionError = TransactionError.TERMINAL_NOT_ICC;
                    sTransactionCallbacks.onTransactionError(transactionError);
                    waitAndRestartTransaction();
                    return;
                case INVALID_PIN:
                    transactionError = TransactionError.TERMINAL_INVALID_PIN;
                    break;
                case SWIPE_CARD:
                    transactionError = TransactionError.TERMINAL_SWIPE_CARD;
                    sTransactionCallbacks.onTransactionError(transactionError);
                    waitAndRestartTransaction();
                    return;
                default:
                    break;
            }

            // INVALID_PIN keeps the cached transaction and capture settings. All other mapped
            // errors clear them.
            if (error != SwiperError.INVALID_PIN) {
                resetTransaction();
            }

            // Unlike the completion paths, state is reset before the app is notified here. Before
            // the first startTransaction there is no app to notify.
            if (sTransactionCallbacks != null) {
                sTransactionCallbacks.onTransactionError(transactionError);
            }
        }

        private void waitAndRestartTransaction() {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The restart runs on the main looper after 2000 ms. It reads the cached values only
            // when it runs, so they must not be reset during that delay.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTransaction(sTransaction.getTransactionData(), sCaptureMode, sCaptureType, sCurrencyCode, sTransaction.getApplicationConfigurationData(), sTransactionCallbacks);
                }
            }, 2000);
        }

        private void resetTransaction() {
            // Transaction callbacks are kept. Forced fallback is turned off, so the next
            // transaction starts without it.
            sTransaction = null;
            mBankCardTransactionResponse = null;
            mGatewayApproved = false;
            sCaptureType = null;
            sCaptureMode = null;
            sCurrencyCode = null;

            sSwiperController.setForcedFallback(false);
        }
    }

    /**
     * Needs init to have created the controller.
     */
    public static void stopSwiper() {
        sSwiperController.stopSwiper();
    }

    public static void confirmOverride(boolean shouldOverride) {
        // The override decision applies to the cached transaction and the last gateway response.
        sSwiperCallbacks.retryTransaction(shouldOverride);
    }

    public static void selectApplication(int index) {
        sSwiperController.sendApplicationSelection(index);
    }

    public static void confirmAmount(boolean confirmed) {
        sSwiperController.sendFinalConfirmationResult(confirmed);
    }

    public static void sendPinEntry(String pin) {
        // Card data is on the cached tender only after a card has been read and a request built.
        // Before that, as for a PIN asked during a chip read, no PAN goes with the PIN.
        TenderData tenderData = sTransaction.getTenderData();
        sSwiperController.sendPinEntryResult(pin, tenderData != null ? tenderData.getCardData().getPan() : null);
    }

    public static void confimIdVerified(boolean isVerified) {
        sSwiperController.sendVerifyIdResult(isVerified);
    }

    public static void setForceFallback(boolean enableForcedFallback) {
        sSwiperController.setForcedFallback(enableForcedFallback);
    }

    /**
     * TERMINAL_ERROR is the default for UNKNOWN and for any reader error without its own mapping.
     */
    public enum TransactionError {
        TERMINAL_ERROR,
        TERMINAL_BAD_READ,
        TERMINAL_TIMEOUT,
        TERMINAL_USE_ICC,
        TERMINAL_OPERATION_NOT_SUPPORTED,
        TERMINAL_BUSY,
        TERMINAL_INVALID_INPUT,
        TERMINAL_CONNECTION_ERROR,
        TERMINAL_COMMUNICATION_ERROR,
        TERMINAL_NOT_ICC,
        TERMINAL_INVALID_PIN,
        TERMINAL_SWIPE_CARD
    }
}
