/*
 * Builds the "base" menu of an interactive shell and binds each command name to a command object
 * that drives one BaseClient. The constructor hangs connection, request and help entries under a
 * new directory node; the kstream and raw entries appear only when the client is the KMRC
 * implementation, because their commands need that concrete type. main chooses a remote or local
 * shell, loads the rc file, creates the client with an AppBase listener that logs into the shell,
 * builds the menu and then runs the shell.
 */
package com.veldanix.mob.services.base.shell;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.kmrc.shell.RemoteKshell;
import com.veldanix.kmrc.shell.cmd.DisconnectEndpoint;
import com.veldanix.kmrc.shell.cmd.GetSetReconnectMode;
import com.veldanix.kmrc.shell.cmd.KmrcStream;
import com.veldanix.kmrc.shell.cmd.ListContent;
import com.veldanix.kmrc.shell.cmd.SendRaw;
import com.veldanix.kmrc.shell.cmd.Wait4Connect;
import com.veldanix.kmrc.shell.cmd.Wait4DisConnect;
import com.veldanix.mob.cmd.EstablishEndpoint;
import com.veldanix.mob.cmd.LoginCmd;
import com.veldanix.mob.kshrc.KshRc;
import com.veldanix.mob.kshrc.KshRcImpl;
import com.veldanix.mob.kshrc.shell.KshRcKshell;
import com.veldanix.mob.services.base.BaseClient;
import com.veldanix.mob.services.base.BaseClientFactory;
import com.veldanix.mob.services.base.BaseGetOption;
import com.veldanix.mob.services.base.impl.kmrc.BaseClientKmrcImpl;
import com.veldanix.mob.services.base.shell.cmd.EraseAllBikeErrorsCmd;
import com.veldanix.mob.services.base.shell.cmd.FactoryResetCmd;
import com.veldanix.mob.services.base.shell.cmd.GetCmd;
import com.veldanix.mob.services.base.shell.cmd.SetLedBrighnessCmd;
import com.veldanix.mob.services.base.shell.cmd.SetUtcSystemTimeCmd;

import java.io.File;
import java.io.IOException;

public class BaseKshell {

    private KTransportProtocol transportType = KTransportProtocol.TCP;
    /**
     * Passed to the connect command, which uses this mapping when establishing the base service
     * endpoint.
     */
    private TransportMap transportMap = TransportMap.CCUBASE;
    private final Node appDir;

    public BaseKshell(final Kshell aShell, final BaseClient aClient,
                      final KshRc aKshRc, final Node aRoot) {
        // Created with no command, so it acts as a menu directory; every node below is constructed
        // as its child and becomes reachable by entering "base".
        appDir = new Node(aRoot, "base", "enter base service menu", null);
        // connection cmds
        new Node(
                appDir,
                "connect",
                "[<ccuIdentifier>]",
                "connect to base service",
                new EstablishEndpoint(aClient, transportMap, aKshRc)
        );
        // Nodes appear in two forms: with a usage string before the description, or, as here,
        // without one when the command takes no arguments.
        new Node(
                appDir,
                "disconnect",
                "disconnect connection to base server",
                new DisconnectEndpoint(aClient)
        );
        new Node(
                appDir,
                "reconnect",
                "[<true|false>]",
                "get/set reconnect mode of CCU base service client",
                new GetSetReconnectMode(aClient, aShell)
        );
        // Checked once and reused for kstream and raw; the casts to BaseClientKmrcImpl happen only
        // inside these checks, so other client types never reach them.
        final boolean isKmrc = aClient instanceof BaseClientKmrcImpl;
        if (isKmrc) {
            // The port in the help text is read from TransportMap.KSTREAM when the menu is built,
            // so the text follows that mapping.
            new Node(
                    appDir,
                    "kstream",
                    "[<true|false>]",
                    "enable/disable/state protocol streaming on multicast group 239.75.84.77:"
                            + TransportMap.KSTREAM.port(),
                    new KmrcStream(aShell, (BaseClientKmrcImpl) aClient)
            );
        }
        new Node(
                appDir,
                "wait4connected",
                "wait until Base client is connected ",
                new Wait4Connect(aClient)
        );
        new Node(
                appDir,
                "wait4disconnected",
                "wait until Base client is disconnected ",
                new Wait4DisConnect(aClient)
        );
        // base cmds
        new Node(
                appDir,
                "login",
                "[-p password]" + " [-r response]",
                "login to CCU",
                new LoginCmd(aClient, aKshRc)
        );
        // The list of allowed values is built into the help text once, at construction.
        new Node(
                appDir,
                "get",
                "-g what [-r response]",
                "get settings from CCU (what: " + BaseGetOption.allowedValues() + ")",
                new GetCmd(aClient)
        );
        new Node(
                appDir,
                "erase",
                "[-r response]",
                "erase all bike errors request",
                new EraseAllBikeErrorsCmd(aClient)
        );
        new Node(
                appDir,
                "reset",
                "[-r response]",
                "factory reset request",
                new FactoryResetCmd(aClient)
        );
        // With no seconds given, the help text states that the local system's current seconds are
        // used.
        new Node(
                appDir,
                "utc",
                "[seconds]" + " [-r response]",
                "set CCU system time to UTC seconds since epoch (default: seconds from local system)",
                new SetUtcSystemTimeCmd(aClient)
        );
        new Node(
                appDir,
                "led",
                "-b brightness [-r response]",
                "set led brightness",
                new SetLedBrighnessCmd(aClient)
        );
        // other cmds
        if (isKmrc) {
            new Node(
                    appDir,
                    "raw",
                    "string",
                    "send raw data to server",
                    new SendRaw((BaseClientKmrcImpl) aClient)
            );
        }
        // Four-argument form: "help" is the description, and ListContent lists the entries of the
        // current menu through the shell.
        new Node(
                appDir,
                "?",
                "help",
                new ListContent(aShell));
    }

    /**
     * Any "-r" in the arguments selects a RemoteKshell that receives the full argument array;
     * otherwise a local Kshell is built from the same arguments.
     */
    public static void main(final String[] args) {
        Kshell shell = null;
        for (final String arg : args) {
            if (arg.equals("-r")) {
                shell = new RemoteKshell(args);
                break;
            }
        }
        if (shell == null) {
            shell = new Kshell(args);
        }

        // The rc file lives in the user's home directory under ".baseKshell"; KshRcImpl and the
        // login and connect commands share this one instance.
        final File kshRcFile = new File(new File(System.getProperty("user.home")), ".baseKshell");
        final KshRcImpl kshRc = new KshRcImpl(kshRcFile);
        // Hands the rc handling the shell's binDir node so its commands sit beside the built-in
        // ones.
        new KshRcKshell(kshRc, shell.binDir, shell);

        final BaseClientFactory factory = new BaseClientFactory();
        // The shell is passed as the listener's logger, so every callback result is printed in
        // this shell.
        final BaseClient baseClient = factory.create(shell.getFramework(),
                new AppBase(shell));
        // The menu is attached to the root before start, so its commands exist at the first
        // prompt.
        new BaseKshell(shell, baseClient, kshRc, shell.rootNode);
        shell.setPromptPrefix("Base ");
        try {
            // System.exit(0) runs only when start returns normally; on IOException the stack trace
            // is printed and main returns without calling exit.
            shell.start();
            System.exit(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the "base" directory node so other code can add entries beneath it.
     */
    public Node getAppDir() {
        return appDir;
    }
}
