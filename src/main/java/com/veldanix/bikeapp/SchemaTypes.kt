/*
 * The query root type under the name the Place query (PlaceQuery) gives it; it is the one in
 * package type.
 */
package com.veldanix.bikeapp

import com.apollographql.apollo3.api.ObjectType
import type.QueryType as RootQueryType

object SchemaTypes {
    object QueryType {
        fun type(): ObjectType = RootQueryType.type
    }
}
