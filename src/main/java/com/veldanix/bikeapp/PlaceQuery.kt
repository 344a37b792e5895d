/*
 * Builds a GraphQL query that fetches one place by its id through the Apollo runtime. Apollo reads
 * the operation id, name and query text from the companion constants. It writes placeId through
 * serializeVariables and parses the reply with the PlaceData adapter into the nested data classes.
 * rootField gives the selection tree starting at the Query type.
 */
package com.veldanix.bikeapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * placeId is the only variable, so two queries for the same id are equal as data class values.
 */
data class PlaceQuery(
  val placeId: String
) : Query<PlaceQuery.PlaceData> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = QUERY_DOCUMENT

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = QueryAdapters.PlaceQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the PlaceData adapter so it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<PlaceData> =
      QueryAdapters.PlaceQueryResponseAdapter.PlaceDataAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = SchemaTypes.QueryType.type())
      .selections(Selections.PlaceQuerySelections.root()).build()
  }

  data class PlaceData(
    val place: PlaceResult2?
  ) : Query.Data {
    override fun toString(): String = "Data(place=$place)"
  }

  /**
   * Every field is nullable, so a reply may carry data, errors or neither, and callers must check
   * each one.
   */
  data class PlaceResult2(
    val data: PlaceDetails?,
    val status: Int?,
    val message: String?,
    val errors: List<PlaceError>?
  ) {
    override fun toString(): String = "Place(data=$data, status=$status, message=$message, errors=$errors)"
  }

  data class PlaceDetails(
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

  data class PlaceError(
    val errorCode: String,
    val message: String
  ) {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
  }

  companion object {
    /**
     * Apollo returns this id from id(), and the server can use it to name the query instead of the
     * full text.
     */
    public const val OPERATION_ID: String =
        "7926c1d5cc16fb9a0c38ef3c2af17378b31e450de30b3afefa3e1ba2d91d6d64"

    public const val OPERATION_NAME: String = "Place"

    /**
     * ${'$'} writes a literal dollar sign, so the text reads $placeId. The fields listed here must
     * match what the response adapter parses.
     */
    public val QUERY_DOCUMENT: String
      get() = "query Place(${'$'}placeId: String!) { place(placeId: ${'$'}placeId) { data { id title subtitle latitude longitude order createdAt updatedAt } status message errors { errorCode message } } }"
  }
}
