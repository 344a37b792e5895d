/*
 * Koin definitions of the garage's dialogs: the enter-VIN dialogs' view models (for the bike model
 * id, and the garage entry, the dialog is opened with) and the view models of the card dialogs (already claimed, bike limit,
 * log-off confirmation, location info, camera permission denied, one-button info, delete-account
 * confirmation with its confirm event) and of the location-disabled warning.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.viewmodel.dialog.AlreadyClaimedDialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.CameraPermissionDeniedDialog
import com.veldanix.bikeapp.viewmodel.dialog.ClickEventViewModel
import com.veldanix.bikeapp.viewmodel.dialog.ConfirmEventViewModel
import com.veldanix.bikeapp.viewmodel.dialog.DeleteAccountDialog
import com.veldanix.bikeapp.viewmodel.dialog.LocationDisabledViewModel
import com.veldanix.bikeapp.viewmodel.dialog.LocationInfoViewModel
import com.veldanix.bikeapp.viewmodel.dialog.LogoffConfirmViewModel
import com.veldanix.bikeapp.viewmodel.dialog.LogoffViewModel
import com.veldanix.bikeapp.viewmodel.dialog.SimpleDialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.VirtualGarageLimitWarning
import com.veldanix.bikeapp.viewmodel.dialog.VinEnterDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val garageDialogsModule = module {
    viewModel { (selectedBikeModel: String) ->
        VinEnterDialogViewModel(selectedBikeModel, get(), get(), get(), get(), get(), getOrNull())
    }
    viewModel { (garageEntryId: String, selectedBikeModel: String) ->
        SubmitVinViewModel(garageEntryId, selectedBikeModel, get(), get(), get(), get(), get(), getOrNull(), "")
    }
    viewModel { AlreadyClaimedDialogViewModel() }
    viewModel { VirtualGarageLimitWarning() }
    viewModel { LogoffViewModel() }
    viewModel { LogoffConfirmViewModel() }
    viewModel { LocationInfoViewModel() }
    viewModel { LocationDisabledViewModel() }
    viewModel { CameraPermissionDeniedDialog() }
    viewModel { ClickEventViewModel() }
    viewModel { SimpleDialogViewModel() }
    viewModel { DeleteAccountDialog() }
    viewModel { ConfirmEventViewModel() }
}
