/*
 * Reads a bundled JSON asset into one string, hands it to DataManager.setup, and then turns on RPC
 * authentication. initialize is the only entry point and always runs these two steps in that
 * order.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import com.veldanix.mob.services.rpc.AuthenticationService
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

object MasterDataInitializer {
	private fun loadMasterData(ctx: Context) {
		try {
			val stringBuilder = StringBuilder()
			val inputStream = ctx.assets.open("CUKTCUO_master.json")
			val bufferedReader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
			var receiveString: String?
			while (bufferedReader.readLine().also { receiveString = it } != null) {
				stringBuilder.append(receiveString)
			}
			bufferedReader.close()
			DataManager.setup(stringBuilder.toString())
		} catch (e: IOException) {
			e.printStackTrace()
		}
	}

	fun initialize(ctx: Context) {
		loadMasterData(ctx)
		AuthenticationService.AUTHENTICATION_ENABLED = true
	}
}
