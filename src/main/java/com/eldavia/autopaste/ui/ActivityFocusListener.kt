/*
 * Contract for a listener that reports a FocusOrigin and is called through onActivityFocused.
 */
package com.eldavia.autopaste.ui

interface ActivityFocusListener {

    val focusOrigin: FocusOrigin
    fun onActivityFocused()
}
