/*
 * A Connection over TCP that waits for one client. The server socket is bound at construction,
 * so its address and port can be announced before listen. listen accepts on its own thread: a
 * client other than the expected one (when listen names one) is refused and reported, the
 * expected one establishes the connection and the server socket closes. A positive timeout ends
 * the wait with onListenTimedOut. Payloads are framed as on a KSocket (4-byte length, bytes).
 */
package com.veldanix.kmrc.io.connection;

import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A TcpServerConnection moves through states guarded by conLock. The constructor binds the socket
 * and sets INITIALIZED. listen checks for INITIALIZED, sets LISTEN and starts a daemon acceptor
 * thread. accept then stores the stream and socket, closes the server socket and sets ESTABLISHED,
 * and only after that starts the reader and calls onEstablished. close may run on any thread at
 * any time, and only its first call acts. The acceptor re-checks for CLOSED after each blocking
 * step, so a concurrent close suppresses the later callbacks.
 */
public class TcpServerConnection extends Connection {
    /**
     * Bound from construction on and closed once a client is accepted or on close; after that,
     * local queries use socket or throw.
     */
    private final ServerSocket serverSocket;
    /**
     * Null until the acceptor takes a client, and assigned only after the TcpStream is built, so a
     * failure there leaves it null.
     */
    private Socket socket;
    /**
     * Null until a client is accepted; ESTABLISHED is set only after this is assigned, which send
     * relies on.
     */
    private TcpStream stream;

    /**
     * A null localAddress binds the wildcard address, and port 0 lets the system pick a free port,
     * which getLocalPort then reports. A bind failure becomes a KTransportException carrying only
     * the message.
     */
    public TcpServerConnection(@Nullable InetAddress localAddress, int localPort, @NotNull ServerConnectionListener listener) throws KTransportException {
        super(KTransportProtocol.TCP, listener);
        try {
            serverSocket = new ServerSocket();
            // Address reuse must be set before bind to take effect, so the socket is created
            // unbound first.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(localAddress, localPort));
        } catch (IOException e) {
            throw new KTransportException(e.getMessage());
        }
        setConState(ConState.INITIALIZED);
    }

    @Override
    @NotNull
    public InetAddress getLocalAddress() throws KTransportException {
        // Once a client is accepted the server socket is closed, so the accepted socket's local
        // end is reported instead.
        if (socket != null)
            return socket.getLocalAddress();
        if (serverSocket.isClosed())
            throw new KTransportException("socket is closed");
        // Before a client arrives this is the bound address, which is the wildcard address if the
        // constructor got null.
        return serverSocket.getInetAddress();
    }

    @Override
    public int getLocalPort() throws KTransportException {
        if (socket != null)
            return socket.getLocalPort();
        if (serverSocket.isClosed())
            throw new KTransportException("socket is closed");
        return serverSocket.getLocalPort();
    }

    @Override
    @NotNull
    public InetAddress getRemoteAddress() throws KTransportException {
        // The remote end exists only once the acceptor has taken a client; in INITIALIZED and
        // LISTEN this throws.
        if (socket == null)
            throw new KTransportException("no client connected");
        return socket.getInetAddress();
    }

    @Override
    public int getRemotePort() throws KTransportException {
        if (socket == null)
            throw new KTransportException("no client connected");
        return socket.getPort();
    }

    @Override
    public void connect(@NotNull InetAddress destAddress, int destPort) throws KIllegalStateException {
        throw new KIllegalStateException("a TCP server connection does not connect");
    }

    @Override
    public void listen() throws KIllegalStateException, KTransportException, KIllegalArgument {
        // No client filter and a timeout of 0, so the first client is taken and the wait has no
        // limit.
        listen(null, null, 0);
    }

    @Override
    public void listen(@Nullable InetAddress validClientAddress, @Nullable Integer validClientPort, int timeout) throws KIllegalStateException, KTransportException, KIllegalArgument {
        // The filter needs both the address and the port or neither; one alone is rejected before
        // any state changes.
        if ((validClientAddress != null && validClientPort == null) || (validClientAddress == null && validClientPort != null)) {
            throw new KIllegalArgument("validClientAddress or validClientPort illegal");
        }
        if (validClientPort != null && (validClientPort < 0 || validClientPort > 65535)) {
            throw new KIllegalArgument("port out of range:" + validClientPort);
        }
        // The state is checked and changed under one lock, so of two racing listen calls only one
        // starts an acceptor; listen after close fails as well.
        synchronized (conLock) {
            if (!conState().equals(ConState.INITIALIZED)) {
                throw new KIllegalStateException("listen(): not in initialized state, state is " + conState());
            }
            setConState(ConState.LISTEN);
        }
        try {
            // The timeout applies to each accept call, and a negative value becomes 0, meaning no
            // limit. With 3000, accept gives up after 3 s without a client.
            serverSocket.setSoTimeout(Math.max(timeout, 0));
        } catch (IOException e) {
            throw new KTransportException(e.getMessage());
        }
        Thread acceptor = new Thread(() -> accept(validClientAddress, validClientPort), "TcpAcceptor");
        // Daemon, so a pending accept does not keep the JVM alive.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void accept(@Nullable InetAddress validClientAddress, @Nullable Integer validClientPort) {
        ServerConnectionListener listener = (ServerConnectionListener) connectionListener;
        // Loops only past refused clients; every other path returns after a single outcome.
        while (true) {
            Socket client;
            try {
                client = serverSocket.accept();
            } catch (SocketTimeoutException e) {
                // Closing before the callback means the listener already sees CLOSED.
                close();
                listener.onListenTimedOut(this);
                return;
            } catch (IOException e) {
                // A close from another thread closes serverSocket, which makes accept throw. With
                // the state already CLOSED this is the expected end and is not reported.
                if (!ConState.CLOSED.equals(conState())) {
                    close();
                    listener.onListenFailed(this, e.getMessage());
                }
                return;
            }
            if (validClientAddress != null && (!validClientAddress.equals(client.getInetAddress()) || validClientPort != client.getPort())) {
                try {
                    client.close();
                } catch (IOException ignore) {
                }
                listener.onInvalidClientConnected(this);
                // The listener may close the connection in its callback; this check ends the loop
                // then.
                if (ConState.CLOSED.equals(conState())) {
                    return;
                }
                // The next accept waits the full timeout again: with 5000 and a client refused at
                // 4 s, the whole wait can last up to 9 s.
                continue;
            }
            try {
                // Nagle's algorithm is off, so small frames are sent at once.
                client.setTcpNoDelay(true);
                stream = new TcpStream(this, client, connectionListener);
                socket = client;
                serverSocket.close();
            } catch (IOException e) {
                // Any failure while setting up the accepted socket ends the connection and is
                // reported as a failed listen.
                close();
                listener.onListenFailed(this, e.getMessage());
                return;
            }
            // A close that ran before socket was assigned did not close the client, so it is
            // closed here and no callback follows.
            synchronized (conLock) {
                if (ConState.CLOSED.equals(conState())) {
                    try {
                        client.close();
                    } catch (IOException ignore) {
                    }
                    return;
                }
                setConState(ConState.ESTABLISHED);
            }
            // The reader starts before onEstablished is called, so payloads may reach the listener
            // before or while onEstablished runs.
            stream.start();
            listener.onEstablished(this);
            return;
        }
    }

    @Override
    public void close() {
        // Only the first call changes the state; later calls return at once. The sockets are
        // closed outside the lock.
        synchronized (conLock) {
            if (ConState.CLOSED.equals(conState())) {
                return;
            }
            setConState(ConState.CLOSED);
        }
        try {
            // This also unblocks a pending accept on the acceptor thread.
            serverSocket.close();
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignore) {
        }
    }

    @Override
    public void send(byte[] payload) throws KTransportException {
        // The state is read without the lock; ESTABLISHED guarantees that stream is set.
        if (!ConState.ESTABLISHED.equals(conState())) {
            throw new KTransportException("not connected: " + conState());
        }
        stream.send(payload);
    }
}
