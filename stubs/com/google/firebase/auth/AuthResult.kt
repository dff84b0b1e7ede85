// Stand-in for AuthResult of the Firebase Authentication SDK (not served here).
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
