/*
 * Keeps the stored logging settings: auto start, follow-up time and CCU mode, each starting at the
 * defaults defined in LogStatus and LoggingParams. setFactoryResetState restores those same
 * defaults, and toString flattens the exposed fields through FlatPrinter.
 */
package com.veldanix.mob.services.logging.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.utils.FlatPrinter;

public class LogDb extends LoggingParam
{

    /**
     * The defaults are static constants, so a new object and a factory reset produce the same
     * values: auto start false, follow-up time 8, mode Idle.
     */
    @Expose
    @SerializedName(LogStatus.AUTOSTART_TAG)
    private Boolean isAutoStart = LogStatus.DEFAULTISAUTOSTART;

    @Expose
    @SerializedName(LogStatus.FOLLOWUPTIME_TAG)
    private Integer followUpTime = LogStatus.DEFAULTFOLLOWUPTIME;

    @Expose
    @SerializedName(LoggingParams.CCUMODE_TAG)
    private String ccuMode = LoggingParams.CCUMODE_IDLE;

    public Boolean autoStart()
    {
        return isAutoStart;
    }

    public String ccuMode()
    {
        return ccuMode;
    }

    public Integer followUpTime()
    {
        return followUpTime;
    }

    public void setAutoStart(Boolean autoStartStatus)
    {
        isAutoStart = autoStartStatus;
    }

    public void setCcuMode(String ccuMode)
    {
        this.ccuMode = ccuMode;
    }

    @Override
    public void setFactoryResetState()
    {
        isAutoStart = LogStatus.DEFAULTISAUTOSTART;
        followUpTime = LogStatus.DEFAULTFOLLOWUPTIME;
        ccuMode = LoggingParams.CCUMODE_IDLE;
    }

    public void setFollowUpTime(Integer followUpTime)
    {
        this.followUpTime = followUpTime;
    }

    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        JsonObject jo = gson.toJsonTree(this, LogDb.class).getAsJsonObject();
        return FlatPrinter.toString(jo);
    }

    /**
     * Performs no checks, so any value set through the setters, including null, is accepted.
     */
    @Override
    public void verify()
    {
    }

}
