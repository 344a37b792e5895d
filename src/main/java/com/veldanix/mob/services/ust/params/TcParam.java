/*
 * Wraps a single optional ignition timing value for Gson transfer, with copying, merging, factory
 * and random values, and checks. Random values are multiples of 1/128 from 0 to 255/128.
 * verifyGetResult only requires the value to be present, while verifyAsSetObject also enforces the
 * range.
 */
package com.veldanix.mob.services.ust.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.services.ust.exceptions.UstValueOutOfRange;
import com.veldanix.mob.utils.FlatPrinter;
import com.veldanix.mob.utils.Randomer;

import org.jetbrains.annotations.NotNull;

public class TcParam extends UstParam {
    private final static String IGNITION_TIMING_TAG = "IgnitionTiming";

    /**
     * The step is 1/128 = 0.0078125, so the maximum 255/128 = 1.9921875 lies 255 steps above zero,
     * and the factory value 1.0 is step 128.
     */
    private final static Double TC_PARAMS_MIN = 0D;
    private final static Double TC_PARAMS_INC = 1D / 128D;
    private final static Double TC_PARAMS_MAX = 255D / 128D;

    @SerializedName(IGNITION_TIMING_TAG)
    @Expose
    private Double ignitionTiming;

    public TcParam() {
        super();
    }

    /**
     * Copying the reference is enough because Double is immutable. A null source value leaves this
     * one null too.
     */
    public TcParam(TcParam other) {
        super();
        if (other.ignitionTiming != null) {
            this.ignitionTiming = other.ignitionTiming;
        }
    }

    public TcParam(Double ignitionTiming) {
        super();
        this.ignitionTiming = ignitionTiming;
    }

    /**
     * Ignores sources of other types and null values, so an existing value is never cleared.
     */
    @Override
    public void copyExistingValues(UstParam srcFrom) {
        if (!(srcFrom instanceof TcParam)) {
            return;
        }

        TcParam tcParam = (TcParam) srcFrom;
        if (tcParam.ignitionTiming != null) {
            this.ignitionTiming = tcParam.ignitionTiming;
        }
    }

    @Override
    public void factorySettings() {
        ignitionTiming = 1.0D;
    }

    public Double getIgnitionTiming() {
        return ignitionTiming;
    }

    @Override
    public boolean isEmpty() {
        return ignitionTiming == null;
    }

    /**
     * Follows the same rule as copyExistingValues but takes only a TcParam. A null argument throws
     * NullPointerException.
     */
    public void merge(TcParam tcParam) {
        if (tcParam.ignitionTiming != null) {
            this.ignitionTiming = tcParam.ignitionTiming;
        }
    }

    @Override
    public void shuffle() {
        ignitionTiming = Randomer.randomMultipleOf(TC_PARAMS_MIN, TC_PARAMS_MAX, TC_PARAMS_INC);
    }

    @NotNull
    @Override
    public String toString() {
        // Serialises only the exposed field, so the output holds just IgnitionTiming. A null
        // FlatPrinter result becomes the text null.
        final GsonBuilder gsonBuilder;
        final Gson gson;
        gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gson = gsonBuilder.create();
        final JsonObject jObject = gson.toJsonTree(this, TcParam.class).getAsJsonObject();
        String printed = FlatPrinter.toString(jObject);
        if (printed == null)
            printed = "null";
        return printed;
    }

    @Override
    public void verifyAsSetObject() throws MobProtocolArg, UstValueOutOfRange {
        // The presence check runs first, so the range comparison never unboxes null. Bounds are
        // inclusive, so 0 and 1.9921875 pass while 2.0 fails, and values off the 1/128 grid are
        // not rejected.
        verifyGetResult();

        if (ignitionTiming < TC_PARAMS_MIN || ignitionTiming > TC_PARAMS_MAX) {
            throw new UstValueOutOfRange("TC_Param.IgnitionTiming out of range");
        }
    }

    @Override
    public void verifyGetResult() throws MobProtocolArg {
        if (this.ignitionTiming == null) {
            throw new MobProtocolArg("empty TC_Param.IgnitionTiming");
        }
    }
}
