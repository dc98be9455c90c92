/*
 * Builds TLS pieces that defer to the platform's defaults: a socket factory whose trust decisions
 * go to the default X509TrustManager, and a hostname verifier that forwards to
 * HttpsURLConnection's default verifier. Certificate chains and host names are therefore checked
 * the same way as for a default connection.
 */
package com.sybelio.network;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL Utils
 * 
 */
public class SslUtils {

    /**
     * Create SSL socket factory that validates certificates against the platform's default trust store
     * 
     * @return SSL socket factory
     */
    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createTrustAllSocketFactory() {
        // Returns null when the TLS context cannot be created, including when no X509TrustManager
        // is found, because every exception is swallowed; callers must handle a null factory.
        SSLSocketFactory factory = null;
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // TrustAllManager is constructed here, so its GeneralSecurityException lands in the
            // catch below.
            ctx.init(null, new TrustManager[] { new TrustAllManager() }, new SecureRandom());
            factory = ctx.getSocketFactory();
        } catch (Exception e) {
        }
        return factory;
    }

    public static class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // The default verifier is looked up on every call, so a later change to
            // HttpsURLConnection's default applies here too.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * X509 trust manager backed by the platform's default trust store
     * 
     * 
     */
    private static class TrustAllManager implements X509TrustManager {

        /**
         * The first X509TrustManager from a factory initialised with a null KeyStore, which
         * selects the system's default trusted certificates.
         */
        private final X509TrustManager delegate;

        TrustAllManager() throws GeneralSecurityException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            // Thrown inside the try of createTrustAllSocketFactory, so this case ends as a null
            // factory.
            if (found == null) {
                throw new GeneralSecurityException("No X509TrustManager available");
            }
            delegate = found;
        }

        /**
         * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security
         *      .cert.X509Certificate[], java.lang.String)
         */
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        /**
         * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security
         *      .cert.X509Certificate[], java.lang.String)
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Throws CertificateException for any chain the default store does not accept, which
            // aborts the handshake.
            delegate.checkServerTrusted(chain, authType);
        }

        /**
         * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

}
