/*
 * Abstract base whose companion gathers standalone helpers: a daily reset schedule, a send
 * fallback for volume changes, mapping of sign-in credentials to a zzxf request, fatal-error
 * rethrowing and drawable lookup. nextDailyReset computes the next reset time, which
 * resetDailyLimitIfNeeded passes on together with a new limit. Instances expose abstract
 * text-input hooks and a subscribe method. That method checks the observer, delegates to
 * subscribeActual and funnels failures through rethrowFatal and ErrorHandler.
 */
package app.auth

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.method.TransformationMethod
import app.multi.RemoteConfigs
import app.network.ResourceManager
import app.plugins.ErrorHandler
import com.applovin.impl.M2_2
import com.facebook.a_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzxf
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zze
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange
import java.util.Calendar
import java.util.Date
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

abstract class AuthUtils {
    companion object {

        /**
         * Hour of day, in the default time zone used by Calendar.getInstance(), at which each
         * daily reset falls.
         */
        private const val DAILY_RESET_HOUR = 9



        fun nextDailyReset(): Date {
            val refDate = M2_2.c()

            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Today's reset time.
            calendar.set(Calendar.HOUR_OF_DAY, DAILY_RESET_HOUR)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // If today's reset time is not after refDate, use tomorrow's.
            if ((calendar.timeInMillis / 1000) <= (refDate / 1000 + 1)) {
                calendar.add(Calendar.DATE, 1)
            }
            return calendar.time
        }

        // Resets the daily limit once the stored reset date has passed, or when forced.
        fun resetDailyLimitIfNeeded(force: Boolean, sharedPref: a_2) {
            val resetDate = sharedPref.a(0L, "dailyLimitResetDateKey")
            // A result equal to Date(0) never triggers the reset by itself, so in that case only
            // force does. Otherwise the reset fires once M2_2.c() exceeds that date's time in
            // milliseconds.
            if ((resetDate != Date(0) && M2_2.c() > resetDate.time) || force) {
                // The new reset date from nextDailyReset is passed on before the daily count from
                // RemoteConfigs.
                sharedPref.c(
                    "dailyLimitResetDateKey",
                    nextDailyReset()
                )
                sharedPref.b(RemoteConfigs.getDailyFreeItemsCount(), "dailyLimit")
            }
        }

        fun handleVolumeChange(source: SendChannel<VolumeSettingsChange>, change: VolumeSettingsChange) {
            // Falls back to a blocking send when the change can't be sent right away.
            if (source.trySend(change).isFailure) {
                // runBlocking blocks the calling thread until send completes. runCatching drops
                // any failure, such as a closed channel or cancellation, so the change can be lost
                // without notice.
                runBlocking(EmptyCoroutineContext) {
                    runCatching { source.send(change) }
                }
            }
        }

        /** Converts an [AuthCredential] to a [zzxf]. */
        fun toProviderRequest(
            credential: AuthCredential,
            tenantId: String?
        ): zzxf {
            Preconditions.i(credential)
            // Each branch fixes the provider id string in the third argument and always puts
            // tenantId sixth. Which credential fields fill the other slots varies; for example,
            // Twitter supplies b second and c fourth.
            return if (credential is GoogleAuthCredential) {
                zzxf(
                    credential.b,
                    credential.c,
                    "google.com",
                    null,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (credential is FacebookAuthCredential) {
                zzxf(
                    null,
                    credential.b,
                    "facebook.com",
                    null,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (credential is TwitterAuthCredential) {
                zzxf(
                    null,
                    credential.b,
                    "twitter.com",
                    credential.c,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (credential is GithubAuthCredential) {
                zzxf(
                    null,
                    credential.b,
                    "github.com",
                    null,
                    null,
                    tenantId,
                    null,
                    null
                )
            } else if (credential is PlayGamesAuthCredential) {
                zzxf(
                    null,
                    null,
                    "playgames.google.com",
                    null,
                    credential.b,
                    tenantId,
                    null,
                    null
                )
            } else if (credential is zze) {
                // A non-null f is returned as it stands. Only when f is null is a new zzxf built
                // from the credential's own fields, including the last two slots that no other
                // branch fills.
                val genericCredential: zze = credential
                genericCredential.f
                    ?: zzxf(
                        genericCredential.c,
                        genericCredential.d,
                        genericCredential.b,
                        genericCredential.h,
                        null,
                        tenantId,
                        genericCredential.g,
                        genericCredential.i
                    )
            } else {
                // Any other AuthCredential subtype ends here.
                throw IllegalArgumentException("Unsupported credential type.")
            }
        }

        /**
         * VirtualMachineError, ThreadDeath and LinkageError are thrown again; any other Throwable
         * returns normally for the caller to handle.
         */
        fun rethrowFatal(e: Throwable) {
            if (e is VirtualMachineError) {
                throw e
            }
            if (e is ThreadDeath) {
                throw e
            }
            if (e is LinkageError) {
                throw e
            }
        }

        /**
         * This may return null, since whatever getDrawable on ResourceManager.get() returns is
         * passed through unchanged.
         */
        fun getDrawable(paramContext: Context, paramInt: Int): Drawable? {
            val mgr = ResourceManager.get()
            return mgr.getDrawable(paramContext, paramInt)
        }
    }


    /**
     * These abstract members have no body here; subclasses supply them, and no companion helper
     * calls them.
     */
    abstract fun setAllCaps(allCaps: Boolean)


    abstract fun setEnabled(enabled: Boolean)

    abstract fun isEnabled(): Boolean

    abstract fun setTransformationMethod(method: TransformationMethod?): TransformationMethod
    abstract fun applyFilters(filters: Array<out InputFilter>): Array<InputFilter>

    /**
     * A null observer fails at once with the NullPointerException "observer is null". After that,
     * callers only see a NullPointerException or a fatal error: other failures go to
     * ErrorHandler.onError and become the cause of a new NullPointerException.
     */
    fun subscribe(observer: Observer?) {
        Objects.requireNonNull(observer, "observer is null")

        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            rethrowFatal(e)
            ErrorHandler.onError(e)

            // Rethrow the error wrapped in a NullPointerException.
            val npe =
                NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(e)
            throw npe
        }
    }

    abstract fun subscribeActual(observer: Observer?)


}
