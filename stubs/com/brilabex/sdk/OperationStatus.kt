/* Stand-in for the map engine's operation result (outside code). */
package com.brilabex.sdk

enum class OperationStatus { Success, Error, Cancelled, NotFound, NetworkError }
