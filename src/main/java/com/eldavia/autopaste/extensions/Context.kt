package com.eldavia.autopaste.extensions

import android.content.Context
import android.content.pm.PackageManager

/**
 * appPackage is a package name; true only when the package manager resolves it.
 */
fun Context.appInstalledOrNot(appPackage: String): Boolean {
    return try {
        packageManager.getPackageInfo(appPackage, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
