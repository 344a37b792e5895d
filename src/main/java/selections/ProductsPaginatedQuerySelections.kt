/*
 * The selections of the ProductsPaginated query operation, in the form Apollo's compiler gives them: the same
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
 * Holds the selection tree for the paginated products query. The private lists are declared
 * leaf-first because Kotlin sets up an object's properties in written order, and each list may
 * refer only to lists above it.
 */
object ProductsPaginatedQuerySelections {
    /**
     * Children of each frontView item: two nullable strings.
     */
    private val __thumbnail_frontView: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "type", type = CompiledStringType).build(),
        CompiledField.Builder(name = "href", type = CompiledStringType).build(),
    )

    /**
     * frontView is typed [FrontView!]. notNull() wraps the object type first, and list() then
     * wraps that result. The list itself may be null, but none of its elements may be.
     */
    private val __data1_thumbnails: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "frontView", type = ObjectType.Builder(name = "FrontView").build().notNull().list())
            .selections(__thumbnail_frontView).build(),
    )

    /**
     * Fields of each product item. articleName, modelYear and articleId are non-null; the other
     * scalars are nullable. thumbnails uses the same [T!] list pattern, with its items' fields
     * coming from __data1_thumbnails.
     */
    private val __productsPaginated_data: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "articleName", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "modelYear", type = CompiledIntType.notNull()).build(),
        CompiledField.Builder(name = "articleId", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "segment", type = CompiledStringType).build(),
        CompiledField.Builder(name = "spec", type = CompiledStringType).build(),
        CompiledField.Builder(name = "thumbnails", type = ObjectType.Builder(name = "Thumbnail").build().notNull().list())
            .selections(__data1_thumbnails).build(),
        CompiledField.Builder(name = "colour", type = CompiledStringType).build(),
    )

    /**
     * A nullable String is the only field selected from PaginationInfo.
     */
    private val __productsPaginated_paginationInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "nextPageCursor", type = CompiledStringType).build(),
    )

    /**
     * data is a list of non-null items, placed next to a single nullable paginationInfo object.
     */
    private val __data_productsPaginated: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Data1").build().notNull().list())
            .selections(__productsPaginated_data).build(),
        CompiledField.Builder(name = "paginationInfo", type = ObjectType.Builder(name = "PaginationInfo").build())
            .selections(__productsPaginated_paginationInfo).build(),
    )

    /**
     * Arguments mix variables and fixed values. In filters, appEnabled is always true, while
     * brandName and segment come from the brand and segment variables; orderBy has no variables at
     * all. Variable names need not match argument keys: the brand variable feeds brandName. With
     * brand = "A" and segment = "B", filters resolves to brandName "A", appEnabled true, segment
     * "B".
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "productsPaginated", type = ObjectType.Builder(name = "ProductsPaginated").build())
            .arguments(listOf(
                CompiledArgument.Builder("filters", mapOf("brandName" to CompiledVariable("brand"), "appEnabled" to true, "segment" to CompiledVariable("segment"))).build(),
                CompiledArgument.Builder("paginationRequest", mapOf("pageSize" to CompiledVariable("pageSize"), "nextPage" to CompiledVariable("nextPage"))).build(),
                CompiledArgument.Builder("query", CompiledVariable("query")).build(),
                CompiledArgument.Builder("orderBy", mapOf("modelYear" to "desc", "articleName" to "asc")).build(),
            ))
            .selections(__data_productsPaginated).build(),
    )

}
