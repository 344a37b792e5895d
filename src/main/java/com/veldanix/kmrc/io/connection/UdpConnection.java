/*
 * Runs a connection-oriented session over a single UDP socket: a client keeps sending SYN signals
 * until the peer answers with SYN_ACK or data, while a server in listen mode answers the first SYN
 * and becomes established. A background looper thread blocks on the socket and passes each trimmed
 * datagram to onReaderReceivedRawData. That method moves the state under conLock and hands DGRAM
 * packets to the Packetizer for reassembly. Outgoing payloads are split by Packetizer.chop into
 * numbered blocks and sent through sendRaw. Either connect or listen must be called once, from
 * INITIALIZED, before send works; close tears down the socket, retransmitter and receiver.
 */
package com.veldanix.kmrc.io.connection;

import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.impl.AsyncLooper;
import com.veldanix.kmrc.io.connection.impl.Packetizer;
import com.veldanix.kmrc.io.connection.impl.PacketizerJoiner;
import com.veldanix.kmrc.io.connection.impl.Retransmitter;
import com.veldanix.kmrc.io.connection.impl.RetransmitterListener;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UdpConnection extends Connection {
    public final static int MAX_SYN_RETRANSMISSIONS = 10;
    public final static int RETRANSMISSION_PERIOD = 250;
    /**
     * Bound in the constructor; connecting it pins it to one peer, and sendRaw always takes its
     * destination from that connected peer.
     */
    protected DatagramSocket datagramSocket;
    /**
     * Only created when listen gets a positive timeout; listenTimeout > 0 is what tells
     * onReaderReceivedRawData that listenTimer exists and must be cancelled.
     */
    protected Timer listenTimer = null;
    protected int listenTimeout = 0;
    /**
     * Set by listen; once established, only a server answers repeated SYNs.
     */
    protected boolean isServer = false;
    private final Packetizer packetizer = new Packetizer();
    private final Retransmitter synReTransmitter = new Retransmitter();

    /**
     * Signal codes double as the packet type: a signal packet is its code repeated, and a data
     * packet starts with DGRAM, so the first byte alone tells any datagram apart.
     */
    public final static byte SYN = 1;
    public final static byte SYN_ACK = 2;
    public final static byte DGRAM = 4;
    public final static int SIGNALLING_PADDING_SIZE = 18;
    private int hui;
    /**
     * Incremented before each send, so the first payload carries packet number 1, and every block
     * of one payload shares the same number.
     */
    private int dGramNumber;

    protected final AsyncLooper udpReceiver;
    /**
     * Lets the anonymous PacketizerJoiner pass the connection to the listener, where a plain this
     * would mean the joiner itself.
     */
    private final UdpConnection thisUdpConnection;

    //=============================
    // constructor
    //=============================
    public UdpConnection(InetAddress localAddress, int localPort, @NotNull UdpConnectionListener udpConnectionListener) throws KTransportException {
        super(KTransportProtocol.UDP, udpConnectionListener);

        try {
            datagramSocket = new DatagramSocket(localPort, localAddress);
            // Asks for 8 * 1024 * 1024 = 8388608-byte send and receive buffers, so a burst of
            // large blocks can queue up before the receiver reads them.
            datagramSocket.setSendBufferSize(8 * 1024 * 1024);
            datagramSocket.setReceiveBufferSize(8 * 1024 * 1024);
        } catch (SocketException e) {
            throw new KTransportException(e.getMessage());
        }

        // One 65536-byte buffer is reused by every receive; it is large enough for a full
        // 64512-byte block plus the 13-byte header.
        var receiveBuffer = new byte[65536];
        // The receiver thread is only created here; initializeDGramSocket starts it from connect
        // or listen.
        udpReceiver = new AsyncLooper("UdpReceiver", () -> {
            try {
                var datagramPacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                datagramSocket.receive(datagramPacket);
                // Trims the data to the received length as a copy, so the handler gets its own
                // array that the next receive into the shared buffer cannot overwrite.
                datagramPacket.setData(Arrays.copyOf(datagramPacket.getData(), datagramPacket.getLength()));
                // A server listening without a client filter pins the socket to the sender of the
                // first SYN, so the SYN_ACK and later data go back to that client.
                if (datagramPacket.getLength() > 0 && datagramPacket.getData()[0] == SYN) {
                    synchronized (conLock) {
                        if (conState().equals(ConState.LISTEN) && !datagramSocket.isConnected()) {
                            datagramSocket.connect(datagramPacket.getSocketAddress());
                        }
                    }
                }
                onReaderReceivedRawData(datagramPacket.getData());
            } catch (IOException e) {
                // A closed socket means close() ended the receive on purpose, so no error is
                // reported; returning false ends the loop in either case.
                if (!datagramSocket.isClosed()) {
                    onReaderTransportError(e.getMessage());
                }
                return false;
            }
            return true;
        });

        setConState(ConState.INITIALIZED);
        thisUdpConnection = this;
    }

    // interface Connection
    //=============================
    @Override
    @NotNull
    public InetAddress getLocalAddress() throws KTransportException {
        if (datagramSocket.isClosed())
            throw new KTransportException("socket is closed");
        return datagramSocket.getLocalAddress();
    }

    @Override
    public int getLocalPort() throws KTransportException {
        if (datagramSocket.isClosed())
            throw new KTransportException("socket is closed");
        return datagramSocket.getLocalPort();
    }

    @Override
    @NotNull
    public InetAddress getRemoteAddress() throws KTransportException {
        if (datagramSocket.isClosed())
            throw new KTransportException("socket is closed");
        // A remote address and port exist only after initializeDGramSocket has connected the
        // socket to a destination.
        if (!datagramSocket.isConnected())
            throw new KTransportException("socket is not connected");
        InetSocketAddress s = (InetSocketAddress)datagramSocket.getRemoteSocketAddress();
        if (s == null)
            throw new KTransportException("Datagram socket not connected");
        return s.getAddress();
    }

    @Override
    public int getRemotePort() throws KTransportException {
        if (datagramSocket.isClosed())
            throw new KTransportException("socket is closed");
        if (!datagramSocket.isConnected())
            throw new KTransportException("socket is not connected");
        InetSocketAddress s = (InetSocketAddress)datagramSocket.getRemoteSocketAddress();
        if (s == null)
            throw new KTransportException("Datagram socket not connected");
        return s.getPort();
    }

    @Override
    public void connect(@NotNull InetAddress destAddress, int destPort) throws KIllegalStateException, KTransportException, KIllegalArgument {
        if (destPort < 0 || destPort > 65535) throw new KIllegalArgument("port out of range:" + destPort);

        // The state check and the state change happen together under conLock, so only one call to
        // connect or listen can move the connection out of INITIALIZED.
        synchronized (conLock) {
            if (!conState().equals(ConState.INITIALIZED)) {
                throw new KIllegalStateException("Establish: not in initialized state, state is " + conState());
            }
            setConState(ConState.CONNECTING);
        }

        // Connects the socket and starts the receiver before the first SYN goes out, so an early
        // SYN_ACK is not missed.
        initializeDGramSocket(destAddress, destPort);

        // The retransmitter is given the SYN send action. onElapsed is its give-up path, which
        // closes everything and reports a failed connect. A SYN_ACK or DGRAM arriving in
        // onReaderReceivedRawData cancels it.
        synReTransmitter.start(this, () -> sendSignal(SYN), new RetransmitterListener() {
                    @Override
                    public void onElapsed(@NotNull UdpConnection connection) {
                        setConState(ConState.CLOSED);
                        datagramSocket.close();
                        udpReceiver.stop();
                        ((UdpConnectionListener) connectionListener).onConnectFailed(connection, "connect failed, no SYN_ACK received");
                    }

                    @Override
                    public void onTransportError(@NotNull UdpConnection connection, @NotNull String error)
                    {
                        close();
                        connectionListener.onTransportError(connection, error);
                    }
                }
        );
    }

    @Override
    public void listen() throws KIllegalStateException, KTransportException, KIllegalArgument {
        listen(null, null, 0);
    }

    @Override
    public void listen(@Nullable InetAddress validClientAddress, @Nullable Integer validClientPort, int timeout) throws KIllegalStateException, KTransportException, KIllegalArgument {
        // The client filter needs both an address and a port, or neither; with both, the socket is
        // connected to that client, and datagrams from other senders are not received.
        if ((validClientAddress != null && validClientPort == null) || (validClientAddress == null && validClientPort != null)) {
            throw new KIllegalArgument("validClientAddress or validClientPort illegal");
        }
        if (validClientPort != null && (validClientPort < 0 || validClientPort > 65535)) {
            throw new KIllegalArgument("port out of range:" + validClientPort);
        }

        synchronized (conLock) {
            if (!conState().equals(ConState.INITIALIZED)) {
                throw new KIllegalStateException("listen(): not in initialized state, state is " + conState());
            }
            setConState(ConState.LISTEN);
        }
        isServer = true;

        // The task first fires after timeout milliseconds and cancels itself on that run. So a
        // timeout of 5000 closes the connection after about 5 s unless a SYN arrives first; a
        // timeout of 0 or less waits forever.
        if (timeout > 0) {
            listenTimeout = timeout;
            listenTimer = new Timer();
            listenTimer.scheduleAtFixedRate(new ListenTimeoutTimerTask(this), listenTimeout, listenTimeout);
        }
        initializeDGramSocket(validClientAddress, validClientPort);
    }

    @Override
    public void close() {
        Runnable runnable = null;
        // Only the state change holds conLock; the teardown runs after the lock is released,
        // because udpReceiver.stop() waits for the receiver thread, which takes conLock itself
        // while handling a datagram.
        synchronized (conLock) {
            // A connection that is already CLOSED matches no case, so a second close does nothing.
            switch (conState()) {
                case INITIALIZED -> {
                    setConState(ConState.CLOSED);
                    runnable = () -> {
                        datagramSocket.close();
                    };
                }
                case CONNECTING -> {
                    setConState(ConState.CLOSED);
                    runnable = () -> {
                        // The SYN retransmission is cancelled first, so no further SYN is sent on
                        // a socket that is about to close.
                        synReTransmitter.cancel();
                        datagramSocket.close();
                        udpReceiver.stop();
                    };
                }
                case ESTABLISHED, LISTEN -> {
                    setConState(ConState.CLOSED);
                    runnable = () -> {
                        if (listenTimeout > 0) {
                            listenTimer.cancel();
                        }
                        // The socket is closed before the receiver is stopped: the blocked receive
                        // then throws, the loop returns false, and the join inside stop can
                        // finish.
                        datagramSocket.close();
                        udpReceiver.stop();
                    };

                }
            }
        }
        if (runnable != null)runnable.run();
    }


    protected void initializeDGramSocket(@Nullable InetAddress destAddress, @Nullable Integer destPort) throws KTransportException {
        try {
            // With no destination, the socket stays unconnected and accepts datagrams from any
            // sender.
            if (destAddress != null && destPort != null) {
                datagramSocket.connect(destAddress, destPort);
            }
            // AsyncLooper.start returns only once the receiver thread is running, and a Java
            // thread can only be started once, so this runs once per connection.
            udpReceiver.start();
        } catch (IllegalArgumentException e) {
            throw new KTransportException(e.getMessage());
        }
    }

    //=============================
    public void onReaderReceivedRawData(byte[] rawData) {
        // Runs on the receiver thread; every state transition here is taken under conLock, the
        // same lock that connect, listen, send and close use.
        synchronized (conLock) {
            try {
                byte firstByte = rawData[0];
                switch (conState()) {
                    case LISTEN -> {
                        // The first SYN stops the listen timeout, is answered with SYN_ACK and
                        // establishes the server; any other first byte is ignored while listening.
                        if (firstByte == SYN) {
                            if (listenTimeout > 0) {
                                listenTimer.cancel();
                            }
                            sendSignal(SYN_ACK);
                            setConState(ConState.ESTABLISHED);
                            connectionListener.onEstablished(this);
                        }
                    }
                    case CONNECTING -> {
                        // A DGRAM also counts as acceptance, because the server only sends data
                        // once established. This way a lost SYN_ACK does not stall the client, and
                        // that first DGRAM is processed rather than dropped.
                        if (firstByte == SYN_ACK || firstByte == DGRAM) {
                            synReTransmitter.cancel();
                            setConState(ConState.ESTABLISHED);
                            connectionListener.onEstablished(this);
                            if (firstByte == DGRAM) {
                                handleReceivedPayload(rawData);
                            }
                        }
                    }
                    case ESTABLISHED -> {
                        if (firstByte == DGRAM) {
                            handleReceivedPayload(rawData);
                        } else if (firstByte == SYN) {
                            if (isServer) {
                                sendSignal(SYN_ACK);
                            }
                        }
                    }
                }
            } catch (KTransportException e) {
                // A failed send while answering closes the connection before the listener is told
                // of the error.
                close();
                connectionListener.onTransportError(this, e.getMessage());
            }
        }
    }

    public void onReaderTransportError(@NotNull String error) {
        close();
        connectionListener.onTransportError(this, error);
    }

    /**
     * The Packetizer holds reassembly state for this connection; it is only reached from
     * onReaderReceivedRawData under conLock, so blocks are joined one at a time.
     */
    protected void handleReceivedPayload(byte[] payloadRawData) throws KTransportException {
        packetizer.joinUpdate(payloadRawData,
                new PacketizerJoiner() {
                    @Override
                    public void joined(byte[] payload) {
                        connectionListener.onPayloadReceived(thisUdpConnection, payload);
                    }

                    @Override
                    public void packetLoss() {
                        connectionListener.onPacketLoss(thisUdpConnection);
                    }
                }
        );
    }


    //=============================
    @Override
    public void send(byte[] payload) throws KTransportException {
        synchronized (conLock) {
            // Only the state check holds conLock; the blocks are chopped and sent after the lock
            // is released.
            if (!conState().equals(ConState.ESTABLISHED)) {
                throw new KTransportException("not connected: " + conState());
            }
        }
        // Each block of one payload goes through sendRaw with the same packet number; for example,
        // a 130000-byte payload becomes three datagrams.
        Packetizer.chop(++dGramNumber, payload, this::sendRaw);
    }


    //=============================
    protected void sendSignal(byte signalCode) throws KTransportException {
        // A signal packet is 18 bytes, all set to the code, so SYN gives eighteen bytes of 1 and
        // rawData[0] matches the code on arrival.
        byte[] paddedSignalPacket = new byte[SIGNALLING_PADDING_SIZE];
        Arrays.fill(paddedSignalPacket, signalCode);
        sendRaw(paddedSignalPacket);
    }

    //=============================
    protected void sendRaw(byte[] rawData) throws KTransportException {
        // getRemoteAddress and getRemotePort throw KTransportException while the socket is closed
        // or not connected, so nothing is sent in that case.
        var dgram = new DatagramPacket(rawData, rawData.length, getRemoteAddress(), getRemotePort());
        try {
            datagramSocket.send(dgram);
        } catch (IOException e) {
            throw new KTransportException(e.getMessage());
        }
    }

    //=============================
    class ListenTimeoutTimerTask extends TimerTask {
        final UdpConnection udpServerSocket;

        ListenTimeoutTimerTask(UdpConnection udpServerSocket) {
            this.udpServerSocket = udpServerSocket;
        }

        @Override
        public void run() {
            // Cancelling on the first run turns the fixed-rate schedule into a one-shot timeout.
            cancel();
            listenTimer.cancel();
            synchronized (conLock) {
                // Only a connection still listening times out; one a SYN has already established
                // is left alone.
                if (!conState().equals(ConState.LISTEN)) {
                    return;
                }
                setConState(ConState.CLOSED);
            }
            // As in close(), the socket and the receiver are shut outside conLock, before the
            // listener is told that listening timed out.
            datagramSocket.close();
            udpReceiver.stop();
            ((UdpConnectionListener) connectionListener).onListenTimedOut(udpServerSocket);
        }
    }
}
