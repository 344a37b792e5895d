/*
 * The selections of the AddBike mutation, in the form Apollo's compiler gives them: the same tree
 * as its document (addBikeV2 { data { bike {...} nickname createdAt updatedAt } status message }).
 */
package selection

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIDType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selection tree for the add-bike mutation: root binds the operation variable bike to the
 * bikeInput argument of addBikeV2, and the nested lists above describe the returned GarageBike
 * items. Each list must stay declared above its parent, because object properties initialise in
 * declaration order.
 */
object RootSelections {
    /**
     * From the bike's product, only the required articleId is read.
     */
    private val product: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "articleId", type = CompiledStringType.notNull()).build(),
    )

    /**
     * Property entries are key/value pairs, and both values are nullable Strings.
     */
    private val properties: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = CompiledStringType).build(),
        CompiledField.Builder(name = "value", type = CompiledStringType).build(),
    )

    /**
     * _id is a non-null ID and garageId a non-null String. connectivityUnit takes its type from
     * BikeInputTypes.ConnectivityUnit2.type rather than from a scalar, so its shape follows that
     * declaration.
     */
    private val bike: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "_id", type = CompiledIDType.notNull()).build(),
        CompiledField.Builder(name = "garageId", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "vin", type = CompiledStringType).build(),
        CompiledField.Builder(name = "product", type = ObjectType.Builder(name = "Product").build())
            .selections(product).build(),
        CompiledField.Builder(name = "properties", type = ObjectType.Builder(name = "Property").build().list())
            .selections(properties).build(),
        CompiledField.Builder(name = "connectivityUnit", type = BikeInputTypes.ConnectivityUnit2.type).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Each GarageBike carries the bike object, a nullable nickname and its own timestamps, which
     * are separate from those on the bike.
     */
    private val data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "bike", type = ObjectType.Builder(name = "Bike").build()).selections(bike).build(),
        CompiledField.Builder(name = "nickname", type = CompiledStringType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * data is list() without notNull(), so both the list and its GarageBike items may be null.
     */
    private val addBikeV2: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "GarageBike").build().list())
            .selections(data).build(),
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
    )

    /**
     * This property is public and has no accessor function, so callers read root directly.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "addBikeV2", type = ObjectType.Builder(name = "AddBikeResponse").build())
            .arguments(listOf(CompiledArgument.Builder("bikeInput", CompiledVariable("bike")).build()))
            .selections(addBikeV2).build(),
    )
}
