/*
 * Quick shifter parameters of a UST upload: the ignition cut values and the shift judgement
 * widths per gear (gear 1 to 5).
 */
package com.veldanix.mob.services.ust.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickShift {
    @SerializedName("qsIGCut")
    @Expose
    public Double[] qsIGCut = new Double[0];
    @Expose
    public Double[] gear1 = new Double[0];
    @Expose
    public Double[] gear2 = new Double[0];
    @Expose
    public Double[] gear3 = new Double[0];
    @Expose
    public Double[] gear4 = new Double[0];
    @Expose
    public Double[] gear5 = new Double[0];
}
