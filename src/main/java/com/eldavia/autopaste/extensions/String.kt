/*
 * Builds a view intent that opens the store details page for the receiver package id.
 */
package com.eldavia.autopaste.extensions

import android.content.Intent
import android.net.Uri

fun String.buildPlayStoreIntent(): Intent {
    return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$this"))
}
