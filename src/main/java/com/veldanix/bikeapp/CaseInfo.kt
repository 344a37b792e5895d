/*
 * The Apollo GraphQL query of the rider's roadside assistance cases (GetSparxCases): each case with
 * its id, the vehicle's location and the service execution's case number, status and last update.
 * app.graphql.adapters.VehicleAdapters reads the response into these types.
 */
package com.veldanix.bikeapp

import app.graphql.adapters.VehicleAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.CaseInfoSelections
import type.QueryType

/**
 * Query with no variables whose reply type is SettingsResponse; the Apollo runtime asks the
 * overrides below for the text, the identifier, the response adapter and the root field.
 */
class CaseInfo : Query<CaseInfo.SettingsResponse> {
    companion object {
        /**
         * Returned by id() and sent with the operation; it has to stay paired with queryText, so
         * editing the query text means replacing this value too.
         */
        const val operationId: String = "b6aa0183f994f0243b4470105ed4594628019b3b93574d5087a9661d53d43186"
        const val operationName: String = "GetSparxCases"

        val queryText: String
            get() = "query GetSparxCases { sparxCases { status message data { Id VehicleLocation { Coordinates { Latitude Longitude } } ServiceExecution { CaseNumber Status LastUpdatedAt } } } }"
    }

    /**
     * obj() opens and closes the JSON object around what SparxCasesAdapter reads.
     */
    override fun adapter(): Adapter<SettingsResponse> = VehicleAdapters.SparxCasesAdapter.obj()

    override fun document(): String = queryText

    override fun id(): String = operationId

    override fun name(): String = operationName

    /**
     * Root of the selection tree under "data", typed as QueryType; its children come from
     * CaseInfoSelections and must name the same fields as queryText.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(CaseInfoSelections.selections()).build()

    /**
     * Writes nothing, matching queryText, which declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    data class SettingsResponse(
        val sparxCases: CasesResult?
    ) : Query.Data

    /**
     * Both the data list and each of its entries may be null, so readers have to skip null cases.
     */
    data class CasesResult(
        val status: Int?,
        val message: String?,
        val data: List<RsaCase?>?
    )

    data class RsaCase(
        val id: String,
        val vehicleLocation: VehicleLocation,
        val serviceExecution: CaseDetails
    )

    data class VehicleLocation(
        val coordinates: Coordinates
    )

    data class Coordinates(
        val latitude: Double,
        val longitude: Double
    )

    /**
     * Only caseNumber may be missing; status and lastUpdatedAt stay plain strings with no parsing
     * here.
     */
    data class CaseDetails(
        val caseNumber: String?,
        val status: String,
        val lastUpdatedAt: String
    )
}
