/*
 * Defines the AddBike GraphQL mutation for an Apollo Kotlin client, carrying one bike input and
 * supplying the query text, name and id. Variable writing and response parsing are handed to
 * adapters. The nested data classes mirror the selection set in OPERATION_DOCUMENT, and the
 * adapter from adapter() fills Data from the reply.
 */
package com.veldanix.bikeapp

import adapters.AddBikeResponseAdapter
import app.graphql.adapters.VariablesAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * Add bike
 *
 */
public data class AddBikeMutation(
  public val bike: BikeInputTypes.AddBikeInput,
) : Mutation<AddBikeMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "AddBike"

  /**
   * Repeats the literal in OPERATION_ID instead of referencing it, so an edit to one must be
   * copied to the other.
   */
  public override fun id(): String = "469245762dce7c1df5557bf1bd85c2b9c941e520aa99b0fe25b8390c264b2b3f"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Passes the whole mutation object to the adapter, not bike alone.
    VariablesAdapter2.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<AddBikeMutation.Data> = AddBikeResponseAdapter.DataAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = BikeInputTypes.MutationRootType.MutationRootTypeHolder.type
  ).selections(selection.RootSelections.root
  ).build()

  public data class Data(
    public val addBikeV2: AddBikeV2?,
  ) : Mutation.Data

  /**
   * Every field is nullable, so callers must handle a missing data list, status or message.
   */
  public data class AddBikeV2(
    public val `data`: List<Data1>?,
    public val status: Int?,
    public val message: String?,
  )

  public data class Data1(
    public val bike: Bike?,
    public val nickname: String?,
    public val createdAt: String?,
    public val updatedAt: String?,
  )

  /**
   * _id and garageId are the only non-null fields, so code reading a Bike need not check them.
   */
  public data class Bike(
    public val _id: String,
    public val garageId: String,
    public val vin: String?,
    public val product: Product?,
    public val properties: List<Property>?,
    public val connectivityUnit: BikeInputTypes.ConnectivityUnit2?,
    public val createdAt: String?,
    public val updatedAt: String?,
  )

  public data class Product(
    public val articleId: String,
  )

  public data class Property(
    public val key: String?,
    public val value: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "469245762dce7c1df5557bf1bd85c2b9c941e520aa99b0fe25b8390c264b2b3f"

    /**
     * A getter, so the string is rebuilt on each read; its fields must stay in step with the data
     * classes above and the response adapter.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation AddBike(\$bike: BikeInput!) { addBikeV2(bikeInput: \$bike) { data { bike { _id garageId vin product { articleId } properties { key value } connectivityUnit createdAt updatedAt } nickname createdAt updatedAt } status message } }"

    public const val OPERATION_NAME: String = "AddBike"
  }
}
