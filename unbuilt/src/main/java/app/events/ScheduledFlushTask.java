/*
 * Carries a timestamp and a payload to one of several actions chosen by taskType. Type 0, built
 * from a timestamp and a String, records activity for the shared session. It creates the session
 * if needed, stamps the last event time and, when no activity is counted, schedules a DispatchTask
 * of type 0 that ends the session after the timeout. It then logs the activation with the seconds
 * since the last suspend and saves the session. Other types hand the timestamp to analytics
 * components.
 */
package app.events;

import app.analytics.lifecycle.AnalyticsComponent;

import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzgk;
import com.google.android.gms.measurement.internal.zzje;

import guard.CrashGuard;

import internal.AppSettings;
import internal.AppSettingsManager;
import internal.SdkChecks;

import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledFlushTask implements Runnable {
   public final int taskType;
   public final Object payload;
   public final long timestamp;

   /**
    * taskType 1 uses the zzd branch; any other value except 0 uses the default zzje branch.
    */
   public ScheduledFlushTask(AnalyticsComponent component, long timestamp, int taskType) {
      this.taskType = taskType;
      this.payload = component;
      this.timestamp = timestamp;
   }

   public ScheduledFlushTask(long timestamp, String payload) {
      this.taskType = 0;
      this.timestamp = timestamp;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch (this.taskType) {
         case 0:
            if (!CrashGuard.failedObjects.contains(this)) {
               try {
                  if (AppEventsState.session == null) {
                     AppEventsState.session = new SessionInfo(this.timestamp, null);
                  }

                  AppEventsState.session.lastEventTime = this.timestamp;
                  if (AppEventsState.activityCount.get() <= 0) {
                     DispatchTask task = new DispatchTask(this, 0);
                     // Held while storing flushFuture, so this cannot interleave with
                     // cancelScheduledFlush.
                     synchronized (AppEventsState.lock) {
                        ScheduledExecutorService scheduler = AppEventsState.scheduler;
                        HashSet loggingBehaviors = com.facebook.l_2.a;
                        SdkChecks.ensureInitialized();
                        AppSettings settings = AppSettingsManager.getAppSettings(com.facebook.l_2.c);
                        // Falls back to a 60-second timeout when no app settings are available.
                        AppEventsState.flushFuture = scheduler.schedule(task, settings == null ? 60 : settings.sessionTimeoutSeconds, TimeUnit.SECONDS);
                     }
                  }

                  long lastSuspendTime = AppEventsState.lastSuspendTime;
                  // Example: timestamp 125,000 and lastSuspendTime 5,000 give (125,000 - 5,000) /
                  // 1000 = 120 seconds; a lastSuspendTime of 0 gives 0.
                  SessionLogger.logActivate(lastSuspendTime > 0L ? (this.timestamp - lastSuspendTime) / 1000L : 0L, (String) this.payload);
                  AppEventsState.session.save();
               } catch (Throwable e) {
                  CrashGuard.handle(this, e);
               }
            }
            return;
         case 1:
            ((zzd) this.payload).j(this.timestamp);
            return;
         default: {
            zzje component = (zzje) this.payload;
            ((zzgk) component.a).h().g(this.timestamp);
            // component.e is set to null only after the timestamp has been handed over.
            component.e = null;
            return;
         }
      }
   }
}
