/*
 * shows the alert that a circuit track configuration cannot be created, after an optional delay.
 * The dialog is shown on the main dispatcher. Low-Hz KTM sessions also get a GPS-accuracy tips
 * action and a dismiss handler
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun displayCircuitTrackCongifCreationImpossibleAlert(
	fragment : AbstractQuickSyncFragment,
	delayMillis : Long? = null
) {
	
	// a null delay shows the alert at once. A delay suspends without blocking the caller's thread
	delayMillis?.let { delay(it) };
	val ctx = fragment;
	// the caller may be running off the main thread, but dialogs have to be shown on it
	withContext(Dispatchers.Main) {
		
			// a null isLowHzType counts as not low-Hz, so those sessions take the plain dialog
			if (fragment.viewModel.isLowHzType == true && fragment.isKTM){
				DialogHelper.displayDialog(
					ctx.requireActivity() ,
					null ,
					ctx.getString(R.string.no_circuit_track_cfg_reason_msg) ,
					ctx.getString(R.string.no_circuit_track_cfg_reason) ,
					true ,
					positiveCallback = CircuitTrackConfigDismissAction(fragment),
					negativeText = ctx.getString(R.string.tips_to_improve_gps_accuracy),
					isKTM = ctx.isKTM
				);
			}
			else {
				DialogHelper.displayDialog(
					ctx.requireActivity() ,
					null ,
					ctx.getString(R.string.no_circuit_track_cfg_reason_msg) ,
					ctx.getString(R.string.no_circuit_track_cfg_reason) ,
					true ,
					isKTM = ctx.isKTM
				);
			}
		
		}
}
