/*
 * Reports how many buckets one source holds, as Source and Count in JSON, and defines the source
 * names that may be used. Unlike the get specs, it accepts ALL beside CCU and EXT, and a count of
 * zero is valid. verify checks presence before value for each field, so the static source test
 * never sees null. LogStatus keeps an array of these and verifies each one.
 */
package com.veldanix.mob.services.logging.params;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.services.logging.exceptions.LoggingBucketDoesNotExist;
import com.veldanix.mob.utils.Formatter;

public class BucketInfo
{
    private static final String COUNT_TAG = "Count";
    /**
     * Public so other classes can refer to these names; EraseAllBucketDataRequest validates its
     * source against this set, so ALL is allowed there.
     */
    public static final String SOURCE_ALL = "ALL";
    public static final String SOURCE_CCU = "CCU";
    public static final String SOURCE_EXT = "EXT";
    private static final String SOURCE_TAG = "Source";

    @Expose
    @SerializedName(SOURCE_TAG)
    private String sourceType;

    @Expose
    @SerializedName(COUNT_TAG)
    private Integer count;

    public BucketInfo(String sourceType, Integer count)
    {
        this.sourceType = sourceType;
        this.count = count;
    }

    /**
     * Expects a non-null argument; ALL or CCU returns false while ccu returns true, since equals
     * is case sensitive.
     */
    public static boolean isInValidSourceType(String sourceType)
    {
        return !sourceType.equals(SOURCE_ALL) && !sourceType.equals(SOURCE_CCU) &&
               !sourceType.equals(SOURCE_EXT);
    }

    public static String sourceTypeOptionsString()
    {
        return SOURCE_CCU + "|" + SOURCE_EXT + "|" + SOURCE_ALL;
    }

    public Integer count()
    {
        return count;
    }

    /**
     * Returns the same field as sourceType().
     */
    public String getSourceType()
    {
        return sourceType;
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public void setSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    public String sourceType()
    {
        return sourceType;
    }

    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create().toJson(this);
    }

    public void verify() throws RrProtocolException
    {
        if (sourceType == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + SOURCE_TAG +
                                     " does not exist");
        if (isInValidSourceType(sourceType))
            throw new MobProtocolData(Formatter.errKV(SOURCE_TAG, sourceType, "invalid value"));
        if (count == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + COUNT_TAG +
                                     " does not exist");
        // Zero passes, so an empty source is valid; only negative counts such as -1 fail.
        if (count < 0)
            throw new LoggingBucketDoesNotExist(Formatter.errKV(COUNT_TAG, count, "less than zero"));
    }
}
