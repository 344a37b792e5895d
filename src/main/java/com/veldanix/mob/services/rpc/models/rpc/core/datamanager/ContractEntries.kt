/*
 * Further entries of the master contract: op code parameters, the RPC-level error codes and the
 * notification kinds.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.datamanager

class Param(val name: String = "", val type: String = "")

class RpcErrorCode(val code: Byte = 0, val name: String = "", val description: String = "")

class RpcNotification(val notifyCode: Short = 0, val name: String = "", val description: String = "")
