/*
 * Follows a gRPC channel's connectivity state and tells the listener each change, until the
 * channel is shut down.
 */
package com.veldanix.mob.grpc;

import io.grpc.ConnectivityState;
import io.grpc.ManagedChannel;

public class ChannelMonitor {
    public interface StateListener {
        void onStateChanged(ConnectivityState state);
    }

    private final ManagedChannel channel;
    private final StateListener stateListener;

    public ChannelMonitor(ManagedChannel channel, ConnectivityState currentState, StateListener stateListener) {
        this.channel = channel;
        this.stateListener = stateListener;
        // Watching starts in the constructor; if the channel has already left currentState, gRPC
        // calls back at once.
        watch(currentState);
    }

    private void watch(ConnectivityState source) {
        channel.notifyWhenStateChanged(source, () -> {
            // getState(false) reads the state without asking an idle channel to connect.
            ConnectivityState state = channel.getState(false);
            stateListener.onStateChanged(state);
            // A gRPC registration fires only once, so it is renewed from the new state; SHUTDOWN
            // is final and ends the chain.
            if (state != ConnectivityState.SHUTDOWN) {
                watch(state);
            }
        });
    }
}
