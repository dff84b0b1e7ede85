/*
 * Runs one of two jobs on a queue: type 0 flushes it, and any other type reloads saved events.
 * EventQueue keeps a type 0 instance as flushTask and runs a type 1 instance from start.
 */
package app.reporting;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class FlushTask implements Runnable {
   public final int type;
   public final EventQueue queue;

   public FlushTask(EventQueue queue, int type) {
      this.type = type;
      this.queue = queue;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         this.queue.flush();
         break;
      default:
         // restores events saved by the transport and schedules a flush for them
         EventQueue owner = this.queue;
         ArrayList restored = owner.transport.load();
         if(restored != null && !restored.isEmpty()) {
            owner.pending.addAll(restored);
            // The Future is stored so that an earlier flush can cancel this one-second delayed
            // run.
            owner.scheduledFlush.set(owner.executor.schedule(owner.flushTask, 1000L, TimeUnit.MILLISECONDS));
         }
      }

   }
}
