/*
 * Models a GraphQL mutation that removes one bike from a garage through Apollo's Mutation
 * interface. Apollo writes garageId and bikeId as variables through the variables adapter and
 * sends the companion's document, id and name. It then reads the reply through the data adapter
 * into Data, whose nullable deleteBikeV2 carries a status and a message.
 */
package com.veldanix.bikeapp

import app.graphql.adapters.DeleteBikeAdapters
import app.graphql.adapters.DeleteBikeVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.DeleteBikeSelectionsHolder
import types.MutationRootType

data class DeleteBikeMutation(
  val garageId: String,
  val bikeId: String,
) : Mutation<DeleteBikeMutation.Data> {
  /**
   * obj() wraps the response adapter so that it reads the reply's top-level JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = DeleteBikeAdapters.DeleteBikeAdapterHolder.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // Both variables are declared String! in the document, so both values of this instance are
      // always written.
      DeleteBikeVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data",
        type = MutationRootType.MutationRootTypeHolder.type).selections(selections =
  DeleteBikeSelectionsHolder.root).build()

  /**
   * Callers must handle a null deleteBikeV2, and null status and message inside it.
   */
  data class Data(val deleteBikeV2: DeleteBikeV2?) :
      Mutation.Data

  data class DeleteBikeV2(val status: Int?, val message: String?)

  public companion object {
    public const val OPERATION_ID: String =
        "16c2a7fc03b1879fed341b436c4daa0982a541c0a507c0a830830ef343c065f3"

    /**
     * The GraphQL document sent for this mutation.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation DeleteBike(${'$'}garageId: String!, ${'$'}bikeId: String!) { deleteBikeV2(garageId: ${'$'}garageId, bikeId: ${'$'}bikeId) { status message } }"

    /**
     * Matches the name after "mutation" in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "DeleteBike"
  }
}
