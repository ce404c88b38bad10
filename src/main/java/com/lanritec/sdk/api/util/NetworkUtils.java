/*
 * Sends HTTP and HTTPS requests whose TLS trust comes only from one CA certificate read out of the
 * app's assets, and wraps the status code and body text in a ConnectionResponse. setContext and
 * setCertificateFile must be called before the first performSslRequest, because that first call
 * lazily builds a KeyStore, a TrustManagerFactory, an SSLContext and a socket factory and keeps
 * them in static fields that every later request shares. Each request then adds headers and
 * cookies, applies the shared socket factory when the URL is HTTPS, writes a body for POST and
 * PUT, and hands the connection to getConnectionResponse. A static flag controls logging of URLs
 * and bodies.
 */
package com.lanritec.sdk.api.util;

import android.content.Context;
import android.os.Build;

import com.lanritec.sdk.api.ConnectionResponse;
import com.lanritec.sdk.api.TlsSocketFactory;
import com.lanritec.sdk.utils.iM3Logger;
import com.lanritec.sdk.utils.iM3NetHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class NetworkUtils {

    /**
     * Defaults to true and gates logging of the URL, request body, response body and error body;
     * the response code in getConnectionResponse is logged whatever this flag holds.
     */
    private static boolean sIsLoggingEnabled = true;

    /**
     * toString returns the verb that performSslRequest passes to setRequestMethod.
     */
    public enum HttpMethod {
        GET("GET"),
        POST("POST"),
        PUT("PUT"),
        DELETE("DELETE");

        private String mName;

        HttpMethod(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Used only to open the certificate asset; if it is still null when the first request runs,
     * getKeyStore fails with a NullPointerException.
     */
    private static Context sContext;
    /**
     * A path inside the app's assets, read only while sSslContext is null, so changing it after
     * the first successful request has no effect.
     */
    private static String sCertificateFile;
    private static SSLContext sSslContext;
    private static SSLSocketFactory sSslSocketFactory;

    private NetworkUtils() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static void setCertificateFile(String certificateFile) {
        sCertificateFile = certificateFile;
    }

    /**
     * Runs the chain certificate file, KeyStore, TrustManagerFactory, SSLContext, socket factory;
     * any checked failure along it is rethrown as one IOException that names the file.
     */
    private static void initSslContext() throws IOException {
        KeyStore keyStore = null;
        try {
            keyStore = getKeyStore(sCertificateFile);
            TrustManagerFactory tmFactory = getTrustManagerFactory(keyStore);
            sSslContext = getSslContext(tmFactory);
            // KITKAT_WATCH is API 20, so on API 19 and below TlsSocketFactory is used and the
            // SSLContext's own factory is not.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                // Older platforms use a custom socket factory built from the trust manager factory
                sSslSocketFactory = new TlsSocketFactory(tmFactory);
            } else {
                sSslSocketFactory = sSslContext.getSocketFactory();
            }
        } catch (KeyStoreException | IOException | CertificateException
                | NoSuchAlgorithmException | KeyManagementException e) {
            iM3Logger.d(e);
            // Without a socket factory no request can be made, so the caller hears of it.
            throw new IOException("TLS setup failed for " + sCertificateFile, e);
        }
    }

    /**
     * Builds a fresh in-memory keystore holding a single certificate under the alias "ca"; a
     * missing asset surfaces as an IOException from AssetManager.open.
     */
    private static KeyStore getKeyStore(String pathToCertificateFile)
            throws KeyStoreException, IOException, CertificateException, NoSuchAlgorithmException {
        CertificateFactory cf;
        KeyStore keyStore;
        // Generate the CA Certificate from the certificate file
        cf = CertificateFactory.getInstance("X.509");

        InputStream caInput = new BufferedInputStream(sContext.getAssets().open(pathToCertificateFile));

        Certificate ca;

        if (caInput == null) {
          iM3Logger.d("No input stream found..");
        }

        // Parses one X.509 certificate from the start of the stream.
        ca = cf.generateCertificate(caInput);

        // Create a Keystore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null initialises an empty keystore, which must happen before any entry can
        // be added.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);
        return keyStore;
    }

    private static TrustManagerFactory getTrustManagerFactory(KeyStore keyStore)
            throws NoSuchAlgorithmException, KeyStoreException {
        // Create a TrustManager that trusts the CAs in the KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Initialising with this keystore means only its "ca" entry is trusted, not the system's
        // default CAs.
        tmf.init(keyStore);
        return tmf;
    }

    private static SSLContext getSslContext(TrustManagerFactory trustManagerFactory)
            throws NoSuchAlgorithmException, KeyManagementException {
        // Create an SSLContext that uses our TrustManager
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers means no client certificate is offered, and a null SecureRandom lets the
        // platform choose one.
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        return context;
    }

    /**
     * Returns a ConnectionResponse for any status code; IOException comes from TLS setup, URL
     * parsing or the network.
     */
    public static ConnectionResponse performSslRequest(
            String webDestination, Map<String, String> headers, Map<String, String> cookies,
            String requestBody, HttpMethod method) throws IOException {
        // The trust setup happens on the first call only; after that the cached context and
        // factory are reused.
        if (sSslContext == null) {
            initSslContext();
        }

        if (sIsLoggingEnabled) {
            iM3Logger.d("Request URL: " + webDestination);
            iM3Logger.d("Request Body: " + requestBody);
        }

        URL url = new URL(webDestination);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        // Request properties have to be set before the connection is opened, which getResponseCode
        // later does.
        setHeadersAndCookies(connection, headers, cookies);

        // Plain HTTP URLs skip this branch and use no custom socket factory.
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            httpsURLConnection.setSSLSocketFactory(sSslSocketFactory);
        }

        connection.setRequestMethod(method.toString());
        // GET and DELETE never send a body, even if requestBody is non-null.
        if (method == HttpMethod.POST || method == HttpMethod.PUT) {
            connection.setDoOutput(true);

            if (requestBody != null) {
                // The streaming length must match the encoded byte count, not the character count
                byte[] requestBytes = requestBody.getBytes();
                connection.setFixedLengthStreamingMode(requestBytes.length);
                OutputStream requestBodyStream = connection.getOutputStream();
                requestBodyStream.write(requestBytes);
            }
        }

        return getConnectionResponse(connection);
    }

    private static ConnectionResponse getConnectionResponse(HttpURLConnection connection) throws IOException {
        String responseBody = null;
        // This call sends the request and reads the status line.
        int responseCode = connection.getResponseCode();
        iM3Logger.d("ResponseCode: "+responseCode);
        // Only 200 and 201 count as success; a 204 or a 302 is read from the error stream and
        // returned with that code.
        if (responseCode != HttpsURLConnection.HTTP_OK && responseCode != HttpsURLConnection.HTTP_CREATED) {
            InputStream errorStream = connection.getErrorStream();
            String errorMessage = iM3NetHelper.convertInStreamToString(errorStream);
            if (sIsLoggingEnabled) {
                iM3Logger.d("Error Message: " + errorMessage);
            }
            return new ConnectionResponse(responseCode, errorMessage);
        }

        responseBody = iM3NetHelper.convertInStreamToString(connection.getInputStream());

        if (sIsLoggingEnabled) {
            iM3Logger.d("Response Body: " + responseBody);
        }

        return new ConnectionResponse(responseCode, responseBody);
    }

    /**
     * Headers are added one by one, and the cookies are then joined into a single Cookie header
     * that replaces any Cookie entry in headers; for example, {sid=abc, lang=en} becomes
     * "sid=abc;lang=en;" in the map's iteration order, with a trailing semicolon, and an empty map
     * sets an empty Cookie header.
     */
    private static void setHeadersAndCookies(URLConnection connection, Map<String, String> headers, Map<String, String> cookies) {
        if (headers != null) {
            for (String headerKey : headers.keySet()) {
                connection.addRequestProperty(headerKey, headers.get(headerKey));
            }
        }

        if (cookies != null) {
            StringBuilder cookieString = new StringBuilder();

            for (String cookieKey : cookies.keySet()) {
                cookieString.append(cookieKey + "=" + cookies.get(cookieKey) + ";");
            }

            connection.setRequestProperty("Cookie", cookieString.toString());
        }
    }

    public static boolean isLoggingEnabled() {
        return sIsLoggingEnabled;
    }

    public static void setIsLoggingEnabled(boolean isLoggingEnabled) {
        sIsLoggingEnabled = isLoggingEnabled;
    }
}
