package com.zenribex.litpromx.modules.lpmain.views

/**
 * Where a TabKTM sits in its row: the outer tabs get rounded outer corners.
 */
enum class TabType {
    LEFT, MIDDLE, RIGHT
}
