/*
 * An IOException whose message is always the fixed text held in the companion constant.
 */
package com.eldavia.autopaste.managers.exceptions

import java.io.IOException

class NoConnectivityException : IOException() {

    override val message: String
        get() = Companion.message

    companion object {
        const val message = "Internet not found"
    }
}
