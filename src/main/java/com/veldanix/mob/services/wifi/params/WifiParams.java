/*
 * Gson-serializable holder for wifi settings. The four @Expose fields map to JSON keys through the
 * tag constants. setFactoryresetState puts all four fields back to their reset values in one call.
 */
package com.veldanix.mob.services.wifi.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WifiParams
{
    @Expose
    @SerializedName(SSID_TAG)
    private String ssid;
    @Expose
    @SerializedName(APPLICATIONPW_TAG)
    private String applicationPW;
    @Expose
    @SerializedName(PASSPHEASE_TAG)
    private String passphrase;
    @Expose
    @SerializedName(WIFISTATE_TAG)
    private String wifiState;

    public String applicationPW() {
        return applicationPW;
    }

    public void setApplicationPW(String applicationPW) {
        this.applicationPW = applicationPW;
    }

    /**
     * Keeps only the given application password and sets the wifi state to "disabled". SSID and
     * passphrase are cleared to null, which Gson leaves out by default when serializing.
     */
    public void setFactoryresetState(String applicationPW)
    {
        this.applicationPW=applicationPW;
        this.wifiState=DEFWIFISTATE;
        this.ssid=null;
        this.passphrase=null;
    }
    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }

    private static final String DEFWIFISTATE="disabled";
    private static final String SSID_TAG="SSID";
    private static final String APPLICATIONPW_TAG="ApplicationPW";
    private static final String PASSPHEASE_TAG="Passphrase";
    private static final String WIFISTATE_TAG="WifiState";
}
