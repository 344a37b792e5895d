/*
 * Repeats a send every RETRANSMISSION_PERIOD ms, at most MAX_SYN_RETRANSMISSIONS times, until it
 * is cancelled (the answer came); then the listener's onElapsed is called. The first send happens
 * at once.
 */
package com.veldanix.kmrc.io.connection.impl;

import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.UdpConnection;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class Retransmitter {
    /** The send to repeat. */
    public interface Transmission {
        void send() throws KTransportException;
    }

    private Timer timer;

    public synchronized void start(@NotNull UdpConnection connection, @NotNull Transmission transmission, @NotNull RetransmitterListener listener) {
        cancel();
        timer = new Timer("Retransmitter", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            private int count = 0;

            @Override
            public void run() {
                if (count++ >= UdpConnection.MAX_SYN_RETRANSMISSIONS) {
                    cancel();
                    Retransmitter.this.cancel();
                    listener.onElapsed(connection);
                    return;
                }
                try {
                    transmission.send();
                } catch (KTransportException e) {
                    cancel();
                    Retransmitter.this.cancel();
                    listener.onTransportError(connection, e.getMessage());
                }
            }
        }, 0, UdpConnection.RETRANSMISSION_PERIOD);
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
