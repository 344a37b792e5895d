/*
 * Runs one simulated CCU as a group of network services, one per ServiceType, held in the
 * services() map inherited from CcuSettingsImpl. The constructor builds a protocol server for each
 * service and hands it a shell object that points back to this instance; the optional
 * socket-factory constructor then installs one factory on every server. Start, shutdown and the
 * bulk setters loop over the same map, and the setters save the persistence database only when a
 * service says its value changed. Logging goes through the given KLogger, with a time stamp and
 * this CCU's identifier in front of each line.
 */
package com.veldanix.mob;

import com.veldanix.kmrc.Framework;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.request_response.RRAction;
import com.veldanix.kmrc.request_response.RRServer;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.exceptions.MobWriteError;
import com.veldanix.mob.services.base.BaseServerFactory;
import com.veldanix.mob.services.base.shell.CcuBase;
import com.veldanix.mob.services.etbt.DashableFactory;
import com.veldanix.mob.services.etbt.shell.ETbtDashBoard;
import com.veldanix.mob.services.gatekeeper.GateKeeper;
import com.veldanix.mob.services.gatekeeper.shell.CcuGateKeeper;
import com.veldanix.mob.services.logging.LoggingServerFactory;
import com.veldanix.mob.services.logging.shell.CcuLogging;
import com.veldanix.mob.services.sca.ScaServerFactory;
import com.veldanix.mob.services.sca.shell.BasicCcu;
import com.veldanix.mob.services.shc.kmrc.ShcFeatureAbility;
import com.veldanix.mob.services.shc.kmrc.impl.CrashMonitorImpl;
import com.veldanix.mob.services.ust.UstServerFactory;
import com.veldanix.mob.services.ust.shell.CcuUst;
import com.veldanix.mob.services.wifi.WifiServerFactory;
import com.veldanix.mob.services.wifi.shell.CcuWifi;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

public class NormeZo extends CcuSettingsImpl implements Ccuable {

    /**
     * Shared sink for log(), logErr(), out() and err(); the constructor also logs server-creation
     * errors to it directly.
     */
    private KLogger klogger;
    private CcuIdentifier ccuIdentifier;

    /**
     * Builds one log line: the current time as HH:mm:ss.SSS in brackets, the identifier's text
     * left-aligned and padded to 25 characters, two spaces, then the message.
     */
    private String msgFormat(String message) {

        StringBuilder builder = new StringBuilder();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        builder.append("[")
               .append(sdf.format(System.currentTimeMillis()))
               .append("] ")
               .append(String.format("%-25s", ccuIdentifier))
               .append("  ")
               .append(message);
        return builder.toString();
    }

    /**
     * Sums up the connection states of all services as distinct texts joined by "/". Because a
     * HashSet is used, four services of which three share a state give two entries, in no fixed
     * order. Null services are skipped, and an empty map gives an empty string.
     */
    public String connectionStates() {

        Set<String> s = new HashSet<>();
        for (ServiceType serviceType : services().keySet()) {
            Service service = services().get(serviceType);
            if (service != null) {
                s.add(service.prettyConnectionState());
            }
        }

        StringJoiner joiner = new StringJoiner("/");
        for (String state : s) {
            joiner.add(state);
        }
        return joiner.toString();
    }

    // the 2nd ctor uses the same socket factory for all services
    NormeZo(Framework framework, CcuIdentifier ccuIdentifier, KSocketFactory kSocketFactory, KLogger klogger, File path)
            throws IOException {

        // Must run first, because the servers whose socket factories are set below are only
        // created in that constructor.
        this(framework, ccuIdentifier, klogger, path);

        services().get(ServiceType.WIFI).getServer().setSocketFactory(kSocketFactory);
        services().get(ServiceType.BASE).getServer().setSocketFactory(kSocketFactory);
        services().get(ServiceType.UST).getServer().setSocketFactory(kSocketFactory);
        services().get(ServiceType.LOGGING).getServer().setSocketFactory(kSocketFactory);
        services().get(ServiceType.SCA).getServer().setSocketFactory(kSocketFactory);
        services().get(ServiceType.ETBT).getServer().setSocketFactory(kSocketFactory);
        services().get(ServiceType.SHC).getServer().setSocketFactory(kSocketFactory);
        services().get(ServiceType.GTK).getServer().setSocketFactory(kSocketFactory);
    }

    // just for single service
    public void startService(ServiceType serviceType) throws IOException {
        // Looks up exactly one service; a type with no entry in the map makes this throw instead
        // of doing nothing.
        services().get(serviceType).start();
    }

    // just for single service
    public void stopService(ServiceType serviceType) throws IOException {
        services().get(serviceType).disconnect();
    }

    @Override
    public void shutdown() {

        // Each disconnect has its own try, so a RuntimeException from one service doesn't stop the
        // others from being disconnected.
        for (ServiceType serviceType : services().keySet()) {
            try {
                services().get(serviceType).disconnect();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void start() {

        // A RuntimeException or an IOException from one service is logged; either way the loop
        // goes on with the remaining services.
        for (Map.Entry<ServiceType, Service> s : services().entrySet()) {
            try {
                s.getValue().start();
            } catch (RuntimeException e) {
                logErr("Could not start service " + s.getKey() + ": " + e.getMessage());
            } catch (IOException e) {
                logErr("Could not start service: " + e.getMessage());
            }
        }
    }

    /**
     * This and the following bulk setters call the per-type overload for each service. A
     * MobWriteError from a save ends the loop at once, so services later in the map keep their old
     * values.
     */
    public void setEnabled(boolean enabled) throws MobWriteError {

        for (ServiceType serviceType : services().keySet()) {
            setEnabled(serviceType, enabled);
        }
    }

    public void setProcessingDelay(int delay) throws MobWriteError {

        for (ServiceType serviceType : services().keySet()) {
            setProcessingDelay(serviceType, delay);
        }
    }

    public void setReconnect(boolean shallReconnect) throws MobWriteError {

        for (ServiceType serviceType : services().keySet()) {
            setReconnect(serviceType, shallReconnect);
        }
    }

    public void setReconnectOnError(boolean bolReconnectOnError) throws MobWriteError {

        for (ServiceType serviceType : services().keySet()) {
            setReconnectOnError(serviceType, bolReconnectOnError);
        }
    }

    public void setReconnectTimer(int reconnectTimer) throws MobWriteError {

        for (ServiceType serviceType : services().keySet()) {
            setReconnectTimer(serviceType, reconnectTimer);
        }
    }

    public void setEnabled(ServiceType serviceType, boolean enabled) throws MobWriteError {

        // The service's setter returns true to ask for a save; only then is the persistence
        // database written, so repeating a call that returns false does no disk work.
        if (services().get(serviceType).setEnabled(enabled)) {
            savePersistenceDb();
        }
    }

    public void setProcessingDelay(ServiceType serviceType, int delay) throws MobWriteError {

        if (services().get(serviceType).setProcessingDelay(delay)) {
            savePersistenceDb();
        }
    }

    public void setReconnect(ServiceType serviceType, boolean shallReconnect) throws MobWriteError {

        if (services().get(serviceType).setShallReconnect(shallReconnect)) {
            savePersistenceDb();
        }
    }

    public void setReconnectOnError(ServiceType serviceType, boolean shallReconnectOnError)
            throws MobWriteError {

        if (services().get(serviceType).setShallReconnectOnError(shallReconnectOnError)) {
            savePersistenceDb();
        }
    }

    public void setReconnectTimer(ServiceType serviceType, int reconnectTimer) throws MobWriteError {

        if (services().get(serviceType).setReconnectTimer(reconnectTimer)) {
            savePersistenceDb();
        }
    }

    public String state() {

        StringJoiner joiner = new StringJoiner("\n");
        // The middle column is padded to the longest ServiceType name, so the service texts line
        // up; with a maxLength of 7 the format becomes "%s %-7s %s".
        String format = "%s %-" + ServiceType.maxLength() + "s %s";

        for (ServiceType serviceType : services().keySet()) {

            try {
                joiner.add(String.format(format, ccuIdentifier, serviceType, services().get(serviceType)));
            } catch (NullPointerException e) {
                // If formatting a service throws a NullPointerException, the row is still written,
                // with "Unknown" in the last column.
                joiner.add(String.format(format, ccuIdentifier, serviceType, "Unknown"));
            }
        }
        return joiner.toString();
    }

    @Override
    public void delete() {

        // An IllegalArgumentException from shutdown is dropped so that the persistence data is
        // deleted in any case.
        try {
            shutdown();
        } catch (IllegalArgumentException ignored) {
        }
        deletePersistence();
    }

    public CcuIdentifier getCcuIdentifier() {
        return ccuIdentifier;
    }

    @Override
    public String getPassword() {
        // The password lives in the Wi-Fi section of the inherited ccuDataBase, so reads and
        // writes go to that section.
        return ccuDataBase.wifi().applicationPW();
    }

    @Override
    public void setPassword(String password) {

        ccuDataBase.wifi().setApplicationPW(password);
        try {
            // A failed save is only logged, so the caller doesn't learn of it; the new password
            // stays in memory.
            savePersistenceDb();
        } catch (MobWriteError mobWriteError) {
            logErr("could not write persitence file: " + mobWriteError.getMessage());
        }
    }

    /**
     * Each of the first six server creations is in its own try, so a RuntimeException is logged
     * and the remaining services are still built. The SHC and GTK steps at the end have no such
     * guard, and an exception there leaves this constructor.
     */
    NormeZo(Framework framework, CcuIdentifier ccuIdentifier, KLogger klogger, File path) throws IOException {

        super(ccuIdentifier, path);

        this.ccuIdentifier = ccuIdentifier;
        // Assigned before any server is built, because the catch blocks below log through this
        // field.
        this.klogger = klogger;

        try {
            services().get(ServiceType.WIFI).setServer(new WifiServerFactory().create(framework, new CcuWifi(this)));
        } catch (RuntimeException e) {
            klogger.logErr("Error: " + e.getMessage());
        }

        try {
            services().get(ServiceType.BASE).setServer(new BaseServerFactory().create(framework, new CcuBase(this)));
        } catch (RuntimeException e) {
            klogger.logErr("Error: " + e.getMessage());
        }

        try {
            services().get(ServiceType.UST).setServer(new UstServerFactory().create(framework, new CcuUst(this)));
        } catch (RuntimeException e) {
            klogger.logErr("Error: " + e.getMessage());
        }

        try {
            services().get(ServiceType.LOGGING).setServer(new LoggingServerFactory().create(framework, new CcuLogging(this)));
        } catch (RuntimeException e) {
            klogger.logErr("Error: " + e.getMessage());
        }

        try {
            services().get(ServiceType.SCA).setServer(new ScaServerFactory().create(framework, new BasicCcu(this)));
        } catch (RuntimeException e) {
            klogger.logErr("Error: " + e.getMessage());
        }

        try {
            services().get(ServiceType.ETBT).setServer(new DashableFactory().create(framework, new ETbtDashBoard(this)));
        } catch (RuntimeException e) {
            klogger.logErr("Error: " + e.getMessage());
        }

        services().get(ServiceType.SHC).setServer(new CrashMonitorImpl(ShcFeatureAbility.ENABLED));
        services().get(ServiceType.SHC).setkLogger(klogger);
        services().get(ServiceType.GTK).setServer(new GateKeeper(new CcuGateKeeper(this)).getServer());

    }

    @Override
    public void log(String str) {
        // log and logErr add the msgFormat prefix; out() and err() hand back the bare streams, so
        // text printed to those carries no prefix.
        klogger.out().println(msgFormat(str));
    }

    @Override
    public void logErr(String str) {
        klogger.err().println(msgFormat(str));
    }

    @Override
    public PrintStream out() {
        return klogger.out();
    }

    @Override
    public PrintStream err() {
        return klogger.err();
    }

    @Override
    public void postSendAction(RRServer server, RRAction.PostSendActionType postSendActionType) {

        // CLOSE_CONNECTION closes only the server that sent, and a null server is skipped.
        // CLOSA_ALL_CONNECTIONS closes the connection of every service of this CCU. UNDEFINED is
        // logged as an error, and other values do nothing.
        switch (postSendActionType) {
            case CLOSE_CONNECTION:
                if (server != null) {
                    try {
                        server.closeConnection();
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                break;
            case CLOSA_ALL_CONNECTIONS:
                for (ServiceType serviceType : services().keySet()) {
                    services().get(serviceType).closeConnection();
                }
                break;
            case UNDEFINED:
                logErr("undefined action type");
                break;
            default:
                break;
        }
    }
}
