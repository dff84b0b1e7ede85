/*
 * Wraps Firebase Authentication: anonymous sign-in as a Single, plus a sign-in check and sign-out
 * based on the current user, whose uid is null when nobody is signed in.
 */
package com.eldavia.autopaste.managers

import callbacks.SignInEmitter
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.rxjava3.core.Single

object AuthManager {

  fun signInAnonymously(): Single<Boolean> = Single.create(SignInEmitter())

  fun isSignIn(): Boolean {
    val user = FirebaseAuth.getInstance().currentUser
    return user != null
  }

  fun logout() {
    FirebaseAuth.getInstance().signOut()
  }

  fun userId(): String? = FirebaseAuth.getInstance().currentUser?.uid
}
