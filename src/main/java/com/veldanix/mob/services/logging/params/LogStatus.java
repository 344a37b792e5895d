/*
 * Describes the logging state: whether logging starts automatically, the follow-up time and bucket
 * information per source. It also owns the defaults and JSON tags that LogDb and LoggingParams
 * reuse. A new object has all fields null until setters, Gson or setFactoryResetState fill them.
 * verify requires every field and exactly two valid BucketInfo entries.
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
import com.veldanix.mob.utils.FlatPrinter;
import com.veldanix.mob.utils.Formatter;

public class LogStatus extends LoggingParam
{
    /**
     * Package-visible so LogDb can serialize its fields under the same keys.
     */
    static final String AUTOSTART_TAG = "AutoStart";
    static final String FOLLOWUPTIME_TAG = "FollowUpTime";
    private static final String INFOOFBUCKETS_TAG = "InfoOfBuckets";
    /**
     * Defaults shared with LogDb and applied by setFactoryResetState.
     */
    static final Boolean DEFAULTISAUTOSTART = false;
    static final Integer DEFAULTFOLLOWUPTIME = 8;

    @Expose
    @SerializedName(AUTOSTART_TAG)
    private Boolean isAutoStart;

    @Expose
    @SerializedName(FOLLOWUPTIME_TAG)
    private Integer followUpTime;

    @Expose
    @SerializedName(INFOOFBUCKETS_TAG)
    private BucketInfo[] infoOfBuckets;


    /**
     * Null and values of 0 or less count as invalid; 1 is the smallest valid time.
     */
    public static boolean isFollowUpTimeInValid(Integer followUpTime)
    {
        return followUpTime == null || followUpTime <= 0;
    }

    public Boolean autoStart()
    {
        return isAutoStart;
    }

    public Integer followUpTime()
    {
        return followUpTime;
    }

    public BucketInfo[] getInfoOfLoggingBuckets()
    {
        return infoOfBuckets;
    }

    public void setAutoStart(Boolean autoStartStatus)
    {
        isAutoStart = autoStartStatus;
    }

    @Override
    public void setFactoryResetState()
    {
        isAutoStart = DEFAULTISAUTOSTART;
        followUpTime = DEFAULTFOLLOWUPTIME;
    }

    public void setFollowUpTime(Integer followUpTime)
    {
        this.followUpTime = followUpTime;
    }

    /**
     * A null array throws, while an empty array is ignored and the previous value stays, so this
     * method never stores an empty array.
     */
    public void setInfoOfBuckets(BucketInfo[] infoOfBuckets)
    {
        if (infoOfBuckets == null)
            throw new IllegalArgumentException("infoOfBuckets is null");
        if( infoOfBuckets.length==0)
            return;
        this.infoOfBuckets = infoOfBuckets;
    }

    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        JsonObject jo = gson.toJsonTree(this, LogStatus.class).getAsJsonObject();
        return FlatPrinter.toString(jo);
    }

    @Override
    public void verify() throws RrProtocolException
    {
        if (isAutoStart == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + AUTOSTART_TAG +
                                     " does not exist");

        if (followUpTime == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + FOLLOWUPTIME_TAG +
                                     " does not exist");
        // Checked only after the null test, since unboxing null would throw.
        if (followUpTime <= 0)
            throw new MobProtocolData(Formatter.errKV(FOLLOWUPTIME_TAG, followUpTime,
                                            "less than or equals zero"));

        if (infoOfBuckets == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + INFOOFBUCKETS_TAG +
                                     " does not exist");
        // Exactly two entries are required; an array of 3 fails, and the message ends with 3.
        if (infoOfBuckets.length != 2)
            throw new MobProtocolData("InfoOfBuckets invalid number of elements " +
                                      infoOfBuckets.length);
        for (BucketInfo bi : infoOfBuckets)
        {
            // Each element is checked for null before its own verify applies BucketInfo's source
            // and count rules.
            if (bi == null)
                throw new MobProtocolData("InfoOfBuckets empty member");
            bi.verify();
        }
    }


}
