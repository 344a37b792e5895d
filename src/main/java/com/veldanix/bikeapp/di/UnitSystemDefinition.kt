/*
 * Builds SetUnitSystemAction for Koin with a persister that writes the chosen mileage unit into
 * the stored user profile inside a Realm transaction.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.SetUnitSystemAction
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.pelverix.bikeapp.navigation.state.MileageUnit
import io.realm.Realm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnitSystemDefinition {
    val instance: (Scope, ParametersHolder) -> SetUnitSystemAction = { scope, _ ->
        SetUnitSystemAction(persistUnitSystem = object : SetUnitSystemAction.PersistUnitSystem {
            override suspend fun persist(unit: MileageUnit) {
                val realmStore = scope.get<RealmStore>()
                // When realm is null the transaction never runs and the unit is not saved.
                realmStore.getRealm()?.executeTransaction {
                    applyUnitSystem(scope, unit, it)
                }
            }
        })
    }

    private fun applyUnitSystem(
        scope: Scope,
        unit: MileageUnit,
        realm: Realm
    ) {
        // The profile is changed inside the transaction started by persist, so the write is
        // committed with it; for example, IMPERIAL stores 1.
        val realmStore = scope.get<RealmStore>()
        val profile = realmStore.getUserProfile() ?: return
        // The profile stores the unit system as 0 (metric) or 1 (imperial)
        profile.unitSystem = when (unit) {
            MileageUnit.METRIC -> 0
            MileageUnit.IMPERIAL -> 1
        }
    }
}
