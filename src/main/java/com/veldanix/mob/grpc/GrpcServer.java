/*
 * Runs a gRPC server for one BindableService over the OkHttp transport, fitted to the Connectable
 * lifecycle. establish binds and starts the server on the GrpcKSocket's host and port,
 * closeConnection shuts it down, and the isRunning flag, read and written under the instance lock,
 * decides which of the two may run next. The reconnect and wait methods return fixed values or do
 * nothing.
 */
package com.veldanix.mob.grpc;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.grpc.exceptions.ServiceNotRunningException;
import com.veldanix.mob.grpc.exceptions.ServiceRunningException;

import io.grpc.BindableService;
import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.okhttp.OkHttpServerBuilder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

/**
 * Implements a GRPC server.
 */
public class GrpcServer implements Connectable {
    /**
     * Set by a successful establish and cleared when start fails; after closeConnection it still
     * refers to the stopped server, so isRunning, not null, tells whether it is live.
     */
    private Server server = null;
    private boolean isRunning = false;
    private KSocketFactory socketFactory = new GrpcKSocketFactory();
    private KSocket kSocket = null;

    private final BindableService bindableService;

    private Shutdowner shutdowner;


    public GrpcServer(BindableService bindableService, Shutdowner shutdowner) {
        this.bindableService = bindableService;
        this.shutdowner = shutdowner;
    }

    @Override
    public synchronized void establish(KSocket ksocket) throws RuntimeException {
        if (isRunning) {
            throw new ServiceRunningException("GRPC server already running, open not possible");
        }
        if (! (ksocket instanceof GrpcKSocket)){
            throw new RuntimeException("KSocket not of type GrpcKSocket");
        }

        // The socket is recorded before the build, so ksocket() returns it even when start then
        // fails.
        this.kSocket = ksocket;
        GrpcKSocket gs = (GrpcKSocket) ksocket;

        try {
            // forPort binds to the given host and port with plaintext credentials; start() opens
            // the listening socket and throws IOException if the address cannot be bound.
            server = OkHttpServerBuilder
                    .forPort(new InetSocketAddress(gs.getHostname(), gs.getPort()),
                            InsecureServerCredentials.create())
                    .addService(bindableService)
                    .build()
                    .start();
            // isRunning turns true only after start returns, so a failed start leaves the server
            // ready for another establish.
            isRunning = true;
        }catch (Exception e){
            server = null;
            // Only the message is kept; the original exception is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        }

    }


    public GrpcServer(BindableService bindableService) {
        this(bindableService, null);
    }

    @Override
    public synchronized void establish(KTransportProtocol tpProtocol, TransportMap tm, String protocolData) throws IOException, RuntimeException {
        // With the default factory only TCP is accepted; the nested establish reenters this same
        // lock, which Java monitors allow.
        KSocket ksocket = socketFactory.createServerKSocket(tpProtocol, tm, protocolData);
        establish(ksocket);
    }


    @Override
    public synchronized void closeConnection() {
        if (!isRunning) {
            throw new ServiceNotRunningException("GRPC not running, close not possible");
        }

        // shutdownNow cancels running calls, then awaitTermination waits at most 4 seconds; if
        // that times out, isRunning is still cleared.
        server.shutdownNow();
        try {
            server.awaitTermination(4000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        isRunning = false;
    }



    @Override
    public void disconnect() throws RuntimeException {
        closeConnection();
    }


    @Override
    public void wait4Connected() {

    }

    @Override
    public void wait4ReadyToEstablish() {

    }

    @Override
    public long getReconnectTimer() {
        return 0;
    }

    public KSocketFactory getSocketFactory() {
        return socketFactory;
    }

    @Override
    public boolean isShallReconnect() {
        return true;
    }

    @Override
    public boolean isShallReconnectOnError() {
        return true;
    }

    @Override
    public KSocket ksocket() {
        return kSocket;
    }

    @Override
    public void setReconnectTimer(long l) {
    }


    @Override
    public void setShallReconnect(boolean b) {
    }

    @Override
    public void setShallReconnectOnError(boolean b) {

    }

    @Override
    public void setSocketFactory(KSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    @Override
    public synchronized ConnectionState state() {
        // A running server reports LINKING and never CONNECTED; the result does not depend on
        // whether any client is attached.
        if (isRunning) {
            return ConnectionState.LINKING;
        } else {
            return ConnectionState.CLOSED;
        }
    }

    @Override
    public synchronized String toString() {
        if (! isRunning) {
            return "grpc server closed";
        }

        StringBuilder sb = new StringBuilder();
        List<? extends SocketAddress> sockAddrList = server.getListenSockets();
        sb.append("listening on ");
        // With no listen sockets the result is just "listening on "; otherwise the addresses are
        // comma-joined and followed by a newline.
        if (sockAddrList.size() > 0) {
            StringJoiner joiner = new StringJoiner(", ");
            for (SocketAddress sockAddr : sockAddrList) {
                joiner.add(sockAddr.toString());
            }
            sb.append(joiner);
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Callback type taken by the two-argument constructor; the one-argument constructor passes
     * null for it.
     */
    public interface Shutdowner {
        void shutdown();
    }
}
