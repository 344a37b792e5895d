/*
 * Handles a three-argument shell command (ssid, password, ip) by writing a Wi-Fi config over RPC
 * in a coroutine. The result goes to onWifiConfigWritten, and any exception goes to onError.
 */
package com.veldanix.mob.services.rpc.shell.cmd

import com.veldanix.kmrc.shell.Command
import com.veldanix.kmrc.shell.Node
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.RPCListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WriteWifiConfigCmd(
        private val rpcClientProvider: () -> RPCClient,
        val rpcListener: RPCListener
) : Node.CmdNodeListener {

    override fun execute(node: Node, cmd: Command) {
        // Wrong argument counts throw here, on the caller's thread, before anything launches.
        if (cmd.parameters().size != 3) {
            throw IllegalArgumentException("'${cmd.line()}' parameter error, usage: ${node.id()} ${node.params()}")
        }

        val ssid = cmd.parameters()[0]
        val pwd = cmd.parameters()[1]
        val ip = cmd.parameters()[2]

        // execute returns at once, and the client is fetched only inside the coroutine.
        GlobalScope.launch {
            try {
                rpcClientProvider().writeWifiConfig(ssid, pwd, ip).let {
                    rpcListener.onWifiConfigWritten(it)
                }
            } catch (e: Exception) {
                rpcListener.onError(e)
            }
        }
    }
}
