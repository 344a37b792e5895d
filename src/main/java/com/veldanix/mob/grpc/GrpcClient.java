package com.veldanix.mob.grpc;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.grpc.exceptions.ChannelNotConnectedException;
import com.veldanix.mob.grpc.exceptions.ServiceRunningException;

import io.grpc.ConnectivityState;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.io.IOException;

public class GrpcClient implements GrpcConnectable {

    /**
     * EventListener to handle Channel Status events
     */
    protected ChannelMonitor.StateListener channelMonitorStateListener;

    /**
     * The stored channel
     */
    protected ManagedChannel channel = null;

    boolean isRunning = false;


    private KSocketFactory socketFactory = new GrpcKSocketFactory();

    /**
     * Create connection and start communication
     *
     * @throws ServiceRunningException if the client is already running
     */
    @Override
    public synchronized void establish(KSocket ksocket) throws RuntimeException {
        if (isRunning) {
            throw new ServiceRunningException("GRPC client already running, open not possible");
        }
        if (! (ksocket instanceof GrpcKSocket)){
            throw new RuntimeException("KSocket not of type GrpcKSocket");
        }
        GrpcKSocket gSocket = (GrpcKSocket) ksocket;

        ManagedChannel mChannel;
        mChannel = ManagedChannelBuilder.forAddress(gSocket.getHostname(),
                        gSocket.getPort())
                .usePlaintext()
                .build();

        channel = mChannel;

        // Create our channel monitor to register as the channel status listener
        if (channelMonitorStateListener != null) {
            new ChannelMonitor(mChannel, mChannel.getState(false), channelMonitorStateListener);
        }

        // tell the channel to actively connect, so that the ChannelMonitor gets called-back
        mChannel.getState(true);
        isRunning = true;
    }

    @Override
    public void establish(KTransportProtocol tpProtocol, TransportMap tm, String protocolData) throws IOException, RuntimeException {
        KSocket ksocket = socketFactory.createServerKSocket(tpProtocol, tm, protocolData);

        establish(ksocket);
    }

    /**
     * Check if channel is <i>ready</i>
     *
     * @return channel ready state as boolean<br>
     * true = connection ready for transmission<br>
     * false = client not yet ready for Transmission
     */
    private boolean isConnected() {
        return (channel != null && channel.getState(false).equals(ConnectivityState.READY)) ? true : false;
    }

    /**
     * Check if channel is <i>ready</i>. Will raise a RTE if not ready
     *
     */
    public synchronized void checkConnection() {
        if (!isConnected()){
            throw new ChannelNotConnectedException();
        }
    }

    /**
     * Close connection and stop communication
     *
     * @throws ServiceRunningException if client is not running
     */
    @Override
    public synchronized void closeConnection() throws RuntimeException {
        if (! isRunning) {
            throw new ServiceRunningException("GRPC client not running, close not possible");
        }
        channel.shutdownNow();
        isRunning = false;
    }



    @Override
    /**
     * initiate disconnect, implements Connectable
     */
    public void disconnect() throws RuntimeException {
        closeConnection();
    }


    @Override
    public long getReconnectTimer() {
        throw new RuntimeException("not implemented here");
    }

    @Override
    public boolean isShallReconnect() {
        throw new RuntimeException("not implemented here");
    }

    @Override
    public boolean isShallReconnectOnError() {
        throw new RuntimeException("not implemented here");
    }

    @Override
    public KSocket ksocket() {
        throw new RuntimeException("not implemented here");
    }

    /**
     * Called when the network is reconnected (again) which might enable channel reconnection
     * if server is reachable.
     */
    @Override
    public synchronized void onNetworkReconnected() {
        if (!isRunning) {
            throw new RuntimeException("client not initialized");
        }

        channel.resetConnectBackoff();
    }

    @Override
    public void setReconnectTimer(long sleep) {
        throw new RuntimeException("not implemented here");
    }

    @Override
    public void setShallReconnect(boolean shallBeReconnected) {
        throw new RuntimeException("not implemented here");
    }

    @Override
    public void setShallReconnectOnError(boolean shallBeReconnectedOnError) {
        throw new RuntimeException("not implemented here");
    }

    @Override
    public void setSocketFactory(KSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    /**
     * @return the current connection state readout.
     */
    @Override
    public ConnectionState state() {
        if (channel == null) {
            return ConnectionState.READY_TO_ESTABLISH;
        } else {
            ConnectivityState connectivityState = channel.getState(false);
            switch (connectivityState) {
                case IDLE:
                case TRANSIENT_FAILURE:
                case SHUTDOWN:
                    return ConnectionState.CLOSED;
                case READY:
                    return ConnectionState.CONNECTED;
                case CONNECTING:
                    return  ConnectionState.START_LINKING;
                default:
                    return ConnectionState.CLOSED;
            }
        }
    }

    @Override
    public synchronized String toString() {
        if (!isRunning) {
            return "client not opened";
        }

        return channel.getState(false).toString();
    }

    @Override
    public void wait4Connected() {
        throw new RuntimeException("not implemented here");
    }

    @Override
    public void wait4ReadyToEstablish() {
        throw new RuntimeException("not implemented here");
    }
}
