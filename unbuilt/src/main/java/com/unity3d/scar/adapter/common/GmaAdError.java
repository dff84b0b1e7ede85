/*
 * Builds ScarAdError values under the "GMA" domain for two placement failures: showing an ad that
 * was not loaded, and finding no queryInfoMetadata. Each factory adds the placement id to a fixed
 * message.
 */
package com.unity3d.scar.adapter.common;

import placement.AdPlacementInfo;
import util.Strings;

public final class GmaAdError extends ScarAdError {
    public static GmaAdError createNotLoadedError(AdPlacementInfo adPlacementInfo) {
        String message = Strings.concat("Cannot show ad that is not loaded for placement ", adPlacementInfo.placementId);
        // The error arguments always hold placementId, queryId and the full message, in that
        // order. Both factories use this same layout.
        return new GmaAdError(ScarErrorCode.AD_NOT_LOADED_ERROR, message, new Object[]{adPlacementInfo.placementId, adPlacementInfo.queryId, message});
    }

    public static GmaAdError createQueryNotFoundError(AdPlacementInfo adPlacementInfo) {
        String message = Strings.concat("Missing queryInfoMetadata for ad ", adPlacementInfo.placementId);
        return new GmaAdError(ScarErrorCode.QUERY_NOT_FOUND_ERROR, message, new Object[]{adPlacementInfo.placementId, adPlacementInfo.queryId, message});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }

    public GmaAdError(Enum errorCode, String message, Object[] errorArgs) {
        super(errorCode, message, errorArgs);
    }
}
