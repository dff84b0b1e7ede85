/*
 * Applies a send outcome to the queue and batch held by an e_2 callback, read from its d and c
 * fields.
 */
package app.reporting;

import d4.e_2;

import java.util.Iterator;
import java.util.List;

public final class RetryTask implements Runnable {
   public final int type;
   public final e_2 callback;

   public RetryTask(e_2 callback, int type) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // 0: delivered, 1: put back to pending, otherwise each event is retried once
      switch(this.type) {
      case 0:
         ((EventQueue)this.callback.d).sent.removeAll((List)this.callback.c);
         EventQueue.persist((EventQueue)this.callback.d);
         break;
      case 1:
         ((EventQueue)this.callback.d).sent.removeAll((List)this.callback.c);
         ((EventQueue)this.callback.d).pending.addAll((List)this.callback.c);
         break;
      default:
         ((EventQueue)this.callback.d).sent.removeAll((List)this.callback.c);
         Iterator iterator = ((List)this.callback.c).iterator();

         while(iterator.hasNext()) {
            RetryableEvent event = (RetryableEvent)iterator.next();
            // An event at count 0 is bumped to 1 and requeued. One already at 1 or more is left
            // out of both sets.
            if(event.getRetryCount() <= 0) {
               event.incrementRetry();
               ((EventQueue)this.callback.d).pending.add(event);
            }
         }

         EventQueue.persist((EventQueue)this.callback.d);
      }

   }
}
