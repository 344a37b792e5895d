/*
 * The schema types the Garage query (GarageQuery2) names from this package: the query root type
 * and the connectivity unit enum are the ones the tree already holds; OwnershipStatus is the
 * garage entry's ownership enum in Apollo's sealed-class form. The schema's values are not in the
 * tree, so every value is kept as read (UNKNOWN__ with its raw value).
 */
package schema

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.QueryType as RootQueryType

object QueryType {
    val type: ObjectType get() = RootQueryType.type
}

typealias ConnectivityUnit = BikeInputTypes.ConnectivityUnit2

sealed class OwnershipStatus(val rawValue: String) {
    class UNKNOWN__(rawValue: String) : OwnershipStatus(rawValue)

    companion object {
        fun safeValueOf(rawValue: String): OwnershipStatus = UNKNOWN__(rawValue)
    }
}

object OwnershipStatus_ResponseAdapter : Adapter<OwnershipStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnershipStatus =
        OwnershipStatus.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnershipStatus) {
        writer.value(value.rawValue)
    }
}
