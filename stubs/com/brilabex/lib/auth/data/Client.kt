/* Stand-in for the auth library's client identity (outside code of the map engine). */
package com.brilabex.lib.auth.data

data class Client(val client_id: String, val client_secret: String?, val device_code: String)
