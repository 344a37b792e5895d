/*
 * Describes one GraphQL query for the Apollo client, which fetches the service execution for a
 * case id. The class supplies the query text, its fixed id and name, the variable writer and the
 * response parser. The nested data classes mirror the requested fields one to one, with nullable
 * types where the response may carry null.
 */
package com.veldanix.bikeapp

import adapter.GetServiceExecutionQueryResponseAdapter
import adapter.GetServiceExecutionQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import selections.GetServiceExecutionQuerySelections
import type.QueryType

data class GetServiceExecutionQuery(
  val caseId: String,
) : Query<GetServiceExecutionQuery.Data> {
  /**
   * Returns the fixed identifier constant rather than deriving one from the document text.
   */
  override fun id(): String = QUERY_DOCUMENT_ID

  override fun name(): String = QUERY_DOCUMENT_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the selection set under the root query type, so the client can walk response fields
   * without parsing the document string.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
      .selections(selections = GetServiceExecutionQuerySelections.root)
      .build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes caseId as the only variable, matching the single $caseId parameter in the document.
    GetServiceExecutionQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetServiceExecutionQueryResponseAdapter.Data.obj()

  /**
   * A null serviceExecution in the response parses to Data(null) instead of failing.
   */
  data class Data(
    val serviceExecution: ServiceExecution?,
  ) : Query.Data

  data class ServiceExecution(
    val CaseNumber: String?,
    val Status: String,
    val Patrol: Patrol?,
    val EstimatedArrivalTime: String?,
    val LastUpdatedAt: String,
    // Own JVM getter name, since "Status" already maps to getStatus()
    @get:JvmName("getStatusCode")
    val status: Int?,
    val message: String?,
  )

  data class Patrol(
    val CompanyName: String?,
    val CallCenterPhoneNumber: String?,
    val DriverPhoneNumber: String?,
    val RealtimePosition: RealtimePosition?,
  )

  data class RealtimePosition(
    val Latitude: Double,
    val Longitude: Double,
  )

  companion object {
    const val QUERY_DOCUMENT_ID: String = "28f8d14134493201ab30631c11a6f8c14658adefb00add2af903656bf63f18b9"

    const val QUERY_DOCUMENT_NAME: String = "GetServiceExecution"

    /**
     * A getter rather than a const. ${'$'} inserts a literal dollar sign, so $caseId stays a
     * GraphQL variable instead of becoming a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetServiceExecution(${'$'}caseId: String!) { serviceExecution(caseId: ${'$'}caseId) { CaseNumber Status Patrol { CompanyName CallCenterPhoneNumber DriverPhoneNumber RealtimePosition { Latitude Longitude } } EstimatedArrivalTime LastUpdatedAt status message } }"
  }
}
