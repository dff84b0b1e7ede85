/*
 * Gathers independent helpers for views, classes, HTTP caching and theme resources in the
 * companion of an abstract class whose subclasses supply reflection lookups. isCacheable decides
 * from the status code and cache headers whether a response may be stored, and isLibraryAvailable
 * checks a_2.a before asking f_2.g for a prediction on the given name. The only shared state is
 * two public flags that nothing here reads.
 */
package app.view

import D1.f_2
import N1.a_2
import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG
import java.util.Arrays
import kotlin.reflect.KClass
import httpclient.Request
import httpclient.Response
import okhttp3.internal.http.StatusLine

/**
 * Subclasses provide the reflection lookups declared below, and the companion members need no
 * instance.
 */
abstract class ViewUtils {
    abstract fun isSupported(clazz: Class<*>): Boolean

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>

    abstract fun findMethod(clazz: Class<*>, field: Field): Method

    abstract fun getFieldNames(clazz: Class<*>): Array<String>

    companion object {
        fun getScreenBounds(view: View): RectF {
            val out = IntArray(2)
            view.getLocationOnScreen(out)
            val (x, y) = out
            // Measured size is used, so before the first measure pass the rectangle shrinks to a
            // point; for example, location (10, 20) with a 100x50 view gives RectF(10, 20, 110,
            // 70).
            return RectF(x.toFloat(), y.toFloat(), (x + view.measuredWidth).toFloat(), (y + view.measuredHeight).toFloat())
        }

        fun getWindowBounds(view: View): RectF {
            val out = IntArray(2)
            // The coordinates are relative to the view's window rather than the screen.
            view.getLocationInWindow(out)
            val (x, y) = out
            return RectF(x.toFloat(), y.toFloat(), (x + view.measuredWidth).toFloat(), (y + view.measuredHeight).toFloat())
        }

        fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> = kClass.java

        // Maps primitive classes to their boxed counterparts.
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun <T : Any> getJavaObjectType(kClass: KClass<T>): Class<T> {
            val clazz = kClass.java
            if (!clazz.isPrimitive) {
                return clazz
            }
            // Kotlin's Int::class.java is the primitive int, whose name "int" selects Integer
            // here, and any unmatched primitive is returned unchanged.
            return when (clazz.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> clazz
            } as Class<T>
        }

        fun isCacheable(response: Response, request: Request): Boolean {
            when (response.code) {
                // These codes are cacheable by default and fall through to the no-store check.
                HTTP_OK, HTTP_NOT_AUTHORITATIVE, HTTP_NO_CONTENT,
                HTTP_MULT_CHOICE, HTTP_MOVED_PERM, HTTP_NOT_FOUND,
                HTTP_BAD_METHOD, HTTP_GONE,
                HTTP_REQ_TOO_LONG, HTTP_NOT_IMPLEMENTED,
                StatusLine.HTTP_PERM_REDIRECT -> Unit

                // Temporary redirects qualify only with explicit freshness or visibility; for
                // example, a 302 with max-age -1 (unset), no Expires header, and neither public
                // nor private returns false.
                HTTP_MOVED_TEMP, StatusLine.HTTP_TEMP_REDIRECT -> {
                    if (response.cacheControl.maxAgeSeconds == -1 &&
                        response.headers.get("Expires") == null &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) return false
                }

                else -> return false
            }
            // A no-store on either side prevents caching, so a 200 whose request carries no-store
            // gives false.
            return !response.cacheControl.noStore &&
                    !request.cacheControl.noStore
        }

        // Returns the part of simpleName before its first dot, or the whole simpleName when it has
        // no dot.
        fun getTopLevelName(clazz: Class<*>): String =
            clazz.simpleName.split(".").first()

        fun Context.resolveResourceId(attrBaseId: Int): Int {
            // The attribute array holds only attrBaseId, so index 0 is that attribute, and -1
            // comes back when the style leaves it undefined; the value is read before recycle
            // releases the array.
            val arr = obtainStyledAttributes(android.R.style.Animation_Activity, IntArray(1) { attrBaseId })
            val attrResourceId = arr.getResourceId(0, -1)
            arr.recycle()
            return attrResourceId
        }

        // Uses the system display density rather than any context's density, so 16f at density 2.0
        // gives 32f.
        fun Float.dpToPx() = this * Resources.getSystem().displayMetrics.density

        fun View.removeGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        // True unless the prediction for the text is "none"; failures are passed to N1.a_2.
        fun isLibraryAvailable(name: String): Boolean {
            val crashingObjects = a_2.a
            // An entry for ViewUtils in a_2.a returns false before any prediction is tried.
            if (crashingObjects.contains(ViewUtils::class.java)) {
                return false
            }
            val isCrashing = try {
                crashingObjects.contains(ViewUtils::class.java)
            } catch (e: Throwable) {
                a_2.a(ViewUtils::class.java, e)
                return false
            }
            var prediction: String? = null
            if (!isCrashing) {
                try {
                    // f_2.g receives one all-zero row of 30 floats together with the name, and a
                    // null result is treated as "none".
                    val features = arrayOf(FloatArray(30))
                    Arrays.fill(features[0], 0.0f)
                    val result = f_2.g(1, features, arrayOf(name))
                    prediction = if (result == null) "none" else result[0]
                } catch (e: Throwable) {
                    // If reporting the failure itself throws, that error is reported too and the
                    // method returns false; otherwise prediction stays null.
                    try {
                        a_2.a(ViewUtils::class.java, e)
                    } catch (e2: Throwable) {
                        a_2.a(ViewUtils::class.java, e2)
                        return false
                    }
                }
            }
            return try {
                "none" != prediction
            } catch (e: Throwable) {
                a_2.a(ViewUtils::class.java, e)
                false
            }
        }

        // @JvmField exposes this to Java callers as a plain static field on ViewUtils, without a
        // getter or setter.
        @JvmField
        var cacheEnabled: Boolean = false

        @JvmField
        var loggingEnabled: Boolean = false
    }
}
