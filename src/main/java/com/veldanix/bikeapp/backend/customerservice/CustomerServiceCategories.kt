/*
 * The categories a customer service request can be filed under. The first is the default (app
 * feedback, no bike needed); the others concern a bike and may need its VIN.
 */
package com.veldanix.bikeapp.backend.customerservice

import android.content.Context
import com.veldanix.R

object CustomerServiceCategories {

    /** Resource key (sent as the ticket's issue type) and the name shown for it. */
    private val categories = listOf(
        "customer_service_category_app" to R.string.customer_service_category_app,
        "customer_service_category_bike" to R.string.customer_service_category_bike,
        "customer_service_category_connectivity" to R.string.customer_service_category_connectivity
    )

    fun isNonDefaultCategory(index: Int): Boolean = index > 0 && index < categories.size

    fun getCategoryNames(context: Context): Array<String> = categories.map { context.getString(it.second) }.toTypedArray()

    fun getCategoryResourceKey(index: Int): String = categories.getOrNull(index)?.first ?: ""
}
