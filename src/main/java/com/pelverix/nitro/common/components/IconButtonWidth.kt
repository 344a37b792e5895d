/*
 * Two icon button widths, Wide and Regular.
 */
package com.pelverix.nitro.common.components

enum class IconButtonWidth {
    Wide,
    Regular,
}
