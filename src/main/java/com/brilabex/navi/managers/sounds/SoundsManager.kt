/*
 * A sound state stored as one of the SoundsState integers, with listeners that receive the new
 * state, an override that takes a state and an AudioManager audio route, and a call that restores
 * the default.
 */
package com.brilabex.navi.managers.sounds

import androidx.annotation.IntDef
import com.brilabex.sdk.audio.AudioManager

interface SoundsManager {

	val soundState: Int

	fun setSoundState(@SoundsState soundState: Int)

	fun addSoundsStateChangedListener(listener: SoundsManagerStateChangedListener)
	fun removeSoundsStateChangedListener(listener: SoundsManagerStateChangedListener)
	fun overrideSoundState(soundState: Int, @AudioManager.AudioRoute audioRoute: Int)
	fun restoreDefaultSoundState()

	/**
	 * SOURCE retention means IntDef is checked only by lint, so any Int still compiles where a
	 * SoundsState value is expected.
	 */
	@Retention(AnnotationRetention.SOURCE)
	@IntDef(SoundsState.ENABLED, SoundsState.ALERTS_ONLY, SoundsState.DISABLED)
	annotation class SoundsState {
		companion object {
			const val ENABLED = 0
			const val ALERTS_ONLY = 1
			const val DISABLED = 2
		}
	}

	interface SoundsManagerStateChangedListener {
		fun onSoundStateChanged(state: Int)
	}
}
