/*
 * Builds one of three objects by variant from three providers. Variant 0 creates a started
 * EventQueue over an e5.b_2 transport with maxSize 1. Variant 1 builds f2.d_2 from a Context and
 * two n2.b_2 values, and any other variant builds l2.k_2 from a Context, a string and an int.
 */
package app.reporting;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import o6.a_2;

public final class ServiceFactory implements a_2 {
   public final int variant;
   public final a_2 firstProvider;
   public final a_2 secondProvider;
   public final a_2 thirdProvider;

   /**
    * Only the context provider is passed in; get reads it as a Context in variants 1 and 2.
    */
   public ServiceFactory(S.k_2 contextProvider, int variant) {
      this.variant = variant;
      // the second and third providers come from fixed holders chosen by the variant
      switch(variant) {
      case 2:
         this.firstProvider = contextProvider;
         this.secondProvider = l2.e_2.a;
         this.thirdProvider = l2.e_2.b;
         return;
      default:
         this.firstProvider = contextProvider;
         this.secondProvider = n2.a_2.a;
         this.thirdProvider = n2.a_2.b;
         return;
      }
   }

   public ServiceFactory(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
      // The three-provider constructor always selects variant 0, the EventQueue case.
      this.variant = 0;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final Object get() {
      switch(this.variant) {
      case 0:
         // start queues the reload task and registers the queue before it is returned.
         EventQueue queue = new EventQueue((e5.b_2)this.firstProvider.get(), (ScheduledExecutorService)this.secondProvider.get(), (QueueRegistry)this.thirdProvider.get(), 1);
         queue.start();
         return queue;
      case 1:
         return new f2.d_2((Context)this.firstProvider.get(), (n2.b_2)this.secondProvider.get(), (n2.b_2)this.thirdProvider.get());
      default:
         return new l2.k_2((Context)this.firstProvider.get(), (String)this.secondProvider.get(), ((Integer)this.thirdProvider.get()).intValue());
      }
   }
}
