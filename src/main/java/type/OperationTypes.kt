/*
 * The mutation root type and the place input under the names the place and trip operations
 * import from this package; both are the ones BikeInputTypes holds.
 */
package type

import com.apollographql.apollo3.api.ObjectType

object MutationType {
    val type: ObjectType get() = BikeInputTypes.MutationRootType.MutationRootTypeHolder.type
}

object MutationRootTypeHolder {
    fun objectType(): ObjectType = BikeInputTypes.MutationRootType.MutationRootTypeHolder.type
}

typealias PlaceInput = BikeInputTypes.PlaceInput
