/*
 * Builds the 'socket' menu of a Kshell, with a 'srv' submenu driving one ServerSocket and a 'clt'
 * submenu driving one ClientSocket, where each command node wraps a command object bound to that
 * socket. Both sockets report through their own ThisSocketListener, which writes tagged status
 * lines and hex dumps of received data to the shell logger. The class is also the
 * TransportMapGetterSetter handed to EstablishSocket and GetSetTransportService, so the transport
 * chosen with 'service' is shared by later connect and accept commands.
 */
package com.veldanix.mob.services.socket.shell;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.kmrc.shell.cmd.DisconnectEndpoint;
import com.veldanix.kmrc.shell.cmd.GetSetReconnectMode;
import com.veldanix.kmrc.shell.cmd.KmrcStream;
import com.veldanix.kmrc.shell.cmd.ListContent;
import com.veldanix.kmrc.shell.cmd.Wait4Connect;
import com.veldanix.kmrc.shell.cmd.Wait4DisConnect;
import com.veldanix.mob.cmd.EstablishSocket;
import com.veldanix.mob.cmd.TransportMapGetterSetter;
import com.veldanix.mob.kshrc.KshRc;
import com.veldanix.mob.services.socket.ClientSocket;
import com.veldanix.mob.services.socket.ServerSocket;
import com.veldanix.mob.services.socket.SocketListener;
import com.veldanix.mob.services.socket.shell.cmd.GetSetTransportService;
import com.veldanix.mob.services.socket.shell.cmd.SendCmd;
import com.veldanix.mob.utils.Formatter;

import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;

public class SocketKshell implements TransportMapGetterSetter {
    private final ServerSocket serverSocket;
    private final ClientSocket clientSocket;
    private TransportMap transportService = TransportMap.TELEMETRY;

    public SocketKshell(Kshell kshell, KshRc kshRc) {
        serverSocket = new ServerSocket(new ThisSocketListener("[SOCK SRV]", kshell));
        // Both sockets start with reconnect-on-error enabled; each submenu's 'reconnect' command
        // can change it later.
        serverSocket.setShallReconnectOnError(true);
        clientSocket = new ClientSocket(new ThisSocketListener("[SOCK CLT]", kshell));
        clientSocket.setShallReconnectOnError(true);

        Node socketNode = new Node(kshell.rootNode, "socket", "enter socket control app menu", null);
        // The default named in this help text is read once at construction, so it keeps saying
        // TELEMETRY after set changes the field.
        new Node(socketNode, "service", "get/set transport service, default is '"
                + transportService + "', supported: " + TransportMap.allowedValues(),
                new GetSetTransportService(this, kshell));
        Node serverNode = new Node(socketNode, "srv", "enter server socket menu", null);
        Node clientNode = new Node(socketNode, "clt", "enter client socket menu", null);
        new Node(socketNode, "?", "help", new ListContent(kshell));

        // client menu
        new Node(clientNode, "connect", "[<socket Server address>]", "connect to server socket, default localhost", new EstablishSocket(clientSocket, this, kshRc));
        new Node(clientNode, "disconnect", "disconnect connection to server socket", new DisconnectEndpoint(clientSocket));
        new Node(clientNode, "reconnect", "<true|false>", "set reconnect mode of client socket", new GetSetReconnectMode(clientSocket, kshell));
        new Node(clientNode, "kstream", "[<true|false>]", "enable/disable/state protocol streaming on multicast group 239.75.84.77:" +
                TransportMap.KSTREAM.port(), new KmrcStream(kshell, clientSocket));
        new Node(clientNode, "wait4connected", "wait until client socket is connected ", new Wait4Connect(clientSocket));
        new Node(clientNode, "wait4disconnected", "wait until client socket is disconnected ", new Wait4DisConnect(clientSocket));
        // These are assigned inline while the client nodes are built and reused for the server
        // nodes, so the client nodes must stay first for the locals to be definitely assigned.
        SendCmd.InputType ascii, hex, file;
        new Node(clientNode, "ascii", "<ascii>", "send entered ascii data ", new SendCmd(clientSocket, ascii = SendCmd.InputType.ASCII, kshell));
        new Node(clientNode, "hex", "<hex values>", "send entered hex value data (e.g. '0affff0e0AFFFF0E 0a ff ff 0e 0A FF FF 0E')", new SendCmd(clientSocket, hex = SendCmd.InputType.HEX, kshell));
        new Node(clientNode, "file", "<filename>", "send content of file", new SendCmd(clientSocket, file = SendCmd.InputType.FILE, kshell));
        new Node(clientNode, "?", "help", new ListContent(kshell));

        // server menu
        new Node(serverNode, "accept", "[listen address]", "accept connection, default any local address", new EstablishSocket(serverSocket, this, kshRc));
        new Node(serverNode, "disconnect", "disconnect server services", new DisconnectEndpoint(serverSocket));
        new Node(serverNode, "reconnect", "<true|false>", "set reconnect mode of server services", new GetSetReconnectMode(serverSocket, kshell));
        new Node(serverNode, "ascii", "<ascii>", "send entered ascii data ", new SendCmd(serverSocket, ascii, kshell));
        new Node(serverNode, "hex", "<hex values>", "send entered hex value data (e.g. '0affff0e0AFFFF0E 0a ff ff 0e 0A FF FF 0E')", new SendCmd(serverSocket, hex, kshell));
        new Node(serverNode, "file", "<hex values>", "send content of file", new SendCmd(serverSocket, file, kshell));
        new Node(serverNode, "?", "help", new ListContent(kshell));
    }

    @Override
    public TransportMap get() {
        return transportService;
    }

    @Override
    public void set(@NotNull TransportMap transportMap) {
        this.transportService = transportMap;
    }

    /* sets the socket factory of both the server and the client socket */
    public void setSocketFactory(KSocketFactory protocol) {
        serverSocket.setSocketFactory(protocol);
        clientSocket.setSocketFactory(protocol);
    }


    /**
     * The tag, such as '[SOCK SRV]', prefixes every status line so that server and client output
     * can be told apart in one shell.
     */
    private static class ThisSocketListener implements SocketListener {
        private final String tag;
        private final KLogger kLogger;

        public ThisSocketListener(String tag, KLogger kLogger) {
            this.tag = tag;
            this.kLogger = kLogger;
        }

        /**
         * Bytes at or above 0x80 are negative as Java bytes and fail the first test, so only 0x20
         * through 0x7e print as characters.
         */
        private static boolean isAsciiPrintable(byte c) {
            return c >= 0x20 && c < 0x7f;
        }

        @Override
        public void onServiceOnline(ConnectiveEndpoint endpoint) {
            this.onServiceMsg(endpoint, "services online");
        }

        @Override
        public void onServiceOffline(ConnectiveEndpoint endpoint) {
            this.onServiceMsg(endpoint, "services offline");
        }

        @Override
        public void onServiceMsg(ConnectiveEndpoint endpoint, String msg) {
            kLogger.log(tag + Formatter.indent(msg));
        }

        @Override
        public void onDataReceived(ConnectiveEndpoint endpoint, byte[] data) {
            // Prints a hex dump with 16 bytes per row: an 8-digit hex offset, the bytes in hex
            // with a wider gap after the eighth, then the characters between bars, with '.' for
            // non-printable bytes.
            this.onServiceMsg(endpoint, "received " + data.length + " bytes:");
            StringJoiner byteJoiner = new StringJoiner(" ");
            StringBuilder chars = new StringBuilder();
            int total;
            for (total = 0; total < data.length; total++) {
                Byte b = data[total];
                chars.append(isAsciiPrintable(data[total]) ? (char) data[total] : '.');
                // The eighth byte of each row carries a trailing space that doubles the gap, and
                // the sixteenth does not because it ends the row. A negative Byte formats
                // unsigned, so -1 prints as ff.
                byteJoiner.add(String.format("%02x%s", b, (((total + 1) % 8) == 0 && (((total + 1) % 16) != 0) ? " " : "")));
                if (((total + 1) % 16) == 0) {
                    // At total 15 a full row is flushed with offset 0 and at total 31 with offset
                    // 0x10, and then both buffers restart.
                    kLogger.out().printf("%08x %s  |%s|\n", total - 15, byteJoiner, chars.toString());
                    byteJoiner = new StringJoiner(" ");
                    chars = new StringBuilder();
                }
            }
            if (byteJoiner.length() > 0) {
                // A partial last row is padded to 48 columns so its bars line up; for 20 bytes it
                // starts at (20/16)*16 = 16 and holds 4 bytes.
                kLogger.out().printf("%08x %-48s  |%s|\n", (total / 16) * 16, byteJoiner, chars.toString());
            }
            // Ends with the total length in hex, so 20 bytes give 00000014; an empty array prints
            // only this line after the header.
            kLogger.out().printf("%08x\n", total);
        }
    }
}
