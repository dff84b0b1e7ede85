/*
 * Maps call results onto an e_2 callback. Success goes to s, an unsuccessful response or a non-IO
 * failure goes to r, and an IOException failure goes to q.
 */
package app.reporting;

import java.io.IOException;

import d4.e_2;

import v7.M_2;
import v7.d_2;
import v7.g_2;

public final class ResponseCallback implements g_2 {
   public final int type;
   public final e_2 callback;

   public ResponseCallback(e_2 callback, int type) {
      this.type = type;
      this.callback = callback;
   }

   // every type handles the response the same way
   @Override
   public final void g(d_2 call, M_2 response) {
      // When h() is false the response failed. Reading the body through response.c.s() may throw,
      // and r is called on both paths.
      if(!response.a.h()) {
         try {
            // keeps the IOException handler valid when reading the body declares no checked exception
            if(false) {
               throw (IOException)null;
            }
            new Error(response.c.s());
            this.callback.r();
         } catch (IOException | NullPointerException e) {
            new Error("response unsuccessful");
            this.callback.r();
         }
      } else {
         this.callback.s();
      }
   }

   @Override
   public final void k(d_2 call, Throwable throwable) {
      // IOException failures take the separate q path, while every other throwable goes to r.
      if(throwable instanceof IOException) {
         this.callback.q();
      } else {
         new Error(throwable);
         this.callback.r();
      }
   }
}
