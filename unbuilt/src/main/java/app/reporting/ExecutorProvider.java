/*
 * Supplies a newly created single-threaded scheduled executor on each get, so tasks on one such
 * executor run one at a time.
 */
package app.reporting;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import o6.a_2;

public final class ExecutorProvider implements a_2 {
   public static final ExecutorProvider INSTANCE = new ExecutorProvider();

   @Override
   public final Object get() {
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      y1.d_2.b(executor);
      return executor;
   }
}
