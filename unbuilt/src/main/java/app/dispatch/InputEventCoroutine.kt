/*
 * Registers a measurement source for uri and its input event through the repository's measurement
 * client.
 */
package app.dispatch

import android.net.Uri
import android.view.InputEvent

class InputEventCoroutine(
    val repository: MeasurementRepository,
    val uri: Uri,
    val event: InputEvent,
) {
    suspend fun dispatch() {
        repository.measurementClient.registerSource(uri, event)
    }
}
