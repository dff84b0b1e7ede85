/*
 * Pairs an event name with a mutable counter, and is Serializable so instances can go through Java
 * serialization.
 */
package com.eldavia.autopaste.models.ads

import java.io.Serializable

data class InterstitialEventCounter(
  val event: String,
  var counter: Int
) : Serializable
