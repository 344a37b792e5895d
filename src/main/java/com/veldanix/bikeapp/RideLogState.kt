/*
 * Holds the progress of reading a log index: a total entry count, the index being read, a progress
 * value, the loaded entries and a selected position. Counters, progress and selection live in
 * Compose mutable state, so composables reading them through the getters recompose on change,
 * while the entry list is a plain field.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.mutableStateOf

import com.veldanix.mob.services.rpc.services.LogIndexEntry

class RideLogState { // state holding the log index entries and the read progress
    private val totalEntries = mutableStateOf(0) // total number of entries
    private val currentIndex = mutableStateOf(0) // current index being read
    private var entries: List<LogIndexEntry> = mutableListOf() // the entry info
    private val progress = mutableStateOf(0.0)  // read progress
    private val selectedEntry = mutableStateOf(-1) //current entry to select

    fun getEntries(): List<LogIndexEntry> {
        return entries
    }

    fun getProgress(): Double {
        return progress.value
    }

    fun getSelectedEntry(): Int {
        return selectedEntry.value
    }

    fun getTotalEntries(): Int {
        return totalEntries.value
    }

    fun getCurrentIndex(): Int {
        return currentIndex.value
    }

    /**
     * Keeps the given list reference as is, so later getEntries calls return that same list.
     */
    fun setEntries(value: List<LogIndexEntry>) {
        entries = value
    }

    fun setProgress(d: Double) {
        progress.value = d
    }

    fun setSelectedEntry(i: Int) {
        selectedEntry.value = i
    }

    fun setTotalEntries(i: Int) {
        totalEntries.value = i
    }

    fun setCurrentIndex(i: Int) {
        currentIndex.value = i
    }

}
