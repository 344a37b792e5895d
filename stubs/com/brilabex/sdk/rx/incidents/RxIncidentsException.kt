/* Stand-in for the map engine's Rx incidents error (outside code). */
package com.brilabex.sdk.rx.incidents

import com.brilabex.sdk.incidents.IncidentsManager

class RxIncidentsException(val error: IncidentsManager.ErrorCode) : Exception("Incidents failed with error: $error")
