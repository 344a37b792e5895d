/*
 * Stand-in for a bike's CCU (the connectivity control unit, a device) on this machine: it serves
 * the CCU's Wi-Fi configuration service and base service over KMRC on TCP (ports of
 * TransportMap.CCUWIFICONFIG and CCUBASE) with the library's own server side (WifiServerKmrcImpl
 * with CcuWifi, BaseServerKmrcImpl with CcuBase), and keeps what it is sent: the application
 * password (starting as the factory password), the Wi-Fi SSID and passphrase, the Wi-Fi module
 * state, the LED brightness and system time. Its CCU and vehicle state start from the library's
 * factory state (BaseParams: random bike errors among them); erasing bike errors empties them.
 * Its logs are the lines it logged. It accepts a new client after each disconnect.
 * Its dashboard serves turn-by-turn (TransportMap.NAVIGATION, the library's TbtReceiver): it shows
 * the guidance state the app last sent (UI context and widgets), logs each state it is sent and counts them.
 * Its dashboard is also a media player (TransportMap.MAPNAV_SIGNALLING, the library's MediaPlayer):
 * when the phone's media server connects, it opens a map navigation session (800x480), plays it
 * in the main screen and shows the frames it receives; it keeps the remote-control keys the
 * session subscribed and sends a key press only when it is subscribed.
 * Its gatekeeper (TransportMap.CCUGATEKEEPER, the library's GateKeeper answering with CcuGateKeeper)
 * gives access tokens to apps whose certificate chain leads to its trusted root, signed with its
 * issuer certificate; it reads them from the class path (/pki/Root_CA.crt, /pki/Ccu_Issuer.crt and
 * its key /pki/Ccu_Issuer.pkcs8.key; the test resources hold a set) and is not served without them.
 * main: java ... com.veldanix.mob.standin.StandInCcu [<listen address>] (default 127.0.0.1)
 */
package com.veldanix.mob.standin;

import com.veldanix.kmrc.Framework;
import com.google.gson.JsonObject;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.Ccuable;
import com.veldanix.mob.VinLookupMode;
import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.services.base.BaseServer;
import com.veldanix.mob.services.base.BaseServerFactory;
import com.veldanix.mob.services.base.exceptions.BaseLedValueOutOfRange;
import com.veldanix.mob.services.base.params.BaseParams;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;
import com.veldanix.mob.services.base.shell.CcuBase;
import com.veldanix.mob.pki.PemPrivateKeyReader;
import com.veldanix.mob.pki.PemX509CertificateReader;
import com.veldanix.mob.pki.PkiDataBase;
import com.veldanix.mob.services.gatekeeper.GateKeeper;
import com.veldanix.mob.services.gatekeeper.shell.CcuGateKeeper;
import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.services.media.MediaEndpoint;
import com.veldanix.mob.services.media.MediaPlayer;
import com.veldanix.mob.services.media.MediaPlayerListener;
import com.veldanix.mob.services.media.MediaPlayerSession;
import com.veldanix.mob.services.media.MediaPlayerSessionListener;
import com.veldanix.mob.services.media.RemoteControlEvent;
import com.veldanix.mob.services.media.StreamContext;
import com.veldanix.mob.services.tbt.TbtReceiver;
import com.veldanix.mob.services.tbt.TbtReceiverEvent;
import com.veldanix.mob.services.tbt.TbtReceiverFactory;
import com.veldanix.mob.services.wifi.WifiServer;
import com.veldanix.mob.services.wifi.WifiServerFactory;
import com.veldanix.mob.services.wifi.shell.CcuWifi;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class StandInCcu implements Ccuable {
    private final String ccuId;
    private final String vin;
    private volatile String password = AccessControl.FACTORYPASSWORD;
    private volatile String ssid;
    private volatile String passphrase;
    private volatile String wifiState = "running";
    private WifiServer wifiServer;
    private BaseServer baseServer;
    private final BaseParams params = new BaseParams();
    private final StringBuilder logs = new StringBuilder();
    private TbtReceiver dashboardServer;
    private final Object dashboardLock = new Object();
    private JsonObject dashboard = new JsonObject();
    private int dashboardMessages = 0;
    private MediaPlayer mediaPlayer;
    private GateKeeper gateKeeper;
    private final Object mediaLock = new Object();
    private MediaPlayerSession mediaSession;
    private KImage mediaFrame;
    private int mediaFrames = 0;
    private final List<RemoteControlEvent> subscribedKeys = new ArrayList<>();

    public StandInCcu(String ccuId, String vin) {
        this.ccuId = ccuId;
        this.vin = vin;
        setFactoryResetState(password);
    }

    /** Starts the Wi-Fi configuration service, listening on the given local address. */
    public void start(String listenAddress) throws IOException {
        wifiServer = new WifiServerFactory().create(Framework.KMRC, new CcuWifi(this));
        wifiServer.setShallReconnect(true);
        wifiServer.setShallReconnectOnError(true);
        wifiServer.establish(KTransportProtocol.TCP, TransportMap.CCUWIFICONFIG, listenAddress);
        log("CCU " + ccuId + " Wi-Fi configuration service on " + listenAddress + ":" + TransportMap.CCUWIFICONFIG.port());
        baseServer = new BaseServerFactory().create(Framework.KMRC, new CcuBase(this));
        baseServer.setShallReconnect(true);
        baseServer.setShallReconnectOnError(true);
        baseServer.establish(KTransportProtocol.TCP, TransportMap.CCUBASE, listenAddress);
        log("CCU " + ccuId + " base service on " + listenAddress + ":" + TransportMap.CCUBASE.port());
        dashboardServer = new TbtReceiverFactory().create(Framework.KMRC, new Dashboard());
        dashboardServer.setShallReconnect(true);
        dashboardServer.setShallReconnectOnError(true);
        dashboardServer.establish(KTransportProtocol.TCP, TransportMap.NAVIGATION, listenAddress);
        log("CCU " + ccuId + " turn-by-turn dashboard on " + listenAddress + ":" + TransportMap.NAVIGATION.port());
        mediaPlayer = new MediaPlayer(new MediaDashboard());
        try {
            mediaPlayer.open(listenAddress);
        } catch (Exception e) {
            throw new IOException("media player: " + e.getMessage(), e);
        }
        log("CCU " + ccuId + " media dashboard on " + listenAddress + ":" + TransportMap.MAPNAV_SIGNALLING.port());
        try {
            gateKeeper = new GateKeeper(new CcuGateKeeper(this),
                    PemPrivateKeyReader.readPemPkcs8PrivateKeyFromResourceFile("/pki/Ccu_Issuer.pkcs8.key"),
                    new PkiDataBase(PemX509CertificateReader.readPemResourceFileX509Certificate("/pki/Root_CA.crt")),
                    PemX509CertificateReader.readPemResourceFileX509Certificate("/pki/Ccu_Issuer.crt"));
        } catch (GeneralSecurityException e) {
            log("CCU " + ccuId + " no gatekeeper: " + e.getMessage());
            return;
        }
        gateKeeper.setShallReconnect(true);
        gateKeeper.setShallReconnectOnError(true);
        gateKeeper.establish(KTransportProtocol.TCP, TransportMap.CCUGATEKEEPER, listenAddress);
        log("CCU " + ccuId + " gatekeeper on " + listenAddress + ":" + TransportMap.CCUGATEKEEPER.port());
    }

    /** The dashboard's media player: it asks the connected media server for the map navigation stream. */
    private class MediaDashboard implements MediaPlayerListener, MediaPlayerSessionListener {
        @Override
        public void onMediaEndpointConnected(MediaEndpoint mediaEndpoint) {
            log("dashboard: media server connected");
            try {
                MediaPlayerSession session = mediaPlayer.mediaPlayerSessionBuilder(this)
                        .setTransportProtocol(KTransportProtocol.TCP).build();
                synchronized (mediaLock) {
                    mediaSession = session;
                    subscribedKeys.clear();
                }
                session.openSessionRequest();
            } catch (Exception e) {
                logErr("dashboard: cannot open a media session: " + e.getMessage());
            }
        }

        @Override
        public void onMediaEndpointDisconnected(MediaEndpoint mediaEndpoint) {
            log("dashboard: media server disconnected");
            synchronized (mediaLock) {
                mediaSession = null;
                subscribedKeys.clear();
            }
        }

        @Override
        public void onServiceErrorMsg(MediaEndpoint mediaEndpoint, String msg) {
            logErr("dashboard: " + msg);
        }

        @Override
        public void onServiceLogMsg(MediaEndpoint mediaEndpoint, String msg) {}

        @Override
        public void onOpenSessionResult(MediaPlayerSession session, int statusCode, String reason) {
            log("dashboard: media session " + session.sessionID() + " open: " + statusCode + " " + reason);
            if (statusCode >= 200 && statusCode <= 299) {
                try {
                    session.playStreamRequest(StreamContext.MAIN_SCREEN);
                } catch (Exception e) {
                    logErr("dashboard: cannot play the media session: " + e.getMessage());
                }
            }
        }

        @Override
        public void onCloseSessionResult(MediaPlayerSession session, int statusCode, String reason) {}

        @Override
        public void onPlayStreamResult(MediaPlayerSession session, int statusCode, String reason) {
            log("dashboard: media stream play: " + statusCode + " " + reason);
        }

        @Override
        public void onPauseStreamResult(MediaPlayerSession session, int statusCode, String reason) {}

        @Override
        public void onSessionClosed(MediaPlayerSession session) {
            synchronized (mediaLock) {
                log("dashboard: media session " + session.sessionID() + " closed, " + mediaFrames + " frames shown");
            }
        }

        @Override
        public void onImageReceived(MediaPlayerSession session, KImage image, int payloadSize, long receiveTime, long seqNr, long sendTime, long keyPressedTime) {
            synchronized (mediaLock) {
                mediaFrame = image;
                mediaFrames++;
                if (mediaFrames == 1) {
                    log("dashboard: first media frame " + image.getWidth() + "x" + image.getHeight());
                }
                mediaLock.notifyAll();
            }
        }

        @Override
        public void onImageLost(MediaPlayerSession session) {}

        @Override
        public void onFrameLatencyReceived(MediaPlayerSession session, long seqNr, long milliSeconds) {}

        @Override
        public void onSubscribeRemoteControlsRequest(MediaPlayerSession session, List<RemoteControlEvent> subscriptionList) {
            synchronized (mediaLock) {
                subscribedKeys.clear();
                subscribedKeys.addAll(subscriptionList);
            }
            log("dashboard: media keys subscribed " + subscriptionList);
        }
    }

    /** The media frame the dashboard shows once it matches the condition, or null when none does within the time. */
    public KImage awaitMediaFrame(Predicate<KImage> condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (mediaLock) {
            while (mediaFrame == null || !condition.test(mediaFrame)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                mediaLock.wait(left);
            }
            return mediaFrame;
        }
    }

    /** Presses a handlebar key or sends a light sensor change: sent to the media session only when it subscribed the event. */
    public boolean pressMediaKey(RemoteControlEvent event) throws Exception {
        MediaPlayerSession session;
        synchronized (mediaLock) {
            if (mediaSession == null || !subscribedKeys.contains(event)) return false;
            session = mediaSession;
        }
        session.sendNotification(event, System.currentTimeMillis());
        return true;
    }

    /** The dashboard's side of turn-by-turn: each state it is sent replaces what it shows. */
    private class Dashboard implements TbtReceiverEvent {
        @Override
        public void onServiceMsg(TbtReceiver tbtReceiver, String msg) {}

        @Override
        public void onServiceOffline(TbtReceiver tbtReceiver) {
            log("dashboard: navigation app offline");
        }

        @Override
        public void onServiceOnline(TbtReceiver tbtReceiver) {
            log("dashboard: navigation app online");
        }

        @Override
        public void onGuidanceState(TbtReceiver tbtReceiver, JsonObject guidanceState) {
            log("dashboard: guidance state " + guidanceState);
            synchronized (dashboardLock) {
                dashboard = guidanceState;
                dashboardMessages++;
                dashboardLock.notifyAll();
            }
        }
    }

    /** What the dashboard shows once it matches the condition, or null when it does not within the time. */
    public JsonObject awaitDashboard(Predicate<JsonObject> condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (dashboardLock) {
            while (!condition.test(dashboard)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                dashboardLock.wait(left);
            }
            return dashboard.deepCopy();
        }
    }

    public int getDashboardMessages() {
        synchronized (dashboardLock) {
            return dashboardMessages;
        }
    }

    public void shutdown() {
        if (wifiServer != null) wifiServer.closeConnection();
        if (baseServer != null) baseServer.closeConnection();
        if (dashboardServer != null) dashboardServer.closeConnection();
        if (mediaPlayer != null) mediaPlayer.close();
        if (gateKeeper != null) gateKeeper.closeConnection();
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public String getWifiState() {
        return wifiState;
    }

    @Override
    public String getCcuId() {
        return ccuId;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public VinLookupMode getVinMode() {
        return VinLookupMode.V_NATIVE;
    }

    @Override
    public void wifiSetState(String state) {
        this.wifiState = state;
    }

    @Override
    public void wifiSetSsidAndPassohrase(String passphrase, String ssid) {
        this.passphrase = passphrase;
        this.ssid = ssid;
    }

    @Override
    public BatteryStatus getBatteryStatus() {
        return params.getVehicleState().batteryStatus();
    }

    /** The bike errors the vehicle holds (random ones from the factory state, none once erased). */
    @Override
    public BikeError[] getNewRandomBikeErrors() {
        return params.getVehicleState().bikeErrors();
    }

    @Override
    public VehicleStatus getNewRandomVehicleStatus() {
        return params.getVehicleState();
    }

    @Override
    public void eraseBikeErrors() {
        params.getVehicleState().setBikeErrors(new BikeError[0]);
    }

    @Override
    public String getCcuFirmwareVersion() {
        return params.getCcuFwVersion();
    }

    @Override
    public byte[] getCcuLogs() {
        synchronized (logs) {
            return logs.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    @Override
    public CcuStatus getCcuStatus() {
        return params.getCcuState();
    }

    @Override
    public void setLedBrightness(Integer brightness) throws BaseLedValueOutOfRange {
        if (brightness < 0 || brightness > 100)
            throw new BaseLedValueOutOfRange("ledBrightness value out of range");
        params.getCcuState().setLedBrightness(brightness);
    }

    @Override
    public void setUtcSystemTime(Long secondsSinceEpoch) {
        params.getCcuState().setUtcSystemTime(secondsSinceEpoch);
    }

    @Override
    public void setFactoryResetState(String password) {
        params.setFactoryresetState();
        params.getCcuState().setCcuId(ccuId);
    }

    @Override
    public PrintStream out() {
        return System.out;
    }

    @Override
    public PrintStream err() {
        return System.err;
    }

    @Override
    public void log(String msg) {
        synchronized (logs) {
            logs.append(msg).append('\n');
        }
        System.out.println("[stand-in CCU] " + msg);
    }

    @Override
    public void logErr(String msg) {
        System.err.println("[stand-in CCU] " + msg);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StandInCcu ccu = new StandInCcu("CCU-STANDIN-0001", "VBKV1234567890123");
        ccu.start(args.length > 0 ? args[0] : "127.0.0.1");
        // the service runs on daemon threads: serve until the process is stopped
        Thread.currentThread().join();
    }
}
