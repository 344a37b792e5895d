/*
 * Describes one bike error as a description code and an integer timestamp, serialized under
 * "Description" and "Timestamp". verify requires a non-empty description and a present timestamp.
 * setFactoryresetState picks a random code from ERROR_DESCRIPTIONS and a random timestamp between
 * two bounds, and toString pretty-prints the exposed fields. Instances start empty, so verify
 * fails until the fields are set or reset.
 */
package com.veldanix.mob.services.base.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.utils.Randomer;

public class BikeError extends BaseParam {

    /**
     * Pool of description codes, read only by setFactoryresetState.
     */
    public static  final String[] ERROR_DESCRIPTIONS = {
            "_XAPXCRK", "_XARXIJ1", "_XARXIJ2", "_XARXIG1", "_XARXFLRH", "_XARXFLRL",
        "_XAVXROLLH", "_XAVXROLLL", "_XAVXTHH", "_XAVXTHL", "_XAVXPMH", "_XAVXPML", "_XAVXTWH",
            "_XAVXTWL", "_XAVXTAH", "_XAVXTAL", "_XAVXGPH", "_XAVXGPL", "_XAVXGPPLT", "_XAVXHG1H",
            "_XAVXHG1L", "_XARXHR1H", "_XARXHR1L", "_XARXPCVH", "_XARXPCVL", "_XAVXVB",
            "_XARXFANRH", "_XARXFANRL", "_XAPXTRCPSWH","_XAPXTRCPSWL", "_XAPXTRCPSWP"
            , "_XAPXEEP" };


    private static final String DESCRIPTION_TAG = "Description";
    private static final String TIMESTAMP_TAG = "Timestamp";
    /**
     * Lower and upper bounds handed to Randomer when a timestamp is generated.
     */
    private static final Integer TIMESTAMP_MIN = 1398867678;
    private static final Integer TIMESTAMP_MAX = 1556634078;

    @Expose
    @SerializedName(DESCRIPTION_TAG)
    private String description;

    @Expose
    @SerializedName(TIMESTAMP_TAG)
    private Integer timestamp;

    /**
     * The description is checked before the timestamp. A null description throws MobProtocolArg,
     * an empty one throws MobProtocolData, and a null timestamp throws MobProtocolArg. Any
     * non-null timestamp passes, including values outside the generation bounds.
     */
    @Override
    public void verify() throws MobProtocolArg,MobProtocolData {
        if (description == null){
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + DESCRIPTION_TAG + " does not exist");
        }
        if (description.length()==0){
            throw new MobProtocolData("empty " + this.getClass().getSimpleName() + "." + DESCRIPTION_TAG);
        }
        if (timestamp ==null){
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + TIMESTAMP_TAG + " does not exist");

        }

    }

    public BikeError() {
    }

    public String getDescription() {
        return description;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * With 32 codes the index range passed to Randomer is 0 to 31. The timestamp is drawn between
     * TIMESTAMP_MIN and TIMESTAMP_MAX.
     */
    public void setFactoryresetState() {
        description = ERROR_DESCRIPTIONS[Randomer.randRangeInt(0,ERROR_DESCRIPTIONS.length-1)];
        timestamp = Randomer.randRangeInt(TIMESTAMP_MIN,TIMESTAMP_MAX);
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }
}
