/*
 * Declares how banner, interstitial and rewarded ads are loaded. Each method takes a Context, an
 * AdPlacementInfo and a handler of the matching ad type.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import placement.AdPlacementInfo;

public interface ScarAdLoader {
    /**
     * Only banners also take a RelativeLayout to host the ad, plus a width and height.
     */
    void loadBannerAd(Context context, RelativeLayout relativeLayout, AdPlacementInfo adPlacementInfo, int width, int height, ScarBannerAdHandler scarBannerAdHandler);

    void loadInterstitialAd(Context context, AdPlacementInfo adPlacementInfo, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void loadRewardedAd(Context context, AdPlacementInfo adPlacementInfo, ScarRewardedAdHandler scarRewardedAdHandler);
}
