/*
 * Runs RPC requests over a transport one at a time and matches responses to callbacks by a
 * one-byte session id. executePRpc assigns the id, stores the callbacks and built packet in
 * pRpcSessionMap and queues a PRpcExecution. A polling coroutine started in init takes the queue
 * head every 10 ms, executes it and enforces its timeout. Responses from the transport go through
 * receiveResponse, which invokes the stored callback, removes the entry and marks the active task
 * finished so the next one can start. The poller, enqueue and receiveResponse touch the queue, map
 * and active task only while holding lockObj.
 */
package com.veldanix.mobsdk.prpc

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.rpc.BleTask
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import com.veldanix.mobsdk.prpcble.BleRpcTransportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The transport's response and error flows are collected in coroutineScope for as long as that
 * scope lives; cancelling the scope stops both the polling loop and response handling.
 */
internal class PRpcTaskExecutor(
    private val rpcTransport: IRpcTransport,
    private val coroutineScope: CoroutineScope,
    private val logger: BaseLogger? = null
) {
    private val TAG = "[PRpcTaskExecutor]"
    /**
     * Monitor shared by the polling loop, enqueue and receiveResponse for taskQueue, activeTask
     * and pRpcSessionMap.
     */
    private var lockObj: Any = Any()

    /**
     * Passed to a task's error callback when the task stays active past its limit; the message
     * embeds the task's toString.
     */
    class TimeoutException(task: BleTask) : Exception("Execution of task $task timed out.")

    /**
     * Pending executions in FIFO order; the poller always takes the first element, so requests are
     * sent in the order executePRpc was called.
     */
    private var taskQueue: MutableList<PRpcExecution> = mutableListOf()

    // session id: Triple<responseCallback, errorCallback, request>
    private var pRpcSessionMap: HashMap<Byte, Triple<((PRpcResponse) -> Unit)?, ((Throwable) -> Unit)?, ByteArray>> =
        hashMapOf()

    private val opCodeSessionIdMapping: HashMap<Byte, Short> = hashMapOf()

    /**
     * Next id to hand out; executePRpc post-increments it, so ids go 0, 1, 2 and wrap as a Byte
     * from 127 to -128.
     */
    private var sessionId: Byte = 0x00

    /**
     * The execution currently sent; null lets the poller start the next queued task.
     */
    private var activeTask: PRpcExecution? = null
    private var responseHandlingJob: Job? = null
    private lateinit var taskQueueExecutor: Job

    /**
     * reInit runs before response handling and the poller start, so both begin with an empty
     * queue, an empty map and id 0.
     */
    init {
        reInit()
        startResponseHandling()
        coroutineScope.launch {
            // Only connection errors fail pending work; other transport errors are ignored here.
            rpcTransport.error.collect { error ->
                if (error.connectionError) {
                    completeAllTasksWithError(error)
                }
            }
        }
        taskQueueExecutor = coroutineScope.launch {
            // Has no exit of its own and runs until coroutineScope is cancelled, waking every 10
            // ms.
            while (true) {
                synchronized(lockObj) {
                    val currentTime = System.currentTimeMillis()
                    val timeoutMilliS =
                        currentTime - (activeTask?.startTime ?: 0)
                    if (activeTask?.isActive == true) {
                        val opCode = activeTask?.request!!.getOpCodeId()
                        // op code 18 gets a longer timeout
                        val timeout: Long = if (opCode.toInt() == 18) {
                            40000L
                        } else {
                            20000L
                        }
                        // Example: a task that started at 1000 ms with the 20000 ms limit times
                        // out on the first poll after 21000 ms.
                        if (timeoutMilliS > timeout) {
                            // The entry is removed first, so a response that arrives later for
                            // this session finds no handler and only logs a warning.
                            val errorCallback =
                                pRpcSessionMap.remove(activeTask?.request!!.getSessionId())?.second
                            logger?.error(
                                "$TAG: invoke error callback for session id: ${
                                    activeTask?.request!!.getSessionId().toInt()
                                }"
                            )
                            errorCallback?.invoke(
                                TimeoutException(
                                    activeTask!!
                                )
                            )
                            activeTask?.isActive = false
                            activeTask = null
                        }
                    }
                    // Clears a task that completeExecution marked inactive, either after its
                    // response or after a short payload, so the next task can start in the same
                    // pass.
                    if (activeTask?.let {
                            !it.isActive
                        } == true) {
                        activeTask = null
                    }
                    if (activeTask == null) {
                        val task =
                            taskQueue.firstOrNull()
                        if (task != null) {
                            taskQueue.remove(task)
                            activeTask = task
                            logger?.info("$TAG executing task $task")
                            // execute runs while lockObj is held, so enqueue and receiveResponse
                            // wait until it returns.
                            task.execute()
                        }
                    }
                }
                delay(10)
            }
        }
    }

    /**
     * Marks the still-running active task and every still-queued task completed and inactive,
     * drops its session entry and calls its error callback with the given error, then empties the
     * queue and clears activeTask.
     */
    internal fun completeAllTasksWithError(error: Throwable) {
        synchronized(lockObj) {
            activeTask?.let { task ->
                if (task.isActive) {
                    logger?.warning("$TAG completing task with error ${error.message}: $task")
                    task.isCompleted = true
                    task.isActive = false
                    pRpcSessionMap.remove(task.request.getSessionId())
                    task.errorCallback.invoke(error)
                }
            }
            taskQueue.forEach { task ->
                logger?.warning("$TAG completing task with error ${error.message}: $task")
                task.isCompleted = true
                task.isActive = false
                pRpcSessionMap.remove(task.request.getSessionId())
                task.errorCallback.invoke(error)
            }
            taskQueue.clear()
            activeTask = null
        }
    }

    /**
     * Only flags the active task; the poller clears activeTask on its next pass.
     */
    private fun completeExecution() {
        activeTask?.isCompleted = true
        activeTask?.isActive = false
    }

    private fun enqueue(execution: PRpcExecution) {
        synchronized(lockObj) {
            taskQueue.add(execution)
        }
    }

    private fun reInit() {
        logger?.info("$TAG reinitialization of PRpcTaskExecutor ...")
        sessionId = 0x00
        activeTask = null
        taskQueue.clear()
        pRpcSessionMap.clear()
    }

    internal fun receiveResponse(payload: ByteArray) {
        // If the payload is shorter than the four header bytes, the active task gets a transport
        // error and is marked done, and the session map is left unchanged.
        if (payload.size < 4) {
            logger?.error("$TAG receive response with empty or incomplete payload")
            synchronized(lockObj) {
                activeTask?.errorCallback?.invoke(
                    BleRpcTransportException("$TAG receive response with empty or incomplete payload")
                )
                completeExecution()
            }
        } else {
            // The four header bytes are passed unchanged into PRpcResponse.
            val sessionID = payload[0]
            val packID = payload[1]
            val packCount = payload[2]
            val packSize = payload[3]
            synchronized(lockObj) {
                try {
                    // response data follows the 4 header bytes; its length is taken from the second byte
                    val responseLength = packID.toInt()
                    // Example: with a 10-byte payload whose second byte is 6, the response is
                    // bytes 4 to 9. A second byte of 7 would need 11 bytes and throws. A byte
                    // above 127 unsigned reads as negative and also throws.
                    if (responseLength < 0 || 1 + 3 + responseLength > payload.size) {
                        throw BleRpcTransportException(
                            "$TAG response length $responseLength exceeds payload size ${payload.size}"
                        )
                    }
                    val response = payload.copyOfRange(1 + 3, 1 + 3 + responseLength)
                    // Null when no entry matches the session id; in that case no callback is
                    // invoked.
                    val request = pRpcSessionMap[sessionID]?.third

                    val requestText = request.contentToString()
                    logger?.info("$TAG invoke execution for sessionID: $sessionID, request: $requestText")
                    pRpcSessionMap[sessionID]?.first?.invoke(
                        PRpcResponse(
                            sessionID,
                            packID,
                            packCount,
                            packSize,
                            response
                        )
                    )

                } catch (e: Exception) {
                    // The session's error callback receives both the length error and any
                    // exception thrown by the response callback.
                    pRpcSessionMap[sessionID]?.second?.invoke(e)
                    logger?.error("$TAG exception:\n${e.message}")
                } finally {
                    // remove the callbacks for this session id
                    if (pRpcSessionMap.remove(sessionID) != null) {
                        logger?.info("$TAG task with session id $sessionID completed")
                        completeExecution()
                    } else {
                        logger?.warning("$TAG task with session id $sessionID has no result handler")
                    }
                }
            }
        }
    }

    private fun startResponseHandling() {
        // Prevents a second collector from being launched while one is still running.
        if (responseHandlingJob?.isActive != true) {
            responseHandlingJob = coroutineScope.launch {
                rpcTransport.response.collect { response -> receiveResponse(response) }
            }
        }
    }

    fun executePRpc(
        executionName: String,
        requestBuilder: RPCRequestBuilder,
        responseCallback: ((PRpcResponse) -> Unit)?,
        errorCallback: (Throwable) -> Unit,
    ) {

        // This local copy shadows the field, so the packet, the map key and the log all use the
        // value from before the increment.
        synchronized(lockObj) {
            val sessionId = sessionId
            this.sessionId++
            logger?.info("$TAG enqueue PRPCRequest name: $executionName, sessionId: $sessionId")

            val request = requestBuilder.build(sessionId) // request packet

            // The entry is registered before enqueue, so a response can be matched as soon as the
            // poller sends the packet.
            pRpcSessionMap[sessionId] = Triple(responseCallback, errorCallback, request)
            opCodeSessionIdMapping[sessionId] = requestBuilder.opCode
            enqueue(
                PRpcExecution(
                    name = executionName,
                    rpcTransport = rpcTransport,
                    request = PRpcRequest(pRpcRequest = request),
                    errorCallback = errorCallback,
                )
            )
        }
    }
}
