/*
 * Holds process-wide state for tracking activity sessions: the current session, a single-thread
 * scheduler, a count of active activities, the pending flush future guarded by a lock, and the
 * referrer name. ScheduledFlushTask and DispatchTask read and replace these fields when a session
 * starts, is kept alive or times out. initialize runs its body at most once per process; it checks
 * the codeless-events feature and registers activity lifecycle callbacks on the application.
 */
package app.events;

import android.app.Application;

import codeless.CodelessFeatureCallback;

import internal.Feature;
import internal.FeatureGate;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppEventsState {
   public static volatile SessionInfo session = null;
   /**
    * One thread, so scheduled session tasks run one at a time, never in parallel.
    */
   public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
   public static WeakReference currentActivityRef;
   /**
    * Scheduled tasks treat a value of zero or less as no activity in the foreground.
    */
   public static final AtomicInteger activityCount = new AtomicInteger(0);
   /**
    * Replaced only while holding lock, so cancelling and scheduling a flush cannot interleave.
    */
   public static volatile ScheduledFuture flushFuture;
   public static long lastSuspendTime = 0L;
   public static final Object lock = new Object();
   public static int pendingCount = 0;
   public static String referrerName = null;
   public static final AtomicBoolean initialized = new AtomicBoolean(false);

   public static void cancelScheduledFlush() {
      Object flushLock = lock;
      synchronized (flushLock) {
         if (flushFuture != null) {
            // Passing false lets a flush that is already running finish instead of interrupting
            // it.
            flushFuture.cancel(false);
         }

         flushFuture = null;
      }
   }

   /**
    * Returns null when no session has started yet.
    */
   public static UUID getSessionId() {
      UUID sessionId;
      if (session != null) {
         sessionId = session.sessionId;
      } else {
         sessionId = null;
      }

      return sessionId;
   }

   public static void initialize(String referrerName, Application application) {
      // Only the first caller wins the compare-and-set; later calls are ignored even if they pass
      // a different referrer or application.
      if (initialized.compareAndSet(false, true)) {
         Feature feature = Feature.CodelessEvents;
         FeatureGate.checkFeature(new CodelessFeatureCallback(1), feature);
         AppEventsState.referrerName = referrerName;
         application.registerActivityLifecycleCallbacks(new ActivityCallbacks(0));
      }
   }
}
