/*
 * The selections of the DeleteBike mutation, in the form Apollo's compiler gives them: the same
 * tree as its document (deleteBikeV2(garageId, bikeId) { status message }).
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType

/**
 * Selection tree for the delete-bike mutation: root passes the garageId and bikeId variables to
 * arguments of the same names and reads back only a status and a message.
 */
object DeleteBikeSelectionsHolder {
    /**
     * Both fields are nullable: status is an Int and message is a String.
     */
    private val deleteBikeV2: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
    )

    /**
     * The two arguments are listed as garageId, then bikeId, and each value is taken from the
     * operation's variables of the same name.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "deleteBikeV2", type = ObjectType.Builder(name = "DeleteBikeResponse").build())
            .arguments(listOf(
                CompiledArgument.Builder("garageId", CompiledVariable("garageId")).build(),
                CompiledArgument.Builder("bikeId", CompiledVariable("bikeId")).build(),
            ))
            .selections(deleteBikeV2).build(),
    )
}
