/*
 * The query root type of the backend's schema, under the name the garage's queries use.
 */
package types

import com.apollographql.apollo3.api.ObjectType

object GarageQueryType {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()

    fun type(): ObjectType = type
}
