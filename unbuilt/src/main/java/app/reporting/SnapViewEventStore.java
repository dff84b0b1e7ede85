/*
 * Sends story view events through MetricsApi.sendStoryViews, together with device details and the
 * app client id. Unsent events are kept as one SharedPreferences string under a fixed key. The
 * serializer turns the list into that string on save and parses it back through
 * SnapKitStorySnapView.ADAPTER on load.
 */
package app.reporting;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Debug;

import com.snap.kit.sdk.model.SnapKitStorySnapView;
import com.snap.kit.sdk.model.SnapKitStorySnapViews;

import d4.e_2;

import java.util.ArrayList;
import java.util.Locale;

import V4.a_2;
import V4.f_2;

import c5.b_2;

public final class SnapViewEventStore implements EventTransport {

   public final MetricsApi api;
   public final b_2 serializer;
   public final SharedPreferences prefs;
   public final String appClientId;

   public SnapViewEventStore(SharedPreferences prefs, MetricsApi api, b_2 serializer, String appClientId) {
      this.prefs = prefs;
      this.api = api;
      this.serializer = serializer;
      this.appClientId = appClientId;
   }

   @Override
   public final void send(ArrayList events, e_2 callback) {
      SnapKitStorySnapViews.Builder builder = (new SnapKitStorySnapViews.Builder()).views(events);
      V4.e_2 platform = V4.e_2.ANDROID;
      a_2 deviceInfo = new a_2();
      deviceInfo.a = platform;
      // A null OS release becomes an empty string, as does a missing default locale below; the
      // model and the os.arch property are stored as read.
      deviceInfo.b = Build.VERSION.RELEASE == null?"":Build.VERSION.RELEASE;
      deviceInfo.c = Build.MODEL;
      deviceInfo.d = System.getProperty("os.arch");
      Locale locale = Locale.getDefault();
      deviceInfo.e = locale != null?locale.toString():"";
      // Debugger state is recorded as TRUE or FALSE, and the three remaining flags are set to
      // NONE.
      deviceInfo.f = Debug.isDebuggerConnected()?f_2.TRUE:f_2.FALSE;
      f_2 none = f_2.NONE;
      deviceInfo.g = none;
      deviceInfo.h = none;
      deviceInfo.i = none;

      SnapKitStorySnapViews views = builder
              .device_environment_info(deviceInfo.build())
              .client_id(appClientId)
              .build();
      // ResponseCallback maps the call's result onto the methods of the given e_2 callback.
      api.sendStoryViews(views).b(new ResponseCallback(callback, 0));
   }

   @Override
   public final void save(ArrayList events) {
      // apply commits the edit in the background, and each save replaces the whole stored list.
      this.prefs.edit().putString("unsent_snap_view_events", this.serializer.a(events)).apply();
   }

   @Override
   public final ArrayList load() {
      // When nothing is stored, the serializer receives null; FlushTask treats a null or empty
      // result as nothing to restore.
      String arrayList = this.prefs.getString("unsent_snap_view_events", null);
      return serializer.b(SnapKitStorySnapView.ADAPTER, arrayList);
   }
}
