/*
 * The bike settings' factory reset: FactoryResetAction is ResetCuAction as ResetCuActionFactory
 * builds it.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.FactoryResetAction
import org.koin.dsl.module

val factoryResetModule = module {
    single<FactoryResetAction>(definition = ResetCuActionFactory)
}
