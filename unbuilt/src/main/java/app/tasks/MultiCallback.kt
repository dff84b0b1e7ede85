/*
 * Acts as a single callback object for many unrelated asynchronous APIs, carrying two untyped
 * operands, `first` and `second`, plus a `kind` code. Each interface method casts the operands to
 * the types it needs. Methods that serve several uses branch on `kind`. `apply` loads a batch of
 * stored events from SQLite and attaches their metadata. `then` and `onComplete` react to finished
 * tasks, `execute` runs a store write, and `completeWith` settles a shared completion source.
 * Callers must build the object with the operands and `kind` that the invoked method expects.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.messaging.h_2
import com.eldavia.autopaste.ui.EnableKeyboardFragment
import com.unity3d.services.core.webview.bridge.a_2
import concurrent.SimpleExecutor
import containers.CompactMap
import delivery.DeliveryResult
import errors.FetchException
import events.TransportContext
import fetching.ConfigFetcher
import info.LabeledValue
import logging.DropReason
import results.ResultEvent
import results.ResultListener
import store.DatabaseFunction
import store.EventMetadata
import store.EventStore
import store.StoredEvent
import sync.CriticalSection
import transport.Priority
import transport.ScheduleCallback
import uploader.EventUploader
import java.util.Date
import java.util.HashMap
import java.util.HashSet

/**
 * What `first` and `second` hold depends on which interface method is called, and, for `then`,
 * `execute`, `onUserEarnedReward` and `onComplete`, on `kind`; operands that don't match the
 * invoked method fail with ClassCastException at the cast.
 */
class MultiCallback(val kind: Int, val first: Any?, val second: Any?) : ResultListener, ScheduleCallback, OnUserEarnedRewardListener,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, CriticalSection, DatabaseFunction, ValueFactory {
    /**
     * Sends one result to two listeners, `first` and then `second`; if the first throws, the
     * second is never called.
     */
    override fun forwardResult(event: ResultEvent?) {
        (first as ResultListener).forwardResult(event)
        (second as ResultListener).forwardResult(event)
    }

    /**
     * Returns up to loadBatchSize stored events for the given context, topped up from the same
     * target and extras at other priorities, with each event's metadata rows attached.
     */
    override fun apply(input: Any?): Any {
        val database = input as SQLiteDatabase
        val eventStore = first as EventStore
        val config = eventStore.config
        val batchSize = config.loadBatchSize
        val transportContext = second as TransportContext
        val list = eventStore.loadEvents(database, transportContext, batchSize)
        // Priorities are tried in declaration order, skipping the requested one, and each pass
        // asks only for the space left; for example, loadBatchSize 200 with 150 loaded gives
        // remaining 50, and once a pass fills the batch the next check breaks out.
        for (priority in Priority.values()) {
            if (priority != transportContext.priority) {
                val size = list.size
                val remaining = config.loadBatchSize - size
                if (remaining <= 0) {
                    break
                }
                val builder = TransportContext.builder()
                builder.s(transportContext.target)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.f = priority
                builder.d = transportContext.extras
                list.addAll(eventStore.loadEvents(database, builder.b(), remaining))
            }
        }
        // Groups metadata rows by event id so each event is rebuilt once with all of its rows.
        val map: MutableMap<Long?, MutableSet<EventMetadata>?> = HashMap()
        // One query covers the whole batch: ids 3, 7 and 9 give the selection event_id IN (3,7,9).
        val sb = StringBuilder("event_id IN (")
        for (index in 0 until list.size) {
            sb.append(list.get(index).id)
            if (index < list.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val query = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null,
            null,
            null,
            null
        )
        // The cursor is closed in finally, so it is released even if a read throws.
        try {
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                var set = map.get(eventId)
                if (set == null) {
                    set = HashSet()
                    map[eventId] = set
                }
                set.add(EventMetadata(query.getString(1), query.getString(2)))
            }
        } finally {
            query.close()
        }
        // A list iterator lets each event be replaced in place, keeping load order; events with no
        // metadata rows stay exactly as loaded.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val storedEvent = iterator.next() as StoredEvent
            if (!map.containsKey(storedEvent.id)) {
                continue
            }
            val builder = storedEvent.event.toBuilder()
            val id = storedEvent.id
            for (metadata in map[id]!!) {
                builder.addMetadata(metadata.name, metadata.value)
            }
            // The rebuilt event keeps the stored id and context; only its metadata changes.
            val event = builder.build()
            iterator.set(StoredEvent(id, storedEvent.context, event))
        }
        return list
    }

    /**
     * Pairs the string in `first` with the result of calling `a` on `second` with the Context
     * taken from the container.
     */
    override fun createValue(container: ServiceContainer): Any {
        val context =
            container.get(Context::class.java) as Context
        val s = (second as com.unity3d.services.core.webview.bridge.a_2).a(context)
        val kyber = LabeledValue(
            (first as String) as String, s
        )
        return kyber as Any
    }

    /**
     * Returns either the incoming task unchanged or a replacement task, depending on `kind`.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            5 -> {
                // Because of &&, the task result is read only when PlatformVersion.a() is true,
                // and !! throws if it is then null; only a result of 402 under that check swaps
                // the task for the one from h_2.a continued on SimpleExecutor(1).
                if (!(PlatformVersion.a() && (task.result as Int?)!! == 402)) {
                    return task
                } else {
                    return h_2.a(first as Context, second as Intent?).continueWith(
                        SimpleExecutor(1), ResultContinuation(23)
                    )
                }
            }
            6 -> {
                // Removes the key from the CompactMap held by the messaging object while locking
                // on that object, then passes the task through untouched so later continuations
                // see the same result.
                val messaging = first as h_2
                val key = second as String?
                synchronized(messaging) {
                    (messaging.b as CompactMap).remove(key)
                }
                return task
            }
            else -> {
                // Records the fetch outcome: success writes status -1 plus fetchTime, a
                // FetchException writes 2, any other exception writes 1, and a failed task with no
                // exception, such as a cancelled one, writes nothing.
                val fetcher = first as ConfigFetcher
                val fetchTime = second as Date?
                if (task.isSuccessful) {
                    val state = fetcher.fetchState
                    // Each edit runs under the state's lock, so writes stay ordered with other
                    // holders of that lock; fetchTime!! throws if a successful fetch was given no
                    // time.
                    synchronized(state.lock) {
                        state.preferences.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime!!.time).apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        if (exception is FetchException) {
                            val state = fetcher.fetchState
                            synchronized(state.lock) {
                                state.preferences.edit().putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            val state = fetcher.fetchState
                            synchronized(state.lock) {
                                state.preferences.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                return task
            }
        }
    }

    /**
     * Runs a store write chosen by `kind` and always returns null.
     */
    override fun execute(): Any? {
        when (kind) {
            7 -> {
                val eventUploader = first as EventUploader
                val eventStore = eventUploader.eventStore as EventStore
                val ids = second as Iterable<Long?>
                // An empty id set skips the statement entirely, so no DELETE with an empty list is
                // compiled.
                if (ids.iterator().hasNext()) {
                    eventStore.openDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toInClause(ids))
                        .execute()
                }
                return null
            }

            else -> {
                val eventUploader = first as EventUploader
                // Records one dropped-event entry per map key, using its count as the amount and
                // INVALID_PAYLOD as the reason; a null count or key fails the cast.
                for (entry in (second as Map<String?, Int?>).entries) {
                    val count = entry.value as Int
                    val longValue = count.toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    val recorder = eventUploader.dropRecorder
                    (recorder as EventStore).recordDroppedEvent(longValue, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Passes the reward item, together with the string in `second`, to `a` on the adapter chosen
     * by `kind`.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            2 -> GoogleAdManagerMediationAdapter.a(
                first as GoogleAdManagerMediationAdapter,
                second as String,
                item
            )

            else -> GoogleMediationAdapter.a(first as GoogleMediationAdapter, second as String, item)
        }
    }

    /**
     * The kind 4 branch ignores the task and only passes `second` to `a` on `first`.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            4 -> {
                (first as com.google.firebase.messaging.f_2).a(second as Intent?)
                return
            }

            else -> {
                val enableKeyboardFragment = first as EnableKeyboardFragment
                val reviewManager = second as ReviewManager
                // A successful task carries a ReviewInfo; the review flow is launched only while
                // the fragment still has an activity, otherwise the result is dropped without
                // notice, and failures are only logged.
                if (task.isSuccessful) {
                    val result = task.result as ReviewInfo
                    val activity = enableKeyboardFragment.activity
                    if (activity != null) {
                        reviewManager.launchReviewFlow(activity, result).addOnCompleteListener(
                            a_2(13)
                        )
                    }
                } else {
                    val exception = task.exception
                    Log.e("WelcomeFragment", "Review flow " + exception?.message)
                }
                return
            }
        }
    }

    /**
     * A non-null exception fails the shared source, otherwise `second` becomes its result; the try
     * variants return false rather than throw if the source is already complete.
     */
    override fun completeWith(e: Exception?) {
        val source = first as TaskCompletionSource<DeliveryResult?>
        if (e != null) {
            source.trySetException(e)
        } else {
            source.trySetResult(second as DeliveryResult?)
        }
    }
}
