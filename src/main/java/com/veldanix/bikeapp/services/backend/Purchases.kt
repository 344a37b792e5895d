/*
 * The payment backend's purchase records (PaymentService): a purchase as the backend lists it
 * (FetchPurchases: its product label and whether it is still valid), and the store purchases the
 * app migrates to it, subscriptions with their end date and one-time products.
 */
package com.veldanix.bikeapp.services.backend

data class FetchPurchases(
    val productLabel: String,
    val isValid: Boolean,
)

data class Subscription(
    val id: String,
    val productLabel: String,
    val endDate: String,
    val applicationName: String,
)

data class Product(
    val id: String,
    val productLabel: String,
    val applicationName: String,
)

data class Purchases(
    val subscriptions: List<Subscription>,
    val oneTimeProducts: List<Product>,
)
