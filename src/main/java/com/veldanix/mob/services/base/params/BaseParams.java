/*
 * Groups the CCU status, the vehicle status and the CCU firmware string into one JSON object with
 * the keys "CCUFW", "CCUStatus" and "VehicleStatus". verify checks that both nested objects exist
 * and delegates to their own verify. setFactoryresetState fills all three parts with defaults, and
 * toString prints the exposed fields on one flat line through FlatPrinter.
 */
package com.veldanix.mob.services.base.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.utils.FlatPrinter;
import com.veldanix.mob.utils.MobsdkConfig;

public class BaseParams extends  BaseParam {

    @Expose
    @SerializedName(FIRMWARE_VERSION)
    private String ccuFW;

    @Expose
    @SerializedName(CCUSTATUS_TAG)
    private CcuStatus ccu;

    @Expose
    @SerializedName(VEHICLESTATUS_TAG)
    private VehicleStatus vehicle;

    private static final String CCUSTATUS_TAG = "CCUStatus";
    private static final String VEHICLESTATUS_TAG = "VehicleStatus";
    private static final String FIRMWARE_VERSION = "CCUFW";

    /**
     * Checks CCUStatus before VehicleStatus and stops at the first problem. A null part throws
     * MobProtocolArg, such as "BaseParams.CCUStatus does not exist". Any error thrown by a part's
     * verify passes through unchanged.
     */
    @Override
    public void verify() throws RrProtocolException {

        if (ccu!=null){
            ccu.verify();
        } else {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + CCUSTATUS_TAG + " does not exist");
        }
        if (vehicle!=null){
            vehicle.verify();
        } else {
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + VEHICLESTATUS_TAG + " does not exist");
        }
    }

    /**
     * Creates empty nested objects so the getters and setFactoryresetState start with non-null
     * parts. Their own fields stay unset until they are set or reset, so verify fails on a fresh
     * instance.
     */
    public BaseParams(){
       ccu = new CcuStatus();
       vehicle = new VehicleStatus();
    }




    public String getCcuFwVersion() { return ccuFW;}
    public CcuStatus getCcuState() { return  ccu ;}
    public VehicleStatus getVehicleState() {return  vehicle;}

    public void setCcu(CcuStatus ccu) {
        this.ccu = ccu;
    }

    public void setCcuFw(String ccuFW) {this.ccuFW = ccuFW;}

    /**
     * Resets both nested objects first, then builds the firmware string as "VirtCcu-" followed by
     * the "mobsdk.version" setting.
     */
    public void setFactoryresetState(){
        ccu.setFactoryresetState();
        vehicle.setFactoryresetState();
        ccuFW = "VirtCcu-" + MobsdkConfig.get("mobsdk.version");
    }

    public void setVehicle(VehicleStatus vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        JsonObject jsonObject = gson.toJsonTree(this, BaseParams.class).getAsJsonObject();
        return FlatPrinter.toString(jsonObject);

    }


}
