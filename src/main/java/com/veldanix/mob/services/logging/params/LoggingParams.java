/*
 * Groups the CCU mode with a LogStatus as one logging parameter set, exchanged in JSON under
 * CCUMode and LogStatus. The constructor creates an empty LogStatus so the setters can delegate to
 * it. setFactoryResetState replaces that status with a reset one and sets the mode to Idle. verify
 * checks the nested status first, then requires one of the four known modes. toString flattens the
 * exposed fields, nested status included, through FlatPrinter.
 */
package com.veldanix.mob.services.logging.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.exceptions.MobWriteError;
import com.veldanix.mob.utils.FlatPrinter;

public class LoggingParams extends LoggingParam
{
    public static final String CCUMODE_DOWNLOAD = "Download";

    public static final String CCUMODE_IDLE = "Idle";

    public static final String CCUMODE_LIVE = "Live";

    public static final String CCUMODE_LOGGING = "Logging";

    static final String CCUMODE_TAG = "CCUMode";

    /**
     * Holds the same value as CCUMODE_IDLE.
     */
    static final String DEFAULT_LOGGIN_MODE = CCUMODE_IDLE;

    private static final String LOGSTATUS_TAG = "LogStatus";

    @Expose
    @SerializedName(CCUMODE_TAG)
    private String ccuMode;

    @Expose
    @SerializedName(LOGSTATUS_TAG)
    private LogStatus logStatus;

    public LoggingParams()
    {
        logStatus = new LogStatus();
    }

    public static String ccuModeOptionsString()
    {
        return CCUMODE_DOWNLOAD + "|" + CCUMODE_IDLE + "|" + CCUMODE_LOGGING + "|" + CCUMODE_LIVE;
    }

    /**
     * Case sensitive and requires a non-null argument; Live returns false while live returns true.
     */
    public static boolean isInValidCcuMode(String ccuMode)
    {
        return !ccuMode.equals(CCUMODE_DOWNLOAD) && !ccuMode.equals(CCUMODE_IDLE) &&
               !ccuMode.equals(CCUMODE_LOGGING) && !ccuMode.equals(CCUMODE_LIVE);
    }

    public String ccuMode()
    {
        return ccuMode;
    }

    public LogStatus logStatus()
    {
        return logStatus;
    }

    /**
     * logStatus can become null through setLogStatus(null), so both setters check it and throw
     * MobWriteError instead of dereferencing null.
     */
    public void setAutStart(boolean isAutoStart) throws MobWriteError
    {
        if (logStatus == null)
            throw new MobWriteError("can not set isAutoStart");
        logStatus.setAutoStart(isAutoStart);
    }

    public void setCcuMode(String ccuMode)
    {
        this.ccuMode = ccuMode;
    }

    @Override
    public void setFactoryResetState()
    {
        // A fresh LogStatus is created before the reset, so any bucket info in the old one is
        // dropped, unlike a reset of LogStatus alone.
        logStatus = new LogStatus();
        logStatus.setFactoryResetState();
        ccuMode = CCUMODE_IDLE;
    }

    public void setFollowUpTime(Integer followUpTime) throws MobWriteError
    {
        if (logStatus == null)
            throw new MobWriteError("can not set followUpTime");
        logStatus.setFollowUpTime(followUpTime);
    }

    public void setLogStatus(LogStatus logStatus)
    {
        this.logStatus = logStatus;
    }

    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        JsonObject jo = gson.toJsonTree(this, LoggingParams.class).getAsJsonObject();
        return FlatPrinter.toString(jo);
    }

    @Override
    public void verify() throws RrProtocolException
    {
        if (logStatus == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + LOGSTATUS_TAG +
                                     " does not exist");
        // The nested status is verified before the mode, so a bad status is reported even when the
        // mode is also wrong.
        logStatus.verify();
        if (ccuMode == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + CCUMODE_TAG +
                                     " does not exist");
        // Runs only after the null check, since isInValidCcuMode calls equals on its argument.
        if (isInValidCcuMode(ccuMode))
            throw new MobProtocolData("invalid value in " + getClass().getSimpleName() + "." +
                                      CCUMODE_TAG);

    }
}
