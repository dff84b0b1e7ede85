/*
 * Turns a TopicsRequest into a platform GetTopicsRequest, asks TopicsManager for topics and
 * converts the response into a TopicList of TopicInfo values. fetchTopics delegates to a private
 * suspending call that bridges the callback-based getTopics into a coroutine. Subclasses change
 * only createRequest, which by default sets the ads SDK name alone.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val topicsManager: TopicsManager) {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    open suspend fun fetchTopics(request: TopicsRequest): TopicList {
        return fetchTopicsSuspend(request)
    }

    open fun createRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    @SuppressLint("NewApi")
    private suspend fun fetchTopicsSuspend(request: TopicsRequest): TopicList {
        val topicsRequest: GetTopicsRequest = createRequest(request)

        // Runnable::run executes the callback directly on the thread the manager calls back on;
        // onResult resumes with the response, and onError makes this call throw the received
        // exception.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                topicsRequest,
                Runnable::run,
                object : OutcomeReceiver<GetTopicsResponse, Exception> {
                    override fun onResult(result: GetTopicsResponse) {
                        continuation.resumeWith(Result.success(result))
                    }

                    override fun onError(error: Exception) {
                        continuation.resumeWith(Result.failure(error))
                    }
                }
            )
        }

        // Each platform topic is copied field by field, keeping the response order.
        val topics: MutableList<TopicInfo> = ArrayList()
        for (topic in response.topics) {
            topics.add(
                TopicInfo(
                    topic.taxonomyVersion,
                    topic.modelVersion,
                    topic.topicId
                )
            )
        }

        return TopicList(topics)
    }
}
