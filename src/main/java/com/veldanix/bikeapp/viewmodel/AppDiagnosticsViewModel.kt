/*
 * The view model of a bike's diagnostics screen (AppDiagnosticsFragment), for the garage entry it
 * is opened with.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel

class AppDiagnosticsViewModel(val garageEntryId: String?) : ViewModel()
