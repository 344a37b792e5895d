/*
 * The query root type of the app's backend schema, as Apollo's compiler gives it.
 */
package type

import com.apollographql.apollo3.api.ObjectType

object QueryType {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()

    fun type(): ObjectType = type
}
