/*
 * Writes the variables of the garage's bike mutations (AddBike, UpdateBike, DeleteBike) in the form
 * Apollo Kotlin generates: one object per operation, each writing the operation's variables by name.
 * Scalars go through Apollo's scalar adapters; an input object goes through the <InputType>_InputAdapter
 * that comes with its input type (BikeInputTypes). They serve serializeVariables only; reading
 * variables back is not supported, as in generated code.
 */
package app.graphql.adapters

import BikeInputTypes.AddBikeInput_InputAdapter
import BikeInputTypes.BikeUpdate_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.AddBikeMutation
import com.veldanix.bikeapp.DeleteBikeMutation
import com.veldanix.bikeapp.UpdateBikeMutation

/**
 * Variables of DeleteBikeMutation: both are String!.
 */
object DeleteBikeVariablesAdapter : Adapter<DeleteBikeMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteBikeMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteBikeMutation
    ) {
        writer.name("garageId")
        StringAdapter.toJson(writer, customScalarAdapters, value.garageId)
        writer.name("bikeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.bikeId)
    }
}

/**
 * Variables of AddBikeMutation: bike is a BikeInput! object, written by its input adapter.
 */
object VariablesAdapter2 : Adapter<AddBikeMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AddBikeMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddBikeMutation
    ) {
        writer.name("bike")
        AddBikeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.bike)
    }
}

/**
 * Variables of UpdateBikeMutation: bikeUpdate is a BikeUpdate! object, written by its input adapter.
 */
object UpdateBikeVariablesAdapter : Adapter<UpdateBikeMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateBikeMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateBikeMutation
    ) {
        writer.name("bikeUpdate")
        BikeUpdate_InputAdapter.obj().toJson(writer, customScalarAdapters, value.bikeUpdate)
    }
}
