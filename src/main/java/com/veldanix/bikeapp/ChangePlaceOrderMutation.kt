/*
 * Describes one GraphQL mutation that changes the order of a place, for the Apollo runtime. The
 * runtime takes the query text, name and id from the companion object. It writes the placeId and
 * order variables through the variables adapter. It then reads the reply with the data adapter
 * into ChangePlaceOrderData, which wraps a status, a message, an error list and a list of place
 * records. rootField gives the selection tree used when reading that reply.
 */
package com.veldanix.bikeapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import types.MutationRootType

/**
 * placeId is typed Any and fills the GUID variable. order defaults to Optional.Absent, which marks
 * the variable as not given, as distinct from Optional.Present(null).
 */
data class ChangePlaceOrderMutation(val placeId: Any, val order: Optional<Int?> = Optional.Absent) :
        Mutation<ChangePlaceOrderMutation.ChangePlaceOrderData> {

    companion object {
        const val OPERATION_ID: String =
                "1608b592dc344ab0888a4e254a49216da8ccdd9646bfc6014bad94f9b567fae9"

        const val OPERATION_NAME: String = "ChangePlaceOrder"

        /**
         * The getter builds the query text on each read. Each ${'$'} puts a literal dollar sign
         * before a variable name inside the Kotlin string.
         */
        val QUERY_DOCUMENT: String
            get() =
                    "mutation ChangePlaceOrder(${'$'}placeId: GUID!, ${'$'}order: Int) { changePlaceOrder(placeId: ${'$'}placeId, order: ${'$'}order) { data { id title subtitle latitude longitude order createdAt updatedAt } status message errors { errorCode message } } }"
    }

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ChangePlaceOrderMutationAdapters.VariablesAdapter3.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the data adapter so it reads the reply as a JSON object.
     */
    override fun adapter(): Adapter<ChangePlaceOrderData> =
            ChangePlaceOrderMutationAdapters.ResponseAdapters.DataAdapter.obj()

    override fun rootField(): CompiledField =
            CompiledField.Builder(
                    name = "data",
                    type = MutationRootType.MutationRootTypeHolder.type
            )
                    .selections(
                            selections = ChangePlaceOrderMutationSelections.SelectionSet.selections
                    )
                    .build()

    public data class ChangePlaceOrderData(
        public val changePlaceOrder: ChangePlaceOrder?
    ) : Mutation.Data {
        override fun toString(): String = "Data(changePlaceOrder=" + changePlaceOrder + ")"
    }

    /**
     * Every field here is nullable, including the elements of both lists, so callers must
     * null-check each list and each item in it.
     */
    public data class ChangePlaceOrder(
        public val data: List<Data?>?,
        public val status: Int?,
        public val message: String?,
        public val errors: List<Error?>?
    )

    public data class Data(
        public val id: String,
        public val title: String,
        public val subtitle: String?,
        public val latitude: Double,
        public val longitude: Double,
        public val order: Int,
        public val createdAt: String?,
        public val updatedAt: String?
    ) {
        /**
         * The text label is Data1, not the class name Data.
         */
        override fun toString(): String =
                "Data1(id=" + id + ", title=" + title + ", subtitle=" + subtitle + ", latitude=" + latitude +
                        ", longitude=" + longitude + ", order=" + order + ", createdAt=" + createdAt +
                        ", updatedAt=" + updatedAt + ")"
    }

    public data class Error(
        public val errorCode: String,
        public val message: String
    )
}
