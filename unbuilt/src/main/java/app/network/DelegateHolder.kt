/*
 * Implements many callback and factory interfaces in one class: payload holds the object each
 * method casts to, and kind chooses the branch in construct. An instance suits only the methods
 * whose expected payload type it was built with; methods that cast payload throw
 * ClassCastException when it holds another type. The companion adds storeHashedValues, which folds
 * hashed values into the EventCache map, keeps the newest five per key and hands the encoded map
 * to an executor to persist. Errors there are routed to ErrorReporter instead of reaching the
 * caller.
 */
package app.network

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.eldavia.autopaste.ui.SplashActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.multi.AnalyticsDispatcher
import app.multi.PremiumManager
import app.multi.RemoteConfigListener
import app.view.ErrorHandler
import app.dialog.state.NoConnectionState
import app.subscription.SplashActivityCallback

class DelegateHolder : m.l_2, org.chromium.net.c_2, r4.p_2<Any>, RemoteConfigListener, v3.g_2,
    v7.g_2<Any>, v7.k_2<httpclient.P_2, Optional<Any>> {
    var kind: Int = 0
    var payload: Any? = null

    constructor() {
        this.kind = 2
    }

    /**
     * Both Context constructors wrap a BundleLogger with kind 9, the payload type that logEvent
     * casts to.
     */
    constructor(ctx: Context) : this(BundleLogger(ctx, null), 9)

    constructor(activity: androidx.fragment.app.B_2, x: String?) : this(BundleLogger(activity, x), 9)

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    companion object {
        @JvmField
        var instance: DelegateHolder? = null

        // Keeps the last five hashed values per key and schedules them to be persisted.
        @JvmStatic
        fun storeHashedValues(map: HashMap<String, String>) {
            // Skips all work once EventCache is listed among the crashed classes.
            if (ErrorReporter.crashedClasses.contains(EventCache::class.java)) {
                return
            }
            try {
                if (!EventCache.initialized.get()) {
                    EventCache.initialize()
                }
                val cache = EventCache.cachedValues
                for (entry in map.entries) {
                    val key = entry.key
                    // Each value is trimmed, normalized per key and hashed, so stored entries are
                    // compared as hashes rather than raw values.
                    val hashed = ValueEncoder.hashValue(EventCache.normalize(key, map[key]!!.trim()))
                    if (cache.containsKey(key)) {
                        val current = cache[key]
                        val parts: Array<String> = if (current != null) {
                            Pattern.compile(",").split(current)
                        } else {
                            arrayOf()
                        }
                        val set = HashSet(Arrays.asList(*parts))
                        if (set.contains(hashed)) {
                            return
                        }
                        val builder = StringBuilder()
                        if (parts.isEmpty()) {
                            builder.append(hashed)
                        } else if (parts.size < 5) {
                            builder.append(current)
                            builder.append(",")
                            builder.append(hashed)
                        } else {
                            // At five or more stored hashes, the oldest is dropped and parts 1 to
                            // 4 are kept: a,b,c,d,e plus f becomes b,c,d,e,f.
                            for (i in 1 until 5) {
                                builder.append(parts[i])
                                builder.append(",")
                            }
                            builder.append(hashed)
                            set.remove(parts[0])
                        }
                        cache[key] = builder.toString()
                    } else {
                        cache[key] = hashed
                    }
                }
                // The whole cache is encoded, not only the keys changed in this call.
                val encoded = ValueEncoder.encodeMap(cache)
                // Checked again before scheduling, so no write is queued once EventCache has been
                // listed.
                if (ErrorReporter.crashedClasses.contains(EventCache::class.java)) {
                    return
                }
                try {
                    // Submitting FlushTask to the returned executor has its own handler, so a
                    // submit failure is reported rather than thrown.
                    com.facebook.l_2.a().execute(FlushTask(encoded))
                } catch (e: Throwable) {
                    ErrorReporter.handleThrowable(EventCache::class.java, e)
                }
            } catch (e: Throwable) {
                ErrorReporter.handleThrowable(EventCache::class.java, e)
            }
        }
    }

    /**
     * Expects payload to be the SplashActivity; the shared PremiumManager is created on first use
     * before customer info is refreshed.
     */
    override fun onInitialized() {
        val splashActivity = this.payload as SplashActivity
        if (PremiumManager.instance == null) {
            PremiumManager.instance = PremiumManager(splashActivity)
        }
        val premiumManager = PremiumManager.instance!!
        premiumManager.refreshCustomerInfo(androidx.activity.b_2(splashActivity, 1))
    }

    /**
     * Logs the fetch error message and a no-connection event, then shows the no-connection dialog
     * and keeps it in the activity's loadingDialog.
     */
    override fun onFetchError(exception: Exception) {
        val splashActivity = this.payload as SplashActivity
        AnalyticsDispatcher.sendAnalyticsEvent(splashActivity.applicationContext, "remoteConfigFetchError", mapOf("data" to exception.localizedMessage))
        AnalyticsDispatcher.sendAnalyticsEvent(splashActivity.applicationContext, "noConnection_alert", null)
        splashActivity.loadingDialog = ErrorHandler.showDialog(splashActivity, NoConnectionState(SplashActivityCallback(splashActivity, 1)))
    }

    /**
     * Expects payload to be a Toolbar; menuBuilder is passed to every provider in toolbar.I.b
     * unless toolbar.b.v exists and its k() returns true.
     */
    override fun c(menuBuilder: m.n_2) {
        val toolbar = this.payload as Toolbar
        val presenter: n.i_2? = toolbar.b.v
        if (presenter == null || !presenter.k()) {
            for (provider in toolbar.I.b as CopyOnWriteArrayList<R.s_2>) {
                (provider as androidx.fragment.app.J_2).a.s(menuBuilder)
            }
        }
    }

    override fun construct(): Any {
        when (this.kind) {
            // Kind 3 expects a Class and creates it through r4.y_2, wrapping any failure in a
            // RuntimeException that names the class.
            3 -> {
                val cls = this.payload as Class<*>
                try {
                    return r4.y_2.a.a(cls)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + cls
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e)
                }
            }
            else -> {
                // Every other kind expects a no-argument Constructor; failures become
                // RuntimeException, and an InvocationTargetException is unwrapped so that its
                // cause is attached.
                val constructor = this.payload as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + u4.c_2.b(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke constructor '" + u4.c_2.b(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: httpclient.P_2): Optional<Any> {
        // A null result from the wrapped converter becomes an empty Optional rather than null.
        return Optional.ofNullable((this.payload as v7.k_2<httpclient.P_2, Any>).convert(value))
    }

    @Throws(FileNotFoundException::class)
    override fun d(): FileChannel {
        // Opens a new stream on the payload File on each call; a missing file throws
        // FileNotFoundException to the caller.
        return FileInputStream(this.payload as File).channel
    }

    fun logEvent(bundle: Bundle?, str: String?) {
        // The event is forwarded only while B_2.c() returns true; otherwise it is dropped.
        if (com.facebook.B_2.c()) {
            (this.payload as BundleLogger).logEvent(bundle, str)
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun f(): Any? {
        return (this.payload as v3.i_2).e(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(call: v7.d_2<Any>, response: v7.M_2<Any>) {
        val continuation = this.payload as Continuation<Any>
        // When response.a.h() is true, a null body resumes the coroutine with a
        // KotlinNullPointerException naming the invoked method, and a non-null body resumes it
        // with that body. Otherwise the coroutine resumes with the exception built from the
        // response.
        if (response.a.h()) {
            val body = response.b
            if (body == null) {
                val request = call.D()
                val invocation = v7.r_2::class.java.cast(request.e[v7.r_2::class.java])!!
                val exception = KotlinNullPointerException("Response from " + invocation.a.name + "." + invocation.c.name
                        + " was null but response body type was declared as non-null")
                continuation.resumeWithException(exception)
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(C0.c_2(response))
        }
    }

    override fun i(menuBuilder: m.n_2, item: MenuItem): Boolean {
        // Returns false for every menu item, leaving the selection unhandled here.
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun k(call: v7.d_2<Any>, throwable: Throwable) {
        (this.payload as Continuation<Any>).resumeWithException(throwable)
    }
}
