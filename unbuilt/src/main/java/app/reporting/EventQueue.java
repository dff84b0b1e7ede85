/*
 * Buffers events for batched delivery: flush moves every pending event into the sent set and
 * passes their payloads to the transport, and persist saves pending then sent through the
 * transport. start queues a reload of saved events on the executor and adds the queue to the
 * registry, and enqueue also defers its work to the executor in an H_2 task.
 */
package app.reporting;

import Z0.H_2;

import com.squareup.wire.Message;

import d4.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class EventQueue implements EventSink {
   public final ScheduledExecutorService executor;
   public final EventTransport transport;
   /**
    * Insertion-ordered, so flush sends events in the order they were added.
    */
   public final LinkedHashSet pending = new LinkedHashSet();
   public final LinkedHashSet sent = new LinkedHashSet();
   /**
    * Holds the Future of the delayed flush scheduled after a reload, or null when none is waiting.
    */
   public final AtomicReference scheduledFlush = new AtomicReference();
   public final FlushTask flushTask;
   public final int maxSize;
   public final QueueRegistry registry;

   public EventQueue(EventTransport transport, ScheduledExecutorService executor, QueueRegistry registry, int maxSize) {
      this.flushTask = new FlushTask(this, 0);
      this.transport = transport;
      this.executor = executor;
      this.maxSize = maxSize;
      this.registry = registry;
   }

   public static void persist(EventQueue queue) {
      ArrayList events = new ArrayList(queue.pending);
      events.addAll(queue.sent);
      queue.transport.save(events);
   }

   @Override
   public final void enqueue(Message event) {
      this.executor.execute(new H_2(this, false, event, 5));
   }

   public final void start() {
      this.executor.execute(new FlushTask(this, 1));
      this.registry.queues.add(this);
   }

   // moves pending events to the sent set and hands their payloads to the transport
   public final void flush() {
      // getAndSet clears the slot in the same step, so a delayed flush is cancelled at most once;
      // cancel(false) does not interrupt a run already under way.
      Future pendingFlush = (Future)this.scheduledFlush.getAndSet(null);
      if(pendingFlush != null) {
         pendingFlush.cancel(false);
      }

      if(!this.pending.isEmpty()) {
         ArrayList batch = new ArrayList(this.pending);
         this.pending.clear();
         this.sent.addAll(batch);
         ArrayList payloads = new ArrayList(batch.size());
         Iterator iterator = batch.iterator();

         while(iterator.hasNext()) {
            payloads.add(((RetryableEvent)iterator.next()).getEvent());
         }

         this.transport.send(payloads, new e_2(this, false, batch, 11));
      }
   }

}
