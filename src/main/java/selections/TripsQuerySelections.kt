/*
 * The selections of the Trips query operation, in the form Apollo's compiler gives them: the same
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
 * Holds the selection tree for the trips list query. The per-trip shape repeats TripSelections but
 * is declared separately here, so changing one tree has no effect on the other. The lists are
 * declared leaf-first because the object's properties are set up in written order.
 */
object TripsQuerySelections {
    /**
     * The same image shape as in TripSelections: a non-null id, with the other three fields as
     * nullable strings.
     */
    private val __data1_tripImages: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "imagePath", type = CompiledStringType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Fact shape: key and available are non-null, and both timestamps are nullable.
     */
    private val __data1_tripFacts: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "available", type = CompiledBooleanType.notNull()).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Per-trip fields, where order is the only non-null scalar. tripImages and tripFacts nest the
     * two lists above, each typed as a nullable list of non-null objects.
     */
    private val __trips_data: List<CompiledSelection> = listOf(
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
     * Each error carries both errorCode and message as non-null strings, so an error entry missing
     * either one does not fit this shape.
     */
    private val __trips_errors: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "errorCode", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType.notNull()).build(),
    )

    /**
     * Unlike the single-trip query, data here is a list of non-null trip objects. Nullable status
     * and message sit beside it, along with errors, an [Error!] list that may itself be null.
     */
    private val __data_trips: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Data1").build().notNull().list())
            .selections(__trips_data).build(),
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
        CompiledField.Builder(name = "errors", type = ObjectType.Builder(name = "Error").build().notNull().list())
            .selections(__trips_errors).build(),
    )

    /**
     * trips takes no arguments, so every request for it resolves to the same empty argument set
     * and shares one cache key for the field.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "trips", type = ObjectType.Builder(name = "Trips").build())
            .selections(__data_trips).build(),
    )

}
