/*
 * Asks the repository's measurement client for its API status and returns it.
 */
package app.dispatch

class RefreshCoroutine(
    val repository: MeasurementRepository,
) {
    suspend fun refresh() = repository.measurementClient.getApiStatus()
}
