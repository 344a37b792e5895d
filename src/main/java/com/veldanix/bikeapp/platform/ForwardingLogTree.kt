/*
 * Timber tree that hands every log call to an AppLogger, prefixing each message with its tag in
 * brackets and routing it by Android priority to the matching logger level. Calls tagged
 * MAPBOX_INT are discarded before any formatting.
 */
package com.veldanix.bikeapp.platform

import android.util.Log
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Timber tree that forwards log calls to an [AppLogger], prefixing each
 * message with its tag. Messages tagged `MAPBOX_INT` are dropped.
 */
class ForwardingLogTree(private val logger: AppLogger) : Timber.Tree() {

    private val ignoredClassNames = listOf(
        Timber::class.java.name,
        Timber.Forest::class.java.name,
        Timber.Tree::class.java.name,
        Timber.DebugTree::class.java.name,
    )

    /**
     * Strips the package and any trailing anonymous-class suffixes, e.g. com.a.Foo$1$2 becomes
     * Foo$1$2, then Foo.
     */
    fun createStackElementTag(element: StackTraceElement): String? {
        var tag: String = element.className.substringAfterLast('.')
        val m = ANONYMOUS_SUFFIX_PATTERN.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        return tag
    }

    /**
     * Priorities outside the five handled levels, such as ASSERT, are silently dropped, and a null
     * tag is written as [null].
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (tag == "MAPBOX_INT") {
            return
        }
        val taggedMessage = "[" + tag + "] " + message
        when (priority) {
            Log.VERBOSE -> logger.verbose(taggedMessage)
            Log.DEBUG -> logger.debug(taggedMessage)
            Log.INFO -> logger.info(taggedMessage)
            Log.WARN -> logger.warning(taggedMessage)
            Log.ERROR -> logger.error(taggedMessage)
        }
    }

    companion object {
        private const val MAX_TAG_LENGTH = 23
        private val ANONYMOUS_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$")
    }
}
