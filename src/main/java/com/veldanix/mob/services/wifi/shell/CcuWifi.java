/*
 * CCU-side wifi listener. Each request handler calls into the inherited ccu, logs the outcome with
 * a "[WIFI CCU]" prefix and answers with the matching response object. Failures from the ccu
 * arrive as RrException and are turned into a response carrying e.result() instead of being
 * thrown, so the handler returns a response in both cases.
 */
package com.veldanix.mob.services.wifi.shell;

import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.exceptions.RrException;
import com.veldanix.mob.Ccuable;
import com.veldanix.mob.access.AccessControlRootImpl;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.wifi.WifiServerListener;
import com.veldanix.mob.services.wifi.messages.GetCcuIdResponse;
import com.veldanix.mob.services.wifi.messages.RestartWifiModuleResponse;
import com.veldanix.mob.services.wifi.messages.SetWifiCredentialsResponse;
import com.veldanix.mob.utils.Formatter;

import java.text.SimpleDateFormat;

public class CcuWifi extends AccessControlRootImpl implements WifiServerListener
{

    public CcuWifi(Ccuable ccu)
    {
        super(ccu);
    }

    public Response errroResponseFactory(Result result)
    {
        return new ServiceResponse(result);
    }

    public GetCcuIdResponse onGetCcuI()
    {
        onServiceMsg("get CCU identifier");
        return new GetCcuIdResponse(ccu.getCcuId());
    }

    public RestartWifiModuleResponse onRestartWifiModule()
    {
        try
        {
            // The stored state text ends with the current time, formatted as dd.MM.yyyy HH:mm:ss.
            ccu.wifiSetState("restartet at "+new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(System.currentTimeMillis()));
            onServiceMsg("restarted WiFi module");
            return new RestartWifiModuleResponse(true);
        } catch (RrException e)
        {
            onServiceErrorMsg("restart wifi module " + e.getMessage());
            // e.result() carries the failure code back to the client inside the response.
            return new RestartWifiModuleResponse(e.result());
        }
    }

    public void onServiceErrorMsg(String msg)
    {
        ccu.logErr("[WIFI CCU]" + Formatter.indent(msg));
    }

    public void onServiceMsg(String msg)
    {
        ccu.log("[WIFI CCU]" + Formatter.indent(msg));
    }

    public void onServiceOffline()
    {
        // Clears the authorization state inherited from AccessControlRootImpl so it does not
        // outlast the service going offline.
        this.isAuthorized = false;
        onServiceMsg("services offline");
    }

    public void onServiceOnline()
    {
        onServiceMsg("services online");
    }

    /**
     * Only the SSID is logged, never the passphrase.
     */
    public SetWifiCredentialsResponse onSetWifiCredentials(String ssid, String passphrase) {
        try
        {
            ccu.wifiSetSsidAndPassohrase(passphrase, ssid);
            onServiceMsg("set WiFi passphrase and SSID '" + ssid + "'");
            return new SetWifiCredentialsResponse(true);
        } catch (RrException e)
        {
            onServiceErrorMsg("set wifi credentials" + e.getMessage());
            return new SetWifiCredentialsResponse(e.result());
        }
    }
}
