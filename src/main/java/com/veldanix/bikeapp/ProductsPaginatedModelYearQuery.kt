/*
 * Describes one GraphQL query for a page of products filtered by brand, segment and an exact model
 * year, as an Apollo Query. Each instance carries the six variables, which serializeVariables
 * writes through VariablesAdapter. The shared id, name and document come from the companion
 * object. The response is read by the adapter from adapter() into the nested Data,
 * ProductsPaginated, Data1, Thumbnail and FrontView classes. rootField gives Apollo the root field
 * and its selections.
 */
package com.veldanix.bikeapp

import adapters.ProductsPaginatedModelYearAdapters
import app.graphql.adapters.VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.ProductsPaginatedSelections
import types.QueryType

data class ProductsPaginatedModelYearQuery(
    val brand: String,
    val modelYear: Int,
    val segment: String,
    val pageSize: Int,
    val query: String,
    val nextPage: String
) : Query<ProductsPaginatedModelYearQuery.Data> {

    /**
     * These constants are the same for every instance, so only the six constructor values tell one
     * request from another.
     */
    companion object {
        const val OPERATION_ID: String =
            "ef05e5f77bcf995a46bb21405251ede888f1ee951e587390a156628ae0d9f993"

        const val OPERATION_NAME: String = "ProductsPaginatedModelYear"

        fun getDocument(): String {
            return OPERATION_DOCUMENT
        }

        /**
         * Beyond the variables, the document always asks for app-enabled products, compares
         * modelYear with eq and sorts by articleName ascending. Every variable is declared
         * non-null, matching the non-null Kotlin properties, so a value for nextPage is sent even
         * on a first request.
         */
        private const val OPERATION_DOCUMENT =
            "query ProductsPaginatedModelYear(" +
                    "\$brand: String!, " +
                    "\$modelYear: Int!, " +
                    "\$segment: String!, " +
                    "\$pageSize: Int!, " +
                    "\$query: String!, " +
                    "\$nextPage: String!" +
                    ") {" +
                    " productsPaginated(filters: {" +
                    " brandName: \$brand" +
                    " appEnabled: true" +
                    " segment: \$segment" +
                    " modelYear: {" +
                    " operation: eq " +
                    "value: \$modelYear" +
                    " }" +
                    "  } , " +
                    "paginationRequest: {" +
                    " pageSize: \$pageSize" +
                    " nextPage: \$nextPage" +
                    " } , " +
                    "query: \$query, " +
                    "orderBy: {" +
                    " articleName: asc" +
                    " } )" +
                    " {" +
                    " data" +
                    " {" +
                    " articleName" +
                    " modelYear" +
                    " articleId" +
                    " segment" +
                    " spec" +
                    " thumbnails" +
                    " {" +
                    " frontView" +
                    " {" +
                    " type" +
                    " href" +
                    " }" +
                    " }" +
                    " colour" +
                    " }" +
                    " paginationInfo" +
                    " {" +
                    " nextPageCursor" +
                    " }" +
                    " }" +
                    " }"
    }

    override fun id() = OPERATION_ID
    override fun name() = OPERATION_NAME
    override fun document() = OPERATION_DOCUMENT

    /**
     * obj() wraps the data adapter so it reads the response's data member as a JSON object and
     * builds a Data from it.
     */
    override fun adapter(): Adapter<Data> =
        ProductsPaginatedModelYearAdapters.ProductsPaginatedDataAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The whole query is handed over, so VariablesAdapter takes the variable values straight
        // from this instance's properties.
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The root field is named data and typed as QueryType, and its selections come from
     * ProductsPaginatedSelections rather than from the document text.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            QueryType.type
        )
            .selections(
                ProductsPaginatedSelections.root()
            )
            .build()

    data class Data(
        val productsPaginated: ProductsPaginated?
    ) : Query.Data

    /**
     * Both members are nullable, so callers must handle a result with no product list or no paging
     * info.
     */
    data class ProductsPaginated(
        val data: List<Data1>?,
        val paginationInfo: PaginationInfo?
    )

    /**
     * Only articleName, modelYear and articleId are non-null, so every other field can be absent
     * for a product.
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

    data class Thumbnail(
        val frontView: List<FrontView>?
    )

    data class FrontView(
        val type: String?,
        val href: String?
    )

    /**
     * nextPageCursor is the only paging value the query selects, and the document takes its cursor
     * through the nextPage variable.
     */
    data class PaginationInfo(
        val nextPageCursor: String?
    )
}
