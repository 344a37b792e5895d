/*
 * Grants or refuses access for a Ccuable by comparing a login password with the unit's stored
 * password, and records the outcome in the shared isAuthorized flag that later isAuthorized checks
 * read. While the stored password still equals the factory password, both checks report that a new
 * password must be set, before any password comparison. Outcomes are reported through the
 * onServiceMsg and onServiceErrorMsg callbacks.
 */
package com.veldanix.mob.access;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.Ccuable;
import com.veldanix.mob.exceptions.MobSetPasswordRequired;
import com.veldanix.mob.exceptions.MobUnauthorized;
import com.veldanix.mob.mesages.LoginResponse;
import com.veldanix.mob.utils.VinHelper;

public abstract class AccessControlImpl implements AccessControl {
    /**
     * Set only by a successful login and cleared at the start of every attempt, so a failed login
     * revokes an earlier grant.
     */
    protected boolean isAuthorized = false;
    protected final Ccuable ccu;

    public AccessControlImpl(Ccuable ccu) {
        this.ccu = ccu;
    }

    @Override
    public void isAuthorized() throws MobUnauthorized, MobSetPasswordRequired {
        if (this.ccu.getPassword().equals(AccessControl.FACTORYPASSWORD))
            throw new MobSetPasswordRequired("password needs to be changed");
        if (!this.isAuthorized)
            throw new MobUnauthorized("pending authorization");
    }

    void isLoginPasswordCorrect(String password) throws MobUnauthorized, MobSetPasswordRequired {
        if (this.ccu.getPassword().equals(AccessControl.FACTORYPASSWORD))
            throw new MobSetPasswordRequired("password needs to be changed");
        if (!password.equals(this.ccu.getPassword()))
            throw new MobUnauthorized("password incorrect");
    }

    @Override
    public AccessDeniedResponse onAccessDeniedRequest(Result result) {
        return new AccessDeniedResponse(result);
    }

    @Override
    public LoginResponse onLoginRequest(String password) {
        // Cleared first so that either exception path leaves the session unauthorized.
        this.isAuthorized = false;
        try {
            this.isLoginPasswordCorrect(password);
            this.isAuthorized = true;
            this.onServiceMsg("access granted");
            return VinHelper.createLoginResponseWithVin(true, this.ccu.getVinMode(), this.ccu.getVin());
        } catch (MobUnauthorized unauthorized) {
            this.onServiceErrorMsg(unauthorized.getMessage());
            return new LoginResponse(Boolean.FALSE);
        } catch (MobSetPasswordRequired MobSetPasswordRequired) {
            this.onServiceErrorMsg(MobSetPasswordRequired.getMessage());
            // Passes on the exception's own result, so the client can tell the set-password case
            // apart from a plain FALSE.
            return new LoginResponse(MobSetPasswordRequired.result());
        }
    }
}
