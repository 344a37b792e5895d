/*
 * A Kshell served over TCP: start waits for one client on the port given with "-p <port>"
 * (default 7023) and runs the shell on that connection, output and errors included.
 */
package com.veldanix.kmrc.shell;

import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

public class RemoteKshell extends Kshell {
    public static final int DEFAULT_PORT = 7023;
    private int port = DEFAULT_PORT;

    public RemoteKshell(String[] args) {
        super(args);
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("-p")) port = Integer.parseInt(args[i + 1]);
        }
    }

    @Override
    public void start() throws IOException {
        try (ServerSocket serverSocket = new ServerSocket(port)) {
            System.out.println("remote shell waiting on port " + serverSocket.getLocalPort());
            try (Socket socket = serverSocket.accept()) {
                PrintStream remote = new PrintStream(socket.getOutputStream(), true);
                outStream = remote;
                errStream = remote;
                loop(socket.getInputStream());
            }
        }
    }
}
