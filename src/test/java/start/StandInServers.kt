package start

import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.cases.CaseServer
import com.veldanix.bikeapp.backend.customerservice.ServiceNowServer
import com.veldanix.bikeapp.backend.dealers.DealerServer
import com.veldanix.bikeapp.backend.servicehistory.ServiceHistoryServer
import com.zenribex.litpromx.stubserver.RidingCoachServer

/**
 * The stand-in servers the app's jobs need, as the host has them running on this machine (the host's part): the
 * backend with the service history and the roadside case servers in front of it, the dealer service, the customer
 * service ticket service and the riding coach server, each on a free port of 127.0.0.1, and the settings (system
 * properties) that point the app at them. The start command starts them before the app starts; tests may use them.
 */
class StandInServers : AutoCloseable {
    val backend = GarageBackendServer().startServer()
    val serviceHistory = ServiceHistoryServer(backend).startServer()

    /** The app's backend address (bikeapp.backend.url): cases, then the service history, then the backend. */
    val cases = CaseServer(backend, passTo = "http://127.0.0.1:${serviceHistory.listeningPort}").startServer()
    val dealers = DealerServer().startServer()
    val customerService = ServiceNowServer().startServer()
    val ridingCoach = RidingCoachServer().startServer()

    /** The settings that point the app at the servers, as set. */
    fun settings(): Map<String, String?> = listOf(
        "bikeapp.backend.url", "bikeapp.dealers.url", "bikeapp.customerservice.url", "zenribex.api.url",
        "zenribex.bucket.url", "zenribex.files.url",
    ).associateWith { System.getProperty(it) }

    override fun close() {
        listOf(ridingCoach, customerService, dealers, cases, serviceHistory, backend).forEach { it.stop() }
    }
}
