/*
 * Access control of the root service of a CCU (the Wi-Fi configuration): a login with the current
 * password is accepted even while it is still the factory password, so that the application
 * password can be set (onSetApplicationPw).
 */
package com.veldanix.mob.access;

import com.veldanix.mob.Ccuable;
import com.veldanix.mob.exceptions.MobUnauthorized;
import com.veldanix.mob.services.wifi.messages.SetAppliPwResponse;

public abstract class AccessControlRootImpl extends AccessControlImpl {
    public AccessControlRootImpl(Ccuable ccu) {
        super(ccu);
    }

    @Override
    void isLoginPasswordCorrect(String password) throws MobUnauthorized {
        if (!password.equals(this.ccu.getPassword()))
            throw new MobUnauthorized("password incorrect");
    }

    @Override
    public void isAuthorized() throws MobUnauthorized {
        if (!this.isAuthorized)
            throw new MobUnauthorized("pending authorization");
    }

    public SetAppliPwResponse onSetApplicationPw(String applicationPw) {
        try {
            isAuthorized();
        } catch (MobUnauthorized e) {
            onServiceErrorMsg("set application password: " + e.getMessage());
            return new SetAppliPwResponse(e.result());
        }
        ccu.setPassword(applicationPw);
        onServiceMsg("application password set");
        return new SetAppliPwResponse(true);
    }
}
