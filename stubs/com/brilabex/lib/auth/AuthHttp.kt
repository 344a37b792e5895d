/* Stand-in for the auth library's HTTP transport interface (outside code of the map engine). */
package com.brilabex.lib.auth

interface AuthHttp {
    interface Request {
        val headers: Map<String, String>
        val url: String
        val body: String
    }

    class Response(val code: Int, val body: String)

    fun post(request: Request, callback: (Response) -> Unit)
}
