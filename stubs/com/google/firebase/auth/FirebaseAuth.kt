// Stand-in for FirebaseAuth of the Firebase Authentication SDK (not served here). No sign-in
// service is reached: signInAnonymously() makes a local anonymous user with a random uid, kept for
// the life of the process until signOut().
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in a new anonymous user, or answers with the one already signed in. */
    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val signedIn = currentUser
            ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also { currentUser = it }
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser = signedIn
        })
    }

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
