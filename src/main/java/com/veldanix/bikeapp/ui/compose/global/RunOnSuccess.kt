/*
 * Runs an action once the request state it watches reports success (the riding coach's consent
 * step goes on once the subscription state is loaded).
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.veldanix.bikeapp.state.AppErrorState

@Composable
fun runOnSuccess(status: AppErrorState, action: () -> Unit) {
    val success = status.isSuccess()
    LaunchedEffect(success) {
        if (success) action()
    }
}
