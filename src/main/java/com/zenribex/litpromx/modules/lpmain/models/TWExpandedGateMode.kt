/*
 * The state of an expanded track wizard gate: being drawn, valid, or in error.
 */
package com.zenribex.litpromx.modules.lpmain.models

enum class TWExpandedGateMode {
    DRAW, VALID, ERROR
}
