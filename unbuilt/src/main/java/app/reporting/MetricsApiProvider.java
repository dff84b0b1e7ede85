/*
 * Variant 0 builds a MetricsApi from the client factory that provider supplies and passes it
 * through y1.d_2.b. Any other variant wraps the provider's string in f5.f_2.
 */
package app.reporting;

import o6.a_2;

public final class MetricsApiProvider implements a_2 {
   public final int variant;
   public final a_2 provider;

   public MetricsApiProvider(a_2 provider, int variant) {
      this.variant = variant;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      switch(this.variant) {
      case 0:
         f5.a_2 clientFactory = (f5.a_2)this.provider.get();
         MetricsApi api = (MetricsApi)clientFactory.a(clientFactory.c, MetricsApi.class, new v7.b_2(2));
         y1.d_2.b(api);
         return api;
      default:
         return new f5.f_2((String)this.provider.get());
      }
   }
}
