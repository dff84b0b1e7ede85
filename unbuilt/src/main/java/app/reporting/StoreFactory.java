/*
 * Builds one of three stores by variant, each from four providers. Variant 0 creates a
 * SnapViewEventStore, and variant 1 builds f5.e_2 from W4.h_2, Z4.a_2, a string and Gson. Any
 * other variant builds k2.j from an executor and three typed collaborators.
 */
package app.reporting;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

import o6.a_2;

public final class StoreFactory implements a_2 {
   public final int variant;
   public final a_2 firstProvider;
   public final a_2 secondProvider;
   public final a_2 thirdProvider;
   public final a_2 fourthProvider;

   public StoreFactory(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider, a_2 fourthProvider, int variant) {
      this.variant = variant;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   @Override
   public final Object get() {
      switch(this.variant) {
      case 0:
         // Provider order must follow the constructor: preferences, api, serializer, then client
         // id. A provider of the wrong type fails with ClassCastException at get.
         return new SnapViewEventStore((SharedPreferences)this.firstProvider.get(), (MetricsApi)this.secondProvider.get(), (c5.b_2)this.thirdProvider.get(), (String)this.fourthProvider.get());
      case 1:
         return new f5.e_2((W4.h_2)this.firstProvider.get(), (Z4.a_2)this.secondProvider.get(), (String)this.thirdProvider.get(), (Gson)this.fourthProvider.get());
      default:
         return new k2.j((Executor)this.firstProvider.get(), (l2.d_2)this.secondProvider.get(), (k2.c_2)this.thirdProvider.get(), (m2.c_2)this.fourthProvider.get());
      }
   }
}
