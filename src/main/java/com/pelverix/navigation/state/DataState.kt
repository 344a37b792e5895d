/*
 * Holds a value of type T plus a loading and an updating OperationState, each in a Compose mutable
 * state holder that the properties read and write. The init block copies the constructor arguments
 * into the holders. reset clears both operation states and clears the data only when asked.
 */
package com.pelverix.navigation.state

import androidx.compose.runtime.mutableStateOf

/**
 * A class that contains the data and all the management states (loading and updating). This class provides option to
 * reset all or parts of the state.
 *
 * @param T The type of represented data
 * @param data The data represented by this class
 * @param loadingState The state when loading the data
 * @param updatingState The state when updating the data
 *
 * @see OperationState
 */
class DataState<T>(
    data: T? = null,
    loadingState: OperationState = OperationState(),
    updatingState: OperationState = OperationState()
) {

    private val dataHolder = mutableStateOf<T?>(null)
    var data: T?
        get() = dataHolder.value
        set(value) {
            dataHolder.value = value
        }

    private val loadingStateHolder = mutableStateOf(OperationState())
    var loadingState: OperationState
        get() = loadingStateHolder.value
        set(state) {
            loadingStateHolder.value = state
        }

    private val updatingStateHolder = mutableStateOf(OperationState())
    var updatingState: OperationState
        get() = updatingStateHolder.value
        set(state) {
            updatingStateHolder.value = state
        }

    /**
     * Runs after the holder initializers above because Kotlin initializes in declaration order;
     * placed earlier, these setters would touch holders that are not yet set.
     */
    init {
        this.data = data
        this.loadingState = loadingState
        this.updatingState = updatingState
    }

    /**
     * Calls reset on the current OperationState objects rather than assigning new ones; for
     * example, reset() keeps the data, while reset(true) also sets it to null.
     */
    fun reset(dataReset: Boolean = false) {
        loadingState.reset()
        updatingState.reset()
        if (dataReset) {
            data = null
        }
    }
}
