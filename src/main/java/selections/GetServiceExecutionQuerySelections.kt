/*
 * The selections of the GetServiceExecution query, in the form Apollo's compiler gives them: the
 * same tree as its document.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.notNull

/**
 * Lists the fields this query asks for, leaf objects first. Kotlin sets up an object's properties
 * in the order they are written, and each list refers only to lists above it. If a referenced list
 * were moved below its user, the reference would be read while still null.
 */
object GetServiceExecutionQuerySelections {
    /**
     * Child fields of RealtimePosition. Both are non-null Float, so a RealtimePosition object in
     * the response is expected to carry both values.
     */
    private val realtimePosition: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "Latitude", type = CompiledFloatType.notNull()).build(),
        CompiledField.Builder(name = "Longitude", type = CompiledFloatType.notNull()).build(),
    )

    /**
     * Patrol's three string fields are nullable. RealtimePosition is a nullable object whose
     * children come from realtimePosition, so that list has to be set up before this one.
     */
    private val patrol: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "CompanyName", type = CompiledStringType).build(),
        CompiledField.Builder(name = "CallCenterPhoneNumber", type = CompiledStringType).build(),
        CompiledField.Builder(name = "DriverPhoneNumber", type = CompiledStringType).build(),
        CompiledField.Builder(name = "RealtimePosition", type = ObjectType.Builder(name = "RealtimePosition").build())
            .selections(realtimePosition).build(),
    )

    /**
     * "Status" and "status" are two separate keys because GraphQL names are case-sensitive. The
     * first is a non-null String and the second a nullable Int. Status and LastUpdatedAt are the
     * only non-null fields here; Patrol nests the patrol list.
     */
    private val serviceExecution: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "CaseNumber", type = CompiledStringType).build(),
        CompiledField.Builder(name = "Status", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "Patrol", type = ObjectType.Builder(name = "Patrol").build())
            .selections(patrol).build(),
        CompiledField.Builder(name = "EstimatedArrivalTime", type = CompiledStringType).build(),
        CompiledField.Builder(name = "LastUpdatedAt", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "status", type = CompiledIntType).build(),
        CompiledField.Builder(name = "message", type = CompiledStringType).build(),
    )

    /**
     * This is the only top-level field. Its caseId argument is a variable reference, replaced by
     * the value of the caseId variable when arguments are resolved. Apollo's normalized cache
     * includes resolved arguments in a field's key, so calls with two different caseId values are
     * stored as two separate entries.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "serviceExecution", type = ObjectType.Builder(name = "ServiceExecution").build())
            .arguments(listOf(CompiledArgument.Builder("caseId", CompiledVariable("caseId")).build()))
            .selections(serviceExecution).build(),
    )
}
