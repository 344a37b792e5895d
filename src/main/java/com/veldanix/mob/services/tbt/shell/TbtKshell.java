/*
 * Runs an interactive turn-by-turn test shell: main builds a local or remote Kshell, creates a
 * KMRC sender and receiver, and the constructor hangs a "tbt" menu with "clt" and "srv" submenus
 * off the shell's root node. Typed text commands fill the exposed Value fields, and other commands
 * pass those values or guidance and GPS events to the sender. The instance also acts as the
 * TransportInfo that the menu commands share. The tcp and bt nodes change the chosen protocol, and
 * Connector and Acceptor read it only when they run, so the protocol must be set before connect or
 * accept.
 */
package com.veldanix.mob.services.tbt.shell;

import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.Framework;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.kmrc.shell.RemoteKshell;
import com.veldanix.kmrc.shell.cmd.DisconnectEndpoint;
import com.veldanix.kmrc.shell.cmd.GetSetReconnectMode;
import com.veldanix.kmrc.shell.cmd.KmrcStream;
import com.veldanix.kmrc.shell.cmd.ListContent;
import com.veldanix.kmrc.shell.cmd.SetTransportProtocol;
import com.veldanix.kmrc.shell.cmd.TransportInfo;
import com.veldanix.kmrc.shell.cmd.Wait4Connect;
import com.veldanix.kmrc.shell.cmd.Wait4DisConnect;
import com.veldanix.kmrc.staging.KeyValueSetString;
import com.veldanix.kmrc.staging.Value;
import com.veldanix.mob.services.tbt.TbtReceiver;
import com.veldanix.mob.services.tbt.TbtReceiverFactory;
import com.veldanix.mob.services.tbt.TbtSender;
import com.veldanix.mob.services.tbt.TbtSenderFactory;
import com.veldanix.mob.services.tbt.icon.TurnIcon;
import com.veldanix.mob.services.tbt.impl.kmrc.TbtSenderKmrcImpl;
import com.veldanix.mob.services.tbt.shell.cmd.ListEntered;
import com.veldanix.mob.services.tbt.shell.cmd.LocationUpdate;
import com.veldanix.mob.services.tbt.shell.cmd.ManeuverUpdate;
import com.veldanix.mob.services.tbt.shell.cmd.SetTurnIcon;
import com.veldanix.mob.services.tbt.shell.cmd.TbtEngineToString;
import com.veldanix.mob.services.tbt.shell.cmd.TbtGoff;
import com.veldanix.mob.services.tbt.shell.cmd.TbtGon;
import com.veldanix.mob.services.tbt.shell.cmd.TbtGpsAvailable;
import com.veldanix.mob.services.tbt.shell.cmd.TbtGpsLost;
import com.veldanix.mob.services.tbt.shell.cmd.TbtRerouting;
import com.veldanix.mob.services.tbt.shell.cmd.Wait4Transmitted;

import java.io.IOException;

public class TbtKshell implements TransportInfo {
    public final Kshell kshell;

    /**
     * Defaults to TCP, so connect and accept work over TCP/IP until the bt node is run.
     */
    private KTransportProtocol transportType = KTransportProtocol.TCP;
    private final TransportMap transportMap;

    @Expose
    public Value<TurnIcon> turnIcon = new Value<>();
    @Expose
    public Value<String> turnDist = new Value<>();
    @Expose
    public Value<String> turnDistUnit = new Value<>();
    @Expose
    public Value<String> turnInfo = new Value<>();
    @Expose
    public Value<String> turnRoad = new Value<>();

    @Expose
    public Value<String> eta = new Value<>();
    @Expose
    public Value<String> dist2Target = new Value<>();

    public static void main(String[] args){

        Kshell shell = null;

        // Any "-r" in args picks a RemoteKshell, which gets the full args array, including "-r";
        // the scan stops at the first match.
        for (String arg : args) {
            if (arg.equals("-r")) {
                shell = new RemoteKshell(args);
                break;
            }
        }

        // no "-r" option: use a local shell
        if (shell == null)
            shell = new Kshell(args);

        TbtSenderFactory tbtSenderFactory = new TbtSenderFactory();
        Framework framework = Framework.KMRC;

        // The sender and the receiver both use the KMRC framework and the same shell.
        TbtSender tbtSender = tbtSenderFactory.create(framework, new NavApp(shell));
        TbtReceiverFactory tbtReceiverFactory = new TbtReceiverFactory();
        TbtReceiver tbtReceiver = tbtReceiverFactory.create(framework, new DashBoard(shell));

        // The instance is not stored, but it stays reachable through the command nodes its
        // constructor attaches to the shell's tree.
        new TbtKshell(shell, tbtSender, tbtReceiver);

        shell.setPromptPrefix("TBT ");

        // System.exit(0) runs only if start returns normally; on an IOException the stack trace is
        // printed and main simply returns.
        try {
            shell.start();
            System.exit(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public TransportMap getTransportMap() {
        return transportMap;
    }

    @Override
    public KTransportProtocol getTransportProtocol() {
        return transportType;
    }

    @Override
    public void setTransportType(KTransportProtocol transportType) {
        this.transportType = transportType;
    }

    /**
     * Builds the whole command tree at once; every command object gets the sender, receiver, shell
     * or this instance that it acts on.
     */
    public TbtKshell(Kshell kshell, TbtSender tbtSender, TbtReceiver tbtReceiver) {
        this.transportMap = TransportMap.NAVIGATION;
        this.kshell = kshell;

        Node tbt = new Node(kshell.rootNode, "tbt", "enter turn by turn menu", null);

        Node tbtSenderNode = new Node(tbt, "clt", "enter tbt tbtSender menu", null);
        Node tbtReceiverNode = new Node(tbt, "srv", "enter tbt tbtReceiver menu", null);

        // Both nodes pass this instance to SetTransportProtocol, so the choice lands in the shared
        // transport protocol that later connect and accept calls read.
        new Node(tbt, "tcp", "set TCP/IP communication mode", new SetTransportProtocol(this, KTransportProtocol.TCP));
        new Node(tbt, "bt", "set Bluetooth RFCOMM communication mode", new SetTransportProtocol(this, KTransportProtocol.RFCOMM));

        // The help text lists the allowed icon names from TurnIcon.allowedValues(), so the prompt
        // matches whatever SetTurnIcon can take.
        new Node(tbt, "ticon", "<image>", "enter new turn icon (" + TurnIcon.allowedValues() + ")", new SetTurnIcon(turnIcon));
        new Node(tbt, "tdist", "<text>", "enter new distance to turn", new KeyValueSetString(turnDist));
        new Node(tbt, "tunit", "<text>", "enter new distance to turn unit", new KeyValueSetString(turnDistUnit));
        new Node(tbt, "tinfo", "<text>", "enter new turn info", new KeyValueSetString(turnInfo));
        new Node(tbt, "troad", "<text>", "enter new turn road", new KeyValueSetString(turnRoad));
        new Node(tbt, "eta", "<text>", "enter new estimated arrival time", new KeyValueSetString(eta));
        new Node(tbt, "dist", "<text>", "enter new distance to target", new KeyValueSetString(dist2Target));

        new Node(tbt, "e", "list entered data", new ListEntered(this));

        new Node(tbt, "gon", "[trace string]", "set guidance on", new TbtGon(tbtSender));
        new Node(tbt, "goff", "[trace string]", "set guidance off", new TbtGoff(tbtSender));

        new Node(tbt, "re", "[trace string]", "set processing rerouting", new TbtRerouting(tbtSender));

        new Node(tbt, "gps", "[trace string]", "gps signal is available", new TbtGpsAvailable(tbtSender));
        new Node(tbt, "gpsoff", "[trace string]", "gps signal lost", new TbtGpsLost(tbtSender));

        // The help text says mup sends ticon, troad, tinfo, tdist and tunit, while lup sends
        // tdist, tunit, dist and eta; both read them from this instance when they run.
        new Node(tbt, "mup", "[trace string]", "update maneuver (ticon, troad, tinfo, tdist & tunit)", new ManeuverUpdate(tbtSender, this));
        new Node(tbt, "lup", "[trace string]", "update location (tdist, tunit, dist & eta)", new LocationUpdate(tbtSender, this));

        // wait4transmitted and kstream need the concrete TbtSenderKmrcImpl, so they are added only
        // when the factory returned that type, and the casts below never fail.
        boolean isKmrcFramework = tbtSender instanceof TbtSenderKmrcImpl;

        if( isKmrcFramework )
            new Node(tbt, "wait4transmitted", "wait untill all requests were sent to KMRC", new Wait4Transmitted((TbtSenderKmrcImpl) tbtSender));

        new Node(tbt, "ls", "list turn by turn widgets states", new TbtEngineToString(tbtSender, kshell.outStream()));

        new Node(tbt, "?", "help", new ListContent(kshell));

        // Each submenu has its own "?" node, so help lists only the commands of the current menu.
        new Node(tbtSenderNode, "connect", "[<tbtReceiver address>]", "connect to tbtReceiver, default localhost", new Connector(tbtSender, this));
        new Node(tbtSenderNode, "disconnect", "disconnect connection to tbtReceiver", new DisconnectEndpoint(tbtSender));
        new Node(tbtSenderNode, "reconnect", "<true|false>", "set reconnect mode of tbtSender", new GetSetReconnectMode(tbtSender, kshell));

        if( isKmrcFramework )
            new Node(tbtSenderNode, "kstream", "[<true|false>]", "enable/disable/state protocol streaming on multicast group 239.75.84.77:" + TransportMap.KSTREAM.port(), new KmrcStream(kshell, (TbtSenderKmrcImpl) tbtSender));

        new Node(tbtSenderNode, "wait4connected", "wait until tbtSender is connected ", new Wait4Connect(tbtSender));
        new Node(tbtSenderNode, "wait4disconnected", "wait until tbtSender is disconnected ", new Wait4DisConnect(tbtSender));

        new Node(tbtSenderNode, "?", "help", new ListContent(kshell));

        // The receiver side accepts, while the sender side connects; both use this instance for
        // the protocol and the NAVIGATION transport map.
        new Node(tbtReceiverNode, "accept", "[listen address]", "accept connection, default any local address", new Acceptor(tbtReceiver, this));
        new Node(tbtReceiverNode, "disconnect", "disconnect server services", new DisconnectEndpoint(tbtReceiver));
        new Node(tbtReceiverNode, "reconnect", "<true|false>", "set reconnect mode of server services", new GetSetReconnectMode(tbtReceiver, kshell));

        new Node(tbtReceiverNode, "?", "help", new ListContent(kshell));
    }

    /**
     * Handles the sender's connect command, and the rules depend on the current protocol.
     */
    private static class Connector implements Node.CmdNodeListener {
        private final Connectable connectable;
        private final TransportInfo transportInfo;

        private Connector(Connectable connectable, TransportInfo transportInfo) {
            this.connectable = connectable;
            this.transportInfo = transportInfo;
        }

        @Override
        public void execute(Node node, Command cmd) {
            try {
                // Under TCP at most one parameter is allowed, so "connect a b" fails with a usage
                // message built from the node's id and params.
                if (transportInfo.getTransportProtocol().equals(KTransportProtocol.TCP) && cmd.parameters().size() > 1)
                    throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());

                if (transportInfo.getTransportProtocol().equals(KTransportProtocol.TCP) && cmd.parameters().size() == 0)
                    connectable.establish(KTransportProtocol.TCP, transportInfo.getTransportMap(), "127.0.0.1");
                else if (transportInfo.getTransportProtocol().equals(KTransportProtocol.RFCOMM) && cmd.parameters().size() == 0)
                    throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
                else {
                    connectable.establish(transportInfo.getTransportProtocol(), transportInfo.getTransportMap(), Kshell.join(cmd.parameters()));
                }
            } catch (IOException e) {
                // An IOException becomes an unchecked RuntimeException that carries only the
                // message, so the shell command fails with "Error establish client: ...".
                throw new RuntimeException("Error establish client: " + e.getMessage());
            }
        }
    }

    /**
     * Handles the receiver's accept command: it takes at most one listen address, defaulting to
     * any local address.
     */
    private static class Acceptor implements Node.CmdNodeListener {

        private static final String INADDRANY = "0.0.0.0";

        private final Connectable connectable;
        private final TransportInfo transportInfo;

        private Acceptor(Connectable connectable, TransportInfo transportInfo) {
            this.connectable = connectable;
            this.transportInfo = transportInfo;
        }

        @Override
        public void execute(Node node, Command cmd) {
            try {
                // Two or more parameters fail the same way as in Connector.
                if (cmd.parameters().size() > 1)
                    throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());

                String localAddress = cmd.parameters().size() == 1 ? cmd.parameters().get(0) : INADDRANY;

                // Only TCP uses the listen address; for any other protocol "localhost" is passed,
                // so "accept X" under RFCOMM ignores X.
                connectable.establish(transportInfo.getTransportProtocol(), transportInfo.getTransportMap(), transportInfo.getTransportProtocol().equals(KTransportProtocol.TCP) ? localAddress : "localhost");
            } catch (IOException e) {
                throw new RuntimeException("Error establish server: " + e.getMessage());
            }
        }
    }
}
