// Stand-in for the Firebase Remote Config SDK (not served here). There is no config server: every
// value comes from the XML defaults given to setDefaultsAsync (a res/xml file of the form
// <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>), read through the
// Resources of FirebaseApp's application context, unless a test's own setTestValues call gives the
// values a server would serve (nothing in main code calls it). getInstance() therefore needs
// FirebaseApp.initializeApp(Context) to have run, as the real one does (see FirebaseApp.kt).
//
// fetch() fails while the device has no active, connected network and succeeds otherwise, bringing
// no new values; a fetch within the minimum fetch interval of the last successful one succeeds from
// the cache without looking at the network. activate() answers whether a fetch was waiting.
// Defaults are read at once, not in the background, so they are visible as soon as
// setDefaultsAsync returns.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import android.net.ConnectivityManager
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private val context: Context get() = app.applicationContext

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var defaults: Map<String, String> = emptyMap()
    private var defaultsResId = 0
    private var lastFetchAt: Long? = null
    private var fetchedNotActivated = false
    private var served: Map<String, String> = emptyMap()

    /** Values as a config server would serve them; they win over the defaults. */
    @VisibleForTesting
    @Synchronized
    fun setTestValues(values: Map<String, String>) {
        served = values.toMap()
    }

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** The file is parsed once per resource id; later calls with the same id keep the result. */
    @Synchronized
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        if (resourceId != defaultsResId) {
            try {
                defaults = context.resources.getXml(resourceId).readDefaults()
                defaultsResId = resourceId
            } catch (e: Exception) {
                return Tasks.forException(e)
            }
        }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun fetch(): Task<Void?> {
        val now = SystemClock.elapsedRealtime()
        val last = lastFetchAt
        if (last != null && now - last < settings.minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null)
        }
        if (!isOnline()) {
            return Tasks.forException(FirebaseRemoteConfigClientException("The client is offline: no active network."))
        }
        lastFetchAt = now
        fetchedNotActivated = true
        return Tasks.forResult(null)
    }

    @Synchronized
    fun activate(): Task<Boolean> {
        val activated = fetchedNotActivated
        fetchedNotActivated = false
        return Tasks.forResult(activated)
    }

    /** An empty string for a key with no value. */
    @Synchronized
    fun getString(key: String): String = served[key] ?: defaults[key] ?: ""

    /** True for 1, true, t, yes, y and on (any case); false for anything else or no value. */
    @Synchronized
    fun getBoolean(key: String): Boolean = (served[key] ?: defaults[key])?.trim()?.lowercase() in TRUE_VALUES

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        return cm.getNetworkCapabilities(network) != null && cm.activeNetworkInfo?.isConnected == true
    }

    private fun XmlResourceParser.readDefaults(): Map<String, String> {
        val values = HashMap<String, String>()
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        tag = name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = text
                        "value" -> value = text
                    }
                    XmlPullParser.END_TAG -> {
                        if (name == "entry" && key != null) values[key] = value ?: ""
                        tag = null
                    }
                }
                event = next()
            }
        } finally {
            close()
        }
        return values
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        private var instance: FirebaseRemoteConfig? = null

        /** One instance per FirebaseApp, so a new app (a new Robolectric test) starts afresh. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
