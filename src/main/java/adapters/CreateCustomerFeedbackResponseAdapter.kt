/*
 * Reads the CreateCustomerFeedback mutation reply into CreateCustomerFeedbackMutation2.Data2, in the
 * form Apollo's compiler gives response adapters.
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
import com.veldanix.bikeapp.CreateCustomerFeedbackMutation2

/**
 * CreateCustomerFeedbackDataAdapter reads the createCustomerFeedback field and passes its object
 * to FeedbackResultAdapter through obj(), which handles the braces.
 */
object CreateCustomerFeedbackResponseAdapter {
    object CreateCustomerFeedbackDataAdapter : Adapter<CreateCustomerFeedbackMutation2.Data2> {
        val RESPONSE_NAMES = listOf("createCustomerFeedback")

        /**
         * Loops until selectName returns -1 at the end of the object, skipping unknown keys. If
         * createCustomerFeedback is absent or JSON null, the result holds null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCustomerFeedbackMutation2.Data2 {
            var createCustomerFeedback: CreateCustomerFeedbackMutation2.FeedbackResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createCustomerFeedback = FeedbackResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return CreateCustomerFeedbackMutation2.Data2(createCustomerFeedback = createCustomerFeedback)
                }
            }
        }

        /**
         * The enclosing object must already be open. The key is always written, as JSON null when
         * the value is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCustomerFeedbackMutation2.Data2) {
            writer.name("createCustomerFeedback")
            FeedbackResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createCustomerFeedback)
        }
    }

    object FeedbackResultAdapter : Adapter<CreateCustomerFeedbackMutation2.FeedbackResult> {
        /**
         * Index 0 is status and 1 is message, matching the when branches.
         */
        val RESPONSE_NAMES = listOf("status", "message")

        /**
         * Neither field is required: {} gives FeedbackResult(status = null, message = null), and
         * {"status": 3} gives status 3 with a null message. If a key repeats, its last value is
         * kept.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCustomerFeedbackMutation2.FeedbackResult {
            var status: Int? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return CreateCustomerFeedbackMutation2.FeedbackResult(status = status, message = message)
                }
            }
        }

        /**
         * Writes both keys in RESPONSE_NAMES order, even when they are null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCustomerFeedbackMutation2.FeedbackResult) {
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
