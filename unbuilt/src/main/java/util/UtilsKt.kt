/*
 * Gathers unrelated top-level helpers: adapters that turn Java streams, files and sockets into
 * Sink and Source objects or their buffered forms, theme-attribute and color lookups, readable
 * names for resource ids, a light-or-dark test, alpha blending, and a check on AssertionError
 * messages. Each call to a socket helper creates its own SocketAsyncTimeout, which is shared by
 * the inner and outer stream objects. isLightColor keeps a per-thread scratch array in
 * ColorMath.tempArray, so repeated calls on one thread reuse it.
 */
package util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import app.bytes.RealBufferedSink
import app.bytes.RealBufferedSource
import app.bytes.Sink
import app.bytes.SocketAsyncTimeout
import app.bytes.Source
import app.bytes.StreamSink
import app.bytes.StreamSource
import app.bytes.Timeout
import checks.ByteChecks
import com.mbridge.msdk.advanced.manager.AdUtils
import content.ColorResolver
import graphics.ColorMath
import httpclient.ByteArrayRequestBody
import httpclient.MediaType
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import kotlin.math.pow
import kotlin.math.roundToInt
import org.xmlpull.v1.XmlPullParserException
import text.StringHelper
import theme.BottomNavigationState
import types.ResourceType

fun Sink.toBufferedSink(): RealBufferedSink = RealBufferedSink(this)

fun Source.toBufferedSource(): RealBufferedSource = RealBufferedSource(this)

fun resolveType(
    rawValue: TypedValue, fromAttr: ResourceType?, fromTheme: ResourceType?, name: String, from: String
): ResourceType? {
    // Only a real conflict throws. If either type is null the other is returned, and two nulls
    // yield null. The exception message includes the name, the source and the raw data.
    if (fromAttr != null && fromTheme != null && fromAttr != fromTheme) {
        throw XmlPullParserException(AdUtils.buildString5("Type is ", name, " but found ", from, ": ").append(rawValue.data).toString())
    }
    return fromAttr ?: fromTheme
}

fun ByteArray.createFrame(offset: Int, byteCount: Int, contentType: MediaType?): ByteArrayRequestBody {
    // The range is checked against the array size before the body is created. Note that the
    // constructor takes the count before the offset.
    ByteChecks.checkOffsetAndCount(size, offset, byteCount)
    return ByteArrayRequestBody(byteCount, offset, contentType, this)
}

fun resolveViewColor(
    attr: Int, view: View
): Int {
    val context = view.context
    val typedValue = BottomNavigationState.resolveTypedValue(view.context, attr, view.javaClass.canonicalName)
    // A non-zero resourceId means the attribute points to a color resource, which is then looked
    // up. Otherwise data already holds the color value.
    return if (typedValue.resourceId != 0) {
        ColorResolver.getColor(context, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

fun resolveColorAttr(context: Context, attrResId: Int, @ColorInt fallback: Int): Int {
    val typedValue = BottomNavigationState.resolveAttrValue(attrResId, context)
    return if (typedValue != null) {
        if (typedValue.resourceId != 0) ColorResolver.getColor(context, typedValue.resourceId) else typedValue.data
    } else fallback
}

fun getResourceName(resources: Resources?, resId: Int): String {
    if (resources == null) {
        // Without Resources only the hex id is produced; for example, 0x7f0a0012 becomes
        // #7f0a0012.
        return "#" + Integer.toHexString(resId)
    }
    // Resources of the app's own package (0x7f) are written without a package prefix.
    val isAppResource = (-0x1000000 and resId) ushr 24 == 0x7f
    val pkgName = if (isAppResource) "" else resources.getResourcePackageName(resId)
    val separator = if (isAppResource) "" else ":"
    val typeName = resources.getResourceTypeName(resId)
    val entryName = resources.getResourceEntryName(resId)
    // The capacity counts every piece exactly: the @, the optional package and colon, the type,
    // the slash and the entry. This gives @type/entry for app ids and @package:type/entry for
    // others.
    val sb = StringBuilder(pkgName.length + 1 + separator.length + typeName.length + 1 + entryName.length)
    AdUtils.appendFour(sb, "@", pkgName, separator, typeName)
    return StringHelper.appendAndBuild(sb, "/", entryName)
}

val AssertionError.isGetsocknameError: Boolean
    get() {
        val cause = cause
        // True only when a cause exists and the message contains the text with exact case. A null
        // message gives false.
        return if (cause != null) message?.contains("getsockname failed", ignoreCase = false) ?: false else false
    }

// Converts the color to CIE XYZ and treats it as light when its luminance exceeds 0.5.
fun Int.isLightColor(): Boolean {
    // An all-zero int (transparent black) counts as dark without any computing. Other colors are
    // judged on RGB only, and alpha is ignored.
    if (this == 0) {
        return false
    }
    val threadLocal = ColorMath.tempArray
    var xyz = threadLocal.get()
    if (xyz == null) {
        xyz = DoubleArray(3)
        threadLocal.set(xyz)
    }

    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)

    require(!(xyz.size != 3)) {
        "outXyz must have a length of 3."
    }

    // Each channel is linearized from sRGB. Mid gray 128 gives 128/255 ≈ 0.502, then
    // ((0.502+0.055)/1.055)^2.4 ≈ 0.216, so Y ≈ 21.6 and the color is dark. White gives 1.0 and
    // counts as light.
    var rLinear = r / 255.0
    rLinear =
        if (rLinear < 0.04045) rLinear / 12.92 else ((rLinear + 0.055) / 1.055).pow(
            2.4
        )
    var gLinear = g / 255.0
    gLinear =
        if (gLinear < 0.04045) gLinear / 12.92 else ((gLinear + 0.055) / 1.055).pow(
            2.4
        )
    var bLinear = b / 255.0
    bLinear =
        if (bLinear < 0.04045) bLinear / 12.92 else ((bLinear + 0.055) / 1.055).pow(
            2.4
        )

    xyz[0] = (0.1805 * bLinear + (0.3576 * gLinear + 0.4124 * rLinear)) * 100.0
    xyz[1] = (0.0722 * bLinear + (0.7152 * gLinear + 0.2126 * rLinear)) * 100.0
    xyz[2] = (bLinear * 0.9505 + (gLinear * 0.1192 + rLinear * 0.0193)) * 100.0

    val whiteLuminance = xyz[1] / 100.0

    return whiteLuminance > 0.5
}

@ColorInt
fun applyAlphaFactor(alphaFactor: Float, @ColorInt background: Int, @ColorInt color: Int): Int {
    // Example: alpha 200 with factor 0.5 rounds to 100, and the half-transparent color is then
    // composited onto background.
    val alphaCorrectedColor = ColorMath.setAlpha(color, (Color.alpha(color) * alphaFactor).roundToInt())
    return ColorMath.compositeColors(alphaCorrectedColor, background)
}

fun OutputStream.toSink(): StreamSink = StreamSink(this, Timeout())

fun Socket.socketSink(): StreamSink {
    val timeout = SocketAsyncTimeout(this)
    val sink = StreamSink(getOutputStream(), timeout)
    return StreamSink(timeout, sink)
}

/**
 * append is false, so an existing file is truncated.
 */
fun File.fileSink(): StreamSink = FileOutputStream(this, false).toSink()

fun InputStream.toSource(): StreamSource = StreamSource(this, Timeout())

fun Socket.socketSource(): StreamSource {
    val timeout = SocketAsyncTimeout(this)
    val source = StreamSource(getInputStream(), timeout)
    return StreamSource(timeout, source)
}
