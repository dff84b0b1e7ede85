// Stand-in for GetTokenResult of the Firebase Authentication SDK (not served here).
package com.google.firebase.auth

/** expirationTimestamp is in seconds since the epoch, as in the real SDK. */
class GetTokenResult internal constructor(val token: String?, val expirationTimestamp: Long)
