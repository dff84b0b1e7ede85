/*
 * Wraps an event payload with a retry count. The q4 annotations name the serialized fields
 * retry_count and event.
 */
package app.reporting;

import java.io.Serializable;
import java.util.Objects;

import q4.a_2;
import q4.c_2;

public final class RetryableEvent {

   @a_2
   @c_2("retry_count")
   private int retryCount;

   @a_2
   @c_2("event")
   private Object event;

   public RetryableEvent(int retryCount, Serializable event) {
      this.retryCount = retryCount;
      this.event = event;
   }

   public final void incrementRetry() {
      ++this.retryCount;
   }

   public final int getRetryCount() {
      return this.retryCount;
   }

   public final Object getEvent() {
      return this.event;
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof RetryableEvent)) {
         return false;
      } else {
         RetryableEvent that = (RetryableEvent)other;
         // Both the count and the payload must match, so one payload at counts 0 and 1 yields two
         // unequal events.
         return ((Integer)this.retryCount).equals(Integer.valueOf(that.retryCount)) && Objects.equals(this.event, that.event);
      }
   }
}
