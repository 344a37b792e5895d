/*
 * Interactive shell for the wifi service. The constructor hangs a "wifi" menu node under a given
 * parent, and each child node binds a command name, usage text and handler to the shared
 * WifiClient. main wires a local or remote Kshell, an rc file, the KMRC client and this menu
 * together, then runs the shell loop. Results of the commands come back through AppWifi and are
 * logged to the shell.
 */
package com.veldanix.mob.services.wifi.shell;

import com.veldanix.kmrc.Framework;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.shell.KLogger;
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
import com.veldanix.mob.services.wifi.WifiClient;
import com.veldanix.mob.services.wifi.WifiClientFactory;
import com.veldanix.mob.services.wifi.impl.kmrc.WifiClientKmrcImpl;
import com.veldanix.mob.services.wifi.shell.cmd.GeCcuIdCmd;
import com.veldanix.mob.services.wifi.shell.cmd.RestartWifiModuleCmd;
import com.veldanix.mob.services.wifi.shell.cmd.SetAppliPwCmd;
import com.veldanix.mob.services.wifi.shell.cmd.SetWifiCredentialsCmd;

import java.io.File;
import java.io.IOException;

public class WifiConfigKshell
{
    public WifiConfigKshell(WifiClient wifi, KshRc kshRc, Node parent, KLogger kLogger)
    {
        Node wifiNode= new Node(parent, "wifi", "enter wifi service menu", null);
        // Connect targets TransportMap.CCUWIFICONFIG and is also given kshRc.
        new Node(wifiNode, "connect", "[<ccuIdentifier>]", "connect to wifi service", new EstablishEndpoint(wifi,TransportMap.CCUWIFICONFIG, kshRc));
        new Node(wifiNode, "disconnect", "disconnect connection to wifi Server", new DisconnectEndpoint(wifi));
        new Node(wifiNode, "reconnect", "[<true|false>]", "get/set reconnect mode of CCU CcuWifi Config client", new GetSetReconnectMode(wifi,kLogger));
        // kstream and raw need the concrete KMRC client, so they only appear when the client is a
        // WifiClientKmrcImpl.
        if(wifi instanceof WifiClientKmrcImpl)
        {
            new Node(wifiNode, "kstream", "[<true|false>]", "enable/disable/state protocol streaming on multicast group 239.75.84.77:"+TransportMap.KSTREAM.port(), new KmrcStream(kLogger, (WifiClientKmrcImpl) wifi));
        }
        new Node(wifiNode, "wait4connected", "wait until CCU CcuWifi Config client is connected ", new Wait4Connect(wifi));
        new Node(wifiNode, "wait4disconnected", "wait until CCU CcuWifi Config client is disconnected ", new Wait4DisConnect(wifi));
        // An alias for the same node, so login and the service commands sit in the same wifi menu
        // as connect and disconnect.
        Node wifiCcuNode= wifiNode;
        new Node(wifiCcuNode, "login", "[-p password] [-r response]", "login to CCU", new LoginCmd(wifi,kshRc));
        new Node(wifiCcuNode, "ccuid", "[-r response]", "get CCU Id", new GeCcuIdCmd(wifi));
        new Node(wifiCcuNode, "restart", "[-r response]", "restart WiFi module", new RestartWifiModuleCmd(wifi));
        new Node(wifiCcuNode, "applipw", "[-p <applipwd>] [-r response]", "set application password", new SetAppliPwCmd(wifi,kshRc));
        new Node(wifiCcuNode, "setwifi", "-p <passphrase> -s <ssid> [-r response]", "set wifi passphrase and ssid", new SetWifiCredentialsCmd(wifi));
        if(wifi instanceof WifiClientKmrcImpl)
        {
            new Node(wifiNode, "raw", "string", "send raw data to server", new SendRaw((WifiClientKmrcImpl) wifi));
        }
        new Node(wifiNode, "?", "help", new ListContent(kLogger));
    }

    public static void main(String[] args) {
        boolean remote = false;
        Kshell kshell = null;
        // Only the presence of "-r" matters, and it can appear anywhere in args. The full array,
        // "-r" included, goes to whichever shell constructor is chosen.
        for (String str : args) {
            if (str.equals("-r")) {
                remote = true;
                break;
            }
        }
        if (remote) {
            kshell = new RemoteKshell(args);
        } else {
            kshell = new Kshell(args);
        }
        // Settings are kept in ".wifiConfigKshell" in the user's home directory. KshRcKshell is
        // built on that file, the shell's binDir and the shell itself.
        KshRcImpl kshRc = new KshRcImpl(new File(new File(System.getProperty("user.home")),".wifiConfigKshell"));
        new KshRcKshell(kshRc,kshell.binDir,kshell);

        // The shell also serves as the KLogger, so AppWifi's callback messages land in the shell
        // output.
        WifiClient wifi = new WifiClientFactory().create(Framework.KMRC,new AppWifi(kshell));
        new WifiConfigKshell(wifi, kshRc, kshell.rootNode, kshell);
        kshell.setPromptPrefix("WIFI ");
        try {
            // start returns when the shell ends, and System.exit then ends the JVM with status 0.
            // On IOException the stack trace is printed and main returns without an explicit exit.
            kshell.start();
            System.exit(0);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
