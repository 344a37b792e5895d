/*
 * Builds the "gate" shell menu for the app-side gatekeeper client and logs its callbacks under a
 * "[GTK  APP]" prefix. The constructor loads a client certificate and a PKCS#8 private key from
 * classpath resources. It creates a GateKeeperClient with this object as its listener, then
 * attaches child nodes that connect and disconnect, wait for connection changes, fetch an access
 * token and send the Wi-Fi and service-state requests. Results come back through the listener
 * methods, which mostly format a message and route it to onServiceLogMsg or onServiceErrorMsg. A
 * successful token is also stored in the shared KshRc.
 */
package com.veldanix.mob.services.gatekeeper.shell;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.kmrc.shell.RemoteKshell;
import com.veldanix.kmrc.shell.cmd.DisconnectEndpoint;
import com.veldanix.kmrc.shell.cmd.GetSetReconnectMode;
import com.veldanix.kmrc.shell.cmd.KmrcStream;
import com.veldanix.kmrc.shell.cmd.ListContent;
import com.veldanix.kmrc.shell.cmd.Wait4Connect;
import com.veldanix.kmrc.shell.cmd.Wait4DisConnect;
import com.veldanix.mob.cmd.EstablishEndpoint;
import com.veldanix.mob.kshrc.KshRc;
import com.veldanix.mob.kshrc.KshRcImpl;
import com.veldanix.mob.kshrc.shell.KshRcKshell;
import com.veldanix.mob.pki.PemPrivateKeyReader;
import com.veldanix.mob.pki.PemX509CertificateReader;
import com.veldanix.mob.services.ServiceIdentifier;
import com.veldanix.mob.services.gatekeeper.GateKeeperClient;
import com.veldanix.mob.services.gatekeeper.GateKeeperClientListener;
import com.veldanix.mob.services.gatekeeper.messages.ServiceState;
import com.veldanix.mob.services.gatekeeper.messages.StatusResponse;
import com.veldanix.mob.services.gatekeeper.shell.cmd.GateKeeperClientCmd;
import com.veldanix.mob.services.gatekeeper.shell.cmd.GetAccessTokenCmd;
import com.veldanix.mob.services.gatekeeper.shell.cmd.SetServiceStateCmd;
import com.veldanix.mob.utils.Formatter;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;

public class GateKeeperKshell implements GateKeeperClientListener {

    private final KLogger kLogger;
    private final KshRc kshRc;

    /**
     * Stays null if loading the certificate or key fails, because the constructor assigns it only
     * after both reads succeed.
     */
    private GateKeeperClient gateKeeperClient;

    public GateKeeperKshell(
            final KshRc kshRc,
            final Node parentNode,
            final KLogger kLogger
    ) {
        this.kLogger = kLogger;
        this.kshRc = kshRc;

        // Set up certificate
        X509Certificate x509Crt;
        PrivateKey privateKey;

        // All menu nodes are built inside the try block. A GeneralSecurityException while reading
        // the PEM resources therefore leaves the shell without a "gate" menu and this object
        // without a client; only the stack trace shows the failure.
        try {
            x509Crt =
                    PemX509CertificateReader.readPemResourceFileX509Certificate(
                            "/pki/User_100007.crt"
                    );

            privateKey =
                    PemPrivateKeyReader.readPemPkcs8PrivateKeyFromResourceFile(
                            "/pki/User_100007.pkcs8.key"
                    );

            gateKeeperClient = new GateKeeperClient(this, x509Crt, privateKey);

            // The "gate" node has no command of its own and only groups the children below it.
            Node node = new Node(parentNode, "gate", "enter gatekeeper service menu", null);
            // Every connection-related node acts on the same underlying client returned by
            // gateKeeperClient.getClient(), so connect, reconnect, streaming and the wait commands
            // all share one endpoint.
            new Node(node, "connect", "[<ccuIdentifier>]", "connect to base service", new EstablishEndpoint(gateKeeperClient.getClient(), TransportMap.CCUGATEKEEPER, kshRc));
            new Node(node, "disconnect", "disconnect connection to base server", new DisconnectEndpoint(gateKeeperClient.getClient()));
            new Node(node, "reconnect", "[<true|false>]", "get/set reconnect mode of CCU base service client",
                    new GetSetReconnectMode(gateKeeperClient.getClient(), kLogger));
            new Node(node, "kstream", "[<true|false>]", "enable/disable/state protocol streaming on multicast group 239.75.84.77:" + TransportMap.KSTREAM.port(), new KmrcStream(kLogger, gateKeeperClient.getClient()));
            new Node(node, "wait4connected", "wait until Base client is connected ", new Wait4Connect(gateKeeperClient.getClient()));
            new Node(node, "wait4disconnected", "wait until Base client is disconnected ", new Wait4DisConnect(gateKeeperClient.getClient()));

            new Node(node, "get", "get access token", new GetAccessTokenCmd(gateKeeperClient));

            // Both Wi-Fi nodes use GateKeeperClientCmd and differ only in the integer passed as
            // the last argument.
            new Node(node, "acc", "open Wifi Access Point", new GateKeeperClientCmd(gateKeeperClient, kshRc, 1));
            new Node(node, "p2p", "open Wifi Direct Group", new GateKeeperClientCmd(gateKeeperClient, kshRc, 2));

            // The help text is built from ServiceIdentifier.allowedValues() and
            // ServiceState.allowedValues(), so it follows those enums when their values change.
            new Node(node, "state",
                    "-i <serviceId> -s <state>",
                    "set service state (ServiceID: " + ServiceIdentifier.allowedValues() + ", " +
                            "state: " + ServiceState.allowedValues() + ")", new SetServiceStateCmd(gateKeeperClient, kshRc));

            new Node(node, "?", "help", new ListContent(kLogger));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    /** The gatekeeper shell on its own, as the library's other service shells (settings in ~/.gateKeeperKshell). */
    public static void main(String[] args) {
        Kshell kshell = null;
        for (String str : args) {
            if (str.equals("-r")) {
                kshell = new RemoteKshell(args);
                break;
            }
        }
        if (kshell == null) {
            kshell = new Kshell(args);
        }
        KshRcImpl kshRc = new KshRcImpl(new File(new File(System.getProperty("user.home")), ".gateKeeperKshell"));
        new KshRcKshell(kshRc, kshell.binDir, kshell);
        new GateKeeperKshell(kshRc, kshell.rootNode, kshell);
        kshell.setPromptPrefix("GTK ");
        try {
            kshell.start();
            System.exit(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public GateKeeperClient getGateKeeperClient() {
        return gateKeeperClient;
    }

    @Override
    public void onGetAccessTokenFailed(@NotNull GateKeeperClient client, int errorCode, @NotNull String errorMsg) {

        onServiceErrorMsg(client, "Getting Access token failed: (" + errorCode + ") " + errorMsg);
    }

    @Override
    public void onGetAccessTokenSuccess(@NotNull GateKeeperClient client, @NotNull String accessToken) {

        onServiceLogMsg(client, "Access Token received: " + Formatter.truncate(accessToken));
        // The token is kept in kshRc after it is logged in truncated form, which makes it
        // available to other shell commands that hold the same KshRc.
        kshRc.setAccessToken(accessToken);
    }

    @Override
    public void onOpenWifiAccessPointFailed(@NotNull GateKeeperClient gateKeeperClient, int errorCode, @NotNull String errorMsg) {

        onServiceErrorMsg(gateKeeperClient, "Open Wifi Access Point failed: (" + errorCode + ") " + errorMsg);
    }

    @Override
    public void onOpenWifiAccessPointSuccess(@NotNull GateKeeperClient gateKeeperClient, @NotNull String accessPointSsid, @NotNull String preSharedKey) {

        onServiceLogMsg(gateKeeperClient, "Open Wifi Access Point success: SSID '" + accessPointSsid + "', pre shared Key '" + preSharedKey + "'");
    }

    @Override
    public void onOpenWifiDirectFailed(@NotNull GateKeeperClient gateKeeperClient, int errorCode, @NotNull String errorMsg) {

        onServiceErrorMsg(gateKeeperClient, "Open Wifi Direct failed: (" + errorCode + ") " + errorMsg);
    }

    @Override
    public void onOpenWifiDirectSuccess(@NotNull GateKeeperClient gateKeeperClient, @NotNull String p2pDevice, int p2pPin) {

        onServiceLogMsg(gateKeeperClient, "Open Wifi Direct success: P2P Device '" + p2pDevice + "', P2P PIN " + p2pPin);
    }

    @Override
    public void onServiceErrorMsg(@NotNull GateKeeperClient gateKeeperClient, @NotNull String logMsg) {
        kLogger.logErr("[GTK  APP]" + Formatter.indent(logMsg));
    }

    @Override
    public void onServiceLogMsg(@NotNull GateKeeperClient gateKeeperClient, @NotNull String logMsg) {
        kLogger.log("[GTK  APP]" + Formatter.indent(logMsg));
    }

    @Override
    public void onServiceOffline(@NotNull GateKeeperClient gateKeeperClient) {
        onServiceLogMsg(gateKeeperClient, "service is offline");
    }

    @Override
    public void onServiceOnline(@NotNull GateKeeperClient gateKeeperClient) {
        onServiceLogMsg(gateKeeperClient, "service is online");
    }

    @Override
    public void onSetServiceStateResult(@NotNull GateKeeperClient gateKeeperClient, @NotNull StatusResponse response) {

        // Only the success flag of the StatusResponse is inspected. A failure is logged without
        // any further detail from the response.
        if (response.isSuccess()) {
            onServiceLogMsg(gateKeeperClient, "set service state success");
        } else {
            onServiceErrorMsg(gateKeeperClient, "setting service state failed");
        }
    }
}
