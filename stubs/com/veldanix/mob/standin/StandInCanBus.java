/*
 * Stand-in for the bike's CAN bus behind its CCU (a device): the CCU's CAN-to-UDP gateway, which
 * speaks CiA 315 CAN frames over UDP. It listens on CCU_CAN2UDP_LISTEN_PORT for frames sent to the
 * bike and keeps the last payload of each CAN id; every STATUS_PERIOD_MS it sends the CCU's
 * CCU_Status frame to the host's CcuCanBridge (UDP port BRIDGE_PORT). The CCU_Status values come
 * from what the bus was sent: the dashboard's SHC switch (DASH_Driv_Sens_Req) turns the SHC on and
 * off (indicator GREEN when on, GREY when off); an accident event of the SHC sensor
 * (LAS_SHC_Sensor: a new event, not one held) while the SHC is on starts the suppression phase (warning, screen
 * SUPPRESSION_PHASE_SCREEN, a countdown from COUNTDOWN_S going down once a second), the
 * dashboard's suppress switch ends it (NO_SHC_SCREEN), and a countdown run out starts the
 * processing phase (PROCESSING_PHASE_SCREEN).
 * main: java ... com.veldanix.mob.standin.StandInCanBus [<listen address> [<bridge address>]]
 * (default 127.0.0.1 for both)
 */
package com.veldanix.mob.standin;

import com.veldanix.mob.can.CcuCanBridge;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.can.messages.cia.Cia315CanMsg;
import com.veldanix.mob.can.messages.generated.CCU_Status_1721;
import com.veldanix.mob.can.messages.generated.DASH_Driv_Sens_Req_1361;
import com.veldanix.mob.can.messages.generated.LAS_SHC_Sensor_1373;
import com.veldanix.mob.can.messages.linuxcan.LinuxCanMsg;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StandInCanBus {
    public static final int BRIDGE_PORT = 33333;
    public static final int STATUS_PERIOD_MS = 100;
    public static final int COUNTDOWN_S = 30;

    private final Map<Long, byte[]> received = new HashMap<>();
    private final CCU_Status_1721 status = new CCU_Status_1721();
    private DatagramSocket socket;
    private InetAddress bridge;
    private Thread receiver;
    private Thread sender;
    private volatile boolean running;
    private byte seqNr = 0;
    private long lastShcSwitch = 0;
    private long lastSuppressSwitch = 0;
    private long lastShcEvent = 0;
    private long countdownStart = 0;

    public void start(String listenAddress, String bridgeAddress) throws IOException {
        bridge = InetAddress.getByName(bridgeAddress);
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(listenAddress), CcuCanBridge.CCU_CAN2UDP_LISTEN_PORT));
        running = true;
        receiver = new Thread(this::receive, "StandInCanBus-rx");
        sender = new Thread(this::sendStatus, "StandInCanBus-tx");
        receiver.start();
        sender.start();
        System.out.println("CAN bus: CiA 315 gateway on " + listenAddress + ":" + CcuCanBridge.CCU_CAN2UDP_LISTEN_PORT
                + ", CCU_Status to " + bridgeAddress + ":" + BRIDGE_PORT);
    }

    public void shutdown() {
        running = false;
        if (socket != null) socket.close();
        try {
            if (sender != null) {
                sender.interrupt();
                sender.join();
            }
            if (receiver != null) receiver.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last payload the bus was sent for the CAN id, or null. */
    public synchronized byte[] getReceived(long canId) {
        byte[] payload = received.get(canId);
        return payload == null ? null : payload.clone();
    }

    private void receive() {
        byte[] buffer = new byte[1500];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                Cia315CanMsg frame = new Cia315CanMsg(Arrays.copyOf(packet.getData(), packet.getLength()));
                onFrame(new LinuxCanMsg(frame).toBytes(), frame.getCanId(), frame.getPayload());
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                System.err.println("CAN bus: frame not read: " + e.getMessage());
            }
        }
    }

    private synchronized void onFrame(byte[] linuxFrame, long canId, byte[] payload) {
        received.put(canId, payload);
        try {
            if (canId == DASH_Driv_Sens_Req_1361.CAN_ID) {
                DASH_Driv_Sens_Req_1361 dash = new DASH_Driv_Sens_Req_1361(linuxFrame);
                long shcSwitch = dash.DASH_SHC_Switch.get();
                if (shcSwitch == 1 && lastShcSwitch == 0) {
                    boolean on = status.CCU_SHC_Status.get() == 0;
                    status.CCU_SHC_Status.set(on ? 1 : 0);
                    status.CCU_SHC_Indicator_Symbol.set(on ? ShcIndicatorSymbol.GREEN.getValue() : ShcIndicatorSymbol.GREY.getValue());
                    if (!on) endSuppression();
                }
                lastShcSwitch = shcSwitch;
                long suppress = dash.DASH_SHC_Suppress_Switch.get();
                if (suppress == 1 && lastSuppressSwitch == 0 && countdownStart != 0) {
                    endSuppression();
                }
                lastSuppressSwitch = suppress;
            } else if (canId == LAS_SHC_Sensor_1373.CAN_ID) {
                LAS_SHC_Sensor_1373 sensor = new LAS_SHC_Sensor_1373(linuxFrame);
                long event = sensor.LAS_SHC_Event.get();
                boolean newEvent = event != 0 && lastShcEvent == 0;
                lastShcEvent = event;
                if (newEvent && status.CCU_SHC_Status.get() == 1 && countdownStart == 0) {
                    countdownStart = System.currentTimeMillis();
                    status.CCU_SHC_Warning.set(1);
                    status.CCU_SHC_Dash_Screens.set(ShcDashboardScreen.SUPPRESSION_PHASE_SCREEN.getValue());
                    status.CCU_SHC_Countdown.set(COUNTDOWN_S);
                }
            }
        } catch (Exception e) {
            System.err.println("CAN bus: frame 0x" + Long.toHexString(canId) + " not read: " + e.getMessage());
        }
    }

    private void endSuppression() {
        countdownStart = 0;
        status.CCU_SHC_Warning.set(0);
        status.CCU_SHC_Countdown.set(0);
        status.CCU_SHC_Dash_Screens.set(ShcDashboardScreen.NO_SHC_SCREEN.getValue());
    }

    private void sendStatus() {
        while (running) {
            byte[] udp;
            synchronized (this) {
                if (countdownStart != 0) {
                    long left = COUNTDOWN_S - (System.currentTimeMillis() - countdownStart) / 1000;
                    if (left <= 0) {
                        countdownStart = 0;
                        status.CCU_SHC_Countdown.set(0);
                        status.CCU_SHC_Dash_Screens.set(ShcDashboardScreen.PROCESSING_PHASE_SCREEN.getValue());
                    } else {
                        status.CCU_SHC_Countdown.set(left);
                    }
                }
                udp = new Cia315CanMsg(new LinuxCanMsg(status), seqNr++).toBytes();
            }
            try {
                socket.send(new DatagramPacket(udp, udp.length, bridge, BRIDGE_PORT));
                Thread.sleep(STATUS_PERIOD_MS);
            } catch (IOException | InterruptedException e) {
                return;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new StandInCanBus().start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? args[1] : "127.0.0.1");
    }
}
