/*
 * Wraps a CommonGetWebViewCacheAssetLoader and answers a path with a WebResourceResponse by
 * passing the loader and the path to CommonGetWebViewCacheAssetLoader$invoke$1.loadAsset.
 */
package com.unity3d.ads.adplayer;

import android.webkit.WebResourceResponse;

public final class AdPlayerAssetLoader {
    public final CommonGetWebViewCacheAssetLoader loader;

    public AdPlayerAssetLoader(CommonGetWebViewCacheAssetLoader loader) {
        this.loader = loader;
    }

    public final WebResourceResponse loadResponse(String path) {
        return CommonGetWebViewCacheAssetLoader$invoke$1.loadAsset(this.loader, path);
    }
}
