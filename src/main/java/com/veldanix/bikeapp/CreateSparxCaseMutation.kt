/*
 * Describes the Apollo GraphQL mutation that opens a new case from a CaseInput. Apollo sends
 * mutationText under operationId and operationName, writes sparxCaseInput through
 * serializeVariables(), and parses the reply with adapter() into Data2. The case-creation result
 * and each of its fields may be null, so callers must check caseId before using it.
 */
package com.veldanix.bikeapp

import BikeInputTypes.CaseInput
import BikeInputTypes.MutationRootType
import adapters.CreateSparxCaseResponseAdapter
import app.graphql.adapters.CreateSparxCaseVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.CreateSparxCaseSelections

data class CreateSparxCaseMutation(
    val sparxCaseInput: CaseInput
) : Mutation<CreateSparxCaseMutation.Data2> {
    companion object {
        const val operationId: String = "4d0c49f6e93c4fea4507d3d3c49fe0f4f29995568d3c26ad511cd6f6d02fa11f"
        const val operationName: String = "CreateSparxCase"

        val mutationText: String
            get() = "mutation CreateSparxCase(\$sparxCaseInput: SparxCaseInput!) { createSparxCase(sparxCase: \$sparxCaseInput) { caseId status message } }"
    }

    override fun adapter(): Adapter<Data2> = CreateSparxCaseResponseAdapter.CreateSparxCaseDataAdapter.obj()

    override fun document(): String = mutationText

    override fun id(): String = operationId

    override fun name(): String = operationName

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.MutationRootTypeHolder.type()).selections(CreateSparxCaseSelections.selections()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = CreateSparxCaseVariablesAdapter.toJson(writer, customScalarAdapters, this)

    data class Data2(
        val createSparxCase: CreateSparxCaseMutation.SparxCaseResult?
    ) : Mutation.Data {
        override fun toString(): String = StringBuilder().append("Data(createSparxCase=").append(createSparxCase).append(')').toString()
    }

    /**
     * caseId is the value a later call, such as CreateCustomerFeedbackMutation2, takes as its own
     * caseId.
     */
    data class SparxCaseResult(
        val caseId: String?,
        val status: Int?,
        val message: String?
    ) {
        override fun toString(): String = StringBuilder().append("CreateSparxCase(caseId=").append(caseId).append(", status=").append(status).append(", message=").append(message).append(')').toString()
    }
}
