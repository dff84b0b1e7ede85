/*
 * Adapts Firebase anonymous sign-in to a Single, so a caller subscribes and gets exactly one
 * result or error.
 */
package callbacks

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Signs in an anonymous Firebase user for each subscriber: true on success, the error otherwise.
 */
class SignInEmitter : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        // Every subscription starts a new sign-in, and FirebaseAuth.getInstance needs the default
        // FirebaseApp to be initialised first.
        FirebaseAuth.getInstance().signInAnonymously()
            .addOnSuccessListener { emitter.onSuccess(true) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
