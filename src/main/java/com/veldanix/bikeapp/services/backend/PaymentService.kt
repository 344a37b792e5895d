/*
 * The payment part of the app's backend, as the billing side (InAppPurchaseRepositoryImpl) uses it:
 * fetchPurchases lists the rider's purchases the backend knows, migratePurchases sends it store
 * purchases it did not know yet, createPurchase tells it of a new one-time store purchase,
 * deletePurchases (the developer options) drops the purchases kept for the given token. Each call
 * carries the rider's access token; an answer other than 2xx becomes an HttpStatusException with
 * its status.
 */
package com.veldanix.bikeapp.services.backend

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PaymentService(
    private val userProfileRepository: UserProfileRepository,
    private val logger: AppLogger? = null,
    internal val client: OkHttpClient = OkHttpClient(),
) {

    private val gson = Gson()

    suspend fun fetchPurchases(): Result<List<FetchPurchases>> =
        call(Request.Builder().url("${BackendEndpoint.url}/payments/purchases").get()) { body ->
            gson.fromJson(body, Array<FetchPurchases>::class.java).toList()
        }

    suspend fun migratePurchases(purchases: Purchases): Result<Unit> =
        call(Request.Builder().url("${BackendEndpoint.url}/payments/purchases/migrate").post(json(gson.toJson(purchases)))) {}

    suspend fun createPurchase(purchase: Purchase): Result<Unit> {
        val body = JsonObject().apply {
            addProperty("id", purchase.orderId)
            addProperty("productLabel", purchase.products.firstOrNull())
            addProperty("purchaseToken", purchase.purchaseToken)
        }
        return call(Request.Builder().url("${BackendEndpoint.url}/payments/purchases").post(json(body.toString()))) {}
    }

    suspend fun deletePurchases(token: String): Result<Unit> =
        send(Request.Builder().url("${BackendEndpoint.url}/payments/purchases").delete(), token) {}

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    private suspend fun <T> call(request: Request.Builder, read: (String) -> T): Result<T> {
        val token = userProfileRepository.fetchAccessToken().getOrElse { return Result.failure(it) }
        return send(request, token, read)
    }

    private suspend fun <T> send(request: Request.Builder, token: String, read: (String) -> T): Result<T> {
        return withContext(Dispatchers.IO) {
            runCatching {
                client.newCall(request.header("Authorization", "Bearer $token").build()).execute().use { response ->
                    if (!response.isSuccessful) throw HttpStatusException(response.code)
                    read(response.body?.string() ?: "")
                }
            }.onFailure { logger?.error("payment backend: ${it.message}") }
        }
    }
}
