/*
 * Shell-side listener for the wifi client. Each result callback turns the outcome into a one-line
 * message and routes it to onServiceMsg on success or onServiceErrorMsg otherwise. Both of those
 * prefix the message with "[WIFI APP]", indent it with Formatter and write it to the KLogger given
 * at construction.
 */
package com.veldanix.mob.services.wifi.shell;

import com.google.gson.GsonBuilder;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.wifi.WifiClientListener;
import com.veldanix.mob.utils.Formatter;

import org.jetbrains.annotations.Nullable;

public class AppWifi implements WifiClientListener
{
    private final KLogger kLogger;
    public AppWifi(KLogger kLogger)
    {
        this.kLogger = kLogger;
    }

    /**
     * Error results become a generic ServiceResponse carrying the Result.
     */
    public Response errroResponseFactory(Result result)
    {
        return new ServiceResponse(result);
    }

    /**
     * A null vin and a null result are both allowed and are simply left out. For example, success
     * with vin "V1" and no result gives "login success (VIN: V1)". The error text from
     * Formatter.errorMsg follows the VIN with no separator.
     */
    public void onLoginResult(boolean cculoggedin,Result result,String ccuId,@Nullable String vin)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("login ");
        stringBuilder.append(cculoggedin?"success ":"failed ");
        stringBuilder.append(vin!=null?"(VIN: "+vin+")":"");
        stringBuilder.append(result!=null?Formatter.errorMsg(result):"");
        if(cculoggedin)
        {
            onServiceMsg(stringBuilder.toString());
        }
        else
        {
            onServiceErrorMsg(stringBuilder.toString());
        }
    }

    /**
     * Unlike onLoginResult, this and the other result callbacks read result.getResponseCode()
     * directly, so result must not be null. Any code other than SUCCESS is logged as an error.
     */
    public void onRestartWifiModuleResult(Result result)
    {
        if(result.getResponseCode()==RrResponseCodes.SUCCESS)
        {
            onServiceMsg("restart WiFi modul success");
        }
        else
        {
            onServiceErrorMsg("restart WiFi modul error "+Formatter.errorMsg(result));
        }
    }

    public void onServiceErrorMsg(String msg)
    {
        this.kLogger.logErr("[WIFI APP]" + Formatter.indent(msg));
    }

    public void onServiceMsg(String msg)
    {
        this.kLogger.log("[WIFI APP]"+Formatter.indent(msg));
    }

    public void onServiceOffline()
    {
        onServiceMsg("services offline");
    }

    public void onServiceOnline()
    {
        onServiceMsg("services online");
    }

    public void onSetApplicationPwResult(Result result,String applicationPw)
    {
        if(result.getResponseCode()==RrResponseCodes.SUCCESS)
        {
            onServiceMsg("set application password success");
        }
        else
        {
            onServiceErrorMsg("set application password error "+Formatter.errorMsg(result));
        }
    }
    public void onSetWifiCredentialsResult(Result result,String passhsphrase,String ssid)
    {
        if(result.getResponseCode()==RrResponseCodes.SUCCESS)
        {
            onServiceMsg("set WiFi credentials success");
        }
        else
        {
            onServiceErrorMsg("set WiFi credentials error "+Formatter.errorMsg(result));
        }
    }
    public void onWifiGetCcuIdResult(Result result,String ccuId)
    {
        if(result.getResponseCode()==RrResponseCodes.SUCCESS)
        {
            onServiceMsg("CCU Identifier: "+ccuId);
        }
        else
        {
            onServiceErrorMsg("get CCU Identifier error "+Formatter.errorMsg(result));
        }
    }

    public String toString()
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        return gsonBuilder.create().toJson(this);
    }

}
