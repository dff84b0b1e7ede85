/*
 * Keeps one app-wide instance over a private SharedPreferences file and reads and writes typed
 * values by string key. Getters take the key first, while the overloaded set methods take the
 * value first and the key second. Objects and lists are stored as Gson JSON strings. They are read
 * back through serializable or serializableList with a TypeToken of the matching shape.
 */
package com.eldavia.autopaste.managers

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.util.Date

class SharedPrefsManager private constructor(context: Context) {
    companion object {
        private var instance: SharedPrefsManager? = null
        /**
         * Builds the instance on the first call and keeps it. Later calls ignore their context and
         * return the instance built from the first one.
         */
        fun getInstance(context: Context): SharedPrefsManager {
            if (instance == null) instance = SharedPrefsManager(context)
            return instance!!
        }

        const val blastThreshold = "blast_threshold"
        const val removeInterstitialAds = "removeInterstitialAds"
        const val promoCodesKey = "promoCodes"
        const val installDate = "installDate"
        const val freeAdDate = "freeAdDate"
        const val originalTimeUsed = "originalTimeUsed"
        const val autoSendEnabled = "auto_send_enabled"
        const val blastTooltipDisplayed = "blast_tooltip_displayed"
        const val keyboardItemsKey = "keyboard_items"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("com.eldavia.autopaste", Context.MODE_PRIVATE)

    fun string(key: String, default: String? = null) = prefs.getString(key, default)
    fun bool(key: String, default: Boolean = false) = prefs.getBoolean(key, default)
    fun int(key: String, default: Int = 0) = prefs.getInt(key, default)
    /**
     * The value is stored as epoch milliseconds, so a missing key with the default 0L gives a Date
     * at the epoch itself.
     */
    fun date(key: String, default: Long = 0L) = Date(prefs.getLong(key, default))
    fun stringSet(key: String, default: Set<String> = setOf()) = prefs.getStringSet(key, default)
    fun <T> serializable(key: String, typeToken: TypeToken<T>): T? {
        // A missing key becomes an empty string, which Gson parses to null, so the result is null
        // rather than an exception.
        val json = string(key) ?: ""
        return Gson().fromJson(json, typeToken.type)
    }

    fun <T> serializableList(key: String, typeToken: TypeToken<List<T>>): List<T>? {
        val json = string(key) ?: ""
        return Gson().fromJson(json, typeToken.type)
    }


    fun set(string: String, key: String) {
        // Inside the block, apply() resolves to Editor.apply. It updates memory at once and writes
        // to disk in the background.
        prefs.edit().apply {
            putString(key, string)
            apply()
        }
    }

    fun set(int: Int, key: String) {
        prefs.edit().apply {
            putInt(key, int)
            apply()
        }
    }

    fun set(date: Date, key: String) {
        prefs.edit().apply {
            putLong(key, date.time)
            apply()
        }
    }

    fun set(stringSet: Set<String>, key: String) {
        prefs.edit().apply {
            putStringSet(key, stringSet)
            apply()
        }
    }

    fun set(bool: Boolean, key: String) {
        prefs.edit().apply {
            putBoolean(key, bool)
            apply()
        }
    }

    /**
     * A String argument goes to the String overload, which Kotlin picks as the more specific
     * match, so only other Serializable values reach this JSON path.
     */
    fun set(serializable: Serializable, key: String) {
        val json = Gson().toJson(serializable)
        prefs.edit().apply {
            putString(key, json)
            apply()
        }
    }

    fun <T> set(serializableList: List<T>, key: String) {
        // Produces JSON array text, the form serializableList expects when it reads the key back.
        val serializedList =
            GsonBuilder().create().toJsonTree(serializableList).asJsonArray
        prefs.edit().apply {
            putString(key, serializedList.toString())
            apply()
        }
    }
}
