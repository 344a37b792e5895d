/*
 * Stand-in for the Mapbox common bindgen types (com.mapbox.bindgen of com.mapbox.common:common, a
 * vendor-only artifact): Expected, a value-or-error result, its factory, and Value, a plain holder
 * of an option value.
 */
@file:Suppress("UNCHECKED_CAST")

package com.mapbox.bindgen

class Expected<E, V> internal constructor(private val err: E?, private val v: V?, private val hasValue: Boolean) {
    val isValue: Boolean get() = hasValue
    val isError: Boolean get() = !hasValue
    val value: V? get() = v
    val error: E? get() = err

    fun <R> fold(errorFun: (E) -> R, valueFun: (V) -> R): R =
        if (hasValue) valueFun(v as V) else errorFun(err as E)

    fun onValue(action: Action<V>): Expected<E, V> {
        if (hasValue) action.run(v as V)
        return this
    }

    fun onError(action: Action<E>): Expected<E, V> {
        if (!hasValue) action.run(err as E)
        return this
    }

    fun interface Action<T> {
        fun run(value: T)
    }

    fun <R> map(transform: (V) -> R): Expected<E, R> =
        if (hasValue) Expected(null, transform(v as V), true) else Expected(err, null, false)

    fun getValueOrElse(fallback: (E) -> V): V = if (hasValue) v as V else fallback(err as E)

    override fun toString() = if (hasValue) "Expected(value=$v)" else "Expected(error=$err)"
}

object ExpectedFactory {
    @JvmStatic
    fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value, true)

    @JvmStatic
    fun <E> createNone(): Expected<E, None> = Expected(null, None, true)

    @JvmStatic
    fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null, false)
}

object None

class Value private constructor(val contents: Any?) {
    override fun equals(other: Any?) = other is Value && other.contents == contents
    override fun hashCode() = contents?.hashCode() ?: 0
    override fun toString() = "Value($contents)"

    companion object {
        @JvmStatic
        fun valueOf(value: Long) = Value(value)

        @JvmStatic
        fun valueOf(value: Double) = Value(value)

        @JvmStatic
        fun valueOf(value: String) = Value(value)

        @JvmStatic
        fun valueOf(value: Boolean) = Value(value)

        @JvmStatic
        fun nullValue() = Value(null)
    }
}
