/*
 * Stand-in for com.daimajia.swipe.util.Attributes (not served by a registry here): whether a swipe
 * list keeps one row open at a time (Single) or several (Multiple).
 */
package com.daimajia.swipe.util

object Attributes {
    enum class Mode { Single, Multiple }
}
