/*
 * Records operating hours as a total plus two arrays of per-area hours, keyed "Total",
 * "2StrokeLoadAreas" and "4StrokeLoadAreas". verify requires the total and at least one array.
 * Each array that is present must have its fixed length of 6 or 3 and no null element.
 * setFactoryresetState fills all three with random values between 200 and 1200, creating arrays
 * only when they are null.
 */
package com.veldanix.mob.services.base.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.utils.Randomer;

public class OperationHours extends BaseParam {



    private static final String TOTAL_TAG = "Total";
    private static final String TWOSTROKE_TAG = "2StrokeLoadAreas";
    private static final String FOURSTROKE_TAG = "4StrokeLoadAreas";
    /**
     * Fixed array lengths that verify enforces and setFactoryresetState fills.
     */
    private static final int TWOSTROKE_VECTOR_SIZE=6;
    private static final int FOURSTROKE_VECTOR_SIZE=3;


    @Expose
    @SerializedName(FOURSTROKE_TAG)
    private Double[] fourStroke;
    @Expose
    @SerializedName(TOTAL_TAG)
    private Double total;
    @Expose
    @SerializedName(TWOSTROKE_TAG)
    private Double[] twoStroke;

    /**
     * Bounds passed to Randomer for every generated value.
     */
    private static final Double OPERATIONAL_MIN = 200.;
    private static final Double OPERATIONAL_MAX = 1200.;

    public Double[] getFourStroke() { return   fourStroke; }
    public Double getTotal() {
        return total;
    }
    public Double[] getTwoStroke() {return twoStroke; }
    /**
     * Existing arrays are refilled in place rather than replaced, so a reference a caller already
     * holds sees the new values.
     */
    public void setFactoryresetState(){
        total = Randomer.randRangeDouble(OPERATIONAL_MIN,OPERATIONAL_MAX);
        if (twoStroke ==null) {twoStroke = new Double[TWOSTROKE_VECTOR_SIZE];}
        for (int i=0;i<TWOSTROKE_VECTOR_SIZE;++i){
            twoStroke[i] = Randomer.randRangeDouble(OPERATIONAL_MIN,OPERATIONAL_MAX);
        }
        if (fourStroke ==null) {fourStroke = new Double[FOURSTROKE_VECTOR_SIZE];}
        for (int i=0;i<FOURSTROKE_VECTOR_SIZE;++i){
            fourStroke[i] = Randomer.randRangeDouble(OPERATIONAL_MIN,OPERATIONAL_MAX);
        }


    }

    public void setFourStroke(Double[] fourStrokeHours) {
        this.fourStroke = fourStrokeHours;
    }

    public void setTotal(Double after_demo) {
        this.total = after_demo;
    }

    public void setTwoStroke(Double[] twoStrokeHours) {
        this.twoStroke = twoStrokeHours;
    }

    public OperationHours() {
    }
    /**
     * Checks the total first, then that at least one array exists, then each array that is
     * present. A twoStroke of five values throws MobProtocolData "invalid number of values in
     * OperationHours.2StrokeLoadAreas". A fourStroke of {1.0, null, 2.0} throws MobProtocolArg
     * "empty element ...". A null twoStroke with a valid fourStroke passes.
     */
    @Override
    public void verify() throws MobProtocolArg, MobProtocolData {
        if (total==null){
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + TOTAL_TAG + " does not exist");
        }
        // Both arrays missing is an error; either one alone is enough.
        if (twoStroke==null & fourStroke==null){
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + TWOSTROKE_TAG + " and " + FOURSTROKE_TAG + " both do not exist");
        }
        if (twoStroke!=null){
            if (twoStroke.length!=TWOSTROKE_VECTOR_SIZE ) {
                throw new MobProtocolData("invalid number of values in " + this.getClass().getSimpleName() + "." + TWOSTROKE_TAG);
            }
            for (Double value:twoStroke){
                if (value==null){
                    throw new MobProtocolArg("empty element " + this.getClass().getSimpleName() + "." + TWOSTROKE_TAG);
                }
            }
        }

        if (fourStroke!=null){
            if (fourStroke.length!=FOURSTROKE_VECTOR_SIZE ) {
                throw new MobProtocolData("invalid number of values in " + this.getClass().getSimpleName() + "." + FOURSTROKE_TAG);
            }
            for (Double value:fourStroke){
                if (value==null){
                    throw new MobProtocolArg("empty element " + this.getClass().getSimpleName() + "." + FOURSTROKE_TAG);
                }
            }
        }
    }
}
