/*
 * Describes one GraphQL mutation that deletes a trip by tripId and decodes the reply into nested
 * data classes. The Apollo runtime calls id, name and document to identify and send the operation.
 * It calls serializeVariables to write tripId through the generated adapter, and adapter to parse
 * the response into Data. rootField links the response to the compiled selection set built from
 * DeleteTripSelections.
 */
package com.veldanix.bikeapp

import adapters.DeleteTripMutationAdapter
import adapters.DeleteTripMutationResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.DeleteTripSelections

/**
 * tripId is typed Any because the query declares it as the custom GUID scalar, so its JSON form
 * comes from the CustomScalarAdapters given to serializeVariables.
 */
data class DeleteTripMutation(val tripId: Any) : Mutation<DeleteTripMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = getQueryText()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    DeleteTripMutationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteTripMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name =
          "data",
      type = BikeInputTypes.MutationRootType.MutationRootTypeHolder.type
  )
      .selections(DeleteTripSelections.root)
      .build()

  /**
   * deleteTrip is nullable, so a reply without that object still parses; the outcome is then read
   * from status, message and errors inside DeleteTrip.
   */
  data class Data(
    val deleteTrip: DeleteTrip?
  ) : Mutation.Data

  data class DeleteTrip(
    val data: Data1?,
    val status: Int?,
    val message: String?,
    val errors: List<Error>?
  )

  /**
   * Mirrors the fields under data in the query text; order is the only non-null one, so
   * nullability changes must be made here and in the adapters together.
   */
  data class Data1(
    val id: String?,
    val title: String?,
    val filePath: String?,
    val order: Int,
    val duration: Int?,
    val distance: Double?,
    val ratingFun: Int?,
    val ratingView: Int?,
    val ratingStreet: Int?,
    val tripImages: List<TripImage>?,
    val tripFacts: List<TripFact>?,
    val createdAt: String?,
    val updatedAt: String?
  )

  data class TripImage(
    val id: String,
    val imagePath: String?,
    val createdAt: String?,
    val updatedAt: String?
  )

  data class TripFact(
    val key: String,
    val available: Boolean,
    val createdAt: String?,
    val updatedAt: String?
  )

  data class Error(
    val errorCode: String,
    val message: String
  )

  companion object {
    /**
     * Returned by id() alongside the document text from getQueryText.
     */
    const val OPERATION_ID: String =
        "97792325b526ede8b0c85bc7f92c47ff5af8a7fa4eaba9581492e0ac681ce220"

    const val OPERATION_NAME: String = "DeleteTrip"

    /**
     * Each ${'$'} keeps Kotlin from interpolating $tripId, so the GraphQL variable reaches the
     * server literally.
     */
    fun getQueryText(): String =
        """mutation DeleteTrip(${'$'}tripId: GUID!) { deleteTrip(tripId: ${'$'}tripId) { data { id title filePath order duration distance ratingFun ratingView ratingStreet tripImages { id imagePath createdAt updatedAt } tripFacts { key available createdAt updatedAt } createdAt updatedAt } status message errors { errorCode message } } }"""
  }
}
