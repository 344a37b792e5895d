/*
 * Describes the Apollo GraphQL mutation that sends customer feedback for an existing case. Apollo
 * calls document(), id() and name() to identify the operation, serializeVariables() to write
 * customerFeedbackInput and caseId as JSON variables, and adapter() with rootField() to read the
 * response back into Data2. The response may omit createCustomerFeedback, and its status and
 * message may each be null.
 */
package com.veldanix.bikeapp

import BikeInputTypes.CaseUpdate
import BikeInputTypes.MutationRootType
import adapters.CreateCustomerFeedbackResponseAdapter
import app.graphql.adapters.CreateCustomerFeedbackVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.CreateCustomerFeedbackSelections

data class CreateCustomerFeedbackMutation2(
    val customerFeedbackInput: CaseUpdate,
    val caseId: String
) : Mutation<CreateCustomerFeedbackMutation2.Data2> {
    companion object {
        const val operationId: String = "e3f0cd8706dea3bb3f67c479298d23b9811ce0824217050c38279077592fd14c"
        const val operationName: String = "CreateCustomerFeedback"

        val mutationText: String
            get() = "mutation CreateCustomerFeedback(\$customerFeedbackInput: CustomerFeedbackInput!, \$caseId: String!) { createCustomerFeedback(customerFeedback: \$customerFeedbackInput, caseId: \$caseId) { status message } }"
    }

    override fun adapter(): Adapter<Data2> = CreateCustomerFeedbackResponseAdapter.CreateCustomerFeedbackDataAdapter.obj()

    override fun document(): String = mutationText

    override fun id(): String = operationId

    override fun name(): String = operationName

    /**
     * Describes the response shape from "data" downward, using the mutation root type and the
     * feedback selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.MutationRootTypeHolder.type()).selections(CreateCustomerFeedbackSelections.selections()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = CreateCustomerFeedbackVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * The printed name leaves out the "2" suffix, so logs show CreateCustomerFeedbackMutation.
     */
    override fun toString(): String = StringBuilder().append("CreateCustomerFeedbackMutation(customerFeedbackInput=").append(customerFeedbackInput).append(", caseId=").append(caseId).append(')').toString()

    data class Data2(
        val createCustomerFeedback: CreateCustomerFeedbackMutation2.FeedbackResult?
    ) : Mutation.Data {
        override fun toString(): String = StringBuilder().append("Data(createCustomerFeedback=").append(createCustomerFeedback).append(')').toString()
    }

    data class FeedbackResult(
        val status: Int?,
        val message: String?
    ) {
        override fun toString(): String = StringBuilder().append("CreateCustomerFeedback(status=").append(status).append(", message=").append(message).append(')').toString()
    }
}
