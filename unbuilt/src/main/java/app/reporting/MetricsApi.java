/*
 * Declares three endpoints by path, for business metric batches, story view batches and
 * operational metrics. Each takes one body object and returns a d_2 call with a Void result.
 */
package app.reporting;

import A7.a_2;
import A7.o_2;

import com.snap.kit.sdk.model.SnapKitStorySnapViews;
import com.snapchat.kit.sdk.core.metrics.model.Metrics;
import com.snapchat.kit.sdk.core.metrics.model.ServerEventBatch;

import v7.d_2;

public interface MetricsApi {
   @o_2("/v1/sdk/metrics/business")
   d_2<Void> sendBusinessMetrics(@a_2 ServerEventBatch batch);

   @o_2("/v1/stories/app/view")
   d_2<Void> sendStoryViews(@a_2 SnapKitStorySnapViews views);

   @o_2("/v1/sdk/metrics/operational")
   d_2<Void> sendOperationalMetrics(@a_2 Metrics metrics);
}
