// Stand-in for RemoteMessage of the Firebase Cloud Messaging SDK (not served here): a message built
// from a Bundle, as the real public constructor takes, whose data payload is its String entries.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    val data: Map<String, String> by lazy {
        bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
    }
}
