/*
 * The selections of the Places query operation, in the form Apollo's compiler gives them: the same
 * tree as its document.
 */
package selection

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIDType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Holds the selection tree for a places query that takes no arguments: root nests __data_places,
 * which nests the two leaf lists above it. Object properties initialise top to bottom on first
 * access, so each list must stay above the list that references it, or the parent would be built
 * with a null child.
 */
object Places {
    /**
     * Each Place item has id, title, latitude, longitude and order as required fields; subtitle
     * and both timestamps may come back null.
     */
    private val __placesResponse_data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "title", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "subtitle", type = CompiledStringType).build(),
        CompiledField.Builder(name = "latitude", type = CompiledFloatType.notNull()).build(),
        CompiledField.Builder(name = "longitude", type = CompiledFloatType.notNull()).build(),
        CompiledField.Builder(name = "order", type = CompiledIntType.notNull()).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Each ErrorItem must carry both an errorCode and a message.
     */
    private val __placesResponse_errors: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "errorCode", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType.notNull()).build(),
    )

    /**
     * Both data and errors use notNull().list(), so the list itself may be null but none of its
     * elements may be; status and message are nullable scalars.
     */
    private val __data_places: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Place").build().notNull().list())
            .selections(__placesResponse_data).build(),
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
        CompiledField.Builder(name = "errors", type = ObjectType.Builder(name = "ErrorItem").build().notNull().list())
            .selections(__placesResponse_errors).build(),
    )

    /**
     * The PlacesResponse object is nullable, and selections() returns this same list instance.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "places", type = ObjectType.Builder(name = "PlacesResponse").build())
            .selections(__data_places).build(),
    )

    fun selections(): List<CompiledSelection> = root
}
