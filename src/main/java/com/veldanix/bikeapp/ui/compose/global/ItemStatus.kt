/*
 * Five status values with no behavior or data attached to them.
 */
package com.veldanix.bikeapp.ui.compose.global

enum class ItemStatus {
    ACTIVE,
    INACTIVE,
    ERROR,
    SUCCESS,
    DISABLED
}
