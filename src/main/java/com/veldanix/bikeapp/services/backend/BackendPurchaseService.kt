/*
 * BackendPurchaseService is the payment backend client under the name the developer options use:
 * PaymentService (fetch, migrate, create and delete purchases).
 */
package com.veldanix.bikeapp.services.backend

typealias BackendPurchaseService = PaymentService
