/*
 * Turns the RPC client's connection and authentication state into a percentage and a label for the
 * pairing screen, polling every half second. pollProgress resets the timer, then loops forever
 * emitting into the progress StateFlow, so the caller must cancel its coroutine to stop it. The
 * second securing stage has no real progress signal, so its percentage grows with the time since
 * the reporter first saw 66 percent.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import com.veldanix.R
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.RPCClient.RPCConnectionState.Authenticating
import com.veldanix.mob.services.rpc.RPCClient.RPCConnectionState.Connected
import com.veldanix.mob.services.rpc.RPCClient.RPCConnectionState.ConnectingTransport
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class PairingProgressReporter(private val rpcClient: RPCClient) : PairingProgressSource {
	private val securingTimeoutMs = 10 * 1000
	/**
	 * Marks the start of the second securing stage and stays null until a poll first yields at
	 * least 66.
	 */
	private var securingStartMillis: Long? = null
	override val progress: MutableStateFlow<ProgressInfo?> = MutableStateFlow(null)

	override suspend fun pollProgress(context: Context) {
		securingStartMillis = null
		buildProgressInfo(context)?.let(progress::tryEmit)
		while (true) {
			buildProgressInfo(context)?.let {
				// The timer starts only after the first 66 reading is built, so that reading
				// reports 66 and later ones grow from it. StateFlow drops values equal to the
				// current one, so an unchanged ProgressInfo is not delivered again.
				if (securingStartMillis == null && it.percentage >= 66)
					securingStartMillis = Date().time
				progress.tryEmit(it)
			}
			// ktlint-disable-next-line no-magic-numbers
			delay(500)
		}
	}

	/**
	 * States outside the four cases map to null, and nothing is emitted for them.
	 */
	private fun buildProgressInfo(context: Context) =
		when {
			rpcClient.getInternalConnectionState() == ConnectingTransport -> {
				// 0 -> 33
				ProgressInfo(0, context.getString(R.string.how_to_pair_establishing_connection))
			}
			rpcClient.getInternalConnectionState() == Authenticating &&
				rpcClient.getAuthStateDetailed() != "WAIT_FOR_CU_AUTHENTICATION_FINISHED" -> {
				// 33 -> 66
				// ktlint-disable-next-line no-magic-numbers
				ProgressInfo(33, context.getString(R.string.how_to_pair_securing_connection) + " (1/2)")
			}
			rpcClient.getInternalConnectionState() == Authenticating &&
				rpcClient.getAuthStateDetailed() == "WAIT_FOR_CU_AUTHENTICATION_FINISHED" -> {
				// 66 -> 100
				val remainingPercentage = 34.0
				val elapsedUntilMs = securingStartMillis?.let { Date().time - it }
				// Progress is linear over securingTimeoutMs: 5000 ms elapsed gives 66 + 0.5 × 34 =
				// 83, and 10000 ms or more is capped at 100.
				val currentPercentage = elapsedUntilMs?.let { min(100.0, 66 + (it.toDouble() / securingTimeoutMs) * remainingPercentage).toInt() } ?: 66
				ProgressInfo(currentPercentage, context.getString(R.string.how_to_pair_securing_connection) + " (2/2)")
			}
			rpcClient.getInternalConnectionState() == Connected -> {
				// -> 100
				ProgressInfo(100, "")
			}
			else -> null
		}
}
