/*
 * Holds one subscription card's texts; title and button text stay mutable.
 */
package com.zenribex.litpromx.modules.lpmain.views

data class SubscriptionCardModel(
    var title: String,
    val header: String,
    val desc: String,
    var buttonTitle: String,
    val pricing: String
)
