/*
 * Extension helpers that let code holding a read-only LiveData write to it when the object is
 * actually a MutableLiveData or LiveEvent; for any other type the write is dropped and only a
 * warning is logged.
 */
package com.zenribex.litpromx.modules.lpmain.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import timber.log.Timber

interface LiveDataHelper {

	/**
	 * Re-sets the current value so that observers are notified again.
	 */
	fun <T> LiveData<T>.forceRefresh() {
		this.let {
			when(it) {
				is MutableLiveData<T> -> {
					// Assigning the current value back still notifies observers, because LiveData
					// dispatches on every set without comparing values.
					val lastValue = it.value
					it.value = lastValue
				}
				is LiveEvent<T> -> {
					val lastValue = it.value
					it.value = lastValue
				}
				else -> Timber.w("[post] unable to forceRefreshValue for $this")
			}
		}
	}
	/**
	 * Unlike set, this goes through postValue, so the value is delivered on the main thread later
	 * rather than immediately.
	 */
	fun <T> LiveData<T>.postValue(value: T) {
		this.let {
			when(it) {
				is MutableLiveData<T> -> {
					it.postValue(value)
				}
				is LiveEvent<T> -> {
					it.postValue(value)
				}
				else -> Timber.w("[post] unable to postValue for $this")
			}
		}
	}

	fun <T> LiveData<T>.set(value: T) {
		this.let {
			when(it) {
				is MutableLiveData<T> -> {
					it.value = value
				}
				is LiveEvent<T> -> {
					it.value = value
				}
				else -> Timber.w("[post] unable to setValue for $this")
			}
		}
	}
}
