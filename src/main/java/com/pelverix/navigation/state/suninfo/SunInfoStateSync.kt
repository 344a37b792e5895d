/*
 * Feeds the service's night flag into a SunInfoState.
 */
package com.pelverix.navigation.state.suninfo

import com.pelverix.navigation.core.suninfo.SunInfoService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun SunInfoState.sync(sunInfoService: SunInfoService, coroutineScope: CoroutineScope) {
	// Collects until the flow completes or coroutineScope is cancelled, and each sync call starts
	// one more collector writing the same field.
	coroutineScope.launch { sunInfoService.isNight.collect { isNight = it } }
}
