/*
 * The host's bottom navigation tabs the riding coach can ask to switch to.
 */
package com.zenribex.litpromx.modules.lpmain.util

enum class BottomNavTabsEnum {
    NOTIFICATIONS_TAB
}

typealias BottomNavTabs = BottomNavTabsEnum
