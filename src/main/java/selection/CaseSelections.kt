/*
 * The selections of the roadside assistance case operations, in the form Apollo's compiler gives
 * them: the same trees as their documents (GetSparxCases, CreateSparxCase, CreateCustomerFeedback).
 */
package selection

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Each list below is read by a list declared after it; object properties initialize top to bottom,
 * so moving a parent above its child would hand it a still-null list.
 */
object CaseInfoSelections {
    private val coordinates: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "Latitude", type = CompiledFloatType.notNull()).build(),
        CompiledField.Builder(name = "Longitude", type = CompiledFloatType.notNull()).build(),
    )

    private val vehicleLocation: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "Coordinates", type = ObjectType.Builder(name = "Coordinates").build().notNull())
            .selections(coordinates).build(),
    )

    private val serviceExecution: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "CaseNumber", type = CompiledStringType).build(),
        CompiledField.Builder(name = "Status", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "LastUpdatedAt", type = CompiledStringType.notNull()).build(),
    )

    /**
     * Id, VehicleLocation and ServiceExecution are all non-null; inside ServiceExecution only
     * CaseNumber may be absent.
     */
    private val data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "Id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "VehicleLocation", type = ObjectType.Builder(name = "VehicleLocation").build().notNull())
            .selections(vehicleLocation).build(),
        CompiledField.Builder(name = "ServiceExecution", type = ObjectType.Builder(name = "ServiceExecution").build().notNull())
            .selections(serviceExecution).build(),
    )

    /**
     * data is a nullable list of nullable SparxCase items, because list() is applied with
     * notNull() on neither the item nor the list.
     */
    private val sparxCases: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "SparxCase").build().list())
            .selections(data).build(),
    )

    /**
     * The query's single top-level field; sparxCases takes no arguments, so every call selects the
     * same tree.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "sparxCases", type = ObjectType.Builder(name = "SparxCases").build())
            .selections(sparxCases).build(),
    )

    /**
     * Returns the list built once when the object is first used, so every call gets the same
     * instance.
     */
    fun selections(): List<CompiledSelection> = root
}

object CreateSparxCaseSelections {
    /**
     * All three result fields are nullable, so a result may carry status and message without a
     * caseId.
     */
    private val createSparxCase: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "caseId", type = CompiledStringType).build(),
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
    )

    /**
     * createSparxCase reads its sparxCase argument from the operation variable sparxCaseInput;
     * that variable name must match the one the operation declares.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "createSparxCase", type = ObjectType.Builder(name = "SparxCaseResult").build())
            .arguments(listOf(CompiledArgument.Builder("sparxCase", CompiledVariable("sparxCaseInput")).build()))
            .selections(createSparxCase).build(),
    )

    fun selections(): List<CompiledSelection> = root
}

object CreateCustomerFeedbackSelections {
    /**
     * Only status and message are selected; no id of the feedback is asked for.
     */
    private val createCustomerFeedback: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
    )

    /**
     * Two arguments, each bound to an operation variable: customerFeedback to
     * customerFeedbackInput and caseId to caseId.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "createCustomerFeedback", type = ObjectType.Builder(name = "CustomerFeedbackResult").build())
            .arguments(listOf(
                CompiledArgument.Builder("customerFeedback", CompiledVariable("customerFeedbackInput")).build(),
                CompiledArgument.Builder("caseId", CompiledVariable("caseId")).build(),
            ))
            .selections(createCustomerFeedback).build(),
    )

    /**
     * Same instance on each call, as with the two objects above.
     */
    fun selections(): List<CompiledSelection> = root
}
