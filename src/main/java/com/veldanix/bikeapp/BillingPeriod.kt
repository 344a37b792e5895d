/*
 * Three billing periods: NONE, MONTHLY and ANNUALLY.
 */
package com.veldanix.bikeapp

enum class BillingPeriod {
    NONE, MONTHLY, ANNUALLY
}
