/*
 * Carries an SSL socket factory and an X.509 trust manager together as one value.
 */
package com.lib.net.utils;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class SslTrustConfig {
  public SSLSocketFactory sslSocketFactory;
  public X509TrustManager trustManager;
}
