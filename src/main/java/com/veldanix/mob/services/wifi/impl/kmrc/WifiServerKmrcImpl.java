/*
 * Server side of the wifi service over KMRC. parseRequest turns incoming bytes into a typed
 * request, deferring to MobRootServer for common requests and then trying the four wifi request
 * types in order. Whenever poisonResponseJS is set, its string is copied onto the returned request
 * with setPoisonResponse.
 */
package com.veldanix.mob.services.wifi.impl.kmrc;

import com.veldanix.kmrc.request_response.Request;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobRootServer;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;
import com.veldanix.mob.exceptions.MobUnknownRequest;
import com.veldanix.mob.services.wifi.WifiServer;
import com.veldanix.mob.services.wifi.WifiServerListener;
import com.veldanix.mob.services.wifi.messages.GetCcuIdRequest;
import com.veldanix.mob.services.wifi.messages.RestartWifiModuleRequest;
import com.veldanix.mob.services.wifi.messages.SetAppliPwRequest;
import com.veldanix.mob.services.wifi.messages.SetWifiCredentialsRequest;

public class WifiServerKmrcImpl extends MobRootServer implements WifiServer
{
    public WifiServerKmrcImpl(WifiServerListener listener) {
        super(listener);
    }

    /**
     * The result is the first request type whose constructor accepts requestMessageAsJS; if none
     * does, MobUnknownRequest carries the stringed text. Exceptions other than MobKeyDoesNotExist
     * are not caught and leave the method.
     */
    public Request parseRequest(byte[] requestData) throws RrSyntaxException,RrProtocolException
    {
        try
        {
            // A MobKeyDoesNotExist here means the message is not a common request, so the wifi
            // types are tried next.
            return super.parseRequest(requestData);
        }
        catch (MobKeyDoesNotExist e)
        {
        }

        // not a common request: try the wifi service requests one after another
        try
        {
            GetCcuIdRequest getCcuIdRequest= new GetCcuIdRequest(requestMessageAsJS);
            // The poison response is optional, and without this check getAsString would be called
            // on null.
            if(poisonResponseJS!=null)
            {
                getCcuIdRequest.setPoisonResponse(poisonResponseJS.getAsString());
            }
            return getCcuIdRequest;
        }
        catch (MobKeyDoesNotExist e)
        {
        }

        try
        {
            RestartWifiModuleRequest restartWifiModuleRequest= new RestartWifiModuleRequest(requestMessageAsJS);
            if(poisonResponseJS!=null)
            {
                restartWifiModuleRequest.setPoisonResponse(poisonResponseJS.getAsString());
            }
            return restartWifiModuleRequest;
        }
        catch (MobKeyDoesNotExist e)
        {
        }
        try
        {
            SetAppliPwRequest setAppliPwRequest= new SetAppliPwRequest(requestMessageAsJS);
            if(poisonResponseJS!=null)
            {
                setAppliPwRequest.setPoisonResponse(poisonResponseJS.getAsString());
            }
            return setAppliPwRequest;
        }
        catch (MobKeyDoesNotExist e)
        {
        }
        try
        {
            // Last candidate; when its key is missing too, control falls through to the
            // unknown-request throw.
            SetWifiCredentialsRequest setWifiCredentialsRequest= new SetWifiCredentialsRequest(requestMessageAsJS);
            if(poisonResponseJS!=null)
            {
                setWifiCredentialsRequest.setPoisonResponse(poisonResponseJS.getAsString());
            }
            return setWifiCredentialsRequest;
        }
        catch (MobKeyDoesNotExist e)
        {
        }

        throw new MobUnknownRequest("unknown request message received "+stringed);

    }

}
