/*
 * Makes a log tag from a class's simple name, keeping the part after any last dot.
 */
package com.eldavia.autopaste.extensions

fun <T> Class<T>.logTag() = this.simpleName.toString().split(".").last()
