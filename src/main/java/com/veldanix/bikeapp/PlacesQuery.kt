/*
 * Defines a GraphQL query with no variables that fetches the list of places, along with a status,
 * a message and a list of errors. Apollo reads document(), id() and name() to identify and send
 * the operation. It then parses the reply through adapter() into Data, which wraps a nullable
 * PlacesResponse holding Place and ErrorItem rows.
 */
package com.veldanix.bikeapp

import adapters.PlacesAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.Places
import types.QueryType

class PlacesQuery : Query<PlacesQuery.Data> {

  companion object {
    const val QUERY_ID = "7128ccbd8ac6703b89817c3237ba3b2bbcde7a7d16371837c61db34943b5e53e"
    const val OPERATION_NAME = "Places"

    fun queryText(): String = "query Places { places { data { id title subtitle latitude longitude order createdAt updatedAt } status message errors { errorCode message } } }"
  }

  override fun document(): String = queryText()

  override fun id(): String = QUERY_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // No variables
  }

  override fun adapter(): Adapter<Data> = PlacesAdapters.PlacesDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type())
    .selections(Places.selections())
    .build()

  /**
   * The query holds no state, so any two PlacesQuery instances are equal, and hashCode hashes the
   * class to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == PlacesQuery::class

  override fun hashCode(): Int = this::class.hashCode()

  // Models
  data class Data(val places: PlacesResponse?) : Query.Data

  /**
   * Every field is nullable, so a reply may carry status, message or errors with no place data.
   */
  data class PlacesResponse(
    val data: List<Place>?,
    val status: Int?,
    val message: String?,
    val errors: List<ErrorItem>?
  ) {
    override fun toString(): String = "Places(data=$data, status=$status, message=$message, errors=$errors)"
  }

  /**
   * Only subtitle and the two timestamps may be null.
   */
  data class Place(
    val id: String,
    val title: String,
    val subtitle: String?,
    val latitude: Double,
    val longitude: Double,
    val order: Int,
    val createdAt: String?,
    val updatedAt: String?
  ) {
    override fun toString(): String = "Data1(id=$id, title=$title, subtitle=$subtitle, latitude=$latitude, longitude=$longitude, order=$order, createdAt=$createdAt, updatedAt=$updatedAt)"
  }

  data class ErrorItem(val errorCode: String, val message: String) {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
  }
}
