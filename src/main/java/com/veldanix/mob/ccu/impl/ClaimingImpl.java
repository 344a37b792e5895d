/*
 * Takes over a CCU over Wi-Fi, using the factory password, the desired application password, or a
 * password entered through onEntered. The run first logs in with the factory password. If that
 * works, the factory password is replaced by the desired one; if it is refused, the desired
 * password is tried for login instead. After a successful login the reported VIN is checked, the
 * connection is closed, and OperatingCondition fetches the vehicle status. The private state
 * records the current step and the asynchronous callbacks read it to pick the next request, so
 * claim must run before any of them.
 */
package com.veldanix.mob.ccu.impl;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.ccu.CcuServiceError;
import com.veldanix.mob.ccu.CcuServiceEvent;
import com.veldanix.mob.ccu.CcuServiceListener;
import com.veldanix.mob.ccu.CcuServices;
import com.veldanix.mob.ccu.Claiming;
import com.veldanix.mob.ccu.OperatingCondition;
import com.veldanix.mob.ccu.Password;
import com.veldanix.mob.resolver.datamodel.BikeModel;
import com.veldanix.mob.services.base.params.VehicleStatus;
import com.veldanix.mob.services.wifi.WifiClientListener;
import com.veldanix.mob.services.wifi.WifiResponseCodes;
import com.veldanix.mob.services.wifi.impl.kmrc.WifiClientKmrcImpl;
import com.veldanix.mob.utils.Formatter;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
This service has no password of its own, yet has to authenticate to the CCU. It first uses the
factory password; if this is correct it will change the factory password to an application
password. Otherwise it will try to login with the already set application password.
Once logged in it gathers the vehicle status from the vehicle.
*/

public class ClaimingImpl extends Claiming implements WifiClientListener, Password {
    /**
     * Steps of one claim run. CONNECTION_LOST, LOGIN_FAILED, VIN_ERROR and CANCELED are set when a
     * run stops, and no branch in this class starts a new request from them.
     */
    private enum State {
        UNDEFINED,
        TRY_LOGIN_WITH_FACTORYPASSWD,
        SET_APPLICATION_PASSWORD,
        LOGIN_WITH_APPLICATION_PASSWORD,
        GET_OPERATING_CONDITION,
        CONNECTION_LOST,
        LOGIN_FAILED,
        VIN_ERROR,
        CANCELED,
        SUCCESS
    }

    private State state = State.UNDEFINED;

    /**
     * Address given to claim. It is reused to reach the operating-condition service and is passed
     * to listeners on success.
     */
    private String networkAddress;

    @Override
    public void claim(@NotNull BikeModel bikeModel, @NotNull List<String> allowedSubStrings,
                      @Nullable String friendlyName) {
        // friendlyName holds the network address of the CCU
        if (friendlyName == null) {
            // Without an address no socket can be opened, so the run ends here with
            // INVALID_CCU_IDENTIFIER and state is left unchanged.
            error(new Result(CcuServiceError.INVALID_CCU_IDENTIFIER));
            return;
        }
        try {
            // Opens a socket to the CCU Wi-Fi configuration endpoint of the chosen transport.
            KSocket socket = CcuServices.getKSocketFactory().
                    createClientKsocket(kTransportProtocol, TransportMap.CCUWIFICONFIG, friendlyName);
            claim(socket, friendlyName);
        } catch (IOException e) {
            // A host that cannot be resolved or a socket that cannot be opened is reported as
            // UNKNOWN_HOSTNAME with the exception message, and no login is attempted.
            error(new Result(MobResponseCodes.UNKNOWN_HOSTNAME, e.getMessage()));
        }
    }

    @NotNull protected final BikeModel bikeModel;

    private final KTransportProtocol kTransportProtocol;

    /**
     * Password installed after a successful factory login, and also the one tried when the factory
     * login is refused.
     */
    private final String desiredPassword;

    /**
     * Separate service used after login to fetch the vehicle status; its result is relayed to this
     * class's listeners.
     */
    private final OperatingCondition operatingCondition;

    public ClaimingImpl(@NotNull BikeModel bikeModel, KTransportProtocol kTransportProtocol,
                        String desiredPassword, OperatingCondition operatingCondition) {
        this.bikeModel = bikeModel;
        this.kTransportProtocol = kTransportProtocol;
        this.desiredPassword = desiredPassword;
        this.operatingCondition=operatingCondition;
        this.TAG = "KMRC.Claiming";
        // Later casts of mobClient to WifiClientKmrcImpl rely on this assignment; the client is
        // told not to reconnect, so a run uses the single connection opened for it.
        mobClient = new WifiClientKmrcImpl(this);
        mobClient.setShallReconnect(false);
    }

    /**
     * Try to log in to the CCU with the factory password.
     *
     * @param kSocket        the socket for the connection
     * @param networkAddress the network address of the CCU
     */
    public void claim(@NotNull KSocket kSocket, @Nullable String networkAddress) {
        // Every run starts from the factory password; onLoginResult decides from its outcome
        // whether to set the desired password or log in with it.
        password = AccessControl.FACTORYPASSWORD;

        this.networkAddress = networkAddress;
        state = State.TRY_LOGIN_WITH_FACTORYPASSWD;

        // Models without the Wi-Fi config plugin stop with an error before any connection is made,
        // although state already reads TRY_LOGIN_WITH_FACTORYPASSWD.
        if (!bikeModel.plugins.wifiConfigService.available) {
            error(new Result(CcuServiceError.BIKE_MODEL_DOES_NOT_SUPPORT_CONNECTIVITY_SERVICE));
        } else {
            // expectedVin may be empty here; onLoginResult then adopts the VIN the CCU reports.
            connectMobServer(kSocket, password, expectedVin);
        }
    }

    /**
     * Requests the operating condition of the vehicle and passes it on to the listeners.
     *
     * @param listener the claiming service that receives errors
     */
    private void getOperatingState(ClaimingImpl listener) {
        // The anonymous listener only relays: a vehicle status becomes a Claiming success, and an
        // error is handed to this service's error handling. It is registered once per instance.
        if (!operatingConditionListenerAdded) operatingCondition.addListener(new OperatingCondition.Listener() {
            @Override
            public void onSuccess(@NotNull VehicleStatus vehicleStatus) {
                // Listeners are notified between SUSPENDED and COMPLETED. They receive the
                // password that logged in and the VIN that passed the check.
                event(CcuServiceEvent.SUSPENDED);
                for (CcuServiceListener l : listeners) {
                    ((Claiming.Listener) l).onSuccess(kTransportProtocol, networkAddress, password,
                            expectedVin, vehicleStatus);
                }
                event(CcuServiceEvent.COMPLETED);
            }

            @Override
            public void onEvent(@NotNull CcuServiceEvent ccuServiceEvent) {
            }

            @Override
            public void onError(@NotNull Result result) {
                listener.error(result);
            }
        });
        operatingConditionListenerAdded = true;
        // Uses the stored password, VIN and address, so the login path must have set them before
        // this call.
        operatingCondition.get(password, expectedVin, networkAddress);
    }

    /** Set once the relaying listener has been registered with operatingCondition. */
    private boolean operatingConditionListenerAdded;

    @Override
    public void addListener(@NotNull Claiming.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onCanceled() {
        // Setting CANCELED first keeps onEntered and onLoginResult from sending another request
        // after the disconnect.
        state = State.CANCELED;
        disconnect();
        event(CcuServiceEvent.COMPLETED);
    }

    @Override
    public void onEntered(@NotNull String ccuPassword) {
        // the user has entered the password, so the service continues
        event(CcuServiceEvent.RESUMED);
        // Only the two password states continue. In any other state the entered password is
        // ignored apart from the RESUMED event.
        if (state.equals(State.SET_APPLICATION_PASSWORD)) {
            ((WifiClientKmrcImpl) mobClient).setApplicationPassword(ccuPassword);
        } else if (state.equals(State.LOGIN_WITH_APPLICATION_PASSWORD)) {
            mobClient.login(ccuPassword);
        }
    }

    @Override
    public void onLoginResult(boolean success, Result result, String password,
                              @Nullable String vin) {
        // A successful login is accepted only if VinChecker approves the reported VIN in CLAIMING
        // mode with the model displacement. Otherwise the connection is closed and the run ends
        // with VIN_ERROR before any state branch runs.
        if (success) {
            Result vinCheckResult = VinChecker.check(result, vin,
                    bikeModel.displacement, VinChecker.VinCheckMode.CLAIMING);

            if (vinCheckResult.getResponseCode() != RrResponseCodes.SUCCESS) {
                state = State.VIN_ERROR;
                disconnect();
                error(vinCheckResult);
                return;
            }

            // take over the VIN reported by the CCU if none was expected
            if (expectedVin.isEmpty() && vin != null)
                expectedVin = vin;
        }

        // For example, a refused factory login moves to LOGIN_WITH_APPLICATION_PASSWORD and calls
        // login(desiredPassword); if that login succeeds, the run moves on to
        // GET_OPERATING_CONDITION. In SET_APPLICATION_PASSWORD this method does nothing beyond the
        // VIN check.
        if (state.equals(State.TRY_LOGIN_WITH_FACTORYPASSWD)) {
            if (success) {
                state = State.SET_APPLICATION_PASSWORD;
                // in case the login with the common password was successful, then replace it with a
                // new, user specific password
                ((WifiClientKmrcImpl) mobClient).setApplicationPassword(desiredPassword);
            } else {
                debug("Login with factory password failed " + Formatter.errorMsg(result));
                state = State.LOGIN_WITH_APPLICATION_PASSWORD;
                mobClient.login(desiredPassword);
            }
        } else if (state.equals(State.LOGIN_WITH_APPLICATION_PASSWORD)) {
            if (success) {
                // The password parameter is the one the login actually used, which may come from
                // onEntered rather than desiredPassword.
                this.password = password;

                state = State.GET_OPERATING_CONDITION;
                // The Wi-Fi config connection is closed before the vehicle status is fetched
                // through the operating-condition service's own connection.
                disconnect();

                getOperatingState(this);
            } else {
                // A wrong application password is reported as BIKE_CLAIMED_BY_OTHER_USER.
                // Connection-lost and connection-error codes raise nothing from this method, and
                // any other code ends as TOO_MANY_FAILED_LOGIN_TRIALS.
                if (result.getResponseCode() == MobResponseCodes.INCORRECT_PASSWORD) {
                    debug("Login with application password failed " + Formatter.errorMsg(result));
                    state = State.LOGIN_FAILED;
                    disconnect();
                    error(new Result(CcuServiceError.BIKE_CLAIMED_BY_OTHER_USER));
                } else if (result.getResponseCode() != RrResponseCodes.CONNECTIONLOST &&
                        result.getResponseCode() != RrResponseCodes.CONNECTIONERROR) {
                    state = State.LOGIN_FAILED;
                    disconnect();
                    error(new Result(CcuServiceError.TOO_MANY_FAILED_LOGIN_TRIALS));
                }
            }
        }
    }

    @Override
    public void onRestartWifiModuleResult(Result result) {
    }

    @Override
    public void onServiceOffline() {
        super.onServiceOffline();
        // Only the two states waiting for a CCU answer turn a lost service into CONNECTION_LOST;
        // other states get just the base handling called above.
        if (state.equals(State.SET_APPLICATION_PASSWORD) ||
                state.equals(State.LOGIN_WITH_APPLICATION_PASSWORD)) {
            state = State.CONNECTION_LOST;
            error(new Result(CcuServiceError.CONNECTION_LOST));
        }
    }

    @Override
    public void onSetApplicationPwResult(Result result, String appPassword) {
        // On success the new password becomes the session password, and the run moves to fetching
        // the operating condition, as after an application-password login.
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            this.password = appPassword;
            state = State.GET_OPERATING_CONDITION;
            disconnect();
            getOperatingState(this);
        } else if (result.getResponseCode() == WifiResponseCodes.GUIDELINE_VIOLATED) {
            debug("Set application password failed " + Formatter.errorMsg(result));
            state = State.LOGIN_FAILED;
            disconnect();
            error(result);
        } else if (result.getResponseCode() != RrResponseCodes.CONNECTIONLOST &&
                result.getResponseCode() != RrResponseCodes.CONNECTIONERROR) {
            state = State.LOGIN_FAILED;
            disconnect();
            error(result);
        }
    }

    @Override
    public void onSetWifiCredentialsResult(Result result, String ssid, String psk) {
    }

    @Override
    public void onWifiGetCcuIdResult(Result result, String ccuId) {
    }

    @Override
    public void processWhenLoggedIn() {
    }

    @Override
    public void removeListener(@NotNull Claiming.Listener listener) {
        listeners.remove(listener);
    }
}
