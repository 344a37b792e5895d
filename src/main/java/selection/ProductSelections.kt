/*
 * The selections of the OwnerManuals query, in the form Apollo's compiler gives them: the same
 * tree as its document (product(articleId) { ownerManuals { documentNumber fileName filePath
 * culture md5Hash updateTimestamp } }).
 */
package selection

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list

/**
 * Selection tree for the product lookup: root passes the operation variable articleId into the
 * product field as an argument of the same name and nests ownerManuals below it. The lists are
 * declared leaves first because object properties initialise in declaration order.
 */
object ProductSelections {
    /**
     * Every manual field is a nullable String, so any of them may be missing from a response,
     * including md5Hash and updateTimestamp.
     */
    private val ownerManuals: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "documentNumber", type = CompiledStringType).build(),
        CompiledField.Builder(name = "fileName", type = CompiledStringType).build(),
        CompiledField.Builder(name = "filePath", type = CompiledStringType).build(),
        CompiledField.Builder(name = "culture", type = CompiledStringType).build(),
        CompiledField.Builder(name = "md5Hash", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updateTimestamp", type = CompiledStringType).build(),
    )

    /**
     * ownerManuals is typed list() without notNull(), so both the list and its OwnerManual items
     * may be null.
     */
    private val product: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "ownerManuals", type = ObjectType.Builder(name = "OwnerManual").build().list())
            .selections(ownerManuals).build(),
    )

    /**
     * This property is private, so callers reach it only through selections().
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "product", type = ObjectType.Builder(name = "Product").build())
            .arguments(listOf(CompiledArgument.Builder("articleId", CompiledVariable("articleId")).build()))
            .selections(product).build(),
    )

    fun selections(): List<CompiledSelection> = root
}
