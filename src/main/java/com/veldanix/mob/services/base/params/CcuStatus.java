/*
 * Holds the CCU's identifier, LED brightness, memory figures and UTC system time for JSON transfer
 * under the tag constants below. A new instance has only the time set, to 0. verify therefore
 * fails until the other fields are set one by one or setFactoryresetState writes the defaults.
 * verify checks presence and non-negative values field by field, and toString pretty-prints the
 * exposed fields.
 */
package com.veldanix.mob.services.base.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;

public class CcuStatus extends BaseParam {



    /**
     * Public, as is UTC_TAG, so these key names can be used outside the class.
     */
    public static final String CCUID_TAG = "CCUID";
    /**
     * The tag constants are compile-time constants, so the annotations may name them before their
     * declarations further down.
     */
    @Expose
    @SerializedName(CCUID_TAG)
    private String ccuId;
    @Expose
    @SerializedName(LEDBRIGHT_TAG)
    private Integer ledBrightness;
    @Expose
    @SerializedName(MEMORYAVAIL_TAG)
    private Integer memoryAvailable;
    @Expose
    @SerializedName(MEMORYUSED_TAG)
    private Integer memoryUsed;
    @Expose
    @SerializedName(UTC_TAG)
    private Long utcSystemTime;

    /**
     * Factory defaults: 262144 available and 131072 used, so used is half of available.
     */
    private final static Integer DEFAULTMEMORYAVAILABLE = 256 * 1024;
    private final static Integer DEFAULTMEMORYUSED = 128 * 1024;
    private final static Integer DEFAULTLEDBRIGHT = 70;
    /**
     * The constructor also sets this value, so the time is present even before a reset.
     */
    private final static Long DEFAULT_UTC_TIME = 0L;

    private static final String LEDBRIGHT_TAG = "LEDBright";
    private static final String MEMORYAVAIL_TAG = "MemoryMaxAvail";
    private static final String MEMORYUSED_TAG = "MemoryUsed";
    public static final String UTC_TAG = "UtcSystemTime";

    /**
     * Identifier written by setFactoryresetState.
     */
    public final static String DEFCCUID = "CCU2019150512";

    /**
     * Returns the same value as getCcuId.
     */
    public String ccuId(){return ccuId;}
    public String getCcuId() {
        return ccuId;
    }

    public Integer getLedBrightness() {
        return ledBrightness;
    }

    public Integer getMemoryAvailable() {
        return memoryAvailable;
    }

    public Integer getMemoryUsed() {
        return memoryUsed;
    }

    public Long getUtcSystemTime() { return    utcSystemTime;}

    public void setCcuId(String ccuId){this.ccuId = ccuId;}

    /**
     * Overwrites every field, after which verify passes: all the numbers are non-negative and the
     * identifier is non-empty.
     */
    public void setFactoryresetState(){
        memoryAvailable = DEFAULTMEMORYAVAILABLE;
        memoryUsed = DEFAULTMEMORYUSED;
        ledBrightness = DEFAULTLEDBRIGHT;
        utcSystemTime = DEFAULT_UTC_TIME;
        ccuId = DEFCCUID;
    }

    public void setLedBrightness(Integer bright) {
        ledBrightness = bright; }

    public void setMemoryAvailable(Integer value){memoryAvailable = value;}

    public void setMemoryUsed(Integer value) {
        memoryUsed = value;
    }

    public void setUtcSystemTime(Long sysTime) {
        this.utcSystemTime = sysTime; }

    /**
     * Only the time gets a value here; the other fields stay null.
     */
    public CcuStatus(){
        utcSystemTime = DEFAULT_UTC_TIME;
    }

    @Override
    public String toString() {
        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting().excludeFieldsWithoutExposeAnnotation();
        final Gson gson = builder.create();
        return gson.toJson(this);
    }

    /**
     * Checks memoryAvailable, memoryUsed, ledBrightness, utcSystemTime and ccuId in that order,
     * and throws on the first failure. A null field throws MobProtocolArg, while a negative number
     * or an empty identifier throws MobProtocolData. Zero is accepted everywhere. The time is
     * checked only for presence, so -5 fails for LEDBright but passes for UtcSystemTime.
     */
    @Override
    public void verify() throws RrProtocolException {

        if (memoryAvailable==null)
        {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + MEMORYAVAIL_TAG + " does not exist");
        }
        if (memoryAvailable<0){
            throw new MobProtocolData("value " + this.getClass().getSimpleName() + "." + MEMORYAVAIL_TAG + " less than 0");
        }
        if (memoryUsed==null)
        {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + MEMORYUSED_TAG + " does not exist");
        }
        if (memoryUsed<0){
            throw new MobProtocolData("value " + this.getClass().getSimpleName() + "." + MEMORYUSED_TAG + " less than 0");
        }
        if (ledBrightness==null)
        {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + LEDBRIGHT_TAG + " does not exist");
        }
        if (ledBrightness<0){
            throw new MobProtocolData("value " + this.getClass().getSimpleName() + "." + LEDBRIGHT_TAG + " less than 0");
        }
        if (utcSystemTime == null) {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + UTC_TAG + " does not exist");
        }
        if (ccuId==null){
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + CCUID_TAG + " does not exist");
        }
        if (ccuId.length()==0){
            throw new MobProtocolData("empty " + this.getClass().getSimpleName() + "." + CCUID_TAG);
        }
    }
}
