/*
 * Keeps strings in insertion order in an ArrayList and round-trips them through JSON array text:
 * the string constructor parses one and toString writes one. add does not reject duplicates, and
 * the overridden lookups and removals only call the ArrayList versions.
 */
package com.eldavia.autopaste.utils

import org.json.JSONArray
import org.json.JSONException

class OrderedSet : ArrayList<String> {
    constructor() {}
    constructor(json: String) {
        clear()
        try {
            val jArray = JSONArray(json)
            for (i in 0 until jArray.length()) {
                add(jArray.getString(i))
            }
        } catch (e: JSONException) {
            // Invalid JSON is ignored; entries read so far are kept
        }
    }

    override fun contains(other: String): Boolean {
        return super.contains(other)
    }

    override fun indexOf(other: String): Int {
        return super.indexOf(other)
    }

    override fun lastIndexOf(other: String): Int {
        return super.lastIndexOf(other)
    }

    override fun remove(other: String): Boolean {
        return super.remove(other)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }

    /**
     * Writes elements in list order, e.g. a then b gives ["a","b"], and an empty list gives [].
     */
    override fun toString(): String {
        val jArray = JSONArray()
        for (i in 0 until size) {
            jArray.put(get(i))
        }
        return jArray.toString()
    }
}
