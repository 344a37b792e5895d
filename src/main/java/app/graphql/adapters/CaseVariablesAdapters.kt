/*
 * Writes the variables of the roadside assistance case mutations in the form Apollo Kotlin
 * generates: the input objects go through their BikeInputTypes input adapters.
 */
package app.graphql.adapters

import BikeInputTypes.CaseInput_InputAdapter
import BikeInputTypes.CaseUpdate_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.CreateCustomerFeedbackMutation2
import com.veldanix.bikeapp.CreateSparxCaseMutation

/**
 * Variables of CreateSparxCaseMutation: sparxCaseInput is a SparxCaseInput! object.
 */
object CreateSparxCaseVariablesAdapter : Adapter<CreateSparxCaseMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSparxCaseMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSparxCaseMutation) {
        writer.name("sparxCaseInput")
        CaseInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.sparxCaseInput)
    }
}

/**
 * Variables of CreateCustomerFeedbackMutation2: the CustomerFeedbackInput! object and the String!
 * caseId, in the order the document declares them.
 */
object CreateCustomerFeedbackVariablesAdapter : Adapter<CreateCustomerFeedbackMutation2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCustomerFeedbackMutation2 {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCustomerFeedbackMutation2) {
        writer.name("customerFeedbackInput")
        CaseUpdate_InputAdapter.obj().toJson(writer, customScalarAdapters, value.customerFeedbackInput)
        writer.name("caseId")
        StringAdapter.toJson(writer, customScalarAdapters, value.caseId)
    }
}
