/*
 * Makes the primary keys of Realm rows that belong to one user: the user id, a hyphen and a
 * random UUID, so rows of different users never share a key.
 */
package com.veldanix.bikeapp.repo.realm

import java.util.UUID

object IdGenerator {
    fun createUserScopedId(userId: String): String = "$userId-${UUID.randomUUID()}"
}
