/*
 * The RaceBox models the app pairs with.
 */
package com.zenribex.litpromx.modules.lpmain.session

enum class RaceboxDeviceType {
    MINI, MICRO, NOT_SET
}
