/*
 * Lists two transitional connection states; CONNECTING has ordinal 0 and DISCONNECTING ordinal 1.
 */
package com.veldanix.bikeapp.services

enum class ConnectionState2 {
  CONNECTING,
  DISCONNECTING
}
