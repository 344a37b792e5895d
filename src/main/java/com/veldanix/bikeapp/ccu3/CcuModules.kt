/*
 * Registers three Koin singletons for CCU3 support: a BluetoothMonitor built from the Android
 * context, a Ccu3BleDiscoveryService, and a Ccu3DeviceClaimer. The discovery service is given a
 * Boolean flow derived from the stored garage entries, telling it whether any owned bike is a
 * CCU3-capable model. The claimer depends on the discovery service, which in turn depends on the
 * monitor, so they are resolved in that chain.
 */
package com.veldanix.bikeapp.ccu3

import com.veldanix.bikeapp.actions.BikeRenameAction
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.services.GarageEntriesStore
import com.veldanix.bikeapp.util.supportsCcu3
import com.pelverix.navigation.ccu.ble.BluetoothMonitor
import com.pelverix.navigation.ccu.ccu3.Ccu3BleDiscoveryService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object CcuModules {

    val module : Module = module(moduleDeclaration = CcuModuleDefinition.instance)

    internal object CcuModuleDefinition {

        val instance : Module.() -> Unit = {
            single(definition = BluetoothMonitorDefinition.instance)
            single(definition = DiscoveryServiceDefinition.instance)
            single(definition = BikeDataServiceDefinition.instance)
        }

        internal object BluetoothMonitorDefinition {

            val instance : Scope.(ParametersHolder) -> BluetoothMonitor = {
                BluetoothMonitor(androidContext())
            }
        }

        internal object DiscoveryServiceDefinition {

            val instance : Scope.(ParametersHolder) -> Ccu3BleDiscoveryService = {
                val context = androidContext()
                val bluetoothMonitor = get<BluetoothMonitor>()
                val garageFilterFlow = get<GarageEntriesStore>().garageEntries.garageFilterFlow(this).distinctUntilChanged()
                Ccu3BleDiscoveryService(context, garageFilterFlow, bluetoothMonitor)
            }

            /**
             * A cold flow: every collect subscribes to the upstream garage list again and maps
             * each emitted list through GarageFilterCollector.
             */
            class GarageFilterFlow(private val flow: Flow<List<GarageEntry>>, private val scope: Scope) : Flow<Boolean> {

                override suspend fun collect(collector: FlowCollector<Boolean>) =
                    flow.collect(GarageFilterCollector(collector, scope))

                // Emits whether any garage entry belongs to a bike model that supports CCU3.
                private class GarageFilterCollector(private val collector: FlowCollector<Boolean>, private val scope: Scope) : FlowCollector<List<GarageEntry>> {

                    override suspend fun emit(value: List<GarageEntry>) {
                        // For an empty list this emits false, and any stops at the first match. An
                        // entry whose articleId has no model record yields null, which compares
                        // unequal to true and counts as unsupported. The repository is looked up
                        // from the scope for each entry on every emission.
                        collector.emit(value.any { r ->
                            scope.get<BikeModelDataRepository>().getByArticleId(r.articleId)?.let {
                                it.supportsCcu3()
                            } == true
                        })
                    }
                }
            }

            /**
             * Wraps the receiver so the scope is available when each list is mapped.
             */
            private fun Flow<List<GarageEntry>>.garageFilterFlow(scope: Scope): Flow<Boolean> {

                val flow = this
                return GarageFilterFlow(flow, scope)
            }
        }

        internal object BikeDataServiceDefinition {

            val instance : Scope.(ParametersHolder) -> Ccu3DeviceClaimer = {
                val garageRepo = get<GarageEntriesRepository>()
                val renameAction = get<BikeRenameAction>()
                val garageStore = get<GarageEntriesStore>()
                val btService = get<Ccu3BleDiscoveryService>()
                val dataRepo = get<BikeModelDataRepository>()
                val bikeDataRepository = get<BikeModelDataRepository>()
                Ccu3DeviceClaimer(garageStore, garageRepo, bikeDataRepository, btService, dataRepo, renameAction)
            }
        }
    }
}
