/*
 * Builds wall-clock timestamps and single-count operation metrics.
 */
package app.reporting;

import com.snapchat.kit.sdk.core.metrics.model.CounterMetric;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.Timestamp;

import java.util.concurrent.TimeUnit;

public abstract class MetricsUtil {
   public static final long MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1L);
   public static final int NANOS_PER_MILLI = (int)TimeUnit.MILLISECONDS.toNanos(1L);

   public static Timestamp currentTimestamp() {
      long nowMillis = System.currentTimeMillis();
      // Splits epoch milliseconds into whole seconds and leftover nanos. For example, 5123 ms
      // gives seconds 5 and nanos 123 × 1,000,000 = 123,000,000.
      return new Timestamp.Builder().seconds(nowMillis / MILLIS_PER_SECOND).nanos((int)(nowMillis % MILLIS_PER_SECOND) * NANOS_PER_MILLI).build();
   }

   public static OpMetric createOpMetric(String name) {
      // Each metric counts 1 under the given name and is stamped with the current time.
      return (new OpMetric.Builder()).counter_metric((new CounterMetric.Builder()).name(name).count(1L).timestamp(currentTimestamp()).build()).build();
   }
}
