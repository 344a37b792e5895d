/*
 * The selections of the Trip query operation, in the form Apollo's compiler gives them: the same
 * tree as its document.
 */
package selections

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
 * Holds the selection tree for a single trip, declared leaf-first: images and facts, then the trip
 * fields that nest them, then the data wrapper, then root. The object's properties are set up in
 * that written order.
 */
object TripSelections {
    /**
     * Each image has a non-null String id; the path and both timestamps are nullable strings.
     */
    private val __data1_tripImages: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "imagePath", type = CompiledStringType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * key and available are non-null; the two timestamps may be null.
     */
    private val __data1_tripFacts: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "available", type = CompiledBooleanType.notNull()).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * order is the only non-null scalar. distance is the only Float, and the three rating fields
     * are nullable Ints. tripImages and tripFacts are both [T!] lists, so a list may be null but
     * its elements may not.
     */
    private val __trip_data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = CompiledStringType).build(),
        CompiledField.Builder(name = "title", type = CompiledStringType).build(),
        CompiledField.Builder(name = "filePath", type = CompiledStringType).build(),
        CompiledField.Builder(name = "order", type = CompiledIntType.notNull()).build(),
        CompiledField.Builder(name = "duration", type = CompiledIntType).build(),
        CompiledField.Builder(name = "distance", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "ratingFun", type = CompiledIntType).build(),
        CompiledField.Builder(name = "ratingView", type = CompiledIntType).build(),
        CompiledField.Builder(name = "ratingStreet", type = CompiledIntType).build(),
        CompiledField.Builder(name = "tripImages", type = ObjectType.Builder(name = "TripImage").build().notNull().list())
            .selections(__data1_tripImages).build(),
        CompiledField.Builder(name = "tripFacts", type = ObjectType.Builder(name = "TripFact").build().notNull().list())
            .selections(__data1_tripFacts).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Here data is a single nullable object. The Trips query instead selects a list of them under
     * the same field name.
     */
    private val __data_trip: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Data1").build())
            .selections(__trip_data).build(),
    )

    /**
     * tripId is a variable reference. Each distinct tripId therefore gives trip a distinct
     * resolved argument set, which Apollo's normalized cache keeps under separate keys.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "trip", type = ObjectType.Builder(name = "Trip").build())
            .selections(__data_trip)
            .arguments(listOf(CompiledArgument.Builder("tripId", CompiledVariable("tripId")).build())).build(),
    )

    /**
     * Returns the root list itself rather than a copy, so no new selections are built on each
     * call.
     */
    fun trip(): List<CompiledSelection> = root
}
