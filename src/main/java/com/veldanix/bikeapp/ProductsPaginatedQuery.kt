/*
 * Describes one Apollo GraphQL query that fetches a single page of products for a brand and
 * segment, limited to app-enabled items, filtered by a search string and ordered by model year
 * descending, then article name ascending. The five constructor properties are the query
 * variables, written by serializeVariables. The response is parsed by the Data adapter into Data,
 * then ProductsPaginated, then a list of Data1 items with their thumbnails. The returned
 * nextPageCursor has the same type as the nextPage variable.
 */
package com.veldanix.bikeapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import adapters.ProductsPaginatedQueryResponseAdapter
import adapters.ProductsPaginatedQueryVariablesAdapter
import selections.ProductsPaginatedQuerySelections
import type.QueryType

data class ProductsPaginatedQuery(
    val brand: String,
    val pageSize: Int,
    val segment: String,
    val query: String,
    val nextPage: String
) :Query<ProductsPaginatedQuery.Data> {


    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = ProductsPaginatedQueryResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and has QueryType. Its selection tree must describe the same
     * fields that the response adapter reads.
     */
    override fun rootField(): CompiledField =     CompiledField.Builder(name="data", type=
        QueryType.type).selections(ProductsPaginatedQuerySelections.root
    ).build()


    override fun document() :String=getDocument()

    /**
     * Writes all five properties as JSON variables. None may be null, because the document
     * declares every variable with "!".
     */
    override fun serializeVariables(writer: JsonWriter,customScalarAdapters: CustomScalarAdapters): Unit =
        ProductsPaginatedQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

    data class PaginationInfo(
        val nextPageCursor: String?
    )

    data class FrontView(
        val type: String?,
        val href: String?
    )

    data class Thumbnail(
        val frontView: List<FrontView>?
    )

    /**
     * One product row. Only articleName, modelYear and articleId are non-null, so the adapter
     * needs them in every item. The other fields can be absent.
     */
    data class Data1(
        val articleName: String,
        val modelYear: Int,
        val articleId: String,
        val segment: String?,
        val spec: String?,
        val thumbnails: List<Thumbnail>?,
        val colour: String?
    )

    data class ProductsPaginated(
        val data: List<Data1>?,
        val paginationInfo: PaginationInfo?
    )



    data class Data(
        val productsPaginated: ProductsPaginated?
    ) :Query.Data

    companion object {
        const val OPERATION_ID: String =
            "4056474b947165711262c94959d6eb5580050f1190351587c5e18acfa45bd58f"
        const val OPERATION_NAME: String = "ProductsPaginated"

        /**
         * The variable names here must match the ones the variables adapter writes. The orderBy
         * clause and appEnabled: true are fixed and cannot be changed by callers.
         */
        fun getDocument(): String =
            "query ProductsPaginated(\$brand: String!, \$pageSize: Int!, \$segment: String!, \$query: String!, \$nextPage: String!) { productsPaginated(filters: { brandName: \$brand appEnabled: true segment: \$segment } , paginationRequest: { pageSize: \$pageSize nextPage: \$nextPage } , query: \$query, orderBy: { modelYear: desc articleName: asc } ) { data { articleName modelYear articleId segment spec thumbnails { frontView { type href } } colour } paginationInfo { nextPageCursor } } }"
    }
}
