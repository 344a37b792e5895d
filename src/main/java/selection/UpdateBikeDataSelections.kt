/*
 * The selections of the UpdateBike mutation, in the form Apollo's compiler gives them: the same
 * tree as its document (updateBikeV2 { data { updatedAt bike { _id product { _id updatedAt spec } } } }).
 */
package selection

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIDType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selection tree for the update-bike mutation: root passes the bikeUpdate variable to the argument
 * of the same name. Through updateBikeV2, data, bike and product, it reads back only ids, a spec
 * and timestamps.
 */
object UpdateBikeDataSelections {
    /**
     * _id is a required ID, while updatedAt and spec may be null.
     */
    private val product: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "_id", type = CompiledIDType.notNull()).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "spec", type = CompiledStringType).build(),
    )

    /**
     * Only the bike's id and its product are read, and the product object itself is nullable.
     */
    private val bike: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "_id", type = CompiledIDType.notNull()).build(),
        CompiledField.Builder(name = "product", type = ObjectType.Builder(name = "Product").build())
            .selections(product).build(),
    )

    /**
     * This updatedAt belongs to the GarageBike entry, not to the product below it.
     */
    private val data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "bike", type = ObjectType.Builder(name = "Bike").build()).selections(bike).build(),
    )

    /**
     * No status or message is selected here, only a nullable list of nullable GarageBike items.
     */
    private val updateBikeV2: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "GarageBike").build().list())
            .selections(data).build(),
    )

    /**
     * This property is private, so selections() is the only way to read it.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "updateBikeV2", type = ObjectType.Builder(name = "UpdateBikeResponse").build())
            .arguments(listOf(CompiledArgument.Builder("bikeUpdate", CompiledVariable("bikeUpdate")).build()))
            .selections(updateBikeV2).build(),
    )

    fun selections(): List<CompiledSelection> = root
}
