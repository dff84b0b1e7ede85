/*
 * Accepts Wire messages for later delivery; EventQueue implements it.
 */
package app.reporting;

import com.squareup.wire.Message;

public interface EventSink {
   void enqueue(Message event);
}
