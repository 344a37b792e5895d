/*
 * Runs BLE commands one at a time, in first-in-first-out order, on the given coroutine scope. The
 * command at the head of the deque is the one running. If a command's result is synchronous, or
 * the command throws, it is removed and completed at once. If the result reports ongoing, the
 * queue stays busy until onCommandCompleted pops that command, reports success and starts the next
 * one.
 */
package com.veldanix.mobsdk.transport.ble.bluetoothleclient

import com.veldanix.kmrc.platform.BaseLogger
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BleCommandQueue(
    private val executionScope: CoroutineScope,
    private val logger: BaseLogger? = null
) {
    private val TAG = "[BleCommandQueue]"

    private val commandQueue: ArrayDeque<BleCommand> = ArrayDeque()
    /**
     * True while the head command waits for an asynchronous completion; while it is set,
     * executeNextCommand does nothing.
     */
    private var commandQueueBusy = false

    private fun executeNextCommand() {
        if (commandQueueBusy) {
            return
        }

        commandQueue.firstOrNull()?.let { command ->
            commandQueueBusy = true

            try {
                val result = command.operation.invoke()
                logger?.info("$TAG Executed command ${command.name} -> $result")

                // An ongoing result keeps the lock and leaves the command at the head, for
                // onCommandCompleted to remove later.
                commandQueueBusy = result.ongoing
                if (!result.ongoing) {
                    commandQueue.remove(command)
                    logger?.info("$TAG Completed Command (sync) ${command.name}")
                    command.onCompleted?.invoke(true)
                }
            } catch (e: Exception) {
                logger?.error("$TAG Exception while executing the command ${command.name}: ${e.message}")
                e.printStackTrace()
                commandQueueBusy = false
                commandQueue.remove(command)
                // A throwing command is completed with false, and the queue moves on.
                command.onCompleted?.invoke(false)
            }
            // Recursing runs consecutive synchronous commands back to back. It stops at an empty
            // queue or at an ongoing command, because the busy flag is then set.
            executeNextCommand()
        }
    }

    fun enqueueCommand(command: BleCommand): Job = executionScope.launch {
        logger?.info("$TAG Enqueue command ${command.name}")
        commandQueue.add(command)
        executeNextCommand()
    }

    fun onCommandCompleted(): Job = executionScope.launch {
        commandQueue.pollFirst()?.let { command ->
            logger?.info("$TAG Completed Command (async) ${command.name}")
            command.onCompleted?.invoke(true)
        }

        // release lock
        commandQueueBusy = false

        executeNextCommand()
    }

    fun resetCommandQueue(): Job = executionScope.launch {
        // Cleared commands never get their onCompleted callbacks.
        commandQueue.clear()
        commandQueueBusy = false
    }

}
