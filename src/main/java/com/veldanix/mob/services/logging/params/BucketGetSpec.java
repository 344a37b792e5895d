/*
 * Names one log bucket to fetch by source type and a positive number, and serializes them as
 * Source and Number through Gson's expose rules. Objects come from the constructor or from Gson,
 * so fields may be null until verify checks them. verify checks in this order: source present,
 * source CCU or EXT, number present, number above zero. toString renders the exposed fields as
 * pretty-printed JSON.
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

public class BucketGetSpec
{
    private static final String NUMBER_TAG = "Number";
    private static final String SOURCE_CCU = "CCU";
    private static final String SOURCE_EXT = "EXT";
    private static final String SOURCE_TAG = "Source";

    @Expose
    @SerializedName(SOURCE_TAG)
    private String sourceType;

    @Expose
    @SerializedName(NUMBER_TAG)
    private Integer number;

    
    public BucketGetSpec(String sourceType, Integer number)
    {
        this.sourceType = sourceType;
        this.number = number;
    }

    /**
     * Only CCU and EXT pass; ALL, which BucketInfo accepts, is refused here. The argument must not
     * be null, since equals is called on it.
     */
    public static boolean isInValidSourceType(String sourceType)
    {
        return !sourceType.equals(SOURCE_CCU) && !sourceType.equals(SOURCE_EXT);
    }

    public static String sourceTypeOptionsString()
    {
        return SOURCE_CCU + "|" + SOURCE_EXT;
    }

    public Integer number()
    {
        return number;
    }

    public void setNumber(Integer number)
    {
        this.number = number;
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
        // Null was excluded just above, so the static check never sees a null here.
        if (isInValidSourceType(sourceType))
            throw new MobProtocolData(Formatter.errKV(SOURCE_TAG, sourceType, "invalid"));
        if (number == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + NUMBER_TAG +
                                     " does not exist");
        // Zero and negative numbers throw the bucket-does-not-exist error rather than a protocol
        // error, so 1 is the lowest valid bucket number.
        if (number <= 0)
            throw new LoggingBucketDoesNotExist(Formatter.errKV(NUMBER_TAG, number,
                                                      "equals or is less than zero"));
    }
}
