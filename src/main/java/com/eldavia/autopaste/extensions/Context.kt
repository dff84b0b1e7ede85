package com.eldavia.autopaste.extensions

import android.content.Context
import android.content.pm.PackageManager

/**
 * uri is a package name; true only when the package manager resolves it.
 */
fun Context.appInstalledOrNot(uri: String): Boolean {
    return try {
        packageManager.getPackageInfo(uri, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
