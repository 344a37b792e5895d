/*
 * Koin definitions of roadside assistance: the case repository on the app's GraphQL backend and the
 * view models of the request, the rider's cases (and their polling while a request is processed), a case in progress, its review, the terms and the
 * assistance contact screens.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.repo.impl.CaseRepositoryImpl
import com.veldanix.bikeapp.viewmodel.CaseViewModel
import com.veldanix.bikeapp.viewmodel.RoadsideAssistanceViewModel
import com.veldanix.bikeapp.viewmodel.RoadsideRequestViewModel
import com.veldanix.bikeapp.viewmodel.RsaCaseViewModel
import com.veldanix.bikeapp.viewmodel.RsaCasesViewModel
import com.veldanix.bikeapp.viewmodel.RsaReviewViewModel
import com.veldanix.bikeapp.viewmodel.RsaTermsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.veldanix.bikeapp.viewmodel.dialog.RoadsideAssistanceViewModel as RoadsideAssistanceDialogViewModel

internal val roadsideAssistanceModule = module {
    single<CaseRepository> { CaseRepositoryImpl() }
    viewModel { RsaCaseViewModel(get(), get(), getOrNull()) }
    viewModel { (sharedViewModel: RsaCaseViewModel) -> RsaCasesViewModel(get(), sharedViewModel, get()) }
    viewModel { (caseId: String) -> CaseViewModel(caseId, get(), get(), getOrNull()) }
    viewModel { (garageEntryId: String?) -> RoadsideRequestViewModel(garageEntryId, get(), get(), get(), get(), get(), getOrNull()) }
    viewModel { (numStars: Int?, caseId: String) -> RsaReviewViewModel(numStars, caseId, get(), get(), get(), getOrNull()) }
    viewModel { RsaTermsViewModel(get<FirebaseEventLogger>(), get()) }
    viewModel { RoadsideAssistanceViewModel(get(), get()) }
    viewModel { RoadsideAssistanceDialogViewModel(get()) }
}
