/*
 * Builds GetTopicsRequest objects for TopicsFetcher: kind 1 also copies shouldRecordObservation
 * from the TopicsRequest, while every other kind falls back to the base request, which sets only
 * the ads SDK name.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class ObservedRequestFactory(
    topicsManager: TopicsManager,
    val kind: Int,
) : TopicsFetcher(topicsManager) {
    override fun createRequest(request: TopicsRequest): GetTopicsRequest {
        return when (kind) {
            1 -> GetTopicsRequest.Builder()
                .setAdsSdkName(request.adsSdkName)
                .setShouldRecordObservation(request.shouldRecordObservation)
                .build()

            else -> super.createRequest(request)
        }
    }
}
