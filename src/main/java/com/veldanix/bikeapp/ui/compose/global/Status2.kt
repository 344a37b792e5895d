/*
 * A five-state status set whose declaration order fixes ordinals, from OK at 0 to NONE at 4.
 */
package com.veldanix.bikeapp.ui.compose.global

enum class Status2 {
    OK,
    ERROR,
    INFO,
    LOADING,
    NONE
}
