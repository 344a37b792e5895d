/*
 * The host's side of the bike's CAN bus as the CcuCanBridge puts it on multicast: frames from the
 * bike arrive as Linux CAN frames on the reader group, frames for the bike are sent on the writer
 * group. Receivers register per CAN id; each frame is parsed into the receiver's own message class
 * (the class of its message cache) before it is handed over. A CAN id not heard for
 * LOSS_OF_SIGNAL_INTERVAL ms is reported to its receivers as timed out.
 */
package com.veldanix.mob.can;

import com.veldanix.mob.can.messages.CanMessageBase;
import com.veldanix.mob.can.messages.linuxcan.LinuxCanMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CanChannel implements MultiCaster.MulticastMessageListener {
    /**
     * Also sets the monitor's timing: the first check runs after 1000 ms, then every 250 ms. A
     * silent id is therefore reported between 1000 and about 1250 ms after its last frame.
     */
    public static final long LOSS_OF_SIGNAL_INTERVAL = 1000;

    /**
     * Created lazily on the first getInstance call; every user of the channel shares this one
     * instance.
     */
    private static CanChannel instance;

    private final Map<Long, List<CanChannelListener>> receivers = new HashMap<>();
    /**
     * Holds the arrival time of the latest frame for each CAN id that has receivers. An entry is
     * removed once it is reported as timed out and added again by the next frame.
     */
    private final Map<Long, Long> lastReceived = new HashMap<>();
    private MultiCaster reader;
    private MultiCaster writer;
    private ScheduledExecutorService lossOfSignalMonitor;

    public static synchronized CanChannel getInstance() {
        if (instance == null) {
            instance = new CanChannel();
        }
        return instance;
    }

    /**
     * Uses writer as the opened flag, so repeated calls do nothing. If the reader fails, the new
     * writer is closed and no field is set, so the next call tries again. The monitor starts only
     * after both sockets exist.
     */
    private synchronized void open() throws IOException {
        if (writer == null) {
            MultiCaster newWriter = new MultiCaster(CcuCanBridge.CAN_BRIDGE_MULTICAST_IP_ADDRESS, CcuCanBridge.CAN_BRIDGE_WRITER_MULTICAST_PORT);
            try {
                reader = new MultiCaster(CcuCanBridge.CAN_BRIDGE_MULTICAST_IP_ADDRESS, CcuCanBridge.CAN_BRIDGE_READER_MULTICAST_PORT, this);
            } catch (IOException | RuntimeException e) {
                newWriter.close();
                throw e;
            }
            writer = newWriter;
            lossOfSignalMonitor = Executors.newSingleThreadScheduledExecutor();
            lossOfSignalMonitor.scheduleAtFixedRate(this::checkLossOfSignal, LOSS_OF_SIGNAL_INTERVAL, LOSS_OF_SIGNAL_INTERVAL / 4, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Opens the channel on first use, then sends the frame in Linux CAN layout on the writer
     * group. An IOException from opening or sending reaches the caller.
     */
    public void sendCanMessage(@NotNull CanMessageBase canMessage) throws IOException {
        open();
        writer.send(new LinuxCanMsg(canMessage).toBytes());
    }

    /**
     * A listener added twice for one id gets each frame twice. Registering does not start the
     * loss-of-signal clock: an id is watched only after its first frame.
     */
    public synchronized void registerCanMessageReceiver(long canId, @NotNull CanChannelListener listener) {
        try {
            open();
        } catch (IOException e) {
            throw new RuntimeException("CAN channel cannot be opened: " + e.getMessage(), e);
        }
        receivers.computeIfAbsent(canId, id -> new ArrayList<>()).add(listener);
    }

    public synchronized void deRegisterCanMessageReceiver(long canId, @NotNull CanChannelListener listener) {
        List<CanChannelListener> listeners = receivers.get(canId);
        if (listeners != null) {
            listeners.remove(listener);
            // Dropping the timestamp together with the last receiver keeps the monitor from
            // looking up receivers of an id that no longer has any.
            if (listeners.isEmpty()) {
                receivers.remove(canId);
                lastReceived.remove(canId);
            }
        }
    }

    /**
     * Runs on the reader's receive thread. A payload whose CAN id cannot be read is dropped. The
     * listener list is copied under the lock, so the callbacks run without it and may register or
     * deregister.
     */
    @Override
    public void onMcMsgReceived(byte[] payLoad) {
        long canId;
        List<CanChannelListener> listeners;
        try {
            canId = CanMessageBase.toCanId(payLoad);
        } catch (Exception e) {
            return;
        }
        synchronized (this) {
            listeners = receivers.get(canId);
            if (listeners == null) {
                return;
            }
            listeners = new ArrayList<>(listeners);
            lastReceived.put(canId, System.currentTimeMillis());
        }
        for (CanChannelListener listener : listeners) {
            CanMessageBase message;
            try {
                // A CanReceiverBase gets a fresh instance of its cached message's class, built
                // through that class's byte[] constructor; other listeners get a plain
                // CanMessageBase. If construction fails, only that listener is skipped.
                message = listener instanceof CanReceiverBase
                        ? ((CanReceiverBase) listener).getCanMessage().getClass().getConstructor(byte[].class).newInstance((Object) payLoad)
                        : new CanMessageBase(payLoad);
            } catch (Exception e) {
                continue;
            }
            listener.onCanMsgReceived(message);
        }
    }

    @Override
    public void onFatalError(String msg) {
        System.err.println("CAN channel error: " + msg);
    }

    /**
     * Removing the entry means one silence is reported once. Example: a frame arrives at 5000 and
     * the check runs at 6100; 1100 > 1000, so each receiver gets onTimedOut(1000, 5000). Callbacks
     * run after the lock is released.
     */
    private void checkLossOfSignal() {
        long now = System.currentTimeMillis();
        List<Runnable> timedOut = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Long, Long> entry : new ArrayList<>(lastReceived.entrySet())) {
                if (now - entry.getValue() > LOSS_OF_SIGNAL_INTERVAL) {
                    long last = entry.getValue();
                    lastReceived.remove(entry.getKey());
                    for (CanChannelListener listener : new ArrayList<>(receivers.get(entry.getKey()))) {
                        timedOut.add(() -> listener.onTimedOut(LOSS_OF_SIGNAL_INTERVAL, last));
                    }
                }
            }
        }
        timedOut.forEach(Runnable::run);
    }
}
