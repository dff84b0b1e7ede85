/*
 * Wraps many unrelated deferred actions in one Runnable, choosing the action by taskType and
 * applying it to the untyped target. The constructors fix that pair; two of them hard-code the
 * type (11 for the upload service, 9 for UploadController). run casts target to the class its
 * branch expects, so a mismatched pair fails with ClassCastException. Several branches are guarded
 * by CrashGuard: they do nothing if this instance is already in failedObjects, and any Throwable
 * goes to CrashGuard.handle instead of propagating. Type 0 ends a session that ScheduledFlushTask
 * scheduled, and type 17 reposts itself on every animation frame.
 */
package app.events;

import app.analytics.lifecycle.AnalyticsPrefs;
import app.analytics.lifecycle.UploadController;
import app.analytics.lifecycle.UploadQueue;
import app.analytics.lifecycle.UploadSession;
import app.analytics.lifecycle.UploadStore;
import app.emoji.KitComponent;

import async.ListenableResult;

import autoscroll.AutoScroller;
import autoscroll.ListScroller;
import autoscroll.ScrollAnimation;

import billing.BillingConnection;
import billing.BillingResult;
import billing.BillingResults;

import constraints.ConstraintsTracker;

import coroutines.JobImpl;

import drag.DragHelper;

import eventlog.BillingLogger;

import futures.CancelledState;

import guard.CrashGuard;

import handlers.ResultHandler;

import inject.InstanceProvider;

import internal.FeatureCheck;
import internal.FeatureGate;
import internal.ReportTask;

import listeners.ResultListener;

import logentries.LogEntries;

import privacy.SensitiveFields;

import registry.ListenerRegistry;

import results.ResultCallback;

import sheets.StateSettlingTracker;

import snapkit.SnapKitInitializer;

import strings.Strings;

import tooltip.Tooltip;

import tracking.ClickTracker;
import tracking.ViewObserver;
import tracking.ViewScanner;

import viewcompat.ViewAnimations;
import viewcompat.ViewRegistry;

import worker.FailureResult;
import worker.RetryResult;
import worker.WorkLogger;
import worker.WorkResult;

import workmanager.WorkManagerInstance;

import workspec.WorkSpec;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.lifecycle.A_2;
import androidx.work.CoroutineWorker;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.login.DeviceAuthDialog;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.H8;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzfa;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzfs;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgh;
import com.google.android.gms.measurement.internal.zzgk;
import com.google.android.gms.measurement.internal.zzip;
import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzlm;
import com.google.android.gms.measurement.internal.zzs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.snapchat.kit.sdk.SnapKitAppLifecycleObserver;
import com.snapchat.kit.sdk.core.metrics.model.SnapKitInitType;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class DispatchTask implements Runnable {
   /**
    * Values 0 to 28 have their own branches in run; every other value, negatives included, takes
    * the default branch.
    */
   public final int taskType;
   public final Object target;

   /**
    * The marker argument only selects this overload and is not stored.
    */
   public DispatchTask(zzll service, zzlm marker) {
      this.taskType = 11;
      this.target = service;
   }

   /**
    * The flag only selects this overload and is not stored.
    */
   public DispatchTask(UploadController target, boolean flag) {
      this.taskType = 9;
      this.target = target;
   }

   public DispatchTask(Object target, int taskType) {
      this.taskType = taskType;
      this.target = target;
   }

   // Takes the pending value under the holder's lock and delivers it outside of it.
   private final void applyPendingValue() {
      Object pendingValue;
      synchronized (((A_2) this.target).a) {
         // The slot is reset to A_2.k under the same lock, so a later run reads A_2.k rather than
         // the value already taken.
         pendingValue = ((A_2) this.target).f;
         ((A_2) this.target).f = A_2.k;
      }
      ((A_2) this.target).f(pendingValue);
   }

   @Override
   public final void run() {
      switch (this.taskType) {
         case 0:
            if (!CrashGuard.failedObjects.contains(this)) {
               try {
                  // Runs after the session timeout; if no session exists by then, one is created
                  // from the scheduling task's timestamp so the deactivation report has a session.
                  if (AppEventsState.session == null) {
                     AppEventsState.session = new SessionInfo(((ScheduledFlushTask) this.target).timestamp, null);
                  }

                  // If an activity has resumed since this was scheduled, the count is above zero
                  // and the session survives; otherwise deactivation is reported with the task's
                  // String payload and the saved and in-memory sessions are dropped.
                  if (AppEventsState.activityCount.get() <= 0) {
                     SessionReporter.reportDeactivate((String) ((ScheduledFlushTask) this.target).payload, AppEventsState.session, AppEventsState.referrerName);
                     SessionInfo.clearSaved();
                     AppEventsState.session = null;
                  }

                  // Cleared in both outcomes so cancelScheduledFlush has no finished future left
                  // to cancel.
                  synchronized (AppEventsState.lock) {
                     AppEventsState.flushFuture = null;
                  }
               } catch (Throwable e) {
                  CrashGuard.handle(this, e);
               }
            }
            return;
         case 1: {
            zzl appSet = (zzl) this.target;
            // A missing last-used time reads as -1, which skips the expiry check entirely.
            long lastUsedTime = zzl.a(appSet.a).getLong("app_set_id_last_used_time", -1L);
            long expiryTime = -1L;
            if (lastUsedTime != -1L) {
               // the app set ID expires 390 days after its last use
               expiryTime = lastUsedTime + 33696000000L;
            }

            if (expiryTime != -1L) {
               DefaultClock.a.getClass();
               // Both entries are removed only after the expiry has passed; a failed commit is
               // logged and does not stop the second removal.
               if (System.currentTimeMillis() > expiryTime) {
                  Context context = appSet.a;
                  if (!zzl.a(context).edit().remove("app_set_id").commit()) {
                     String packageName = String.valueOf(context.getPackageName());
                     String message;
                     if (packageName.length() != 0) {
                        message = "Failed to clear app set ID generated for App ".concat(packageName);
                     } else {
                        message = new String("Failed to clear app set ID generated for App ");
                     }

                     Log.e("AppSet", message);
                  }

                  // The last-used time is removed through
                  // getSharedPreferences("app_set_id_storage") directly, not through zzl.a.
                  if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                     String packageName = String.valueOf(context.getPackageName());
                     String message;
                     if (packageName.length() != 0) {
                        message = "Failed to clear app set ID last used time for App ".concat(packageName);
                     } else {
                        message = new String("Failed to clear app set ID last used time for App ");
                     }

                     Log.e("AppSet", message);
                  }
               }
            }
            return;
         }
         case 2:
            ((ResultCallback) this.target).onResult(null);
            return;
         case 3: {
            Set failedObjects = CrashGuard.failedObjects;
            if (!failedObjects.contains(this)) {
               try {
                  try {
                     // If ViewObserver is flagged in CrashGuard, activityRef is not read and stays
                     // null, so the get() below throws and the inner catch ignores it.
                     boolean observerFailed = failedObjects.contains(ViewObserver.class);
                     ViewObserver observer = (ViewObserver) this.target;
                     Reference rootActivityRef = null;
                     if (!observerFailed) {
                        try {
                           rootActivityRef = observer.activityRef;
                        } catch (Throwable e) {
                           CrashGuard.handle(ViewObserver.class, e);
                        }
                     }

                     View rootView = view_utils.getRootView((Activity) rootActivityRef.get());
                     Reference activityRef = null;
                     if (!CrashGuard.failedObjects.contains(ViewObserver.class)) {
                        try {
                           activityRef = observer.activityRef;
                        } catch (Throwable e) {
                           CrashGuard.handle(ViewObserver.class, e);
                        }
                     }

                     // The activity reference is read a second time to get the activity that
                     // supplies the class name for each tracker.
                     Activity activity = (Activity) activityRef.get();
                     if (rootView != null && activity != null) {
                        for (View view : (ArrayList<View>) ViewScanner.getClickableViews(rootView)) {
                           // Views flagged as sensitive are never tracked, whatever their text.
                           if (SensitiveFields.isSensitive(view)) {
                              continue;
                           }

                           String text = ViewScanner.getText(view);
                           // Only text of 1 to 300 characters qualifies: an empty label or one of
                           // 301 characters gets no click tracker.
                           if (!text.isEmpty() && text.length() <= 300) {
                              ClickTracker.attach(view, rootView, activity.getLocalClassName());
                           }
                        }
                     }
                  } catch (Exception e) {
                     // failures while scanning the views are ignored
                  }
               } catch (Throwable e) {
                  CrashGuard.handle(this, e);
               }
            }
            return;
         }
         case 4:
            ((ResultHandler) this.target).handle(null);
            return;
         case 5:
            if (!CrashGuard.failedObjects.contains(this)) {
               try {
                  ReportTask.execute((ReportTask) this.target);
               } catch (Throwable e) {
                  CrashGuard.handle(this, e);
               }
            }
            return;
         case 6:
            if (!CrashGuard.failedObjects.contains(this)) {
               try {
                  // The result of FeatureGate.isEnabled goes straight to the callback on whichever
                  // thread runs this task.
                  FeatureCheck check = (FeatureCheck) this.target;
                  boolean enabled = FeatureGate.isEnabled(check.feature);
                  check.callback.onCompleted(enabled);
               } catch (Throwable e) {
                  CrashGuard.handle(this, e);
               }
            }
            return;
         case 7:
            // Once the worker's future holds a cancelled state, its job is cancelled with no cause
            // so the coroutine stops too.
            if (((CoroutineWorker) this.target).getFuture$work_runtime_ktx_release().value instanceof CancelledState) {
               ((JobImpl) ((CoroutineWorker) this.target).getJob$work_runtime_ktx_release()).cancel(null);
            }
            return;
         case 8: {
            Worker worker = (Worker) this.target;
            try {
               // doWork runs synchronously here, and future b always completes, either with the
               // result or with the thrown exception.
               WorkResult result = worker.doWork();
               worker.b.set(result);
            } catch (Throwable e) {
               worker.b.setException(e);
            }
            return;
         }
         case 9:
            ((UploadController) this.target).owner.C();
            return;
         case 10: {
            // Does anything only when consent.b() returns true; expired or not, the stored time in
            // prefs.u is reset to 0 at the end.
            zzs consent = ((zzip) this.target).n;
            zzgk scion = consent.a;
            zzgh scheduler = scion.j;
            zzgk.f(scheduler);
            scheduler.d();
            if (consent.b()) {
               boolean expired = consent.c();
               zzip properties = scion.p;
               AnalyticsPrefs prefs = scion.h;
               // When expired, the stored referrer is cleared and a _cmpx event is logged with
               // placeholder source and medium and _cc set to 1.
               if (expired) {
                  zzgk.d(prefs);
                  prefs.t.b(null);
                  Bundle bundle = new Bundle();
                  bundle.putString("source", "(not set)");
                  bundle.putString("medium", "(not set)");
                  bundle.putString("_cis", "intent");
                  bundle.putLong("_cc", 1L);
                  zzgk.e(properties);
                  properties.k("auto", bundle, "_cmpx");
               } else {
                  zzgk.d(prefs);
                  String referrer = prefs.t.a();
                  // A valid cache with an empty stored referrer is only logged; the referrer slot
                  // is still cleared below.
                  if (TextUtils.isEmpty(referrer)) {
                     zzfa logger = scion.i;
                     zzgk.f(logger);
                     logger.g.a("Cache still valid but referrer not found");
                  } else {
                     // Example for the click time computed below: a stored 7,205,000 ms gives
                     // 7,205,000 / 3,600,000 = 2, minus 1 gives 1, so _cc becomes 3,600,000. A
                     // stored 0 gives -3,600,000.
                     zzgk.d(prefs);
                     // stored time cut down to the hour, one hour back
                     long clickTime = (prefs.u.a() / 3600000L + -1L) * 3600000L;
                     Uri uri = Uri.parse(referrer);
                     BaseBundle bundle = new Bundle();
                     Pair pair = new Pair<>(uri.getPath(), bundle);
                     // Each query parameter of the referrer URI is copied into the event bundle
                     // under its own name.
                     for (String name : uri.getQueryParameterNames()) {
                        bundle.putString(name, uri.getQueryParameter(name));
                     }

                     ((Bundle) pair.second).putLong("_cc", clickTime);
                     Object first = pair.first;
                     // The URI path becomes the event origin, or "app" when the URI has no path.
                     String origin = first == null ? "app" : (String) first;
                     zzgk.e(properties);
                     properties.k(origin, (Bundle) pair.second, "_cmp");
                  }

                  zzgk.d(prefs);
                  prefs.t.b(null);
               }

               zzgk.d(prefs);
               prefs.u.b(0L);
            }
            return;
         }
         case 11: {
            zzll service = (zzll) this.target;
            // Each component below is created, has f() called on it, and is stored on the service,
            // in this fixed order, before the controller is built.
            service.n().d();
            service.k = new zzfs(service);
            UploadStore store = new UploadStore(service);
            store.f();
            service.c = store;
            zzag config = service.J();
            zzgb metadata = service.a;
            Preconditions.i(metadata);
            config.c = metadata;
            zzkg sessions = new zzkg(service);
            sessions.f();
            service.i = sessions;
            UploadQueue queue = new UploadQueue(service);
            queue.f();
            service.f = queue;
            UploadSession session = new UploadSession(service);
            session.f();
            service.h = session;
            zzkx uploader = new zzkx(service);
            uploader.f();
            service.e = uploader;
            service.d = new UploadController(service);
            // When service.q and service.r differ, both values are logged as a warning and setup
            // continues anyway.
            if (service.q != service.r) {
               zzfa logger = service.o();
               Integer started = service.q;
               Integer expected = service.r;
               logger.f.c(started, expected, "Not all upload components initialized");
            }

            // The flag is set before the store's finishSetup, which runs only after every
            // component is in place.
            service.m = true;
            service.n().d();
            UploadStore database = service.c;
            zzll.H(database);
            database.finishSetup();
            // A first-open time is written only when the stored value is 0, so later runs keep the
            // first recorded time.
            if (service.i.j.a() == 0L) {
               zzfl firstOpenTime = service.i.j;
               ((DefaultClock) service.m()).getClass();
               firstOpenTime.b(System.currentTimeMillis());
            }

            service.C();
            return;
         }
         // The ThreadLocal is set only for the thread running this task.
         case 12:
            ((ThreadLocal) ((com.google.firebase.messaging.o_2) this.target).g).set(Boolean.TRUE);
            return;
         case 13:
            ((ResultListener) this.target).onComplete(null);
            return;
         case 14:
            if (!CrashGuard.failedObjects.contains(this)) {
               try {
                  ((DeviceAuthDialog) this.target).o();
               } catch (Throwable e) {
                  CrashGuard.handle(this, e);
               }
            }
            return;
         case 15: {
            StateSettlingTracker tracker = (StateSettlingTracker) this.target;
            // Cleared first so the tracker may post itself again during the call below.
            tracker.posted = false;
            BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
            DragHelper dragHelper = behavior.M;
            // While the drag helper is still settling, settling continues toward targetState;
            // otherwise targetState is applied only when behavior.L equals 2.
            if (dragHelper != null && dragHelper.continueSettling()) {
               tracker.continueSettlingToState(tracker.targetState);
            } else if (behavior.L == 2) {
               behavior.A(tracker.targetState);
            }
            return;
         }
         case 16: {
            Tooltip tooltip = (Tooltip) this.target;
            // When the root view is not shown, only an error is logged; otherwise the popup is
            // placed at offsets equal to the root view's width and height.
            if (tooltip.rootView.isShown()) {
               PopupWindow popupWindow = tooltip.popupWindow;
               View rootView = tooltip.rootView;
               popupWindow.showAtLocation(rootView, 0, rootView.getWidth(), tooltip.rootView.getHeight());
            } else {
               Log.e("f", "Tooltip cannot be shown, root view is invalid or has been closed.");
            }
            return;
         }
         case 17: {
            AutoScroller autoScroller = (AutoScroller) this.target;
            if (autoScroller.animating) {
               boolean needsReset = autoScroller.needsReset;
               ScrollAnimation scroller = autoScroller.scroller;
               // A pending reset restarts the ramp: start and delta times become now, stopTime -1
               // means no stop is requested yet, and stopValue is set to 0.5.
               if (needsReset) {
                  autoScroller.needsReset = false;
                  scroller.getClass();
                  long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                  scroller.stopTime = -1L;
                  scroller.deltaTime = startTime;
                  scroller.stopValue = 0.5F;
               }

               // Animation ends once a requested stop is older than stopTime plus
               // rampDownDuration, or when shouldAnimate returns false.
               if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !autoScroller.shouldAnimate()) {
                  autoScroller.animating = false;
               } else {
                  boolean needsCancel = autoScroller.needsCancel;
                  View view = autoScroller.target;
                  if (needsCancel) {
                     autoScroller.needsCancel = false;
                     long eventTime = SystemClock.uptimeMillis();
                     // Action 3 is MotionEvent.ACTION_CANCEL, sent once so the target view
                     // abandons its current touch gesture before scrolling starts.
                     MotionEvent event = MotionEvent.obtain(eventTime, eventTime, 3, 0.0F, 0.0F, 0);
                     view.onTouchEvent(event);
                     event.recycle();
                  }

                  // deltaTime stays 0 only if the reset branch never ran, so no elapsed time could
                  // be measured.
                  if (scroller.deltaTime == 0L) {
                     throw new RuntimeException("Cannot compute scroll delta before calling start()");
                  }

                  long currentTime = AnimationUtils.currentAnimationTimeMillis();
                  float value = scroller.getValueAt(currentTime);
                  long elapsed = currentTime - scroller.deltaTime;
                  scroller.deltaTime = currentTime;
                  // The factor 4v - 4v² peaks at 1 when v is 0.5. Example: 16 ms elapsed, v = 0.5
                  // and targetVelocityY = 2 give 16 × 1 × 2 = 32; the int cast drops any fraction.
                  int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocityY);
                  ListScroller.scrollListBy(autoScroller.list, delta);
                  WeakHashMap views = ViewRegistry.views;
                  // Reposting on the next animation frame keeps this loop running until animating
                  // is false.
                  ViewAnimations.postOnAnimation(view, this);
               }
            }
            return;
         }
         case 18:
            androidx.lifecycle.G_2.k.h.a((SnapKitAppLifecycleObserver) ((InstanceProvider) ((KitComponent) this.target).lifecycleObserverProvider).get());
            return;
         case 19: {
            Context context = (Context) this.target;
            SnapKitInitType initType = SnapKitInitType.INIT_TYPE_AUTO;
            // The class lock lets only the first run create the initializer; later runs find it
            // set and do nothing.
            synchronized (SnapKitInitializer.class) {
               if (SnapKitInitializer.instance == null) {
                  SnapKitInitializer.instance = new SnapKitInitializer(context.getApplicationContext(), initType);
               }
            }
            return;
         }
         case 20:
            ((DragHelper) this.target).setDragState(0);
            return;
         case 21: {
            ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
            String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            // A missing or empty delegate class name, a null delegate from the factory, or a
            // missing WorkSpec each finishes the worker with a failure result.
            if (TextUtils.isEmpty(className)) {
               WorkLogger.get().error(ConstraintTrackingWorker.h, "No worker to delegate to.");
               FailureResult failure = new FailureResult();
               worker.f.set(failure);
            } else if ((worker.g = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.b)) == null) {
               WorkLogger.get().debug(ConstraintTrackingWorker.h, "No worker to delegate to.");
               FailureResult failure = new FailureResult();
               worker.f.set(failure);
            } else {
               WorkSpec workSpec = WorkManagerInstance.getInstance(worker.getApplicationContext()).database.workSpecDao().getWorkSpec(worker.getId().toString());
               if (workSpec == null) {
                  FailureResult failure = new FailureResult();
                  worker.f.set(failure);
               } else {
                  ConstraintsTracker tracker = new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                  // Only this worker's own WorkSpec is tracked, so the check below concerns its
                  // constraints alone.
                  tracker.replace(Collections.singletonList(workSpec));
                  if (tracker.areAllConstraintsMet(worker.getId().toString())) {
                     WorkLogger.get().debug(ConstraintTrackingWorker.h, Strings.concat("Constraints met for delegate ", className));
                     try {
                        // The delegate's result is forwarded by a listener on the background
                        // executor instead of being awaited here.
                        ListenableResult result = worker.g.startWork();
                        result.addListener(new H8(worker, false, result, 28), worker.getBackgroundExecutor());
                     } catch (Throwable e) {
                        Throwable[] errors = {e};
                        WorkLogger logger = WorkLogger.get();
                        String tag = ConstraintTrackingWorker.h;
                        logger.debug(tag, Strings.concat("Delegated worker ", className, " threw exception in startWork."), errors);
                        // If the delegate throws while starting, worker.d, read under worker.c,
                        // chooses between retry and failure.
                        synchronized (worker.c) {
                           if (worker.d) {
                              WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                              RetryResult retry = new RetryResult();
                              worker.f.set(retry);
                           } else {
                              FailureResult failure = new FailureResult();
                              worker.f.set(failure);
                           }
                        }
                     }
                  } else {
                     // Unmet constraints always end in a retry, never a failure.
                     WorkLogger.get().debug(ConstraintTrackingWorker.h, Strings.concat("Constraints not met for delegate ", className, ". Requesting retry."));
                     RetryResult retry = new RetryResult();
                     worker.f.set(retry);
                  }
               }
            }
            return;
         }
         case 22: {
            BillingConnection connection = (BillingConnection) this.target;
            // The client is reset to state 0 with no service before the disconnect is logged and
            // the connection is notified.
            connection.client.clientState = 0;
            connection.client.service = null;
            BillingLogger logger = connection.client.logger;
            BillingResult result = BillingResults.SERVICE_DISCONNECTED;
            logger.logBillingEvent(LogEntries.create(24, 6, result));
            connection.notifyResult(result);
            return;
         }
         case 23: {
            ListenerRegistry registry = (ListenerRegistry) this.target;
            Iterator iterator = new ArrayList<>(registry.listeners.keySet()).iterator();
            if (iterator.hasNext()) {
               com.mbridge.msdk.advanced.manager.e_2.r(iterator.next());
               throw null;
            }
            return;
         }
         case 24:
            try {
               androidx.activity.j.access$001((androidx.activity.j) this.target);
            } catch (IllegalStateException e) {
               // Only an IllegalStateException with this exact message is suppressed; every other
               // one is rethrown.
               if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                  throw e;
               }
            }
            return;
         case 25:
            // The lock is this task, not the binding, and only the write to c is inside it.
            synchronized (this) {
               ((androidx.databinding.i_2) this.target).c = false;
            }

            while (true) {
               // The reference queue is drained completely; only entries of type
               // androidx.databinding.j have b() called.
               Reference reference = androidx.databinding.i_2.l.poll();
               if (reference == null) {
                  break;
               }

               if (reference instanceof androidx.databinding.j) {
                  ((androidx.databinding.j) reference).b();
               }
            }

            // A detached root view gets the attach listener removed and then re-added, so it ends
            // up registered exactly once and nothing is bound now.
            if (!((androidx.databinding.i_2) this.target).e.isAttachedToWindow()) {
               View root = ((androidx.databinding.i_2) this.target).e;
               androidx.databinding.f_2 listener = androidx.databinding.i_2.m;
               root.removeOnAttachStateChangeListener(listener);
               ((androidx.databinding.i_2) this.target).e.addOnAttachStateChangeListener(listener);
            } else {
               androidx.databinding.i_2 binding = (androidx.databinding.i_2) this.target;
               // When f is already set, j() is called; otherwise d() runs only if e() returns
               // true, with f set to true during d() and reset to false afterward.
               if (binding.f) {
                  binding.j();
               } else if (binding.e()) {
                  binding.f = true;
                  binding.d();
                  binding.f = false;
               }
            }
            return;
         case 26:
            applyPendingValue();
            return;
         case 27: {
            androidx.viewpager.widget.j pager = (androidx.viewpager.widget.j) this.target;
            // The scroll state is reset before populate so the pager lays out pages from an idle
            // state.
            pager.setScrollState(0);
            pager.populate();
            return;
         }
         case 28:
            if (!CrashGuard.failedObjects.contains(this)) {
               try {
                  ((com.facebook.e_2) this.target).f();
               } catch (Throwable e) {
                  CrashGuard.handle(this, e);
               }
            }
            return;
         default: {
            // Every taskType without its own branch ends up here.
            zaaw connection = (zaaw) this.target;
            GoogleApiAvailabilityLight availability = connection.d;
            Context context = connection.c;
            availability.getClass();
            // getAndSet makes only the first run in the process cancel the notification; a
            // SecurityException is logged at debug level and suppressed.
            if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
               try {
                  NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                  if (notificationManager != null) {
                     notificationManager.cancel(10436);
                  }
               } catch (SecurityException e) {
                  Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
               }
            }
            return;
         }
      }
   }
}
