/*
 * Describes a GraphQL query that fetches the owner manuals of one product, identified by its
 * article id, in the form the Apollo runtime uses. The runtime takes the operation name, id and
 * document text from the companion constants. It writes articleId through serializeVariables and
 * parses the response with the adapter into the nested Data, Product and OwnerManual classes. Each
 * level of the result is nullable, so a missing product or manual list arrives as null.
 */
package com.veldanix.bikeapp

import app.graphql.adapters.ManualAdapters
import adapters.OwnerManualsQueryAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.ProductSelections
import types.GarageQueryType

data class OwnerManualsQuery(
    val articleId: String
) : Query<OwnerManualsQuery.Data> {

    companion object {
        const val OPERATION_ID: String =
            "0ed0f2f0404f6219af56b71f21842c51ed29d8fced70c673558e8774c6edaf30"

        const val OPERATION_NAME: String = "OwnerManuals"

        /**
         * The dollar signs are escaped so the text keeps GraphQL variable syntax instead of Kotlin
         * string templates. The fields selected here match the OwnerManual properties one for one.
         */
        fun documentText(): String =
            "query OwnerManuals(\$articleId: String!) { product(articleId: \$articleId) { ownerManuals { documentNumber fileName filePath culture md5Hash updateTimestamp } } }"
    }

    override fun adapter(): Adapter<Data> = ManualAdapters.ProductDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = GarageQueryType.type()
        )
            .selections(ProductSelections.selections())
            .build()

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun document(): String = documentText()

    /**
     * Writes the query variables as JSON by handing this instance to OwnerManualsQueryAdapter;
     * articleId is the only variable the class holds.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        OwnerManualsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    @StabilityInferred(parameters = 0)
    data class Data(val product: Product?) : Query.Data

    @StabilityInferred(parameters = 0)
    data class Product(val ownerManuals: List<OwnerManual?>?)

    @StabilityInferred(parameters = 0)
    data class OwnerManual(
        val documentNumber: String?,
        val fileName: String?,
        val filePath: String?,
        val culture: String?,
        val md5Hash: String?,
        val updateTimestamp: String?
    )
}
