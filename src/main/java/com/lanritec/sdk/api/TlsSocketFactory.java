/*
 * Wraps the socket factory of a TLS SSLContext built on the given trust managers. Every
 * createSocket variant asks that delegate for the socket and passes it through enableTls before
 * returning it, while the cipher suite lists pass through unchanged.
 */
package com.lanritec.sdk.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * An SSLSocketFactory over the given trust managers that turns on TLS 1.1 and 1.2, which
 * platforms below 4.4W support but leave off.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * This array replaces the socket's whole protocol list, so any protocol missing from it is
     * turned off on these sockets.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory mDelegate;

    public TlsSocketFactory(TrustManagerFactory trustManagerFactory)
            throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Only trust managers are supplied; the null key managers and random source let the
        // provider use its defaults.
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        mDelegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This form layers TLS over a socket that is already open; autoClose decides whether
        // closing the TLS socket also closes s.
        return enableTls(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTls(Socket socket) {
        // A socket that is not an SSLSocket comes back untouched.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }
}
