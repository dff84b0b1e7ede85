/*
 * Packs many unrelated callback, listener and provider roles into one class, and the type chosen
 * by each constructor decides which role an instance plays. The roles include parsing a
 * transport-stream program table, querying work dependencies in a Database, merging pager window
 * insets, storing values in preferences with cached creation times, and relaying font,
 * ad-mediation, task and customer-info results. Methods that branch on type (onFailure, onSuccess,
 * zza, zzb, toString) pick their path when called. All other methods cast primary and secondary
 * directly, so calling one on an instance built for another role throws at the cast.
 */
package app.multi

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessagePort
import android.widget.EditText

import androidx.viewpager.widget.j

import analytics.EventReceiver
import appevents.AppEventsChecks
import appevents.AppEventsState
import appsettings.AppSettings
import appsettings.AppSettingsManager
import appsettings.PendingTask
import collection.CompactMap
import compat.ContextDirs
import config.ExtensionOptions
import db.BoundQuery
import db.Database
import emoji.EmojiInputWatcher
import emoji.SpanEditableFactory
import fonts.FailureNotifier
import fonts.FontResult
import functions.UrlResolver
import http.CallWrapper
import http.ExecutorRemoteCall
import http.RemoteCall
import inject.InstanceProvider
import insets.InsetsListener
import insets.InsetsState
import insets.ViewInsets
import reflection.ClassNames
import requests.TaskRegistry
import serial.Serializer
import serialcache.CacheEntry
import serialcache.SerializerClassCache
import serialcache.SerializerLookup
import shield.CrashShield
import solver.StringBuilders
import solver.Variable
import strings.StringHelper
import sync.SyncClient
import ts.ProgramMapReader
import typeface.FontCallback
import types.ClassRef
import work.DependencyInserter

import com.facebook.B_2
import com.facebook.l_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.mediation.NativeAdMapper
import com.google.android.gms.common.api.internal.o_2
import com.google.android.gms.internal.ads.H5_2
import com.google.android.gms.internal.ads.H8
import com.google.android.gms.internal.ads.O9
import com.google.android.gms.internal.ads.d3_2
import com.google.android.gms.internal.ads.zzacq
import com.google.android.gms.internal.ads.zzank
import com.google.android.gms.internal.ads.zzanl
import com.google.android.gms.internal.ads.zzant
import com.google.android.gms.internal.ads.zzanx
import com.google.android.gms.internal.ads.zzbcl
import com.google.android.gms.internal.ads.zzbnm
import com.google.android.gms.internal.ads.zzbnv
import com.google.android.gms.internal.ads.zzbpk
import com.google.android.gms.internal.ads.zzbpv
import com.google.android.gms.internal.ads.zzbqf
import com.google.android.gms.internal.ads.zzbqg
import com.google.android.gms.internal.ads.zzbqr
import com.google.android.gms.internal.ads.zzcab
import com.google.android.gms.internal.ads.zzcad
import com.google.android.gms.internal.ads.zzdia
import com.google.android.gms.internal.ads.zzduj
import com.google.android.gms.internal.ads.zzdvs
import com.google.android.gms.internal.ads.zzdx
import com.google.android.gms.internal.ads.zzdy
import com.google.android.gms.internal.ads.zzecr
import com.google.android.gms.internal.ads.zzef
import com.google.android.gms.internal.ads.zzega
import com.google.android.gms.internal.ads.zzegr
import com.google.android.gms.internal.ads.zzezi
import com.google.android.gms.internal.ads.zzfas
import com.google.android.gms.internal.ads.zzfbc
import com.google.android.gms.internal.ads.zzfbf
import com.google.android.gms.internal.ads.zzfbg
import com.google.android.gms.internal.ads.zzfbi
import com.google.android.gms.internal.ads.zzfbl
import com.google.android.gms.internal.ads.zzfbm
import com.google.android.gms.internal.ads.zzfbo
import com.google.android.gms.internal.ads.zzgcd
import com.google.android.gms.internal.ads.zzheq
import com.google.android.gms.internal.ads.zzhes
import com.google.android.gms.internal.measurement.zzo
import com.google.android.gms.measurement.internal.zzgb
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.mbridge.msdk.advanced.manager.e_2
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executor

/**
 * Shared callback/handler object; [type] selects which of the implemented roles
 * an instance plays, and [primary]/[secondary] hold the state for that role.
 */
class MultiTypeHandler : ReceiveCustomerInfoCallback, zzo, SuccessContinuation<Any?, Any?>, InstanceProvider,
    SerializerLookup, InsetsListener, zzank, zzcad, MediationAdLoadCallback<Any?, Any?>, zzfbi, zzgcd<Any?>,
    OnCompleteListener<Any?>, CallWrapper {

    /**
     * Fixed at construction. The dedicated constructors set 1, 3, 7, 11, 12, 13, 17 and 23, the
     * Context constructor uses the caller's value, and the branching methods test 15, 18, 19 and
     * 27.
     */
    @JvmField
    val type: Int

    /**
     * Its runtime class depends on type. Each method casts it to what its role expects, so the
     * value must match the constructor that was used.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Like secondary, its runtime class is decided by type. Several roles leave it null, and the
     * methods that read it cast it without a check.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Type 1 starts with an empty HashMap in secondary and nothing in primary.
     */
    constructor() {
        type = 1
        secondary = HashMap<Any?, Any?>()
        primary = null
    }

    /**
     * Leaves both slots null, so the caller must assign them before calling any method that casts
     * them.
     */
    constructor(i: Int) {
        type = i
    }

    /**
     * The argument order here is primary then secondary, which is the reverse of the (o1, z, o2,
     * i) constructor below.
     */
    constructor(i: Int, o1: Any?, o2: Any?) {
        type = i
        primary = o1
        secondary = o2
    }

    /**
     * Type 24 builds the preference cache read by recordCreationTime and clearAll. Any other type
     * keeps the package name and a separate preference file, which store and remove use.
     */
    constructor(context: Context, i: Int) {
        type = i
        when (i) {
            24 -> {
                secondary = CompactMap(0, 0)
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                primary = sharedPreferences
                // Files in the no-backup directory are left out of backups, so the marker survives
                // only on the device where it was created.
                val file = ContextDirs.noBackupFilesDir(context)
                val marker = File(file, "com.google.android.gms.appid-no-backup")
                // A missing marker file means the app data was restored from a backup.
                if (!marker.exists()) {
                    try {
                        // createNewFile returns true only when this call created the file. The
                        // restore check therefore runs once per fresh marker, and on a first
                        // install the preferences are empty, so nothing is cleared.
                        if (marker.createNewFile()) {
                            // Locks on this, the same monitor that @Synchronized clearAll and
                            // recordCreationTime use.
                            val empty = synchronized(this) {
                                sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseInstanceId", "App restored, clearing state")
                                // Wipes both the in-memory CompactMap and every stored preference
                                // before the instance is used.
                                clearAll()
                            }
                        }
                    } catch (e: IOException) {
                        // Level 3 is Log.DEBUG, so the message is built only when debug logging is
                        // on for this tag.
                        if (Log.isLoggable("FirebaseInstanceId", 3)) {
                            // toString turns a null message into the text "null", so only an empty
                            // message makes the log line end right after the prefix.
                            val s = e.message.toString()
                            Log.d(
                                "FirebaseInstanceId",
                                if (s.length != 0) "Error creating file in no backup dir: " + s
                                else "Error creating file in no backup dir: "
                            )
                        }
                    }
                }
            }
            else -> {
                // The package name appears only in the error messages that store and remove throw.
                primary = context.packageName
                secondary = context.getSharedPreferences("paid_storage_sp", 0)
            }
        }
    }

    /**
     * Type 3 only holds the port.
     */
    constructor(port: WebMessagePort) {
        type = 3
        primary = port
    }

    /**
     * Type 23 attaches an EmojiInputWatcher and installs one editable factory shared by the whole
     * process. The factory is created lazily with double-checked locking on
     * SpanEditableFactory.lock.
     */
    constructor(editText: EditText) {
        type = 23
        primary = editText
        val watcher = EmojiInputWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        if (SpanEditableFactory.instance == null) {
            val lock = SpanEditableFactory.lock
            synchronized(lock) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    // If the ChangeWatcher class cannot be loaded, the error is swallowed. The
                    // factory is still published, with changeWatcherClass left unset.
                    try {
                        SpanEditableFactory.changeWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    SpanEditableFactory.instance = factory
                }
            }
        }
        // Every EditText wrapped this way gets the same shared factory instance.
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * Type 12 keeps the pager and a Rect that onApplyInsets reuses as scratch space on every call.
     */
    constructor(pager: j) {
        type = 12
        secondary = pager
        primary = Rect()
    }

    /**
     * Type 17 wires up providers: primary resolves through primaryInstance and secondary through
     * secondaryInstance.
     */
    constructor(component: d3_2, context: Context, s: String?) {
        type = 17
        val contextInstance = zzhes.a(context)
        val sourceProvider = component.G0
        val factory = zzezi(contextInstance, sourceProvider, component.H0)
        // The same cachedSource and defaultsProvider objects are passed to the loader and to both
        // outer providers, so all three share them.
        val cachedSource = zzheq.b(zzfas(sourceProvider))
        val defaultsProvider = zzheq.b(H5_2.a)
        val loaderProvider = zzheq.b(
            zzfbc(contextInstance, component.d, component.C, factory, cachedSource, defaultsProvider)
        )
        primary = zzheq.b(zzfbm(loaderProvider, cachedSource, defaultsProvider))
        val adUnitInstance = zzhes.b(s)
        secondary = zzheq.b(
            zzfbg(
                adUnitInstance, loaderProvider, contextInstance, cachedSource, defaultsProvider,
                component.k, component.E, component.z
            )
        )
    }

    /**
     * Type 13 reuses one 4-byte scratch buffer, because each program entry in the table is exactly
     * four bytes.
     */
    constructor(reader: zzant) {
        type = 13
        secondary = reader
        primary = zzdx(ByteArray(4), 4)
    }

    /**
     * The value goes to secondary and primary stays null.
     */
    constructor(o1: Any?, i: Int) {
        type = i
        secondary = o1
    }

    /**
     * o1 goes to secondary and o2 to primary.
     */
    constructor(o1: Any?, z: Boolean, o2: Any?, i: Int) {
        type = i
        secondary = o1
        primary = o2
    }

    /**
     * Type 11 gives the cache a reference to this handler. lookup later reads serializers back
     * from that cache.
     */
    constructor(callback: Function1<*, *>) {
        type = 11
        secondary = callback
        primary = SerializerClassCache(this)
    }

    /**
     * Type 7 keeps the Database in primary for the two query methods, and a DependencyInserter on
     * the same database in secondary.
     */
    constructor(database: Database) {
        type = 7
        primary = database
        secondary = DependencyInserter(database, 0)
    }

    private fun ignore(e: Throwable) {}

    // Reads a program association table section and registers a reader per program.
    override fun a(data: zzdy) {
        // Proceeds only when the table id byte is 0 and the next byte has its high bit, the
        // section syntax indicator, set. Each check reads the following byte.
        if (data.w() == 0 && (data.w() and 0x80) != 0) {
            // Skips the remaining six header bytes: the low length byte, the two-byte stream id,
            // and the version, section-number and last-section bytes.
            data.k(6)
            // Each entry takes four bytes, so 12 remaining bytes give three entries. Any leftover
            // bytes fewer than four are not read.
            val count = data.o() / 4
            val reader = secondary as zzant
            for (index in 0 until count) {
                val bits = primary as zzdx
                data.f(bits.a, 0, 4)
                bits.h(0)
                // Takes the 16-bit program number, then skips 3 reserved bits, leaving 13 bits for
                // the PID.
                val programNumber = bits.c(16)
                bits.j(3)
                // Program number 0 marks the network PID, so its 13 bits are skipped and no reader
                // is registered for it.
                if (programNumber == 0) {
                    bits.j(13)
                } else {
                    val pid = bits.c(13)
                    // A PID that already has a reader keeps it, so a program listed again in a
                    // later section does not replace its reader.
                    if (reader.g.get(pid) == null) {
                        reader.g.put(pid, zzanl(ProgramMapReader(reader, pid)))
                    }
                }
            }
            // Drops the entry at key 0, which is PID 0 and carries this table, once all listed
            // programs have readers.
            reader.g.remove(0)
        }
    }

    override fun b(timestampAdjuster: zzef, output: zzacq, idGenerator: zzanx) {}

    /**
     * Returns whatever Type the caller stored in primary.
     */
    override fun responseType(): Type {
        return primary as Type
    }

    /**
     * Converts the ClassRef to its Java class and reads the serializer from the cache built by the
     * type 11 constructor.
     */
    override fun lookup(key: ClassRef): Serializer {
        val cls = ClassNames.javaClassOf(key)
        return ((primary as SerializerClassCache).get(cls) as CacheEntry).serializer
    }

    /**
     * commit writes synchronously, so the stored preferences are empty once this returns. The lock
     * keeps it from interleaving with recordCreationTime.
     */
    @Synchronized
    fun clearAll() {
        (secondary as CompactMap).clear()
        (primary as SharedPreferences).edit().clear().commit()
    }

    /**
     * Resolves a UrlResolver from the provider in secondary and reads the extension options from
     * primary. An empty or null custom token URL throws IllegalStateException.
     */
    override fun get(): Any? {
        val resolver = (secondary as InstanceProvider).get() as UrlResolver
        val options = primary as ExtensionOptions
        if (TextUtils.isEmpty(options.customTokenUrl)) {
            throw IllegalStateException("Firebase Extension custom token url must be set!")
        }
        val url = options.customTokenUrl
        // Makes the URL end in a slash before it is parsed: "a/b" becomes "a/b/", while "a/b/" is
        // kept as it is.
        if (url.endsWith("/")) {
            e_2.r(UrlResolver.parse(url))
        } else {
            val withSlash = url + "/"
            e_2.r(UrlResolver.parse(withSlash))
        }
        AppEventsChecks.verify(null)
        throw NullPointerException()
    }

    /**
     * When secondary holds an Executor, the call is wrapped so it runs there. Otherwise the call
     * is returned unchanged.
     */
    override fun adapt(call: RemoteCall): Any {
        val executor = secondary as Executor?
        return if (executor != null) ExecutorRemoteCall(executor, call) else call
    }

    /**
     * Returns the ids of work specs that list s as a prerequisite. A null s binds SQL NULL, and
     * since "=" never matches NULL, the list is then empty.
     */
    fun getDependentWorkIds(s: String?): ArrayList<String?> {
        val query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        val database = primary as Database
        database.checkThread()
        val cursor = database.query(query)
        val list: ArrayList<String?>
        // The finally block closes the cursor and releases the pooled query even if reading a row
        // throws.
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * The query yields 1 only when no prerequisite of s is in a state other than 2. For example,
     * prerequisites in states 2 and 1 give COUNT 1, then 0, so the result is false. No
     * prerequisites at all gives true.
     */
    fun hasCompletedAllPrerequisites(s: String?): Boolean {
        val query = BoundQuery.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        val database = primary as Database
        database.checkThread()
        val cursor = database.query(query)
        try {
            // An empty cursor counts as false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Dispatches the same insets to every child and returns the smallest value seen per edge. With
     * an applied left of 10 and children consuming down to 4 and 6, rect.left goes 10, then 4,
     * then stays 4.
     */
    override fun onApplyInsets(view: View, insets: InsetsState): InsetsState {
        val applied = ViewInsets.onApplyWindowInsets(view, insets)
        // Consumed insets are returned unchanged and are never dispatched to the children.
        if (applied.impl.isConsumed()) {
            return applied
        }
        val left = applied.left()
        val rect = primary as Rect
        rect.left = left
        rect.top = applied.top()
        rect.right = applied.right()
        rect.bottom = applied.bottom()
        val pager: ViewGroup = secondary as j
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            // Every child receives the original applied insets, not the result from the previous
            // child.
            val childInsets = ViewInsets.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.left(), rect.left)
            rect.top = Math.min(childInsets.top(), rect.top)
            rect.right = Math.min(childInsets.right(), rect.right)
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom)
        }
        return applied.replace(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Level 2 is Log.VERBOSE. Messages without a name are ignored.
     */
    fun onAnalyticsMessage(i: Int, bundle: Bundle) {
        val s = "Analytics listener received message. ID: " + i + ", Extras: " + bundle
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", s, null)
        }
        val name = bundle.getString("name")
        if (name != null) {
            var params = bundle.getBundle("params")
            // Missing params become an empty Bundle, so the event has no "_o" origin and goes to
            // secondary.
            if (params == null) {
                params = Bundle()
            }
            // An origin of "clx" routes the event to primary. Any other origin, or none, routes it
            // to secondary. A null receiver drops the event.
            val receiver: EventReceiver? = if ("clx" == params.getString("_o")) {
                primary as EventReceiver?
            } else {
                secondary as EventReceiver?
            }
            if (receiver != null) {
                receiver.onEvent(params, name)
            }
        }
    }

    /**
     * Starts work only when the settings in secondary are enabled and the B_2 check returns true.
     * Each guarded block is skipped when CrashShield lists its class, and any throwable from it is
     * passed to CrashShield.handle.
     */
    fun startIfEnabled() {
        val settings = secondary as AppSettings?
        var z = false
        val enabled = settings != null && settings.enabled
        // If B_2 is listed as disabled, z stays false and nothing starts.
        if (!CrashShield.disabledClasses.contains(B_2::class.java)) {
            try {
                B_2.e()
                z = B_2.f.a()
            } catch (e: Throwable) {
                CrashShield.handle(B_2::class.java, e)
            }
        }
        if (enabled && z) {
            val contains = CrashShield.disabledClasses.contains(AppEventsState::class.java)
            var manager: AppSettingsManager? = null
            if (!contains) {
                try {
                    manager = AppEventsState.h
                } catch (e: Throwable) {
                    CrashShield.handle(AppEventsState::class.java, e)
                }
            }
            // The app id from primary is handed to the queued task.
            val appId = primary as String?
            if (!CrashShield.disabledClasses.contains(AppEventsState::class.java)) {
                try {
                    // Runs the startup task only once per process.
                    if (!AppEventsState.g) {
                        AppEventsState.g = true
                        // Queues the task on the executor that l_2.a() returns. The flag is set
                        // before the task runs, so a second call in the same process does not
                        // queue it again.
                        l_2.a().execute(o_2(appId, 9))
                    }
                } catch (e: Throwable) {
                    CrashShield.handle(AppEventsState::class.java, e)
                }
            }
        }
    }

    /**
     * Status 0 means success. Both outcomes are posted to the handler in secondary, so the
     * callback runs on that handler's thread and never inside this call.
     */
    fun deliver(result: FontResult) {
        val status = result.status
        val handler = secondary as Handler
        val callback = primary as FontCallback
        // Any nonzero status is passed through to FailureNotifier with the callback.
        if (status == 0) {
            handler.post(H8(21, callback, result.typeface))
        } else {
            handler.post(FailureNotifier(callback, status, 0))
        }
    }

    /**
     * The first call for a key stores the current time. Later calls read the stored value back,
     * and a missing or unparsable value becomes 0. The resulting time is always cached in the
     * CompactMap.
     */
    @Synchronized
    fun recordCreationTime(s: String?) {
        var currentTimeMillis = System.currentTimeMillis()
        // For s = "app" the key is "app|S|cre". The same key is rebuilt for each preference access
        // below.
        val key = createTimeKey(s)
        val prefs = primary as SharedPreferences
        if (!prefs.contains(key)) {
            val editor = prefs.edit()
            editor.putString(createTimeKey(s), currentTimeMillis.toString())
            editor.commit()
        } else {
            val stored = prefs.getString(createTimeKey(s), null)
            currentTimeMillis = if (stored != null) {
                try {
                    stored.toLong()
                } catch (e: NumberFormatException) {
                    0L
                }
            } else {
                0L
            }
        }
        (secondary as CompactMap).put(s, currentTimeMillis)
    }

    /**
     * Removes the completion source from the registry's pending set under the registry lock. This
     * runs whether the task succeeded, failed or was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = primary as TaskRegistry
        val source = secondary as TaskCompletionSource<*>
        synchronized(registry.lock) {
            registry.pending.remove(source)
        }
    }

    /**
     * Only logs the error, tagged with this class's simple name, and does not call any other
     * callback.
     */
    override fun onError(error: PurchasesError) {
        Log.e(ClassNames.simpleNameOf(MultiTypeHandler::class.java), "error " + error)
    }

    /**
     * For type 15, logs the adapter class and error details, then reports the error to the
     * listener in three forms. Every other type forwards only the converted error to primary. A
     * RemoteException from the listener is logged rather than thrown.
     */
    override fun onFailure(e: AdError) {
        when (type) {
            15 -> {
                val listener = primary as zzbpk
                try {
                    com.google.android.gms.ads.internal.util.client.zzo.zze(
                        (secondary as zzbqf).b.javaClass.canonicalName +
                            "failed to load mediation ad: ErrorCode = " + e.code +
                            ". ErrorMessage = " + e.message + ". ErrorDomain = " + e.domain
                    )
                    listener.K(e.zza())
                    listener.F(e.code, e.message)
                    listener.f(e.code)
                } catch (e1: RemoteException) {
                    com.google.android.gms.ads.internal.util.client.zzo.zzh("", e1)
                }
            }
            else -> {
                try {
                    (primary as zzbqr).zzf(e.zza())
                } catch (e1: RemoteException) {
                    com.google.android.gms.ads.internal.util.client.zzo.zzh("", e1)
                }
            }
        }
    }

    /**
     * Wraps the message as an AdError with code 0 and domain "undefined". Both branches then call
     * the AdError overload, which does the per-type dispatch.
     */
    override fun onFailure(s: String) {
        when (type) {
            15 -> onFailure(AdError(0, s, "undefined"))
            else -> onFailure(AdError(0, s, "undefined"))
        }
    }

    /**
     * Passes true to the callback in secondary when the product id in primary is among all
     * purchased product ids, and false otherwise.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        val purchased: Boolean = customerInfo.allPurchasedProductIds.contains(primary as String)
        @Suppress("UNCHECKED_CAST")
        (secondary as Function1<Any?, Any?>).invoke(purchased)
    }

    /**
     * For type 15, stores the mapper before notifying the listener, then always returns a zzbpv
     * for that listener, even if notifying it threw. Every other type treats the value as an
     * interscroller ad.
     */
    override fun onSuccess(o1: Any?): Any? {
        when (type) {
            15 -> {
                val listener = primary as zzbpk
                val mapper = o1 as NativeAdMapper
                try {
                    (secondary as zzbqf).j = mapper
                    listener.zzo()
                } catch (e: RemoteException) {
                    com.google.android.gms.ads.internal.util.client.zzo.zzh("", e)
                }
                return zzbpv(listener)
            }
            else -> {
                val ad = o1 as MediationInterscrollerAd?
                val listener = primary as zzbqr
                val callback: O9?
                if (ad == null) {
                    com.google.android.gms.ads.internal.util.client.zzo.zzj(
                        "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad."
                    )
                    callback = null
                    try {
                        listener.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        com.google.android.gms.ads.internal.util.client.zzo.zzh("", e)
                    }
                } else {
                    try {
                        listener.b2(zzbqg(ad))
                    } catch (e: RemoteException) {
                        com.google.android.gms.ads.internal.util.client.zzo.zzh("", e)
                    }
                    // In this branch secondary must hold a zzbpk, while primary holds the zzbqr
                    // listener.
                    callback = O9(secondary as zzbpk, 10)
                }
                return callback
            }
        }
    }

    /**
     * Resolves the provider stored in secondary by the type 17 constructor.
     */
    fun secondaryInstance(): zzfbf {
        return (secondary as zzheq).zzb() as zzfbf
    }

    /**
     * Resolves the provider stored in primary by the type 17 constructor.
     */
    fun primaryInstance(): zzfbl {
        return (primary as zzheq).zzb() as zzfbl
    }

    /**
     * Chooses the preference setter by the runtime class of o1: String, Long, Boolean and Int are
     * supported. Any other class, such as Double, is logged and counts as a failed commit, so it
     * throws an IOException like a failed write.
     */
    @Throws(IOException::class)
    fun store(o1: Any, s: String?) {
        val isString = o1 is String
        val appId = primary as String?
        val prefs = secondary as SharedPreferences
        val commit = if (isString) {
            prefs.edit().putString(s, o1 as String).commit()
        } else if (o1 is Long) {
            prefs.edit().putLong(s, o1).commit()
        } else if (o1 is Boolean) {
            prefs.edit().putBoolean(s, o1).commit()
        } else if (o1 is Int) {
            prefs.edit().putInt(s, o1).commit()
        } else {
            Log.e("GpidLifecycleSPHandler", "Unexpected object class " + o1.javaClass + " for app " + appId)
            false
        }
        // commit writes synchronously and returns false when the write fails, which leads to the
        // IOException below.
        if (commit) {
            return
        }
        val message = StringHelper.join("Failed to store ", s, " for app ", appId)
        throw IOException(message)
    }

    @Throws(IOException::class)
    fun remove(s: String?) {
        // A failed synchronous commit throws an IOException that names the key and the app id from
        // primary.
        if (!(secondary as SharedPreferences).edit().remove(s).commit()) {
            val message = StringHelper.builderOf("Failed to remove ", s, " for app ")
                .append(primary as String?).toString()
            throw IOException(message)
        }
    }

    /**
     * Submits a PendingTask that carries this handler and the flag to the SyncClient executor, and
     * returns the resulting task. A null o1 passes a null flag through.
     */
    override fun then(o1: Any?): Task<Any?> {
        val flag = o1 as Boolean?
        return (secondary as SyncClient).executor.submit(PendingTask(3, this, flag))
    }

    /**
     * Type 27 lists the Variable's values at indices 0 through 8 and then appends the Variable
     * itself. The values array must hold at least nine entries. Every other type uses the default
     * toString.
     */
    override fun toString(): String {
        when (type) {
            27 -> {
                val variable = primary as Variable?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = StringBuilders.start(s).append((primary as Variable).values[i]).append(" ").toString()
                    }
                }
                return StringBuilders.startWith(s, "] ").append(primary as Variable?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Finds the map stored in zzgb.d under the key held in primary and returns the entry for s. A
     * missing map, a missing key, or a key mapped to null all give null.
     */
    override fun zza(s: String?): String? {
        @Suppress("UNCHECKED_CAST")
        val values = (secondary as zzgb).d.getOrDefault(primary as String?, null) as Map<String?, *>?
        if (values != null && values.containsKey(s)) {
            return values.get(s) as String?
        }
        return null
    }

    /**
     * Logs the rejection, fails the future in primary with a zzbnv error, then calls d on
     * secondary.
     */
    override fun zza() {
        zze.zza("callJs > getEngine: Promise rejected")
        val error = zzbnv("Unable to obtain a JavascriptEngine.")
        (primary as zzcab).zzd(error)
        (secondary as zzbnm).d()
    }

    /**
     * Type 18 records the exception only when the flag is enabled, and type 19 ignores it. Every
     * other type reports the failed item to the manager's queue under the manager lock, then
     * starts the next item.
     */
    override fun zza(e: Throwable) {
        when (type) {
            18 -> {
                val flag = zzbcl.m5
                if (zzbe.zzc().a(flag) as Boolean) {
                    zzv.zzp().g("omid native display exp", e)
                }
            }
            19 -> {
            }
            else -> {
                val manager = secondary as zzega
                synchronized(manager) {
                    manager.h.b(primary as zzfbo)
                    var next = manager.h.a()
                    // When v0 is set, the loop drains and starts every queued item. Otherwise it
                    // starts at most one.
                    if ((primary as zzfbo).v0) {
                        while (next != null) {
                            manager.a(next)
                            next = manager.h.a()
                        }
                    } else if (next != null) {
                        manager.a(next)
                    }
                }
            }
        }
    }

    /**
     * Type 18 links the session to the view only when n.c() is true and both the session and the
     * web view exist. Type 19 marks the result and passes the id in primary on.
     */
    override fun zzb(o1: Any?) {
        when (type) {
            18 -> {
                val session = o1 as zzecr?
                val component = secondary as zzdia
                val webView = component.k.l()
                if (component.n.c() && session != null && webView != null) {
                    val view = primary as View?
                    if (view != null) {
                        zzv.zzB().g(session.a, view)
                    }
                }
            }
            19 -> {
                (o1 as zzduj).o = true
                (secondary as zzdvs).f.b(primary as String?)
            }
            else -> {
                val manager = secondary as zzega
                val result = o1 as zzegr
                // Records the result for the item in primary and starts at most one next item, all
                // under the manager lock that zza also holds.
                synchronized(manager) {
                    (secondary as zzega).h.c(result, primary as zzfbo)
                    val next = (secondary as zzega).h.a()
                    if (next != null) {
                        (secondary as zzega).a(next)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiTypeHandler? = null

        /**
         * Sizes the builder for the input plus the six characters of "|S|cre". A null s counts as
         * the four characters of "null".
         */
        @JvmStatic
        fun createTimeKey(s: String?): String {
            val length = s.toString().length
            return StringHelper.appendTo(StringBuilder(length + 6), s, "|S|cre")
        }

        /**
         * Sizes the builder for s, s1 and s2 plus the four separator characters "|T|" and "|". s2
         * is appended last, after the separators are written.
         */
        @JvmStatic
        fun tokenKey(s: String?, s1: String?, s2: String?): String {
            val length = s.toString().length
            val length1 = s1.toString().length
            val length2 = s2.toString().length
            val builder = StringBuilder(length + 4 + length1 + length2)
            e_2.x(builder, s, "|T|", s1, "|")
            return builder.append(s2).toString()
        }
    }
}
