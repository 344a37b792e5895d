/*
 * The two commands ControlCuoLoggerAction sends to the logger of a bike's CUO.
 */
package com.veldanix.bikeapp.actions

enum class CuoLoggingAction {
    START,
    STOP,
}
