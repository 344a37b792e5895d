/*
 * Holds a battery reading of voltage and a warning level for JSON transfer under the keys
 * "Voltage" and "Warning". verify rejects a reading with either key missing or with an empty
 * warning. setFactoryresetState fills both fields with random values, and toString pretty-prints
 * the exposed fields.
 */
package com.veldanix.mob.services.base.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.utils.Randomer;

public class BatteryStatus extends BaseParam {

    /**
     * Warning levels that setFactoryresetState picks from by random index.
     */
    public static final String[] VALID_WARNINGS = { "none", "low", "critical"};
    private static final String WARNING_TAG = "Warning";
    private static final String VOLTAGE_TAG = "Voltage";

    @Expose
    @SerializedName(VOLTAGE_TAG)
    protected Double voltage;
    @Expose
    @SerializedName(WARNING_TAG)
    protected String warning;


    /**
     * Checks voltage, then warning presence, then warning length, so a reading missing both
     * reports only "BatteryStatus.Voltage does not exist". A missing key throws MobProtocolArg and
     * an empty warning throws MobProtocolData.
     */
    @Override
    public void verify() throws MobProtocolArg, MobProtocolData {
        if (voltage == null){
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + VOLTAGE_TAG + " does not exist");
        }
        if (warning==null){
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + WARNING_TAG + " does not exist");
        }
        if (warning.length()==0){
            throw new MobProtocolData("empty " + this.getClass().getSimpleName() + "." + WARNING_TAG);
        }
    }

    public BatteryStatus(){        }

    public Double getVoltage() { return  voltage; }

    public String getWarning()  { return  warning;}

    /**
     * Voltage comes from Randomer over 0.1 to 13.0. The warning index range passed is 0 to
     * length-1, which is 0 to 2 for the three levels.
     */
    public void setFactoryresetState(){
        voltage = Randomer.randRangeDouble(0.1,13.0);
        warning = VALID_WARNINGS[Randomer.randRangeInt(0,VALID_WARNINGS.length-1)];
    }

    public void setVoltage(Double power_amps) {
        this.voltage = power_amps;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /**
     * Produces pretty-printed JSON with only the exposed fields, for example {"Voltage": 12.5,
     * "Warning": "low"} laid out over several lines.
     */
    @Override
    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }
}
