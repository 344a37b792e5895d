/*
 * The customer service ticket API: creates a ticket from its JSON form and uploads the files
 * attached to it. The address is the backend's customer service path unless the
 * bikeapp.customerservice.url setting names another.
 */
package com.veldanix.bikeapp.backend.customerservice

import com.google.gson.Gson
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

object ServiceNowRequest {

    class TicketResponse(val result: TicketResult)
    class TicketResult(val ticketId: String)

    private val client = OkHttpClient()

    val url: String get() = System.getProperty("bikeapp.customerservice.url") ?: "${BackendEndpoint.url}/customerservice"

    fun createTicket(ticket: JSONObject, onSuccess: (TicketResponse) -> Unit, onError: (Exception) -> Unit) {
        val request = Request.Builder()
            .url("$url/ticket")
            .post(ticket.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onError(e)

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                val parsed = body?.let { runCatching { Gson().fromJson(it, TicketResponse::class.java) }.getOrNull() }
                if (parsed?.result?.ticketId != null) onSuccess(parsed) else onError(IOException("ticket not created: HTTP ${response.code}"))
            }
        })
    }

    /** Uploads one file to the ticket; true when the server took it. */
    fun uploadAttachment(ticketId: String, fileName: String, bytes: ByteArray): Boolean {
        val request = Request.Builder()
            .url("$url/ticket/$ticketId/attachment".toHttpUrl().newBuilder().addQueryParameter("fileName", fileName).build())
            .post(bytes.toRequestBody("application/octet-stream".toMediaType()))
            .build()
        return runCatching { client.newCall(request).execute().use { it.isSuccessful } }.getOrDefault(false)
    }
}
