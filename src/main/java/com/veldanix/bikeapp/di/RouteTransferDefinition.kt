/*
 * Builds a Ccu3BleRouteTransferProvider from the discovery service and Bluetooth monitor bindings,
 * and feeds it garage data through GarageFlowMapper, a hand-written Flow adapter. When collected,
 * the adapter collects the garage store's entry flow. For each emitted list, it turns every
 * GarageEntry into a GarageNaviData by looking up the entry's article id in the bike model
 * repository. Data thus runs from the store flow through the inner collector and the repository
 * lookups into the provider's own collector.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.ccu3.Ccu3DeviceClaimer
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.services.GarageEntriesStore
import com.veldanix.bikeapp.util.nameWithEditionAndYear
import com.veldanix.bikeapp.util.supportsCcu3
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.navigation.ccu.ble.BluetoothMonitor
import com.pelverix.navigation.ccu.ccu3.Ccu3BleDiscoveryService
import com.pelverix.navigation.ccu.ccu3.Ccu3BleRouteTransferProvider
import com.pelverix.navigation.ccu.ccu3.GarageNaviData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the store's entry flow is handed on, not the store itself; nothing is collected here, so no
 * repository lookup happens until the provider collects garageData.
 */
internal val RouteTransferDefinition: Function2<Scope, ParametersHolder, RouteTransferProvider> =
    { scope, _ ->
        val bikeModelDataRepository = scope.get<BikeModelDataRepository>()
        val garageStore = scope.get<GarageEntriesStore>()
        val discoveryService = scope.get<Ccu3BleDiscoveryService>()
        val bluetoothMonitor = scope.get<BluetoothMonitor>()
        val garageFlow = garageStore.garageEntries
        // a garage bike's CCU3 is claimed for it once units come in reach (Ccu3DeviceClaimer), so that routes can
        // be sent to it
        CoroutineScope(Dispatchers.Main + Job()).launch {
            discoveryService.discoveredDevices.first { it.isNotEmpty() }
            scope.get<Ccu3DeviceClaimer>().observeAndClaim()
        }
        Ccu3BleRouteTransferProvider(
            ccu3BleDiscoveryService = discoveryService,
            bluetoothMonitor = bluetoothMonitor,
            garageData = GarageFlowMapper(
                flow = garageFlow,
                bikeModelDataRepository = bikeModelDataRepository
            )
        )
    }

/** Maps the stored garage entries to the navigation data used for route transfer. */
private class GarageFlowMapper(
    private val flow: Flow<List<GarageEntry>>,
    private val bikeModelDataRepository: BikeModelDataRepository
) : Flow<List<GarageNaviData>> {
    /**
     * Each collect call starts a fresh collection of the upstream flow, so two collectors each
     * receive their own separately mapped lists.
     */
    override suspend fun collect(
        collector: FlowCollector<List<GarageNaviData>>
    ) {
        flow.collect(
            GarageEntryCollector(
                flowCollector = collector,
                bikeModelDataRepository = bikeModelDataRepository
            )
        )
    }

    /**
     * Wraps the downstream collector: each upstream list is mapped whole and forwarded as one list
     * with the same length and order.
     */
    private class GarageEntryCollector(
        private val flowCollector: FlowCollector<List<GarageNaviData>>,
        private val bikeModelDataRepository: BikeModelDataRepository
    ) : FlowCollector<List<GarageEntry>> {
        /**
         * An empty entry list maps to an empty list and is still emitted; all repository lookups
         * for a list finish before that list is forwarded.
         */
        override suspend fun emit(value: List<GarageEntry>) {
            flowCollector.emit(
                value.map {
                    val articleDate = bikeModelDataRepository.getByArticleId(articleId = it.articleId)
                    // Example: a name of "  " is blank, so the name comes from a second
                    // getByArticleId call, separate from the one above, and a null result there
                    // ends at the fixed literal. A null name is first turned into an empty string,
                    // which is also blank.
                    GarageNaviData(
                        id = it._id,
                        deviceAddress = it.deviceId,
                        isClaimed = it.isClaimed,
                        ccu = "ccu3".takeIf {
                            // The predicate ignores its receiver string; ccu is "ccu3" only
                            // when the looked-up data exists and its supportsCcu3 is true, so a
                            // null lookup and a false flag both give null.
                            articleDate?.supportsCcu3() == true
                        },
                        // Falls back to the bike model's display name, then to the brand name
                        bikeName = (it.name ?: "").takeIf(String::isNotBlank)
                            ?: bikeModelDataRepository.getByArticleId(articleId = it.articleId)?.bikeModel?.let { data ->
                                AppBikeData(data).nameWithEditionAndYear
                            } ?: "KTM"
                    )
                }
            )
        }
    }
}
