// Stand-in for FirebaseUser of the Firebase Authentication SDK (not served here): a local user
// whose id token is a random opaque string made here, valid for one hour, not a token any server
// could verify.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseUser internal constructor(val uid: String) {

    private var idToken: GetTokenResult? = null

    /** The cached token unless it has expired or a refresh is forced. */
    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val nowSeconds = System.currentTimeMillis() / 1000
        val cached = idToken
        val token = if (!forceRefresh && cached != null && cached.expirationTimestamp > nowSeconds) {
            cached
        } else {
            GetTokenResult(UUID.randomUUID().toString(), nowSeconds + TOKEN_LIFETIME_SECONDS).also { idToken = it }
        }
        return Tasks.forResult(token)
    }

    private companion object {
        const val TOKEN_LIFETIME_SECONDS = 60 * 60L
    }
}
