/*
 * Pads values below 10 with a leading zero: 7 gives "07", and 12 stays "12".
 */
package com.eldavia.autopaste.extensions

fun Number.stringWithTwoDigits(): String {
    return "${if (this.toInt() < 10) "0" else ""}$this"
}
