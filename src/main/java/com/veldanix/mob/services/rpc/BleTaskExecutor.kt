/*
 * Runs RPC requests over a BLE transport one at a time. executeRpc subscribes to the response
 * characteristic, assigns a session id, stores the response and error callbacks under that id and
 * enqueues an execution. A background loop polls every 10 ms under lockObj: it fails an active
 * task that has run too long and starts the queue head once nothing is active. receiveRpc decrypts
 * each notification according to the authentication state, routes it to the callbacks for its
 * session id and marks the active task done, so the loop can start the next one. A disconnect or
 * failed connect fails the active task and every queued task, then resets ids, queue and map
 * through reInit.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.bt.BleConnectionListener
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport
import com.veldanix.mob.bt.Receiver
import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import java.util.LinkedList
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BleTaskExecutor(
    private val rpcClient: RPCClient, private val logger: BaseLogger? = null
) {
    class WrongSessionIdException : Exception("The session id of the response was not the expected one")
    class EmptyResponseException : Exception("The response is empty")
    class DisconnectedException : Exception("Client disconnected")
    class IntegrityException : Exception("Error during decrypting message")
    /**
     * Delivered through the error callback stored for the session when the polling loop finds the
     * active task has run past its limit.
     */
    class TimeoutException(val task: BleTask) : Exception("Execution of task $task timed out.")

    /**
     * Set on the first executeRpc call and never cleared, so only one connection listener is ever
     * added, on the first transport passed in.
     */
    private var taskConnectionListener: BleConnectionListener? = null

    private var TAG = "[BleTaskExecutor][device=${rpcClient.deviceAddress}]"
    private val authenticationService get() = rpcClient.authenticationService
    /**
     * Cleartext executions always sit ahead of encrypted ones; enqueue keeps this order.
     */
    private var taskQueue = mutableListOf<RPCExecution>()
    /**
     * At most one execution is in flight; while it is non-null and active its response is still
     * awaited.
     */
    var activeTask: RPCExecution? = null

    /**
     * Next session id to hand out; Byte increments wrap from 127 to -128, so ids cycle through 256
     * values until reInit sets this back to 1.
     */
    var sessionId = 1.toByte()

    /**
     * Guards the queue, the active task and the session map across the polling loop, the
     * connection callbacks, enqueue and receiveRpc.
     */
    private val lockObj = Any()

    init {
        reInit()
    }

    /**
     * Single task-queue executor to execute tasks ASAP.
     */
    private var taskQueueExecutor: Job = GlobalScope.launch(Dispatchers.IO) {
        while(true) {
            synchronized(lockObj) {
                // check if timeout has reached
                val activeTaskDuration = System.currentTimeMillis() - (activeTask?.startTime ?: 0L)
                if(activeTask != null && activeTask?.isActive == true) {
                    // Op code 0x12 gets 40 seconds and every other request 20 seconds, counted
                    // from the task's startTime; e.g. a task started 25000 ms ago is failed unless
                    // its op code is 0x12.
                    if(activeTaskDuration > if(activeTask!!.request.getOpCodeId().toInt() == 0x12) 40000 else 20000) {
                        // clear task
                        rpcSessionMap.remove(activeTask!!.request.getSessionId())
                            ?.second?.invoke(TimeoutException(activeTask!!))
                        activeTask!!.isActive = false
                        activeTask = null
                    }
                }

                // cleanup old tasks
                if(activeTask != null && activeTask!!.isActive == false) {
                    // Tasks finished by completeExecution or completeExecutionWithError are only
                    // flagged inactive; clearing them here frees the slot for the next queue
                    // entry.
                    activeTask = null
                }

                // execute new task if needed
                if(activeTask == null) {
                    val next = taskQueue.firstOrNull()
                    // An encrypted head waits until authentication succeeds; because cleartext
                    // entries come first, nothing behind it could run sooner anyway.
                    if (next != null && (next !is RPCEncryptedExecution || authenticationService.authenticationSuccessful.get())) {
                        taskQueue.remove(next)
                        activeTask = next
                        logger?.info("$TAG executing task $activeTask")
                        next.execute()
                    }
                }
            }

            // The lock is released before sleeping, so enqueue and receiveRpc can get in between
            // passes.
            delay(10)
        }
    }

    /**
     * Active session map.
     * @see executeRpc
     * @see receiveRpc
     */
    private var rpcSessionMap = hashMapOf<Byte, Pair<((RPCResponse) -> Unit)?, (Throwable) -> Unit>>()

    /**
     * Completes all Tasks in TaskQueue with exception.
     */
    private fun completeAllTasksWithError(error: Throwable) {
        activeTask?.let { task ->
            logger?.warning("$TAG completing task with error ${error.message}: $activeTask")
            task.isCompleted = true
            task.isActive = false
            rpcSessionMap.remove(task.request.getSessionId())
            task.errorCallback(error)
            // Promotes the next queued task and recurses, so each queued task has its session
            // entry removed and its error callback invoked; it stops when the queue is empty, and
            // recursion depth grows with queue length.
            activeTask = taskQueue.removeFirstOrNull()
            completeAllTasksWithError(error)
        }
    }

    /**
     * Completes a successful task.
     */
    private fun completeExecution() {
        // Only flags the task; the polling loop clears activeTask on its next pass and starts the
        // next queue entry.
        activeTask?.let { task ->
            task.isCompleted = true
            task.isActive = false
        }
    }

    /**
     * Completes a failed task.
     */
    private fun completeExecutionWithError(error: Throwable) {
        activeTask?.let { task ->
            task.isCompleted = true
            task.isActive = false
            task.errorCallback(error)
        }
    }


    /**
     * Enqueues an execution in the task queue.
     * Encrypted requests only run once authentication succeeded,
     * so cleartext requests are enqueued before all encrypted requests.
     */
    private fun enqueue(execution: RPCExecution) {
        synchronized(lockObj) {
            if (execution !is RPCEncryptedExecution) {
                var insertIndex =
                    taskQueue.indexOfFirst { it is RPCEncryptedExecution }
                // Example: for [A, E1, E2] a cleartext B goes to index 1, giving [A, B, E1, E2];
                // cleartext requests stay first-in first-out.
                if (insertIndex == -1) {
                    taskQueue.add(execution)
                } else {
                    taskQueue.add(insertIndex, execution)
                }
            } else {
                taskQueue.add(execution)
            }
        }
    }

    /**
     * Start an rpc call execution.
     * @see enqueue
     */
    fun executeRpc(
        executionName: String,
        bleTransport: IBLETransport,
        request: RPCRequestBuilder,
        requestCallback: ((RPCRequest) -> Unit)?,
        responseCallback: ((RPCResponse) -> Unit)?,
        errorCallback: (Throwable) -> Unit
    ) {
        if (taskConnectionListener == null) {
            logger?.info("$TAG added one-time connection listener")
            val listener = object : BleConnectionListener {
                override fun onConnectFailed(e: ConnectionError) {
                    logger?.info("$TAG connect failed -> fail all tasks")
                    synchronized(lockObj) {
                        // Runs under lockObj so the polling loop cannot start a task between
                        // failing everything and resetting.
                        completeAllTasksWithError(DisconnectedException())
                        reInit()
                    }
                }

                override fun onConnected() {
                    logger?.info("$TAG received physical connection")

                }

                override fun onDisconnected() {
                    logger?.info("$TAG received physical disconnection -> fail all tasks")
                    synchronized(lockObj) {
                        completeAllTasksWithError(DisconnectedException())
                        reInit()
                    }
                }
            }
            bleTransport.addConnectionListener(listener)
            taskConnectionListener = listener
        }

        /**
         * Work to do when the BLE subscription is active.
         */
        fun onSubscriptionActive() {
            // reject RPCs if client not connected or connecting, exception is authentication
            if (!AuthenticationService.AUTHENTICATION_ENABLED || authenticationService.authenticationSuccessful.get() || authenticationService.authenticationInProgress.get() || authenticationService.errorState || rpcClient.isConnecting) {
                // Taken before the request is built so the id in the payload matches the map key
                // that receiveRpc looks up.
                val nextSessionId = synchronized(lockObj) {
                    val id = sessionId
                    sessionId = sessionId.inc()

                    // Registered before enqueue so the callbacks are in place before the request can
                    // be sent; a reused id after wrap-around overwrites the earlier pair.
                    rpcSessionMap[id] =
                        Pair(responseCallback, errorCallback)
                    id
                }

                val requestObject = RPCRequest(request.build(nextSessionId))
                requestCallback?.invoke(requestObject)

                val execution: RPCExecution
                // Only authentication requests skip encryption, so only they can run before
                // authentication succeeds.
                if (!request.isAuthentication) {
                    execution =
                        RPCEncryptedExecution(
                            executionName,
                            bleTransport,
                            authenticationService,
                            requestObject,
                            errorCallback
                        )
                } else {
                    execution =
                        RPCExecution(
                            executionName,
                            bleTransport,
                            requestObject,
                            errorCallback
                        )
                }

                logger?.info("$TAG enqueue request $execution (queueExecutor running: ${taskQueueExecutor.isActive})")
                enqueue(execution)
            } else {
                logger?.error("$TAG cannot enqueue \"$executionName\": client not connected or connecting")
                // The caller is failed at once; no session id is consumed and nothing is queued.
                errorCallback(IllegalStateException("client not connected or connecting"))
            }
        }

        // The request is built and queued only inside this callback, which the transport invokes
        // when the subscription is active.
        ensureSubscriptionActive(bleTransport) {
            onSubscriptionActive()
        }
    }

    fun queueSize(): Int = synchronized(lockObj) { taskQueue.size }

    // re-init after disconnect
    fun reInit() {
        logger?.info("$TAG reinitialization of BleTaskExecutor ...")
        // Pending callbacks are dropped without being invoked; on the disconnect path
        // completeAllTasksWithError has already failed them.
        sessionId = 1
        activeTask = null
        taskQueue = LinkedList()
        rpcSessionMap = hashMapOf()
    }

    /**
     * Manage the decryption of a BLE subscription.
     */
    private val subscription = Receiver<BtCharacteristic> { characteristic ->
        receiveRpc(characteristic.value)
    }
    /**
     * Subscribes on every executeRpc call; the callback passed in is the one that builds and
     * enqueues the request.
     */
    private fun ensureSubscriptionActive(bleTransport: IBLETransport, onSubscriptionActive: () -> Unit) {
        bleTransport.subscribe(
            BtCharacteristic(
                "71ced1ac-0600-44f5-9454-806ff70b3e02",
                "71ced1ac-0602-44f5-9454-806ff70b3e02"
            ), { onSubscriptionActive() }, subscription
        )
    }

    /**
     * Manage the decryption of the response.
     * @see subscription
     * @see executeRpc
     */
    fun receiveRpc(payload: ByteArray) {
        // An empty notification carries no session id, so the error is charged to whichever task
        // is active.
        if (payload.isEmpty()) {
            logger?.warning("RPC response is empty")
            synchronized(lockObj) {
                activeTask?.let { rpcSessionMap.remove(it.request.getSessionId()) }
                completeExecutionWithError(EmptyResponseException())
            }
            return
        }

        // Handshake decryption while authenticating, raw bytes before authentication starts,
        // application decryption otherwise.
        var decryptedPayload =
            if (authenticationService.authenticationInProgress.get()) {
                authenticationService.handshakeDecrypt(payload)
            } else if (authenticationService.authenticationNotStarted) {
                payload
            } else {
                try {
                    authenticationService.appDecrypt(payload)
                } catch (e: AEADBadTagException) {
                    logger?.error("$TAG error while decrypting response message ${payload.encodeHex()}")
                    // The message is dropped; the active task stays active until the polling
                    // loop's timeout fails it.
                    return
                }
            }

        val response = RPCResponse(decryptedPayload)

        logger?.debug("$TAG RPC response (session id ${response.sessionID}) before decryption: ${payload.encodeHex()}")
        logger?.debug("$TAG RPC response (session id ${response.sessionID}) after  decryption: ${decryptedPayload.encodeHex()}")

        synchronized(lockObj) {
            try {
                // A null response callback still counts as a handled session; only the error
                // callback is mandatory.
                rpcSessionMap[response.sessionID]?.first?.let {
                    it.invoke(response)
                }
            } finally {
                // Runs even if the response callback throws, so the session is removed and the
                // active task completed before the exception leaves receiveRpc.
                if (rpcSessionMap.remove(response.sessionID) != null) {
                    logger?.info("$TAG task with session id ${response.sessionID} completed")
                    // Completes whatever task is active; with one request in flight at a time,
                    // that is the task owning this session id.
                    completeExecution()
                } else {
                    logger?.warning("$TAG task with session id ${response.sessionID} has no result handler")
                }
            }
        }
    }
}
