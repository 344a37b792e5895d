/*
 * Identifies one bucket by source type and number, and serves as the base that BucketData extends,
 * so a returned bucket carries the same identity fields as its request. It follows BucketGetSpec's
 * rules but serializes the source under Type rather than Source. verify checks each field's
 * presence before its value and throws the bucket-does-not-exist error for numbers below 1.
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

public class BucketSpec
{
    private static final String NUMBER_TAG = "Number";
    /**
     * The JSON key here is Type, while BucketGetSpec uses Source, so bucket data and get requests
     * name the source field differently.
     */
    private static final String SOURCE_TAG = "Type";

    @Expose
    @SerializedName(SOURCE_TAG)
    private String sourceType;

    @Expose
    @SerializedName(NUMBER_TAG)
    private Integer number;


    public BucketSpec(String sourceType, Integer number)
    {
        this.sourceType = sourceType;
        this.number = number;
    }

    /**
     * Uses literal strings that must stay in step with BucketGetSpec and BucketInfo; the argument
     * must not be null, since equals is called on it.
     */
    public static boolean isInValidSourceType(String sourcetype)
    {
        return !sourcetype.equals("CCU") && !sourcetype.equals("EXT");
    }

    public static String sourceTypeOptionsString()
    {
        return "CCU|EXT";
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
        if (isInValidSourceType(sourceType))
            throw new MobProtocolData(Formatter.errKV(SOURCE_TAG, sourceType, "invalid"));
        if (number == null)
            throw new MobProtocolArg(getClass().getSimpleName() + "." + NUMBER_TAG +
                                     " does not exist");
        // A number of 0 fails here as well as negative numbers.
        if (number <= 0)
            throw new LoggingBucketDoesNotExist(Formatter.errKV(NUMBER_TAG, number,
                                                      "equals or is less than zero"));
    }
}
