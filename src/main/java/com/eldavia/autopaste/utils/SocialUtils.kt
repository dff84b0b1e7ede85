/*
 * Holds package names of social apps, builds a Play Store intent, and opens a link inside a chosen
 * app, navigating to the in-app web view when that app is missing.
 */
package com.eldavia.autopaste.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.R

@JvmField
val instagramBundleId = "com.instagram.android"

@JvmField
val tiktokBundleId = "com.zhiliaoapp.musically"

@JvmField
val snapchatBundleId = "com.snapchat.android"

@JvmField
val twitterBundleId = "com.twitter.android"

fun buildPlayStoreIntent(packageName: String): Intent {
    return Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$packageName")
    )
}

fun Fragment.openSocial(url: String, bundleId: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which triggers the fallback.
        intent.setPackage(bundleId)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // App not installed: open the url in the in-app web view instead
        val navArg = bundleOf("url" to url)
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_up)
            .setExitAnim(R.anim.slide_out_down)
            .setPopEnterAnim(R.anim.slide_in_up)
            .setPopExitAnim(R.anim.slide_out_down)
            .build()
        findNavController().navigate(R.id.webViewFragment, navArg, navOptions)
    }
}
