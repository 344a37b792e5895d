/*
 * Stores two composables. The first lays out a pair of SpeedInfo displays side by side, driven by
 * the flags in NaviState.current.settings. The second shows SettingsSpeedometer with a no-op
 * callback. Every flag check reads NaviState.current again, so both displays follow the same
 * settings.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navdesign.SpeedInfo
import com.pelverix.navdesign.SpeedInfoUnit
import com.pelverix.navigation.core.navi.SpeedLimitShield

object ComposableSingletonsSettingsSpeedometerKt {
    /**
     * Centres the row in all available space. The two SpeedInfo calls differ only in that the
     * second also passes SpeedLimitShield.MUTCD.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Padding trace: both flags true gives 40dp, only showCurrentSpeed gives 70dp, and
            // showSpeedLimit alone or neither gives 10dp. The fixed 95f and 60f values become null
            // when their flag is off.
            Row {
                // Bottom padding depends on which speed indicators are shown
                SpeedInfo(
                    Modifier.padding(
                        bottom = (if (NaviState.current.settings.showSpeedLimit && NaviState.current.settings.showCurrentSpeed) 40
                        else if (!NaviState.current.settings.showSpeedLimit && NaviState.current.settings.showCurrentSpeed) 70
                        else 10).dp
                    ),
                    if (NaviState.current.settings.showCurrentSpeed) 95f else null,
                    SpeedInfoUnit.KMH,
                    if (NaviState.current.settings.showSpeedLimit) 60f else null,
                    SpeedInfoUnit.MPH,
                    false
                )
                // Keeps a 10dp gap between the two displays.
                Spacer(Modifier.size(10.dp))
                SpeedInfo(
                    Modifier.padding(
                        bottom = (if (NaviState.current.settings.showSpeedLimit && NaviState.current.settings.showCurrentSpeed) 40
                        else if (!NaviState.current.settings.showSpeedLimit && NaviState.current.settings.showCurrentSpeed) 70
                        else 10).dp
                    ),
                    if (NaviState.current.settings.showCurrentSpeed) 95f else null,
                    SpeedInfoUnit.KMH,
                    if (NaviState.current.settings.showSpeedLimit) 60f else null,
                    SpeedInfoUnit.MPH,
                    false,
                    SpeedLimitShield.MUTCD
                )
            }
        }
    }

    /**
     * Shows SettingsSpeedometer with an empty callback.
     */
    internal var `lambda-2`: @Composable () -> Unit = {
        SettingsSpeedometer({})
    }
}
