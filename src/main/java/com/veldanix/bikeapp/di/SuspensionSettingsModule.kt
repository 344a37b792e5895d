/*
 * Koin definitions of the suspension setting form: the unit preferences (weights shown in the
 * user's unit system) and SuspensionSettingViewModel for a garage entry and setting id, with the
 * suspension recommender.
 */
package com.veldanix.bikeapp.di

import app.units.UnitProvider
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.util.impl.SuspensionHintsCalculatorImpl
import com.veldanix.bikeapp.util.units.impl.LengthConverter
import com.veldanix.bikeapp.util.units.impl.UnitPreferences
import com.veldanix.bikeapp.util.units.impl.WeightConverter
import com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val suspensionSettingsModule = module {
    single<UnitProvider> { UnitPreferences(LengthConverter(), WeightConverter(), get(), get()) }
    viewModel { (garageEntryId: String, suspensionSettingId: String) ->
        SuspensionSettingViewModel(
            garageEntryId, suspensionSettingId,
            get(), get(), get(), get(), get(),
            SuspensionHintsCalculatorImpl(getOrNull()),
            get(), get(), getOrNull(), get<FirebaseEventLogger>(), get(),
        )
    }
}
