/*
 * The brand themes the riding coach screens can be drawn in.
 */
package com.zenribex.litpromx.modules.lpmain.util

enum class KTMTheme {
    KTM, HQV, GG, LP
}
