/*
 * Koin definitions of the app's error and info dialogs' view models (BaseErrorDialogFragment,
 * GarageSyncErrorDialogFragment, NoInternetConnectivityDialogFragment).
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.viewmodel.dialog.ErrorDialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.GarageSyncErrorViewModel
import com.veldanix.bikeapp.viewmodel.dialog.NoInternetDialog
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val errorDialogModule = module {
    viewModel { ErrorDialogViewModel() }
    viewModel { GarageSyncErrorViewModel() }
    viewModel { NoInternetDialog() }
}
