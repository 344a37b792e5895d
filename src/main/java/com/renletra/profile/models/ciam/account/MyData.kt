/*
 * Mutable holder whose only field, migration, defaults to null.
 */
package com.renletra.profile.models.ciam.account

data class MyData(
    var migration: MyMigration? = null,
)
