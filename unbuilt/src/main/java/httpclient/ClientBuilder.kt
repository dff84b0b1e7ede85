/*
 * Holds the settings for an HTTP client as public mutable fields, each starting at a default, so
 * callers can assign them directly. Only the connect timeout has a setter, which converts a value
 * in any time unit to milliseconds. The two interceptor lists are fixed references that callers
 * add entries to.
 */
package httpclient

import chain.CertificateChainCleaner
import events.EventListenerFactory
import pool.ConnectionPool
import shared.Holder
import support.Wrapper
import tls.DefaultHostnameVerifier
import util.TimeUtils
import java.net.Proxy
import java.net.ProxySelector
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class ClientBuilder {
    var pingIntervalMillis = 0

    /**
     * This and the other nullable fields down to certificateChainCleaner start as null rather than
     * with a default object.
     */
    var cookieJar: Wrapper? = null

    var cache: Cache? = null

    var proxy: Proxy? = null

    var proxySelector: ProxySelector? = null

    var sslSocketFactory: SSLSocketFactory? = null

    var trustManager: X509TrustManager? = null

    var certificateChainCleaner: CertificateChainCleaner? = null

    var callTimeoutMillis = 0

    /**
     * The 10000 ms defaults are 10 seconds each.
     */
    var connectTimeoutMillis = 10000

    var readTimeoutMillis = 10000

    var writeTimeoutMillis = 10000

    /**
     * Declared as Long, unlike the Int millisecond fields.
     */
    var minWebSocketMessageToCompress = 1024L

    /**
     * A new pool is created for each builder, so two builders share a pool only if one is
     * assigned.
     */
    var connectionPool: ConnectionPool = ConnectionPool(10)

    var dispatcher: Holder = Holder(20)

    /**
     * As a val, the list cannot be swapped, only added to. Its Any? element type lets any object,
     * including null, be added.
     */
    val interceptors = ArrayList<Any?>()

    val networkInterceptors = ArrayList<Any?>()

    var eventListenerFactory: EventListenerFactory = EventListenerFactory()

    var followRedirects = true

    var authenticator: Authenticator = Authenticator.DEFAULT

    var followSslRedirects = true

    var retryOnConnectionFailure = true

    var proxyAuthenticator: Authenticator = Authenticator.PROXY

    var socksAuthenticator: Authenticator = Authenticator.SOCKS

    /**
     * Copies the value authenticator has at construction. A later assignment to authenticator does
     * not change this field.
     */
    var fallbackAuthenticator: Authenticator = authenticator

    /**
     * The default factory is fetched when the builder is constructed.
     */
    var socketFactory: SocketFactory = SocketFactory.getDefault()
    /**
     * Both defaults refer to lists held by HttpClient and are typed as read-only List.
     */
    var connectionSpecs: List<Any?> = HttpClient.DEFAULT_CONNECTION_SPECS
    var protocols: List<Any?> = HttpClient.DEFAULT_PROTOCOLS

    var hostnameVerifier: HostnameVerifier = DefaultHostnameVerifier.INSTANCE
    var certificatePinner: CertificatePinner = CertificatePinner.DEFAULT

    /**
     * Read and write timeouts have no such setter and are set in milliseconds directly. No range
     * check is made on l here.
     */
    fun setConnectTimeout(l: Long, unit: TimeUnit) {
        connectTimeoutMillis = TimeUtils.toMillis(l, unit)
    }
}
