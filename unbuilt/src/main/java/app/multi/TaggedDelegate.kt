/*
 * Routes many unrelated callback and helper roles through one class, chosen by the integer kind
 * and the two untyped slots first and second that each constructor fills. Each method casts those
 * slots to the collaborators its role needs and then delegates to them. Roles include premium
 * status updates, mediation ad load results, billing logging, stack trace trimming, pack-header
 * seeking, work state publishing, JSON body conversion, report sending after settings load, sample
 * rate sync, work tag lookup, action mode wrapping and a serializer cache. A method called on an
 * instance built for another role fails on its first cast.
 */
package app.multi

import actionmode.Mode
import actionmode.ModeCallback

import android.content.Context
import android.database.Cursor
import android.os.BaseBundle
import android.os.IBinder
import android.os.Messenger
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.A_2
import androidx.lifecycle.B_2

import arch.TaskRunner

import billinglog.BillingEventSender

import callbacks.FileCallback

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zzbb
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.E0_2
import com.google.android.gms.internal.ads.O9
import com.google.android.gms.internal.ads.zzabw
import com.google.android.gms.internal.ads.zzabx
import com.google.android.gms.internal.ads.zzacc
import com.google.android.gms.internal.ads.zzaqh
import com.google.android.gms.internal.ads.zzbcl
import com.google.android.gms.internal.ads.zzbjp
import com.google.android.gms.internal.ads.zzbpk
import com.google.android.gms.internal.ads.zzbpv
import com.google.android.gms.internal.ads.zzbqf
import com.google.android.gms.internal.ads.zzbqr
import com.google.android.gms.internal.ads.zzbvc
import com.google.android.gms.internal.ads.zzbvk
import com.google.android.gms.internal.ads.zzbzw
import com.google.android.gms.internal.ads.zzcad
import com.google.android.gms.internal.ads.zzcaf
import com.google.android.gms.internal.ads.zzcex
import com.google.android.gms.internal.ads.zzcqz
import com.google.android.gms.internal.ads.zzcri
import com.google.android.gms.internal.ads.zzcro
import com.google.android.gms.internal.ads.zzdy
import com.google.android.gms.internal.ads.zzef
import com.google.android.gms.internal.ads.zzei
import com.google.android.gms.internal.ads.zzfgw
import com.google.android.gms.internal.ads.zzfhh
import com.google.android.gms.internal.ads.zzgcd
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzbx
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzff
import com.google.android.gms.internal.play_billing.zzfm
import com.google.android.gms.internal.play_billing.zzfz
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.stream.JsonToken
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.snap.kit.sdk.model.MetricSampleRate

import crashtrim.StackTrimmer

import dao.InsertionAdapter

import db.Database
import db.SqlQuery

import destinations.CctDestination

import encoding.PayloadEncoding

import futures.SettableResult

import holders.ReportTaskHolder

import http.ResponseContent

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

import loader.LoadResult
import loader.LoadTask

import menus.MenuModel

import metrics.SyncListener

import outcome.Outcome
import outcome.Outcomes

import reflection.TypeRef

import reports.ReportController

import rest.ApiCall
import rest.ApiCallback
import rest.ApiResponse
import rest.BodyConverter

import serial.TypeSerializer

import serialcache.TypeCache
import serialcache.TypeCacheEntry

import sets.CompactSet

import settings.AppSettings

import skate.SkateConfig

import state.OperationState

import store.BackingStore

import transformers.ProtoTransformer

import transport.TransportHub

import viewsupport.InsetsRequester
import viewsupport.ViewSupport

import windowui.CompatDelegate
import windowui.ModeAnimationListener

import work.FailureState
import work.FallbackTrimmer
import work.SuccessState
import work.WorkOperation

/**
 * kind is fixed at construction and picks the branch in the overloaded callbacks; first and second
 * are cast without checks, so the constructor used decides which methods can run.
 */
class TaggedDelegate(val kind: Int, var first: Any?, var second: Any?) : ReceiveCustomerInfoCallback,
	FileCallback, SuccessContinuation<Any?, Any?>, WorkOperation, StackTrimmer, TypeCache, zzabx, zzaqh,
	MediationAdLoadCallback<Any?, Any?>, zzgcd<Any?>, com.google.android.gms.internal.measurement.e_2,
	ApiCallback, ModeCallback, BodyConverter {
/**
 * Kind 6 holds a B_2 holder and a SettableResult; setting IN_PROGRESS at once replaces the
 * holder's unset marker, so later setState calls post only when that marker is back.
 */
constructor() : this(6, B_2(), SettableResult()) {
	setState(WorkOperation.IN_PROGRESS)
}
	
	/**
	 * Both slots start null and must be assigned before any method that casts them is called.
	 */
	constructor(kind: Int) : this(kind, null, null)
	/**
	 * Kind 2 pairs the given ints with evenly spaced positions from 0 to 1; with three values the
	 * positions are 0, 0.5 and 1.
	 */
	constructor(value1: Int, value2: Int) : this(2, intArrayOf(value1, value2), floatArrayOf(0f, 1.0f))
	constructor(value1: Int, value2: Int, value3: Int) : this(2, intArrayOf(value1, value2, value3), floatArrayOf(0f, .5f, 1.0f))

	/**
	 * Kind 12 keeps the context in second, where zza() reads it to build the cache directory;
	 * every other kind keeps it in first.
	 */
	constructor(context: Context, kind: Int)
		: this(kind, null, null) {
			when(kind) {
				12 -> second = context
				else -> first = context
			}
	}

	/**
	 * Kind 9 keeps the optional billing context in first; a failure while setting up the transport
	 * marks the sender disabled instead of failing construction.
	 */
	constructor(context: Context, billingContext: zzfm?) : this(9, billingContext, null) {
		val sender = BillingEventSender()
		try {
			TransportHub.initialize(context)
			sender.transport = TransportHub.getInstance().newFactory(CctDestination.DEFAULT)
				.getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto"), ProtoTransformer.DEFAULT)
		} catch (e: Throwable) {
			sender.disabled = true
		}
		second = sender
	}

	/**
	 * Kind 26 leaves exactly one slot non-null, chosen by the binder's interface descriptor; any
	 * other descriptor is logged and ends in RemoteException.
	 */
	@Throws(RemoteException::class)
	constructor(binder: IBinder)
		: this(26, null, null) {
		val binderDescriptor = binder.interfaceDescriptor
		if ("android.os.IMessenger" == binderDescriptor) {
			first = Messenger(binder)
			second = null
		} else if ("com.google.android.gms.iid.IMessengerCompat" == binderDescriptor) {
			second = zzd(binder)
			first = null
		} else {
			val descString = binderDescriptor.toString()
			// The descriptor is appended only when its text is non-empty.
			Log.w("MessengerIpcClient", if (descString.isNotEmpty()) "Invalid interface descriptor: ".plus(descString) else "Invalid interface descriptor: ")
			throw RemoteException()
		}
	}

	/**
	 * Kind 11 pairs the timestamp adjuster used by j with a fresh zzdy buffer that j refills on
	 * every call and zzb() resets.
	 */
	constructor(adjuster: zzef)
		: this(11, adjuster, zzdy())
	/**
	 * Kind 25 wraps the map so that each single map operation is synchronized.
	 */
	constructor(backingStore: BackingStore)
		: this(25, backingStore, Collections.synchronizedMap(HashMap<Any, Any>()))

	/**
	 * The arguments swap places: value2 goes to first and value1 to second; the Boolean is not
	 * used.
	 */
	constructor(value1: Any?, z: Boolean, value2: Any?, kind: Int)
		: this(kind, value2, value1)
	
	/**
	 * Builds kind 2 from parallel lists; list1 must be at least as long as list and the elements
	 * must be Int and Float, or indexing or casting throws.
	 */
	constructor(list: ArrayList<*>, list1: ArrayList<*>) : this(2, null, null) {
		val s = list.size
		first = IntArray(s)
		second = FloatArray(s)
		for (index in 0..s-1) {
			(first as IntArray)[index] = list[index] as Int
			(second as FloatArray)[index] = list1[index] as Float
		}
	}
	
	/**
	 * Kind 22 keeps the executor in first and an empty CompactSet in second.
	 */
	constructor(executor: ThreadPoolExecutor) : this(22, executor, CompactSet(0, 0))
	/**
	 * Kind 10 is the serializer cache: get() calls the factory in first on a miss and stores
	 * results in the map in second.
	 */
	constructor(factory: Function2<*, *, *>) : this(10, factory, ConcurrentHashMap<Any, Any>())
	/**
	 * Kind 8 keeps the database that getTagsForWorkSpec queries, plus an insertion adapter bound
	 * to it.
	 */
	constructor(database: Database) : this(8, database, InsertionAdapter(database, 6))
	/**
	 * Kind 7 gives trim its ordered trimmers and a FallbackTrimmer to use when none of them is
	 * enough.
	 */
	constructor(trimmers: Array<out StackTrimmer>) : this(7, trimmers, FallbackTrimmer(0.toByte(), 3))

/**
 * The user counts as premium when there is at least one active subscription; first must be the
 * PremiumManager.
 */
override fun onReceived(customerInfo: CustomerInfo) {
	val isPremium = customerInfo.activeSubscriptions.isNotEmpty()
	val manager = first as PremiumManager
	manager.premium = isPremium
	// Logs the value read back from the manager, then runs the optional completion callback held
	// in second.
	Log.i(OperationState.tagFor(TaggedDelegate::class.java), "User is premium: " + manager.isPremium())
	(second as Function0<*>?)?.invoke()
}

/**
 * The premium flag is left as it was, but the same completion callback still runs, so second is
 * invoked on both success and error.
 */
override fun onError(error: PurchasesError) {
	Log.e("PremiumManager", "error $error")
	(second as Function0<*>?)?.invoke()
}

/**
 * Kind 13 reports the error to the zzbpk bridge through several calls; every other kind forwards
 * only the converted error to zzbqr. RemoteException is logged, not rethrown.
 */
override fun onFailure(e: AdError) {
	when (kind) {
		13 -> (first as zzbpk).run {
			try {
				zzo.zze("${(second as zzbqf).b.javaClass.canonicalName}failed to load mediation ad: ErrorCode = ${e.getCode()}. ErrorMessage = ${e.getMessage()}. ErrorDomain = ${e.getDomain()}")
				K(e.zza())
				F(e.code, e.message)
				f(e.code)
			} catch (remote: RemoteException) {
				zzo.zzh("", remote)
			}
		}
		
		else -> (first as zzbqr).run {
			try {
				zzf(e.zza())
			} catch (remote: RemoteException) {
				zzo.zzh("", remote)
			}
		}
	}
}

	/**
	 * Both branches wrap the text in an AdError with code 0 and domain "undefined"; the AdError
	 * overload then picks the branch by kind.
	 */
	override fun onFailure(s: String) {
		when (kind) {
			13 -> onFailure(AdError(0, s, "undefined"))
			else -> onFailure(AdError(0, s, "undefined"))
		}
	}

	/**
	 * Kind 13 stores the native mapper on second and notifies the bridge; it returns a zzbpv
	 * wrapping the bridge even if the notification threw. Other kinds treat the result as a banner
	 * ad.
	 */
	override fun onSuccess(mediationAdapter: Any?): Any? {
		return when (kind) {
			13 -> (first as zzbpk).let { bridge ->
				val mapper = mediationAdapter as UnifiedNativeAdMapper
				try {
					(second as zzbqf).i = mapper
					bridge.zzo()
				} catch (e: RemoteException) {
					zzo.zzh("", e)
				}
				zzbpv(bridge)
			}

			else -> {
				val ad = mediationAdapter as MediationBannerAd?
				val bridge = first as zzbqr
				val callback: O9?
				if (ad == null) {
					// A null banner is reported to the bridge as an error and the method returns
					// null.
					zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
					callback = null
					try {
						bridge.zze("Adapter returned null.")
					} catch (s: RemoteException) {
						zzo.zzh("", s)
					}
				} else {
					try {
						val view: View = ad.view
						// The banner view is wrapped in an ObjectWrapper before being handed to
						// the bridge.
						bridge.t(ObjectWrapper(view))
					} catch (o: RemoteException) {
						zzo.zzh("", o)
					}
					// Here second must be a zzbpk, while first is the zzbqr bridge.
					callback = O9(second as zzbpk, 10)
				}
				callback
			}
		}
	}
	
	/**
	 * Sets the value on the target in first under the name held in second, then returns that same
	 * target.
	 */
	override fun c(value: zzap): zzg {
		val name = second as String
		val target = first as zzg
		target.e(name, value)
		return target
	}

	private fun logError(e: Throwable) {}
	private fun logEvent(e: Any?) {}

	/**
	 * result and file are both set before onLoaded runs, so the callback sees them; a null
	 * onLoaded is skipped.
	 */
	override fun onFile(loadedFile: File) {
		(first as LoadTask).apply {
			result = second as LoadResult
			file = loadedFile
			onLoaded?.run()
		}
	}

	/**
	 * builder.f() runs before each field is set; with no billing context only the event is
	 * attached. Any Throwable, including a failed cast, is logged under BillingLogger and dropped.
	 */
	fun logBillingEvent(event: zzfb) {
		try {
			val builder: zzbx = zzfz.m()
			val billingContext = first as zzfm?
			if (billingContext != null) {
				builder.f()
				zzfz.p(builder.c as zzfz, billingContext)
			}
			builder.f()
			zzfz.q(builder.c as zzfz, event)
			(second as BillingEventSender).send(builder.c() as zzfz)
		} catch (e: Throwable) {
			zzb.e("BillingLogger", "Unable to log.")
		}
	}
	/**
	 * Same steps as logBillingEvent, but the purchase event is attached through zzfz.l.
	 */
	fun logPurchaseEvent(event: zzff) {
		try {
			val builder: zzbx = zzfz.m()
			val billingContext = first as zzfm?
			if (billingContext != null) {
				builder.f()
				zzfz.p(builder.c as zzfz, billingContext)
			}
			builder.f()
			zzfz.l(builder.c as zzfz, event)
			(second as BillingEventSender).send(builder.c() as zzfz)
		} catch (e: Throwable) {
			zzb.e("BillingLogger", "Unable to log.")
		}
	}

	// Each trimmer is given the full trace; the last result is kept once it fits.
	override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
		// Traces of up to 1024 frames are returned unchanged.
		if (elements.size <= 1024) {
			return elements
		}
		var trimmed = elements
		for (trimmer in first as Array<out StackTrimmer>) {
			if (trimmed.size <= 1024) {
				break
			}
			trimmed = trimmer.trim(elements)
		}
		// Example: a 3000-frame trace, trimmers returning 1500 and then 900, stops the loop at 900
		// and returns it; if every trimmer leaves more than 1024 frames, the fallback trims the
		// last result.
		return if (trimmed.size > 1024) (second as FallbackTrimmer).trim(trimmed) else trimmed
	}

	// Scans MPEG-PS pack headers for the clock reference closest to the target time.
	override fun j(input: zzacc, targetTimestamp: Long): zzabw {
		// The window starts at the current position and covers at most 20000 bytes; at position
		// 5000 with c at 12000 it reads 7000 bytes.
		val startPosition = input.d
		val bytesToSearch = Math.min(20000L, input.c - startPosition).toInt()
		val buffer = second as zzdy
		// The shared buffer is resized to the window and then filled from the input.
		buffer.g(bytesToSearch)
		input.i(buffer.a, 0, bytesToSearch, false)

		var lastPackEnd = -1
		var lastScrPosition = -1
		// This value marks that no clock reference has been seen yet; the same value from E0_2.a
		// means a header had none.
		var lastScr = -9223372036854775807L

		while (buffer.o() >= 4) {
			// Steps one byte at a time until a 4-byte value equal to 442 is found, and treats that
			// as a pack start.
			if (com.google.android.gms.internal.ads.o_2.d(buffer.b, buffer.a) != 442) {
				buffer.k(1)
				continue
			}
			buffer.k(4)
			val scr = E0_2.a(buffer)
			if (scr != -9223372036854775807L) {
				val adjusted = (first as zzef).b(scr)
				if (adjusted > targetTimestamp) {
					// On the first time past the target, a found earlier reference gives its
					// position. If there is none, type -1 with that time is returned at the window
					// start.
					return if (lastScr == -9223372036854775807L) zzabw(-1, adjusted, startPosition)
					else zzabw(0, -9223372036854775807L, startPosition + lastScrPosition)
				}
				// A time within 100000 below the target counts as close enough. With target
				// 1,050,000 and adjusted 1,000,000, the sum 1,100,000 exceeds the target, so the
				// current offset is returned.
				if (100000L + adjusted > targetTimestamp) {
					val position = startPosition + buffer.b
					return zzabw(0, -9223372036854775807L, position)
				}
				lastScrPosition = buffer.b
				lastScr = adjusted
			}
			// The skip block steps over the rest of the pack; whenever too few bytes remain it
			// jumps to limit, which ends the outer loop.
			val limit = buffer.c
			run skip@{
				if (buffer.o() < 10) {
					buffer.j(limit)
					return@skip
				}
				buffer.k(9)
				// Only the low three bits count, so between 0 and 7 stuffing bytes are skipped.
				val stuffingLength = buffer.w() and 7
				if (buffer.o() < stuffingLength) {
					buffer.j(limit)
					return@skip
				}
				buffer.k(stuffingLength)
				if (buffer.o() < 4) {
					buffer.j(limit)
					return@skip
				}
				// An optional 443 header is skipped by its 2-byte length.
				if (com.google.android.gms.internal.ads.o_2.d(buffer.b, buffer.a) == 443) {
					buffer.k(4)
					val headerLength = buffer.A()
					if (buffer.o() < headerLength) {
						buffer.j(limit)
						return@skip
					}
					buffer.k(headerLength)
				}
				while (buffer.o() >= 4) {
					val startCode = com.google.android.gms.internal.ads.o_2.d(buffer.b, buffer.a)
					// Stops at the next pack start, at 441, or at any value whose upper three
					// bytes are not 00 00 01.
					if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
						break
					}
					buffer.k(4)
					if (buffer.o() < 2) {
						buffer.j(limit)
						break
					}
					val packetLength = buffer.A()
					// The packet length jump is clamped to the buffer end, so a bad length cannot
					// move past the data.
					buffer.j(Math.min(buffer.c, buffer.b + packetLength))
				}
			}
			// Records where the last fully scanned pack ended, for the fallback result.
			lastPackEnd = buffer.b
		}
		// With no overshoot, returns type -2 with the last time and the end of the last pack; with
		// no reference at all it returns zzabw.d.
		return if (lastScr != -9223372036854775807L) zzabw(-2, lastScr, startPosition + lastPackEnd) else zzabw.d
	}
	
	/**
	 * The swap happens under liveData.a, and a main-thread post is made only if the previous value
	 * was the unset marker A_2.k, so several sets before that post runs produce one post.
	 */
	fun setState(state: OperationState) {
		val liveData: A_2 = first as B_2
		val wasUnset = synchronized(liveData.a) {
			val unset = liveData.f == A_2.k
			liveData.f = state
			unset
		}
		if (wasUnset) TaskRunner.getInstance().postToMainThread(liveData.j)
		// Success completes the result with the state and failure with its throwable; other
		// states, such as IN_PROGRESS, leave it pending.
		if (state is SuccessState)
			(second as SettableResult).set(state)
		else if (state is FailureState)
			(second as SettableResult).setException(state.throwable)
	}
	
	/**
	 * Resets the zzdy buffer in second to position 0 with zzei.f as its contents.
	 */
	override fun zzb() {
		val empty = zzei.f
		(second as zzdy).h(0, empty)
	}

	/**
	 * Dispatches a successful value by kind; kinds outside 15 to 18 ignore it.
	 */
	override fun zzb(ob: Any?) {
		when (kind) {
			15 -> {
				(first as zzcaf).zza(ob)
				return
			}
			16 -> {
				val result = ob as zzcqz
				// The zzcri task is queued on zzbzw.f before the result reaches the wrapped future
				// in first.
				zzbzw.f.execute(zzcri(second as zzcro))
				(first as zzgcd<Any?>).zzb(result)
				return
			}

			17 -> {
				(ob as zzcex).H(first as String, second as zzbjp)
				return
			}

			18 -> {
				val fileDescriptor = ob as ParcelFileDescriptor
				try {
					// With flag k2 off only the descriptor is sent via J1; with it on, N0 also
					// sends the request, and flag l2 adds a call-start time to its extras when
					// they exist.
					val flagEnabled = zzbe.zzc().a(zzbcl.k2) as Boolean
					val service = second as zzbvc
					if (!flagEnabled) {
						service.J1(fileDescriptor)
						return
					}
					val timingEnabled = zzbe.zzc().a(zzbcl.l2) as Boolean
					val request = first as zzbvk
					if (timingEnabled) {
						val extras: BaseBundle? = request.o
						extras?.putLong("binder-call-start", zzv.zzC().a())
					}
					service.N0(fileDescriptor, request)
					return
				} catch (remote: RemoteException) {
					// A RemoteException here is logged and nothing is passed on.
					zze.zzb("Service can't call client", remote)
					return
				}
			}

			else -> {
				return
			}
		}
	}

	/**
	 * Dispatches a failure by kind: 15 ignores the throwable, 16 queues the same task before
	 * forwarding it, 17 does nothing, 18 sends a converted form to the service.
	 */
	override fun zza(th: Throwable) {
		when (kind) {
			15 -> {
				(second as zzcad).zza()
				return
			}

			16 -> {
				zzbzw.f.execute(zzcri(second as zzcro))
				(first as zzgcd<Any?>).zza(th)
				return
			}

			17 -> {
				return
			}

			18 -> {
				try {
					(second as zzbvc).q1(zzbb.zzb(th))
					return
				} catch (remote: RemoteException) {
					zze.zzb("Service can't call client", remote)
					return
				}
			}

			else -> {
				// Other kinds record the throwable on the zzfgw in second, call p(false) and hand
				// it to the zzfhh in first.
				with (second as zzfgw){
					e(th)
					p(false)
					(first as zzfhh).a(this)
				}
				return
			}
		}
	}
	
	override fun zza(): File {
		// The "volley" directory under the context's cache dir is created once and cached in
		// first, so later calls return the same File.
		if (first as File? == null) first = File((second as Context).cacheDir, "volley")
		return first as File
	}
	
	/**
	 * A value followed by more tokens, such as two concatenated objects, throws o_2; the response
	 * is closed in finally whether parsing succeeds or throws.
	 */
	override fun convert(res: Any?): Any? {
		val response = res as ResponseContent
		val reader = response.charReader()
		val jsonReader = (first as Gson).newJsonReader(reader)
		try {
			val result = (second as com.google.gson.E_2).a(jsonReader)
			if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
				throw com.google.gson.o_2("JSON document was not fully consumed.")
			}
			return result
		} finally {
			response.close()
		}
	}

	override fun then(appSettingsData: Any?): Task<Any?> {
		val task: Task<Any?>
		// Null settings only log a warning; in both branches the returned task is already
		// completed with null.
		if ((appSettingsData as AppSettings?) == null) {
			Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
			task = Tasks.forResult(null)
		} else {
			val holder = second as ReportTaskHolder
			// Exception events are logged before cached reports are sent on the executor in first,
			// and unsentReportsHandled is then marked done.
			ReportController.logAppExceptionEvents((holder.starter as ReportStarter).controller as ReportController)
			val starter = holder.starter as ReportStarter
			(starter.controller as ReportController).coordinator.sendReports(null, first as Executor)
			(starter.controller as ReportController).unsentReportsHandled.trySetResult(null)
			task = Tasks.forResult(null)
		}
		return task
	}

	override fun onResponse(call: ApiCall, response: ApiResponse) {
		val listener = first as SyncListener

		try {
			// A successful response reports success even when the body or its rate is null.
			if (response.raw.succeeded()) {
				val sampleRate = response.body as MetricSampleRate?
				if (sampleRate != null) {
					val rate = sampleRate.rate
					if (rate != null) {
						val store = (second as SkateConfig).store
						val doubleValue: Double = rate
						// Only rates from 0 to 1 inclusive are stored; 1.5 is ignored, and success
						// is still reported.
						if (doubleValue >= 0.0 && doubleValue <= 1.0) {
							store.preferences.edit()
								.putFloat("com.snapchat.kit.sdk.core.config.skateSampleRate", doubleValue.toFloat())
								.apply()
						}
					}
				}
				listener.onSucceeded()
				return
			}
			// A failed response reads its error text first; an IOException or NullPointerException
			// on the way also ends in onFailed.
			Error(response.errorBody.text())
			listener.onFailed()
		} catch (e: IOException) {
			Error("response unsuccessful")
			listener.onFailed()
		} catch (npe: NullPointerException) {
			Error("response unsuccessful")
			listener.onFailed()
		}
	}
	
	override fun onFailure(call: ApiCall, t: Throwable) {
		// An IOException counts as a network error and gets only onNetworkError; any other
		// throwable gets onFailed.
		val networkError = t is IOException
		val listener = first as SyncListener
		if (networkError) {
			listener.onNetworkError()
			return
		}
		Error(t)
		listener.onFailed()
	}

	fun getTagsForWorkSpec(s: String?): ArrayList<String> {
		val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
		// A null id binds SQL NULL, and work_spec_id=NULL is never true, so the list comes back
		// empty.
		if (s == null) {
			query.bindNull(1)
		} else {
			query.bindString(1, s)
		}
		val database = first as Database
		database.assertNotSuspending()
		val cursor: Cursor = database.query(query)
		try {
			val arrayList = ArrayList<String>(cursor.count)
			while (cursor.moveToNext()) {
				arrayList.add(cursor.getString(0))
			}
			return arrayList
		} finally {
			// The cursor is closed and the query released even if reading a row throws.
			cursor.close()
			query.release()
		}
	}

	override fun onCreate(mode: Mode, menu: Menu): Boolean {
		val group: ViewGroup = (second as CompatDelegate).subDecor
		// Insets are requested on the sub-decor before the wrapped callback creates the menu.
		InsetsRequester.requestApplyInsets(group)
		return (first as ModeCallback).onCreate(mode, menu)
	}

	override fun onItemClicked(mode: Mode, item: MenuItem): Boolean =
		(first as ModeCallback).onItemClicked(mode, item)

	override fun onPrepare(mode: Mode, menu: MenuModel): Boolean =
		(first as ModeCallback).onPrepare(mode, menu)

	/**
	 * The wrapped callback runs first; then any pending popup show is removed and the mode view
	 * fades out, replacing a running fade.
	 */
	override fun onDestroy(mode: Mode) {
		(first as ModeCallback).onDestroy(mode)
		val owner = second as CompatDelegate
		if (owner.modePopup != null) {
			owner.window.decorView.removeCallbacks(owner.showModePopup)
		}
		if (owner.modeView != null) {
			val running = owner.fadeAnimation
			running?.cancel()
			val fadeOut = ViewSupport.animate(owner.modeView)
			fadeOut.alpha(0.0f)
			owner.fadeAnimation = fadeOut
			fadeOut.setListener(ModeAnimationListener(this, 2))
		}
		// After actionMode is cleared, insets are requested again and the back callback is
		// updated.
		owner.actionMode = null
		val group: ViewGroup = owner.subDecor
		InsetsRequester.requestApplyInsets(group)
		owner.updateBackCallback()
	}

	/**
	 * Looks results up in two levels: one entry per class, then one outcome per type list.
	 */
	override fun get(key: TypeRef, types: ArrayList<*>): Any? {
		val cache = second as ConcurrentHashMap<Any, Any>
		val type = OperationState.javaClassOf(key)
		var entry = cache[type]
		if (entry == null) {
			entry = TypeCacheEntry()
			// putIfAbsent makes racing threads share whichever entry was stored first.
			val previous = cache.putIfAbsent(type, entry)
			if (previous != null) {
				entry = previous
			}
		}
		val results = (entry as TypeCacheEntry).results as ConcurrentHashMap<Any, Any>
		var outcome = results[types]
		if (outcome == null) {
			// A throwing factory is stored as an Outcomes.failure, so the same key is not retried.
			val value: Any? = try {
				(first as Function2<Any?, Any?, Any?>).invoke(key, types) as TypeSerializer?
			} catch (th: Throwable) {
				Outcomes.failure(th)
			}
			outcome = Outcome(value)
			// Two threads may both run the factory, but both return the first stored outcome.
			val previous = results.putIfAbsent(types, outcome)
			if (previous != null) {
				outcome = previous
			}
		}
		return (outcome as Outcome<*>).value
	}
}
