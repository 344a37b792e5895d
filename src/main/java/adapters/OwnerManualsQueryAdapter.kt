/*
 * Writes the variables of OwnerManualsQuery in the form Apollo Kotlin generates: the operation's
 * variables by name (articleId: String!). It serves serializeVariables only; reading variables
 * back is not supported, as in generated code.
 */
package adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veldanix.bikeapp.OwnerManualsQuery

object OwnerManualsQueryAdapter : Adapter<OwnerManualsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OwnerManualsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OwnerManualsQuery
    ) {
        writer.name("articleId")
        StringAdapter.toJson(writer, customScalarAdapters, value.articleId)
    }
}
