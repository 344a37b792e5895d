/*
 * The selections of the SearchFilters query operation, in the form Apollo's compiler gives them: the same
 * tree as its document.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIDType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Holds the selection tree for the filters query. The two private lists feed root and are declared
 * before it, since the object's properties are set up in written order.
 */
object SearchFiltersQuerySelections {
    /**
     * Both fields are lists of non-null items, [Int!] and [String!]; the lists themselves may be
     * null.
     */
    private val __availableProductFilters_data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "modelYears", type = CompiledIntType.notNull().list()).build(),
        CompiledField.Builder(name = "segments", type = CompiledStringType.notNull().list()).build(),
    )

    /**
     * A single nullable data object that wraps the two lists.
     */
    private val __data_availableProductFilters: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Data1").build())
            .selections(__availableProductFilters_data).build(),
    )

    /**
     * The order of the builder calls does not matter here, because selections and arguments are
     * both set before build(). Each of the six arguments takes the variable of the same name. As a
     * result, the resolved argument set for availableProductFilters changes whenever any one of
     * the six values changes.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "availableProductFilters", type = ObjectType.Builder(name = "AvailableProductFilters").build())
            .selections(__data_availableProductFilters)
            .arguments(listOf(CompiledArgument.Builder("brandName", CompiledVariable("brandName")).build(), CompiledArgument.Builder("modelYear", CompiledVariable("modelYear")).build(), CompiledArgument.Builder("segment", CompiledVariable("segment")).build(), CompiledArgument.Builder("appEnabled", CompiledVariable("appEnabled")).build(), CompiledArgument.Builder("spec", CompiledVariable("spec")).build(), CompiledArgument.Builder("wifiService", CompiledVariable("wifiService")).build())).build(),
    )

}
