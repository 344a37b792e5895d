/* Stand-in for the map engine's incidents manager types (outside code). */
package com.brilabex.sdk.incidents

class IncidentsManager {
    enum class ErrorCode { NotFound, NetworkError, UnknownError }
}
