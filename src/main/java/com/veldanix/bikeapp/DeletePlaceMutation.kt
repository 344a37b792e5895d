/*
 * Models a GraphQL mutation that deletes a place by its id and returns the server's result for it.
 * Apollo sends placeId through the variables adapter, together with the document, id and name held
 * in the companion. It parses the reply through DeletePlaceDataAdapter into Data, then
 * DeletePlace, then the nested Data1 and Error objects, which mirror the selection set in
 * OPERATION_DOCUMENT. placeId is typed Any and is declared as the GUID! custom scalar, so its JSON
 * form depends on the customScalarAdapters given to serializeVariables.
 */
package com.veldanix.bikeapp

import adapters.DeletePlaceAdapters
import app.graphql.adapters.DeletePlaceVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.DeletePlaceSelections
import types.MutationRootType

data class DeletePlaceMutation(
  val placeId: Any,
) : Mutation<DeletePlaceMutation.Data> {
  override fun adapter(): Adapter<Data> = DeletePlaceAdapters.DeletePlaceDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      DeletePlaceVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The selections handed to Apollo must stay in step with the fields requested in
   * OPERATION_DOCUMENT and with the data classes below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data",
      type = MutationRootType.MutationRootTypeHolder.type).selections(selections =
      DeletePlaceSelections.DeletePlaceSelectionsHolder.root).build()

  data class Data(val deletePlace: DeletePlace?) :
      Mutation.Data

  /**
   * Holds the place fields selected under data; subtitle, createdAt and updatedAt may be null, the
   * rest are always present when data is.
   */
  data class Data1(
    val id: String,
    val title: String,
    val subtitle: String?,
    val latitude: Double,
    val longitude: Double,
    val order: Int,
    val createdAt: String?,
    val updatedAt: String?,
  )

  /**
   * data, status, message and errors are each nullable, so callers check them separately to tell
   * success from failure.
   */
  data class DeletePlace(
    val data: Data1?,
    val status: Int?,
    val message: String?,
    val errors: List<Error>?,
  )

  /**
   * Each entry pairs a non-null errorCode with a non-null message.
   */
  data class Error(
    val errorCode: String,
    val message: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "226934bc9c55b824680986fd94aa73ba252ddca7ff427cf1c61299e1a7893479"

    /**
     * The GraphQL document sent for this mutation.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation DeletePlace(${'$'}placeId: GUID!) { deletePlace(placeId: ${'$'}placeId) { data { id title subtitle latitude longitude order createdAt updatedAt } status message errors { errorCode message } } }"

    public const val OPERATION_NAME: String = "DeletePlace"
  }
}
