/*
 * Sends event lists with a completion callback and saves or reloads unsent ones.
 */
package app.reporting;

import d4.e_2;

import java.util.ArrayList;

public interface EventTransport {
   void send(ArrayList events, e_2 callback);

   void save(ArrayList events);

   ArrayList load();
}
