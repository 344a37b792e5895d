/*
 * Declares the parameterless GraphQL query named Trips for the Apollo Kotlin runtime, which gets
 * the query text, id and name from this class and reads the JSON reply into Data through
 * TripsQueryResponseAdapter. rootField pairs the "data" field of QueryType with
 * TripsQuerySelections.root, so the runtime knows which fields the reply holds. The nested classes
 * follow the shape of the query: Data holds Trips, and Trips holds a list of Data1 records
 * together with status, message and errors. Each Data1 carries its own TripImage and TripFact
 * lists.
 */
package com.veldanix.bikeapp

import adapter.TripsQueryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.TripsQuerySelections
import type.QueryType

class TripsQuery : Query<TripsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing because the query declares no variables; adding one to the document would need
   * it written here and taken into equals and hashCode.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Replies are read into Data by this adapter, so its fields must stay in step with the
   * document's selections.
   */
  override fun adapter(): Adapter<Data> = TripsQueryResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type
    ).selections(TripsQuerySelections.root).build()
  }

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == TripsQuery::class

  /**
   * Hashes on the class alone to match equals, so every instance gives the same hash.
   */
  override fun hashCode(): Int = TripsQuery::class.hashCode()

  data class Data(
    val trips: Trips?,
  ) : Query.Data

  /**
   * One trip record; order is its only non-null number, while every other scalar may be absent.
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
    val updatedAt: String?,
  )

  /**
   * Holds the trip list beside status, message and errors, all nullable, so any of them may be
   * missing from a reply.
   */
  data class Trips(
    val data: List<Data1>?,
    val status: Int?,
    val message: String?,
    val errors: List<Error>?,
  )

  data class TripImage(
    val id: String,
    val imagePath: String?,
    val createdAt: String?,
    val updatedAt: String?,
  )

  data class TripFact(
    val key: String,
    val available: Boolean,
    val createdAt: String?,
    val updatedAt: String?,
  )

  data class Error(
    val errorCode: String,
    val message: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "580ded4dba3cfd3183cf4cfb796609fc7b0be98f2fdc9e30dcc16471d8e0678c"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query Trips {
     *   trips {
     *     data {
     *       id
     *       title
     *       filePath
     *       order
     *       duration
     *       distance
     *       ratingFun
     *       ratingView
     *       ratingStreet
     *       tripImages {
     *         id
     *         imagePath
     *         createdAt
     *         updatedAt
     *       }
     *       tripFacts {
     *         key
     *         available
     *         createdAt
     *         updatedAt
     *       }
     *       createdAt
     *       updatedAt
     *     }
     *     status
     *     message
     *     errors {
     *       errorCode
     *       message
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query Trips { trips { data { id title filePath order duration distance ratingFun ratingView ratingStreet tripImages { id imagePath createdAt updatedAt } tripFacts { key available createdAt updatedAt } createdAt updatedAt } status message errors { errorCode message } } }"

    /**
     * Returned by name() and equal to the operation name written in the document.
     */
    const val OPERATION_NAME: String = "Trips"
  }
}
