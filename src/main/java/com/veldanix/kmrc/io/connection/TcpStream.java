/*
 * The established side of a TCP Connection: writes length-framed payloads (a 4-byte length,
 * then the bytes, as on a KSocket) and reads them on its own thread. The end of the stream is a
 * disconnect by the peer, a read error a transport error; neither is reported once the
 * connection itself was closed.
 */
package com.veldanix.kmrc.io.connection;

import com.veldanix.kmrc.exceptions.KTransportException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

class TcpStream {
    private final Connection connection;
    private final Socket socket;
    private final ConnectionListener listener;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final Thread reader;

    TcpStream(Connection connection, Socket socket, ConnectionListener listener) throws IOException {
        this.connection = connection;
        this.socket = socket;
        this.listener = listener;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(socket.getOutputStream());
        this.reader = new Thread(this::read, "TcpReader");
        this.reader.setDaemon(true);
    }

    void start() {
        reader.start();
    }

    void send(byte[] payload) throws KTransportException {
        try {
            synchronized (out) {
                out.writeInt(payload.length);
                out.write(payload);
                out.flush();
            }
        } catch (IOException e) {
            throw new KTransportException(e.getMessage());
        }
    }

    private void read() {
        while (true) {
            byte[] payload;
            try {
                int length = in.readInt();
                if (length < 0) {
                    throw new IOException("Invalid frame length: " + length);
                }
                try {
                    payload = new byte[length];
                } catch (OutOfMemoryError e) {
                    throw new IOException("Frame too large: " + length);
                }
                in.readFully(payload);
            } catch (EOFException e) {
                if (!ConState.CLOSED.equals(connection.conState())) {
                    connection.close();
                    listener.onDisconnectedByPeer(connection);
                }
                return;
            } catch (IOException e) {
                if (!ConState.CLOSED.equals(connection.conState())) {
                    connection.close();
                    listener.onTransportError(connection, String.valueOf(e.getMessage()));
                }
                return;
            }
            listener.onPayloadReceived(connection, payload);
        }
    }
}
