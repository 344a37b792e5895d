/*
 * The selections of the Place query and the UpdatePlace mutation, in the form Apollo's compiler gives them: the same
 * tree as its document.
 */
package com.veldanix.bikeapp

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
 * Each selection tree is built from its leaves up: the field lists come first, then the result
 * that wraps them, then root. Object properties are set in the order they are declared, so a list
 * must be declared above any property that passes it to selections(); otherwise it would be read
 * before it is set.
 */
object Selections {
    object PlaceQuerySelections {
        /**
         * The place's fields. notNull() marks what every answer must carry: id, title, both
         * coordinates and order. The subtitle, createdAt and updatedAt may be null.
         */
        private val __placeResult2_data: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = CompiledStringType.notNull()).build(),
            CompiledField.Builder(name = "title", type = CompiledStringType.notNull()).build(),
            CompiledField.Builder(name = "subtitle", type = CompiledStringType).build(),
            CompiledField.Builder(name = "latitude", type = CompiledFloatType.notNull()).build(),
            CompiledField.Builder(name = "longitude", type = CompiledFloatType.notNull()).build(),
            CompiledField.Builder(name = "order", type = CompiledIntType.notNull()).build(),
            CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
            CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
        )

        /**
         * Every error entry carries both its code and its message.
         */
        private val __placeResult2_errors: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "errorCode", type = CompiledStringType.notNull()).build(),
            CompiledField.Builder(name = "message", type = CompiledStringType.notNull()).build(),
        )

        /**
         * The result wraps the place with a status, a message and errors. notNull() is applied to
         * the element before list(), so the type is [PlaceError!]: the list may be null, but none
         * of its items may be.
         */
        private val __placeData_place: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "PlaceDetails").build())
                .selections(__placeResult2_data).build(),
            CompiledField.Builder(name = "status", type = CompiledIntType).build(),
            CompiledField.Builder(name = "message", type = CompiledStringType).build(),
            CompiledField.Builder(name = "errors", type = ObjectType.Builder(name = "PlaceError").build().notNull().list())
                .selections(__placeResult2_errors).build(),
        )

        /**
         * The field's argument placeId is bound to the operation variable of the same name, so
         * executing the query needs placeId among its variables.
         */
        val root: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "place", type = ObjectType.Builder(name = "PlaceResult2").build())
                .selections(__placeData_place)
                .arguments(listOf(CompiledArgument.Builder("placeId", CompiledVariable("placeId")).build())).build(),
        )

        /**
         * Returns the same list as the root property.
         */
        fun root(): List<CompiledSelection> = root
    }

    /**
     * Same shape as the Place query's selections, but the data object is UpdatedPlace and the top
     * field is updatePlace.
     */
    object UpdatePlaceSelectionsHolder {
        /**
         * The same eight fields with the same nullability as the place query's data, so both
         * answers carry the same place fields.
         */
        private val __updatePlaceResult_data: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = CompiledStringType.notNull()).build(),
            CompiledField.Builder(name = "title", type = CompiledStringType.notNull()).build(),
            CompiledField.Builder(name = "subtitle", type = CompiledStringType).build(),
            CompiledField.Builder(name = "latitude", type = CompiledFloatType.notNull()).build(),
            CompiledField.Builder(name = "longitude", type = CompiledFloatType.notNull()).build(),
            CompiledField.Builder(name = "order", type = CompiledIntType.notNull()).build(),
            CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
            CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
        )

        /**
         * Same two non-null error fields as the query's errors.
         */
        private val __updatePlaceResult_errors: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "errorCode", type = CompiledStringType.notNull()).build(),
            CompiledField.Builder(name = "message", type = CompiledStringType.notNull()).build(),
        )

        /**
         * Mirrors the query's result: data, status, message and a nullable list of non-null
         * PlaceError items.
         */
        private val __updatePlaceData_updatePlace: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "UpdatedPlace").build())
                .selections(__updatePlaceResult_data).build(),
            CompiledField.Builder(name = "status", type = CompiledIntType).build(),
            CompiledField.Builder(name = "message", type = CompiledStringType).build(),
            CompiledField.Builder(name = "errors", type = ObjectType.Builder(name = "PlaceError").build().notNull().list())
                .selections(__updatePlaceResult_errors).build(),
        )

        /**
         * The field's argument place is bound to the variable placeInput, not to one named place.
         * The mutation's variables must therefore be named placeId and placeInput.
         */
        val root: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "updatePlace", type = ObjectType.Builder(name = "UpdatePlaceResult").build())
                .selections(__updatePlaceData_updatePlace)
                .arguments(listOf(CompiledArgument.Builder("placeId", CompiledVariable("placeId")).build(), CompiledArgument.Builder("place", CompiledVariable("placeInput")).build())).build(),
        )

        /**
         * This holder's accessor is named selections(), not root() as in PlaceQuerySelections,
         * although both return their root list.
         */
        fun selections(): List<CompiledSelection> = root
    }
}
