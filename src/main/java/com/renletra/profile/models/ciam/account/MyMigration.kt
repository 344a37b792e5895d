/*
 * Mutable pair of nullable consumer ID strings; both must be passed.
 */
package com.renletra.profile.models.ciam.account

data class MyMigration(
    var stringConsumerID_KTM: String?,
    var stringConsumerID_HQV: String?

    )
