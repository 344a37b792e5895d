/*
 * Holds the LC parameter group as a 16-bit-range speed value and two fractional treatment values,
 * each nullable and mapped to JSON keys through Gson annotations. The copy constructor,
 * copyExistingValues and merge overwrite fields only with non-null values from another object, so
 * a partial object can patch a full one. The shuffle method and factorySettings set all three
 * fields. Unlike the IC group, a set request here must carry all three values within range, and a
 * get result must carry all three.
 */
package com.veldanix.mob.services.ust.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.services.ust.exceptions.UstValueOutOfRange;
import com.veldanix.mob.utils.Randomer;

import org.jetbrains.annotations.NotNull;

/**
 * Parameters, grouped into LC_Param object.
 * <ul>
 * <li>{@link #speedHold} - LC "hold the speed" value, -32768...32767.</li>
 * <li>{@link #retTreatDNE} - Retinotopic treatment DNE value, 0...1,9921875,
 * 0,0078125 step.</li>
 * <li>{@link #retTreatIntTim} - Retinotopic treatment Integration time,
 * 0...1,9921875, 0,0078125 step.</li>
 * </ul>
 */

public class LcParams extends UstParam {
    private static final String RET_TREAT_DNE_TAG = "RetTreatDNE";
    private static final String RET_TREAT_INT_TIM_TAG = "RetTreatIntTim";
    /**
     * These are the signed 16-bit limits, so 40000 or -40000 fail verifyAsSetObject.
     */
    public static final int SPEED_HOLD_MAX = 32767;
    public static final int SPEED_HOLD_MIN = -32768;
    private static final String SPEED_HOLD_TAG = "SpeedHold";

    /**
     * DNE runs from 0 in steps of 0.0078125 up to 255 steps, 1.9921875.
     */
    public static final Double RET_TREAT_DNE_INC = 0.0078125;
    public static final Double RET_TREAT_DNE_MAX = 1.9921875;
    public static final Double RET_TREAT_DNE_MIN = 0.0;

    /**
     * The integration-time limits alias the DNE limits, so both values share one range and step.
     */
    public static final Double LC_TREATMENT_TIMER_INC = RET_TREAT_DNE_INC;
    public static final Double LC_TREATMENT_TIMER_MAX = RET_TREAT_DNE_MAX;
    public static final Double LC_TREATMENT_TIMER_MIN = RET_TREAT_DNE_MIN;

    /**
     * A null field means "absent": isEmpty, the copy and merge methods and both verify methods
     * rely on that.
     */
    @Expose
    @SerializedName(SPEED_HOLD_TAG)
    private Integer speedHold;

    @Expose
    @SerializedName(RET_TREAT_DNE_TAG)
    private Double retTreatDNE;

    @Expose
    @SerializedName(RET_TREAT_INT_TIM_TAG)
    private Double retTreatIntTim;

    /**
     * Constructor from JSON.
     */
    public LcParams() {
        super();
    }

    /**
     * A null source field leaves the new field null rather than applying a default.
     */
    public LcParams(LcParams lcParams) {
        Integer sample = lcParams.speedHold;
        if (sample != null) {
            this.speedHold = sample;
        }
        Double sampleDouble = lcParams.retTreatDNE;
        if (sampleDouble != null) {
            this.retTreatDNE = sampleDouble;
        }
        sampleDouble = lcParams.retTreatIntTim;
        if (sampleDouble != null) {
            this.retTreatIntTim = sampleDouble;
        }
    }

    /**
     * Constructor.
     *
     * @param speedHold
     *            - "hold the speed" value.
     * @param retTreatDNE
     *            - Retinotopic treatment DNE value.
     * @param retTreatIntTim
     *            - Retinotopic treatment Integration time.
     */
    public LcParams(Integer speedHold, Double retTreatDNE, Double retTreatIntTim) {
        this.speedHold = speedHold;
        this.retTreatDNE = retTreatDNE;
        this.retTreatIntTim = retTreatIntTim;
    }

    /*
     * Copies non-null values of its parameters into 'this'.
     */
    @Override
    public void copyExistingValues(UstParam neuStarParam) {
        // An argument that is not an LcParams, including null, is ignored without error.
        if (!(neuStarParam instanceof LcParams)) {
            return;
        }
        LcParams lcParams = (LcParams) neuStarParam;
        Integer sample = lcParams.speedHold;
        if (sample != null) {
            this.speedHold = sample;
        }
        Double sampleDouble = lcParams.retTreatDNE;
        if (sampleDouble != null) {
            this.retTreatDNE = sampleDouble;
        }
        sampleDouble = lcParams.retTreatIntTim;
        if (sampleDouble != null) {
            this.retTreatIntTim = sampleDouble;
        }
    }

    @Override
    public void factorySettings() {
        // Each factory value lies inside its validated range, so factorySettings followed by
        // verifyAsSetObject passes.
        speedHold = 0;
        retTreatDNE = 1.0;
        retTreatIntTim = 1.0;
    }

    public Double getRetTreatDNE() {
        return retTreatDNE;
    }

    public Double getRetTreatIntTim() {
        return retTreatIntTim;
    }

    public Integer getSpeedHold() {
        return speedHold;
    }

    @Override
    public boolean isEmpty() {
        // Returns true only when all three fields are null.
        return !(speedHold != null || retTreatDNE != null || retTreatIntTim != null);
    }

    /**
     * This behaves the same as copyExistingValues, but it takes an LcParams directly, so it has no
     * type check.
     */
    public void merge(@NotNull LcParams lcParams) {
        Integer sample = lcParams.speedHold;
        if (sample != null) {
            this.speedHold = sample;
        }
        Double sampleDouble = lcParams.retTreatDNE;
        if (sampleDouble != null) {
            this.retTreatDNE = sampleDouble;
        }
        sampleDouble = lcParams.retTreatIntTim;
        if (sampleDouble != null) {
            this.retTreatIntTim = sampleDouble;
        }
    }

    @Override
    public void shuffle() {
        // Every field gets a value within the limits that verifyAsSetObject enforces, so a
        // shuffled object passes both verify methods.
        this.speedHold = Randomer.randRangeInt(SPEED_HOLD_MIN, SPEED_HOLD_MAX);
        this.retTreatDNE = Randomer.randomMultipleOf(RET_TREAT_DNE_MIN, RET_TREAT_DNE_MAX, RET_TREAT_DNE_INC);
        this.retTreatIntTim = Randomer.randomMultipleOf(LC_TREATMENT_TIMER_MIN, LC_TREATMENT_TIMER_MAX,
                LC_TREATMENT_TIMER_INC);
    }

    @Override
    public void verifyAsSetObject() throws MobProtocolArg, MobProtocolData, UstValueOutOfRange {
        // Each field is first checked for null, raising MobProtocolArg, and then for range,
        // raising UstValueOutOfRange. The first failure stops validation. As with IC, the
        // fractional values are checked against their bounds but not their step.
        if (speedHold == null) {
            throw new MobProtocolArg("empty " + "LC_Params." + SPEED_HOLD_TAG);
        }
        if (speedHold < SPEED_HOLD_MIN || speedHold > SPEED_HOLD_MAX) {
            throw new UstValueOutOfRange("LC_Params." + SPEED_HOLD_TAG + " out of range");
        }
        if (retTreatDNE == null) {
            throw new MobProtocolArg("empty " + "LC_Params." + RET_TREAT_DNE_TAG);
        }
        if (retTreatDNE < RET_TREAT_DNE_MIN || retTreatDNE > RET_TREAT_DNE_MAX) {
            throw new UstValueOutOfRange("LC_Params." + RET_TREAT_DNE_TAG + " out of range");
        }
        if (retTreatIntTim == null) {
            throw new MobProtocolArg("empty " + "LC_Params." + RET_TREAT_INT_TIM_TAG);
        }
        if (retTreatIntTim < LC_TREATMENT_TIMER_MIN || retTreatIntTim > LC_TREATMENT_TIMER_MAX) {
            throw new UstValueOutOfRange("LC_Params." + RET_TREAT_INT_TIM_TAG + " out of range");
        }
    }

    @Override
    public void verifyGetResult() throws MobProtocolArg {
        // Only presence is checked here. Values outside the set-request limits still pass.
        if (speedHold == null) {
            throw new MobProtocolArg("empty " + "LC_Params." + SPEED_HOLD_TAG);
        }
        if (retTreatDNE == null) {
            throw new MobProtocolArg("empty " + "LC_Params." + RET_TREAT_DNE_TAG);
        }
        if (retTreatIntTim == null) {
            throw new MobProtocolArg("empty " + "LC_Params." + RET_TREAT_INT_TIM_TAG);
        }
    }
}
