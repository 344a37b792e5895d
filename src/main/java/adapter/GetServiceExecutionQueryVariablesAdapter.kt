/*
 * Writes the variables of GetServiceExecutionQuery (caseId: String!) in the form Apollo Kotlin
 * generates.
 */
package adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.veldanix.bikeapp.GetServiceExecutionQuery

object GetServiceExecutionQueryVariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceExecutionQuery) {
        writer.name("caseId")
        StringAdapter.toJson(writer, customScalarAdapters, value.caseId)
    }
}
