/*
 * Forwards a PixelCopy completion to C9.a, passing the stored callback and receiver along with the
 * result code.
 */
package app.callbacks

import android.view.PixelCopy

import com.inmobi.media.C9

import kotlin.jvm.internal.B_2

class PixelCopyResultListener(
    val callback: B_2,
    val receiver: C9
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        C9.a(callback, receiver, result)
    }
}
