/*
 * The selections of the DeleteTripImage mutation operation, in the form Apollo's compiler gives them: the same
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
 * Selection tree for the delete-trip-image mutation: root passes the tripId and imageId variables
 * to arguments of the same names. It reads back a Data1 object, a status, a message and errors.
 * The lists stay declared above their parents because object properties initialise in declaration
 * order.
 */
object DeleteTripImageMutationSelections {
    /**
     * Only id is required; imagePath and the two timestamps may be null.
     */
    private val __deleteTripImage_data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "imagePath", type = CompiledStringType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Each error requires both errorCode and message.
     */
    private val __deleteTripImage_errors: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "errorCode", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType.notNull()).build(),
    )

    /**
     * errors uses list() without notNull(), so here both the list and its Error items may be null;
     * data is a single nullable object.
     */
    private val __data_deleteTripImage: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Data1").build())
            .selections(__deleteTripImage_data).build(),
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
        CompiledField.Builder(name = "errors", type = ObjectType.Builder(name = "Error").build().list())
            .selections(__deleteTripImage_errors).build(),
    )

    /**
     * Both arguments are built inline in one listOf, with tripId first and imageId second.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "deleteTripImage", type = ObjectType.Builder(name = "DeleteTripImage").build())
            .selections(__data_deleteTripImage)
            .arguments(listOf(CompiledArgument.Builder("tripId", CompiledVariable("tripId")).build(), CompiledArgument.Builder("imageId", CompiledVariable("imageId")).build())).build(),
    )

    /**
     * Returns the same list instance as the root property.
     */
    fun root(): List<CompiledSelection> = root
}
