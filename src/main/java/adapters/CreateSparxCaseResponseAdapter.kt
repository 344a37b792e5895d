/*
 * Reads the CreateSparxCase mutation reply into CreateSparxCaseMutation.Data2, in the form Apollo's
 * compiler gives response adapters.
 */
package adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.CreateSparxCaseMutation

/**
 * Nests two adapters: the outer one reads the single createSparxCase field of the reply and passes
 * its object to the inner one, which fills caseId, status and message. Both use the same loop.
 * Fields may arrive in any order, and each match overwrites a local. The object ends when
 * selectName stops matching a listed name. Every field here is nullable, so a missing or null
 * field leaves null rather than throwing, and an empty object yields all nulls. Writing goes the
 * other way in fixed order and emits each name even when its value is null.
 */
object CreateSparxCaseResponseAdapter {
    object CreateSparxCaseDataAdapter : Adapter<CreateSparxCaseMutation.Data2> {
        val RESPONSE_NAMES = listOf("createSparxCase")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSparxCaseMutation.Data2 {
            var createSparxCase: CreateSparxCaseMutation.SparxCaseResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() brackets the inner read with beginObject/endObject, and nullable()
                    // maps a JSON null to a null result without calling the inner adapter; e.g.
                    // {"createSparxCase":null} gives Data2(createSparxCase = null).
                    0 -> createSparxCase = SparxCaseResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return CreateSparxCaseMutation.Data2(createSparxCase = createSparxCase)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSparxCaseMutation.Data2) {
            writer.name("createSparxCase")
            SparxCaseResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createSparxCase)
        }
    }

    object SparxCaseResultAdapter : Adapter<CreateSparxCaseMutation.SparxCaseResult> {
        /**
         * A name's position in this list is the index matched in fromJson below. Reordering the
         * list without moving the when branches would put values into the wrong fields.
         */
        val RESPONSE_NAMES = listOf("caseId", "status", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSparxCaseMutation.SparxCaseResult {
            var caseId: String? = null
            var status: Int? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> caseId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return CreateSparxCaseMutation.SparxCaseResult(caseId = caseId, status = status, message = message)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSparxCaseMutation.SparxCaseResult) {
            writer.name("caseId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.caseId)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
