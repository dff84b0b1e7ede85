/*
 * Registers a measurement trigger for uri through the repository's measurement client.
 */
package app.dispatch

import android.net.Uri

class UriCoroutine(
    val repository: MeasurementRepository,
    val uri: Uri,
) {
    suspend fun dispatch() {
        repository.measurementClient.registerTrigger(uri)
    }
}
