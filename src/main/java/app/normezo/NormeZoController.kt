/*
 * Creates and starts virtual CCUs as soon as it is constructed. The init block builds the manager
 * under the files directory, then adds each missing default identifier with its VIN mode, then
 * starts every virtual CCU. The class also serves as the manager's KLogger and passes messages on
 * to the optional AppLogger.
 */
package app.normezo

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.kmrc.Framework
import com.veldanix.kmrc.shell.KLogger
import com.veldanix.mob.CcuIdentifier
import com.veldanix.mob.VinLookupMode
import com.veldanix.mob.NormeZoManager
import com.veldanix.mob.utils.MobsdkConfig
import java.io.File
import java.io.IOException
import java.io.PrintStream

/**
 * A class to control virtual ccus. It registers the default virtual ccus and starts them.
 */
class NormeZoController(filesDir: File?, private val logger: AppLogger? = null) : KLogger {
	private var normeZoManager: NormeZoManager? = null
	private var initialized = false
	/**
	 * These are the default CCU identifiers, each with the VIN lookup mode it gets when it is
	 * first added.
	 */
	private val vinModeByCcu = hashMapOf(
			"tcp:127.0.0.2" to VinLookupMode.V_250,
			"tcp:127.0.0.3" to VinLookupMode.V_350,
			"tcp:127.0.0.4" to VinLookupMode.V_450)

	/**
	 * Order matters here, because startCcus throws unless initManager has already run.
	 */
	init {
		logger?.tag = "NormeZoController"
		initManager(filesDir)
		startCcus()
	}

	private fun initManager(filesDir: File?) {
		normeZoManager = NormeZoManager(Framework.KMRC, File(filesDir, MobsdkConfig.get("mobsdk.PersistenceDirPrefix")), this)
		initialized = true
	}

	private fun startCcus() {
		if (!initialized) {
			throw RuntimeException("NormeZo not initialized!")
		}

		// Identifiers the manager already knows are skipped, so existing CCUs keep their current
		// VIN mode.
		val allIdentifiers = normeZoManager!!.allCcuIdentifier.toSet()
		for (entry in vinModeByCcu.entries) {
			val ccuIdentifier = CcuIdentifier(entry.key)
			if (!allIdentifiers.contains(ccuIdentifier)) {
				try {
					// The VIN mode is set only when add returns a CCU; an IOException skips this
					// identifier and moves on to the next.
					normeZoManager!!.add(ccuIdentifier)?.vinMode = entry.value
				} catch (exc: IOException) {
					logErr("Could not add virtual CCU " + entry.key + ": " + exc.message)
				}
			}
		}
		// Starts every CCU the manager holds, not just the defaults, and one failed start does not
		// stop the rest.
		for (vc in normeZoManager!!.allVirtualCcus) {
			try {
				vc.start()
			} catch (exc: IOException) {
				logErr("Could not start virtual CCU " + vc + ": " + exc.message)
			}
		}
	}

	fun getCcuDescription(ccuName: String): String? {
		if (normeZoManager != null) {
			return normeZoManager!!.getNormeZo(CcuIdentifier(ccuName)).toString()
		} else {
			logger?.error("NormeZoManager has not been initialized. Are you calling this method before initializing " + NormeZoController::class.java.simpleName + "?")
		}
		return null
	}

	override fun err(): PrintStream {
		return System.err
	}

	override fun log(msg: String?) {
		logger?.info(msg ?: "No message provided")
	}

	override fun logErr(msg: String?) {
		logger?.error(msg ?: "No message provided")
	}

	override fun out(): PrintStream {
		return System.out
	}

	companion object Validator {
		/**
		 * An identifier counts as valid when the CcuIdentifier constructor accepts it without
		 * throwing IllegalArgumentException.
		 */
		fun isValidIdentifier(identifier: String): Boolean {
			try {
				CcuIdentifier(identifier)
			} catch (e: IllegalArgumentException) {
				return false
			}
			return true
		}
	}
}
