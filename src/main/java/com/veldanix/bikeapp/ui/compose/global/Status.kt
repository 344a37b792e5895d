/*
 * The status of a dialog or screen state (ok, error, info, loading, none): the callers name it
 * Status, the enum is declared as Status2.
 */
package com.veldanix.bikeapp.ui.compose.global

typealias Status = Status2
