/*
 * Defines a GraphQL mutation that sends one PlaceInput as the $placeInput variable to addPlace and
 * describes the typed reply. The Apollo runtime calls serializeVariables to write that variable,
 * sends the document or its id, then parses the JSON reply with adapter() into MutationData, whose
 * payload holds the place, a status, a message and error items.
 */
package com.veldanix.bikeapp

import adapter.AddPlaceMutation_ResponseAdapter
import adapter.AddPlaceMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AddPlaceMutationSelections
import type.MutationType
import type.PlaceInput

data class AddPlaceMutation(
  val placeInput: PlaceInput,
) : Mutation<AddPlaceMutation.MutationData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddPlaceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so it reads the reply's JSON object into MutationData.
   */
  override fun adapter(): Adapter<MutationData> = AddPlaceMutation_ResponseAdapter.Data.obj()

  /**
   * Root field named data of MutationType; its selection tree must list the same fields that
   * OPERATION_DOCUMENT requests.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
    name = "data",
    type = MutationType.type
    )  .selections(AddPlaceMutationSelections.root).build()
  }

  data class MutationData(
    val addPlace: AddPlacePayload?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(addPlace=$addPlace)"
  }

  /**
   * Every field is nullable, so a reply may carry a place with errors, only errors, or nothing.
   */
  data class AddPlacePayload(
    val data: Place2?,
    val status: Int?,
    val message: String?,
    val errors: List<ErrorItem>?,
  ) {
    override fun toString(): String = "AddPlace(data=$data, status=$status, message=$message, errors=$errors)"
  }

  /**
   * id, title, coordinates and order are non-null, so they must be present whenever data is.
   */
  data class Place2(
    val id: String,
    val title: String,
    val subtitle: String?,
    val latitude: Double,
    val longitude: Double,
    val order: Int,
    val createdAt: String?,
    val updatedAt: String?,
  ) {
    override fun toString(): String =
        "Data1(id=$id, title=$title, subtitle=$subtitle, latitude=$latitude, longitude=$longitude, order=$order, createdAt=$createdAt, updatedAt=$updatedAt)"
  }

  data class ErrorItem(
    val errorCode: String,
    val message: String,
  ) {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
  }

  companion object {
    /**
     * Returned by id() so the operation can be named without sending the full document.
     */
    const val OPERATION_ID: String = "2a7c739b9185af03ebe04e68d495f410c968cd2d48621bedbdef00b1de2cad3a"

    /**
     * The escaped dollar signs keep GraphQL's literal $placeInput variable syntax inside the
     * Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AddPlace(\$placeInput: PlaceInput!) { addPlace(place: \$placeInput) { data { id title subtitle latitude longitude order createdAt updatedAt } status message errors { errorCode message } } }"

    const val OPERATION_NAME: String = "AddPlace"
  }
}
