/*
 * Holds one vehicle status reading made of a battery status, an array of bike errors, operation
 * hours and a type string, with Gson mapping each field to its JSON key. setFactoryresetState
 * fills every part with new objects or random values, and verify checks that each part is present
 * before calling the part's own verify. BatteryStatus, OperationHours and every BikeError follow
 * the same reset-then-verify pattern, so a reset object is expected to pass verify. toString
 * renders only the annotated fields as a flat string.
 */
package com.veldanix.mob.services.base.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.utils.FlatPrinter;
import com.veldanix.mob.utils.Randomer;

public class VehicleStatus extends BaseParam {

    private static final String BATTERYSTATUS_TAG = "BatteryStatus";
    private static final String BIKEERRORS_TAG = "BikeErrors";
    private static final String OPERATIONHOURS_TAG = "OperationHours";
    private static final String TYPE_TAG = "Type";

    /**
     * Each tag constant serves as the JSON key here and as the field name in verify's messages, so
     * renaming one changes both the wire format and the error text.
     */
    @SerializedName(BATTERYSTATUS_TAG)
    @Expose
    private BatteryStatus batteryStatus;

    @SerializedName(BIKEERRORS_TAG)
    @Expose
    private BikeError[] bikeErrors;

    @SerializedName(OPERATIONHOURS_TAG)
    @Expose
    private OperationHours operationHours;

    @SerializedName(TYPE_TAG)
    @Expose
    private String type;

    public VehicleStatus() {
    }

    public BatteryStatus batteryStatus() {
        return batteryStatus;
    }

    public BikeError[] bikeErrors() {
        return bikeErrors;
    }

    public OperationHours operationHours() {
        return operationHours;
    }

    /**
     * Always replaces the array rather than resizing it; a count of 0 yields an empty array, which
     * verify accepts.
     */
    public void randomBikeErrors() {
        int count = Randomer.randRangeInt(0, 10);
        bikeErrors = new BikeError[count];
        for (int i = 0; i < count; i++) {
            bikeErrors[i] = new BikeError();
            bikeErrors[i].setFactoryresetState();
        }
    }

    public void setBatteryStatus(BatteryStatus batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setBikeErrors(BikeError[] bikeErrors) {
        this.bikeErrors = bikeErrors;
    }

    /**
     * Allocates new BatteryStatus and OperationHours instances on every call, so objects handed in
     * through the setters are dropped, not reset in place.
     */
    @Override
    public void setFactoryresetState() {
        batteryStatus = new BatteryStatus();
        batteryStatus.setFactoryresetState();
        operationHours = new OperationHours();
        operationHours.setFactoryresetState();
        randomBikeErrors();
        // The upper bound passed is VALID_TYPES.length - 1, which is 2 for the three listed types,
        // so the result always indexes an existing entry.
        type = VALID_TYPES[Randomer.randRangeInt(0, VALID_TYPES.length - 1)];
    }

    public void setOperationHours(OperationHours operationHours) {
        this.operationHours = operationHours;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A fresh Gson is built on each call; excluding fields without @Expose keeps the four
        // tagged fields and leaves out anything else in the object.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        JsonObject jo = gson.toJsonTree(this, this.getClass()).getAsJsonObject();
        return FlatPrinter.toString(jo);
    }

    public String type() {
        return type;
    }

    @Override
    public void verify() throws MobProtocolArg, MobProtocolData {
        if (batteryStatus == null) {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + BATTERYSTATUS_TAG + " does not exist");
        }
        batteryStatus.verify();
        if (operationHours == null) {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + OPERATIONHOURS_TAG + " does not exist");
        }
        operationHours.verify();
        if (bikeErrors == null) {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + BIKEERRORS_TAG + " does not exist");
        }
        // A null slot fails even when the other elements are valid, so an array of { error, null }
        // throws before the type is checked.
        for (BikeError bikeError : bikeErrors) {
            if (bikeError == null) {
                throw new MobProtocolArg("empty element in " + this.getClass().getSimpleName() + "." + BIKEERRORS_TAG);
            }
            bikeError.verify();
        }
        if (type == null) {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + TYPE_TAG + " does not exist");
        }
        // A missing type is an argument error, but an empty string is a data error, so callers can
        // tell the two apart by exception class.
        if (type.length() == 0) {
            throw new MobProtocolData("empty element " + this.getClass().getSimpleName() + "." + TYPE_TAG);
        }
    }

    public static final String[] VALID_TYPES = {
            "SDR_MY20",
            "2stroke_MY20",
            "4stroke_MY20"
    };

}
