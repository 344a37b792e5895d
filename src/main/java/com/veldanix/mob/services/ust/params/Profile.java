/*
 * Holds a mapping profile as Gson-bound public fields: default level indices paired with per-level
 * value arrays for several control groups, plus map point tables and nested three-level arrays.
 * Array fields start empty and the level defaults start at 3. toString prints the exposed fields
 * through FlatPrinter. verify checks that each checked default lies in the level range and that
 * each matching level list has enough entries.
 */
package com.veldanix.mob.services.ust.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.services.ust.exceptions.UstProfileException;
import com.veldanix.mob.utils.FlatPrinter;

import org.jetbrains.annotations.NotNull;

public class Profile {
    /**
     * These bounds are public, static and not final, so verify reads whatever values they hold
     * when it runs. MAX_LEVEL_COUNT also serves as the minimum number of entries in each checked
     * level array.
     */
    public static int MIN_LEVEL_COUNT = 1;
    public static int MAX_LEVEL_COUNT = 5;

    /**
     * Unlike the other arrays, this field has no initializer, so it is null until assigned despite
     * the NotNull annotation. verify does not check it.
     */
    @SerializedName("mapPointsFcIcThSuppPoints")
    @Expose
    public @NotNull Double[] mapPointsFcIcThSuppPoints;
    @SerializedName("fcParamsAcceleration")
    @Expose
    public @NotNull Double[] fcParamsAcceleration = new Double[0];
    @SerializedName("fcParamsAdjustPoints")
    @Expose
    public @NotNull Double[][][] fcParamsAdjustPoints = new Double[0][0][0];
    @SerializedName("mapPointsFcIcRpmSuppPoints")
    @Expose
    public @NotNull Integer[] mapPointsFcIcRpmSuppPoints = new Integer[0];
    @SerializedName("tcParamIgnitionTimingDefaultLevel")
    @Expose
    public @NotNull Integer tcParamIgnitionTimingDefaultLevel = 3;
    @SerializedName("tcParamIgnitionTimingLevels")
    @Expose
    public @NotNull Double[] tcParamIgnitionTimingLevels = new Double[0];
    @SerializedName("lcParamsDefaultLevel")
    @Expose
    public @NotNull Integer lcParamsDefaultLevel = 3;
    @SerializedName("lcParamsLevels")
    @Expose
    public @NotNull LcParams[] lcParamsLevels = new LcParams[0];
    @SerializedName("icParamsAccelerationDefaultLevel")
    @Expose
    public @NotNull Integer icParamsAccelerationDefaultLevel = 3;
    @SerializedName("icParamsAccelerationLevels")
    @Expose
    public @NotNull Double[] icParamsAccelerationLevels = new Double[0];
    @SerializedName("icParamsAdjustPointsDefaultLevel")
    @Expose
    public @NotNull Integer icParamsAdjustPointsDefaultLevel = 3;
    @SerializedName("icParamsAdjustPointsLevels")
    @Expose
    public @NotNull Double[][][] icParamsAdjustPointsLevels = new Double[0][0][0];
    @SerializedName("qsIGCut")
    @Expose
    public @NotNull Double[] qsIGCut = new Double[0];
    @SerializedName("qsGPADJudgementWidth")
    @Expose
    public @NotNull Double[][][] qsGPADJudgementWidth = new Double[0][0][0];
    @SerializedName("qsGPADJudgementWidthDefault")
    @Expose
    public @NotNull Integer qsGPADJudgementWidthDefault = 3;

    @NotNull
    @Override
    public String toString() {
        // Only Expose-annotated fields are serialised. A null from FlatPrinter becomes the text
        // null, so the NotNull result holds.
        final GsonBuilder gsonBuilder;
        final Gson gson;
        gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gson = gsonBuilder.create();
        final JsonObject jObject = gson.toJsonTree(this, Profile.class).getAsJsonObject();
        String printed = FlatPrinter.toString(jObject);
        if (printed == null)
            printed = "null";
        return printed;
    }

    /**
     * Default levels must lie in 1 to 5 inclusive, and each matching level array must hold at
     * least 5 entries, with longer arrays passing. For example, a default of 3 with five levels
     * passes, a default of 0 or 6 fails, and four levels fail. The first failing check throws, so
     * later checks are not reached. The fc, qs and map point fields are not examined.
     */
    public void verify() throws UstProfileException {
        if (tcParamIgnitionTimingDefaultLevel < Profile.MIN_LEVEL_COUNT || tcParamIgnitionTimingDefaultLevel > Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Unsupported Traction Control Default Position in mapping profile");
        }
        if (tcParamIgnitionTimingLevels.length < Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Bad number of Traction Control Levels in mapping profile");
        }
        if (lcParamsDefaultLevel < Profile.MIN_LEVEL_COUNT || lcParamsDefaultLevel > Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Unsupported Launch Control Default Position in mapping profile");
        }
        if (lcParamsLevels.length < Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Bad number of Launch Control Levels in mapping profile");
        }
        if (icParamsAccelerationDefaultLevel < Profile.MIN_LEVEL_COUNT || icParamsAccelerationDefaultLevel > Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Unsupported Launch IC Acceleration Default Position in mapping profile");
        }
        if (icParamsAccelerationLevels.length < Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Bad number of IC Acceleration Levels in mapping profile");
        }
        if (icParamsAdjustPointsDefaultLevel < Profile.MIN_LEVEL_COUNT || icParamsAdjustPointsDefaultLevel > Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Unsupported Launch IC Acceleration Default Position in mapping profile");
        }
        if (icParamsAdjustPointsLevels.length < Profile.MAX_LEVEL_COUNT) {
            throw new UstProfileException("Bad number of Engine Brake Levels in mapping profile");
        }
    }
}
