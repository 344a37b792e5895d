/*
 * The navigation subsystem's own result type: a success holding a value of type T, or a failure
 * holding a Throwable. It follows kotlin.Result, but keeps its raw value public, so callers can
 * test `result.value is Result.Failure` and cast a success value directly.
 */
package com.pelverix.navigation.core.result

import java.io.Serializable

/**
 * A value counts as a failure exactly when it is a Failure instance; success stores the raw value,
 * so every accessor tells the two cases apart by that type test and casts otherwise.
 */
@Suppress("UNCHECKED_CAST")
class Result<out T>(val value: Any?) : Serializable {

    val isSuccess: Boolean get() = value !is Failure

    val isFailure: Boolean get() = value is Failure

    /**
     * Returns null both for a failure and for a success whose value is null.
     */
    fun getOrNull(): T? = if (isFailure) null else value as T

    fun exceptionOrNull(): Throwable? = (value as? Failure)?.exception

    /**
     * Throws the stored exception itself, not a wrapper.
     */
    fun getOrThrow(): T {
        (value as? Failure)?.let { throw it.exception }
        return value as T
    }

    inline fun getOrElse(onFailure: (exception: Throwable) -> @UnsafeVariance T): T =
        when (val exception = exceptionOrNull()) {
            null -> value as T
            else -> onFailure(exception)
        }

    inline fun <R> fold(onSuccess: (value: T) -> R, onFailure: (exception: Throwable) -> R): R =
        when (val exception = exceptionOrNull()) {
            null -> onSuccess(value as T)
            else -> onFailure(exception)
        }

    /**
     * On failure the same Failure is wrapped in a new Result, changing only the type parameter; an
     * exception from transform propagates to the caller.
     */
    inline fun <R> map(transform: (value: T) -> R): Result<R> =
        if (isSuccess) success(transform(value as T)) else Result(value)

    /**
     * Unlike map, an exception thrown by transform becomes a failure, e.g. a transform that throws
     * NumberFormatException yields failure(that exception).
     */
    inline fun <R> mapCatching(transform: (value: T) -> R): Result<R> =
        if (isSuccess) {
            try {
                success(transform(value as T))
            } catch (e: Throwable) {
                failure(e)
            }
        } else {
            Result(value)
        }

    inline fun onFailure(action: (exception: Throwable) -> Unit): Result<T> {
        exceptionOrNull()?.let { action(it) }
        return this
    }

    inline fun onSuccess(action: (value: T) -> Unit): Result<T> {
        if (isSuccess) action(value as T)
        return this
    }

    /**
     * Compares the raw values, so two failures are equal when their Failure objects are, which in
     * turn compares the exceptions with their own equals.
     */
    override fun equals(other: Any?): Boolean = other is Result<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }

    companion object {
        fun <T> success(value: T): Result<T> = Result(value)

        fun <T> failure(exception: Throwable): Result<T> = Result(Failure(exception))
    }

    /**
     * Wraps the exception so that a failure can be recognised by type inside the untyped value.
     */
    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}
