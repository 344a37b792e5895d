/*
 * Describes the SearchFilters GraphQL operation for the Apollo client: six optional filter
 * arguments go in, and available model years and segments come out. Apollo writes the arguments
 * through the variables adapter, supplies the query text and operation id, then parses the reply
 * with the response adapter into Data, which nests AvailableProductFilters and Data1. Arguments
 * left as Optional.Absent are omitted from the variables JSON, so the server treats those filters
 * as unset.
 */
package com.veldanix.bikeapp

import adapter.SearchFiltersQueryResponseAdapter
import adapter.SearchFiltersQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.SearchFiltersQuerySelections
import type.QueryType

data class SearchFiltersQuery(
    val brandName: Optional<String> = Optional.Absent,
    val modelYear: Optional<Int> = Optional.Absent,
    val segment: Optional<String> = Optional.Absent,
    val appEnabled: Optional<Boolean> = Optional.Absent,
    val spec: Optional<String> = Optional.Absent,
    val wifiService: Optional<Boolean> = Optional.Absent,
) : Query<SearchFiltersQuery.Data> {

    override fun id() = operationId

    override fun document() = getQueryText()

    override fun name() = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = SearchFiltersQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = SearchFiltersQueryResponseAdapter.Data.obj()

    /**
     * Selection tree rooted at the query type, which Apollo uses to read and write this result in
     * its normalized cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(SearchFiltersQuerySelections.root).build()

    /**
     * Every level is nullable, so a missing filter block or list arrives as null.
     */
    data class AvailableProductFilters(val data: Data1?)

    data class Data1(val modelYears: List<Int>?, val segments: List<String>?)

    data class Data(val availableProductFilters: AvailableProductFilters?) : Query.Data

    companion object {
        const val operationId: String = "6cfb9f0aa7f0674538113df97cbc4ba0dc8ab9e03e1d8111ff103f721739d94b"
        const val OPERATION_NAME: String = "SearchFilters"

        /**
         * Appends the pieces with single spaces between them, for example producing a header like
         * query SearchFilters($brandName: String, $modelYear: Int, ... $wifiService: Boolean). No
         * variable type has a non-null marker, which matches the Optional properties.
         */
        fun getQueryText(): String {
            val sb = StringBuilder("query ")
            sb.append("SearchFilters(")
            sb.append("\$brandName: String, ")
            sb.append("\$modelYear: Int, ")
            sb.append("\$segment: String, ")
            sb.append("\$appEnabled: Boolean, ")
            sb.append("\$spec: String, ")
            sb.append("\$wifiService: Boolean")
            sb.append(") ")
            sb.append("{ ")
            sb.append("availableProductFilters(brandName: \$brandName, modelYear: \$modelYear, segment: \$segment, appEnabled: \$appEnabled, spec: \$spec, wifiService: \$wifiService) { ")
            sb.append("data { ")
            sb.append("modelYears ")
            sb.append("segments")
            sb.append(" } ")
            sb.append("} ")
            sb.append("}")
            return sb.toString()
        }
    }
}
