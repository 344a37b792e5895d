/*
 * Defines the UpdateBike GraphQL mutation for the Apollo Kotlin client, carrying one BikeUpdate
 * value as its only variable. serializeVariables writes that value through the variables adapter,
 * adapter() parses the reply into the nested Data classes, and rootField() describes the same
 * selection set for Apollo's cache.
 */
package com.veldanix.bikeapp

import adapters.UpdateBikeResponseAdapter
import app.graphql.adapters.UpdateBikeVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import types.BikeUpdate
import types.MutationRootType

data class UpdateBikeMutation(val bikeUpdate: BikeUpdate) : Mutation<UpdateBikeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes the whole mutation so the adapter can read bikeUpdate, which must match the document's
   * $bikeUpdate variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateBikeVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateBikeResponseAdapter.UpdateBikeDataAdapter.obj()

  /**
   * The selections must mirror the document's selection set, or the response will not line up with
   * these classes.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data",
      type = MutationRootType.MutationRootTypeHolder.type())
      .selections(selection.UpdateBikeDataSelections.selections())
      .build()

  /**
   * Every level is nullable except the two _id fields, which the response must always include.
   */
  data class Data(val updateBikeV2: UpdateBikeV2?) : Mutation.Data

  data class UpdateBikeV2(val data: List<Data1>?)

  data class Data1(val updatedAt: String?, val bike: Bike?)

  data class Bike(val _id: String, val product: Product?)

  data class Product(
    val _id: String,
    val updatedAt: String?,
    val spec: String?,
  )

  companion object {
    const val OPERATION_ID: String = "6e4219fca8df24c770e7ccd345564d09ea3494e1fb405a2212589d7f6171e4a6"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateBike(${'$'}bikeUpdate: BikeUpdate!) { updateBikeV2(bikeUpdate: ${'$'}bikeUpdate) { data { updatedAt bike { _id product { _id updatedAt spec } } } } }"

    const val OPERATION_NAME: String = "UpdateBike"
  }
}
