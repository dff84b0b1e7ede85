/*
 * Builds a display name from manufacturer and model, capitalizing the first letter of whichever
 * part leads.
 */
package com.eldavia.autopaste.utils

import android.os.Build
import java.util.Locale

fun getDeviceName(): String {
    var manufacturer = Build.MANUFACTURER
    var model = Build.MODEL
    // Case-sensitive prefix check: manufacturer acme with model X1 gives Acme X1, while Acme with
    // model Acme X1 returns the model alone.
    if (model.startsWith(manufacturer)) {
        if (model.isNotEmpty()) {
            model = model.first().let {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            } + model.substring(1)
        }
    } else {
        if (manufacturer.isNotEmpty()) {
            manufacturer = manufacturer.first().let {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            } + manufacturer.substring(1)
        }
        model = "$manufacturer $model"
    }
    return model
}
