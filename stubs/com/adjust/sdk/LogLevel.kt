// Stand-in for LogLevel of the Adjust SDK 4.x (not served here); SUPRESS is the SDK's own spelling.
package com.adjust.sdk

/**
 * Only SUPRESS here; the Adjust SDK's enum also has VERBOSE, DEBUG, INFO, WARN, ERROR and ASSERT.
 */
enum class LogLevel {
    SUPRESS,
}
