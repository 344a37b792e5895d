/*
 * Two icon button sizes, Small and Medium.
 */
package com.pelverix.nitro.common.components

enum class IconButtonSize {
    Small,
    Medium,
}
