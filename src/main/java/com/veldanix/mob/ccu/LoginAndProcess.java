/*
 * Base for CCU services that must connect and log in before their real work. connectMobServer
 * stores the password and expected VIN, then through the CcuServices executor fires STARTED and
 * asks the subclass's mobClient to establish the socket. When the service reports online, the
 * stored password is sent as the login. A successful login that also passes the VIN check calls
 * processWhenLoggedIn, while any failure disconnects and reports through error. Subclasses must
 * assign mobClient before connectMobServer runs.
 */
package com.veldanix.mob.ccu;

import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.mob.MobClient;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.access.AccessControlResult;
import com.veldanix.mob.ccu.impl.VinChecker;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.utils.Formatter;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LoginAndProcess implements AccessControlResult {
    protected MobClient mobClient;
    protected String password;
    protected String TAG = "KMRC";
    protected Set<CcuServiceListener> listeners = new HashSet<CcuServiceListener>();
    @NotNull
    protected String expectedVin = "";

    protected void connectMobServer(@NotNull final KSocket kSocket, @NotNull final String password, @NotNull String expectedVin) {
        this.password = password;
        this.expectedVin = expectedVin;

        CcuServices.execute(new Runnable() {
            @Override
            public void run() {
                event(CcuServiceEvent.STARTED);
                mobClient.establish(kSocket);
            }
        });
    }

    protected void debug(@NotNull String message) {
        CcuServices.log(TAG + " " + message);
    }

    /**
     * An IllegalArgumentException from the client's disconnect is swallowed, so the many failure
     * paths can call this without guarding it.
     */
    public void disconnect() {
        try {
            mobClient.disconnect();
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Listeners always see SUSPENDED, then onError, then COMPLETED, so COMPLETED closes a failed
     * run just as subclasses close a successful one.
     */
    protected void error(@NotNull Result result) {
        debug("Error : " + Formatter.errorMsg(result));
        event(CcuServiceEvent.SUSPENDED);
        for (CcuServiceListener l : listeners) {
            l.onError(result);
        }
        event(CcuServiceEvent.COMPLETED);
    }

    @Override
    public Response errroResponseFactory(Result result) {
        return new ServiceResponse(result);
    }

    protected void event(@NotNull CcuServiceEvent event) {
        debug("Event: " + event);
        for (CcuServiceListener l : listeners) {
            l.onEvent(event);
        }
    }


    @Override
    public void onLoginResult(boolean result, Result AceResult, String swVersion, @Nullable String vin) {
        if (result) {
            // Even after a successful login, the VIN reported by the CCU is checked against
            // expectedVin in REQUEST mode; a non-success result ends the session.
            Result r = VinChecker.check(AceResult, vin, expectedVin, VinChecker.VinCheckMode.REQUEST);
            if (r.getResponseCode() != RrResponseCodes.SUCCESS) {
                disconnect();
                error(r);
            } else {
                processWhenLoggedIn();
            }
        } else {
            disconnect();
            error(AceResult);
        }
    }

    @Override
        public void onServiceErrorMsg(String msg) {
        disconnect();
        error(new Result(MobResponseCodes.SERVICE_COMMUNICATION_ERROR, msg));
    }

    @Override
        public void onServiceMsg(String msg) {
        debug(Formatter.truncate(msg, MAX_PRINTMSG_LENGTH));
    }

    @Override
        public void onServiceOffline() {
        onServiceMsg("offline");
    }

    /**
     * Login is attempted only once the service is online, using the password stored by
     * connectMobServer.
     */
    @Override
        public void onServiceOnline() {
        onServiceMsg("online");
        mobClient.login(password);
    }

    protected abstract void processWhenLoggedIn();

    private static final int MAX_PRINTMSG_LENGTH = 128;
}
