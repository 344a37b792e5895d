/*
 * The query root type under the name the places and products operations import; it is the one
 * in package type.
 */
package types

import com.apollographql.apollo3.api.ObjectType
import type.QueryType as RootQueryType

object QueryType {
    val type: ObjectType get() = RootQueryType.type

    fun type(): ObjectType = type
}
