// Stand-in for FirebaseRemoteConfigClientException of the Firebase Remote Config SDK (not served
// here): the failure of a fetch made without a network. FirebaseException is the real class, from
// play-services-basement.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

class FirebaseRemoteConfigClientException(message: String) : FirebaseException(message)
