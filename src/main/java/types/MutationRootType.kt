/*
 * The mutation root type of the backend's schema under the package some operations name it from:
 * the one of BikeInputTypes.
 */
package types

import com.apollographql.apollo3.api.ObjectType

object MutationRootType {
    object MutationRootTypeHolder {
        val type: ObjectType get() = BikeInputTypes.MutationRootType.MutationRootTypeHolder.type

        fun type(): ObjectType = type
    }
}
