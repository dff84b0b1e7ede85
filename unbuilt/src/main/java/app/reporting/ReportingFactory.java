/*
 * Builds one of four reporting objects by variant, taking each constructor argument from one of
 * three providers. Variants 0 and 1 create EventQueues with maxSize 10 over a d5.b_2 or b5.a_2
 * transport and start them before returning, so saved events are reloaded and the queue joins the
 * registry. Variant 2 builds a b5.a_2 from preferences, the metrics api and a c5.b_2.
 */
package app.reporting;

import android.content.SharedPreferences;

import com.snapchat.kit.sdk.core.metrics.model.KitPluginType;

import java.util.concurrent.ScheduledExecutorService;

import o6.a_2;

public final class ReportingFactory implements a_2 {
   public final int variant;
   public final a_2 firstProvider;
   public final a_2 secondProvider;
   public final a_2 thirdProvider;

   public ReportingFactory(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider, int variant) {
      this.variant = variant;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final Object get() {
      switch(this.variant) {
      case 0:
         // Passing the d5.b_2 result as the transport requires that type to implement
         // EventTransport, and variant 1 places the same requirement on b5.a_2.
         EventQueue queue = new EventQueue((d5.b_2)this.firstProvider.get(), (ScheduledExecutorService)this.secondProvider.get(), (QueueRegistry)this.thirdProvider.get(), 10);
         queue.start();
         return queue;
      case 1:
         EventQueue storeQueue = new EventQueue((b5.a_2)this.firstProvider.get(), (ScheduledExecutorService)this.secondProvider.get(), (QueueRegistry)this.thirdProvider.get(), 10);
         storeQueue.start();
         return storeQueue;
      case 2:
         return new b5.a_2((SharedPreferences)this.firstProvider.get(), (MetricsApi)this.secondProvider.get(), (c5.b_2)this.thirdProvider.get());
      default:
         String value = (String)this.firstProvider.get();
         KitPluginType kitPluginType = (KitPluginType)this.secondProvider.get();
         ((Boolean)this.thirdProvider.get()).booleanValue();
         return new d5.a_2();
      }
   }
}
