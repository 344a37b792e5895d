/*
 * Stands in for the Play Store's billing service (the phone's app com.android.vending, which the Play Billing
 * library binds with the action com.android.vending.billing.InAppBillingService.BIND): its binder answers the
 * library's calls on com.android.vending.billing.IInAppBillingService for the protocol's versions 3 to 9 (billing
 * supported, product details, the account's purchases and purchase history, acknowledging a purchase, the buy
 * request). It sells only the products it is given and the account owns only the purchases it is given: until then
 * the rider is unpaid. It takes no payment: a buy request for a product the account does not own is refused, one
 * for a product it owns is answered "already owned". One store for the process (the phone's).
 */
package com.android.vending.billing

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import org.json.JSONObject

class InAppBillingService : Service() {

    override fun onBind(intent: Intent?): IBinder = binder

    private val binder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code !in CALLS) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val apiVersion = data.readInt()
            data.readString() // the calling app's package
            reply!!.writeNoException()
            when (code) {
                IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA_PARAMS ->
                    reply.writeInt(if (apiVersion in 3..9 && data.readString() in TYPES) OK else BILLING_UNAVAILABLE)
                GET_SKU_DETAILS, GET_SKU_DETAILS_EXTRA_PARAMS -> {
                    val type = data.readString()
                    val ids = (if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null)?.getStringArrayList("ITEM_ID_LIST").orEmpty()
                    answer(reply, result(OK).apply { putStringArrayList("DETAILS_LIST", details(type, ids)) })
                }
                GET_PURCHASES, GET_PURCHASES_EXTRA_PARAMS, GET_PURCHASE_HISTORY -> answer(reply, owned(data.readString()))
                ACKNOWLEDGE_PURCHASE -> answer(reply, result(acknowledge(data.readString())))
                GET_BUY_INTENT_EXTRA_PARAMS -> answer(reply, buy(data.readString()))
            }
            return true
        }
    }

    companion object {
        const val BIND = "com.android.vending.billing.InAppBillingService.BIND"
        const val PACKAGE = "com.android.vending"
        private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"

        // the interface's calls (transaction codes) that this store answers
        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_SKU_DETAILS = 2
        private const val GET_PURCHASES = 4
        private const val GET_BUY_INTENT_EXTRA_PARAMS = 8
        private const val GET_PURCHASE_HISTORY = 9
        private const val IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10
        private const val GET_PURCHASES_EXTRA_PARAMS = 11
        private const val GET_SKU_DETAILS_EXTRA_PARAMS = 901
        private const val ACKNOWLEDGE_PURCHASE = 902
        private val CALLS = setOf(
            IS_BILLING_SUPPORTED, GET_SKU_DETAILS, GET_PURCHASES, GET_BUY_INTENT_EXTRA_PARAMS, GET_PURCHASE_HISTORY,
            IS_BILLING_SUPPORTED_EXTRA_PARAMS, GET_PURCHASES_EXTRA_PARAMS, GET_SKU_DETAILS_EXTRA_PARAMS, ACKNOWLEDGE_PURCHASE,
        )
        private val TYPES = setOf("inapp", "subs")

        // response codes
        private const val OK = 0
        private const val BILLING_UNAVAILABLE = 3
        private const val ITEM_UNAVAILABLE = 4
        private const val ITEM_ALREADY_OWNED = 7
        private const val ITEM_NOT_OWNED = 8

        /** The products the store sells, by product id (their details as the store answers them). */
        private val products = mutableMapOf<String, JSONObject>()

        /** The account's purchases, in the order made. */
        private val purchases = mutableListOf<JSONObject>()

        /** The store sells the product of [details] (JSON: productId, type "inapp" or "subs", its price, ...). */
        @JvmStatic
        @Synchronized
        fun keepProduct(details: String) {
            val product = JSONObject(details)
            products[product.getString("productId")] = product
        }

        /** The account owns [purchase] (JSON: productId of a product sold here, purchaseToken, orderId, purchaseTime, ...). */
        @JvmStatic
        @Synchronized
        fun keepPurchase(purchase: String) {
            val kept = JSONObject(purchase)
            require(kept.getString("productId") in products) { "the store sells no ${kept.getString("productId")}" }
            purchases += kept
        }

        /** Sells nothing, and the account owns nothing. */
        @JvmStatic
        @Synchronized
        fun clear() {
            products.clear()
            purchases.clear()
        }

        @Synchronized
        private fun details(type: String?, ids: List<String>): ArrayList<String> =
            ArrayList(ids.mapNotNull { products[it] }.filter { it.optString("type") == type }.map { it.toString() })

        @Synchronized
        private fun owned(type: String?): Bundle {
            val ofType = purchases.filter { products[it.getString("productId")]?.optString("type") == type }
            return result(OK).apply {
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(ofType.map { it.getString("productId") }))
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(ofType.map { it.toString() }))
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(ofType.map { "" }))
            }
        }

        @Synchronized
        private fun acknowledge(token: String?): Int {
            val purchase = purchases.firstOrNull { it.optString("purchaseToken") == token } ?: return ITEM_NOT_OWNED
            purchase.put("acknowledged", true)
            return OK
        }

        @Synchronized
        private fun buy(productId: String?): Bundle = when {
            productId !in products -> result(ITEM_UNAVAILABLE)
            purchases.any { it.getString("productId") == productId } -> result(ITEM_ALREADY_OWNED)
            else -> result(BILLING_UNAVAILABLE).apply { putString("DEBUG_MESSAGE", "this store takes no payment") }
        }

        private fun result(code: Int) = Bundle().apply { putInt("RESPONSE_CODE", code) }

        private fun answer(reply: Parcel, bundle: Bundle) {
            reply.writeInt(1)
            bundle.writeToParcel(reply, 0)
        }
    }
}
