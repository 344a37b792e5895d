/*
 * Holds a night flag as Compose state, so composables that read it recompose when it changes.
 */
package com.pelverix.navigation.state.suninfo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SunInfoState {

	var isNight by mutableStateOf(false)
}
