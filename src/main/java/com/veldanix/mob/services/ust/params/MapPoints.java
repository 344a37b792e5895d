/*
 * Holds two six-entry support-point tables, an integer RPM table and a decimal TH table on a 0.1
 * grid, for Gson transfer, copying and checks. Objects start empty, hold one table, or copy
 * another instance; factorySettings and shuffle fill both tables, and copyExistingValues and merge
 * bring in tables from another instance. A set request must carry exactly one table, while a get
 * result must carry both, each with six non-null entries.
 */
package com.veldanix.mob.services.ust.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.services.ust.exceptions.UstValueOutOfRange;
import com.veldanix.mob.utils.Randomer;

public class MapPoints extends UstParam {
    /**
     * Both tables must have exactly this many entries for copyExistingValues and the verify
     * methods to accept them. The copy constructor always copies this many slots.
     */
    private final static int MAPPOINTS_ARRAY_LENGTH = 6;

    private final static String FCIC_RPM_SUPP_POINTS_TAG = "FCIC_RPM_SuppPoints";
    private final static String FCIC_TH_SUPP_POINTS_TAG = "FCIC_TH_SuppPoints";

    public final static int MAP_POINTS_RPM_MIN = 0;
    public final static int MAP_POINTS_RPM_MAX = 65535;
    public final static Double MAP_POINTS_TH_MIN = 0D;
    public final static Double MAP_POINTS_TH_INC = 0.1D;
    /**
     * Derived from the RPM upper bound as 65535 * 0.1, about 6553.5. It is the inclusive upper
     * limit that verifyAsSetObject checks.
     */
    public final static Double MAP_POINTS_TH_MAX = MAP_POINTS_RPM_MAX * MAP_POINTS_TH_INC;

    /**
     * The tags are the JSON member names, and Expose lets a Gson built with
     * excludeFieldsWithoutExposeAnnotation include the field.
     */
    @SerializedName(FCIC_RPM_SUPP_POINTS_TAG)
    @Expose
    private Integer[] fcIcRpmSuppPoints;
    @SerializedName(FCIC_TH_SUPP_POINTS_TAG)
    @Expose
    private Double[] fcIcThSuppPoints;

    public MapPoints() {
        super();
    }

    /**
     * Copies each non-null table into a new array, so later writes to one instance are not seen by
     * the other. A source table shorter than six makes arraycopy throw IndexOutOfBoundsException,
     * and a longer one is cut to its first six entries.
     */
    public MapPoints(MapPoints other) {
        super();
        if (other.fcIcRpmSuppPoints != null) {
            this.fcIcRpmSuppPoints = new Integer[MAPPOINTS_ARRAY_LENGTH];
            System.arraycopy(other.fcIcRpmSuppPoints, 0, this.fcIcRpmSuppPoints, 0, MAPPOINTS_ARRAY_LENGTH);
        }
        if (other.fcIcThSuppPoints != null) {
            this.fcIcThSuppPoints = new Double[MAPPOINTS_ARRAY_LENGTH];
            System.arraycopy(other.fcIcThSuppPoints, 0, this.fcIcThSuppPoints, 0, MAPPOINTS_ARRAY_LENGTH);
        }
    }

    /**
     * Keeps the caller's array itself, not a copy, and leaves the other table null.
     * verifyAsSetObject accepts such an object because exactly one table is present.
     */
    public MapPoints(Integer[] fcIcRpmSuppPoints) {
        super();
        this.fcIcRpmSuppPoints = fcIcRpmSuppPoints;
    }

    public MapPoints(Double[] fcIcThSuppPoints) {
        super();
        this.fcIcThSuppPoints = fcIcThSuppPoints;
    }

    @Override
    public void copyExistingValues(UstParam srcFrom) {
        // A source of another UstParam subtype is ignored without error.
        if (!(srcFrom instanceof MapPoints)) {
            return;
        }

        MapPoints mapPoints = (MapPoints) srcFrom;
        // Only a six-entry source table is taken, so a null or wrongly sized table leaves this
        // instance's table unchanged. An existing target array is reused, so it needs at least six
        // slots or arraycopy throws.
        if (mapPoints.fcIcRpmSuppPoints != null && mapPoints.fcIcRpmSuppPoints.length == MAPPOINTS_ARRAY_LENGTH) {
            if (this.fcIcRpmSuppPoints == null) {
                this.fcIcRpmSuppPoints = new Integer[MAPPOINTS_ARRAY_LENGTH];
            }
            System.arraycopy(mapPoints.fcIcRpmSuppPoints, 0, this.fcIcRpmSuppPoints, 0, MAPPOINTS_ARRAY_LENGTH);
        }
        if (mapPoints.fcIcThSuppPoints != null && mapPoints.fcIcThSuppPoints.length == MAPPOINTS_ARRAY_LENGTH) {
            if (this.fcIcThSuppPoints == null) {
                this.fcIcThSuppPoints = new Double[MAPPOINTS_ARRAY_LENGTH];
            }
            System.arraycopy(mapPoints.fcIcThSuppPoints, 0, this.fcIcThSuppPoints, 0, MAPPOINTS_ARRAY_LENGTH);
        }
    }

    @Override
    public void factorySettings() {
        // Both tables rise strictly and lie inside the ranges verifyAsSetObject checks, for
        // example 8000 <= 65535 and 70 <= about 6553.5.
        fcIcRpmSuppPoints = new Integer[] { 1000, 2000, 3000, 4000, 6000, 8000 };
        fcIcThSuppPoints = new Double[] { 2D, 5D, 10D, 20D, 40D, 70D };
    }

    /**
     * Allocates a table if none exists, then overwrites all six entries with independent random
     * values bounded by MAP_POINTS_RPM_MIN and MAP_POINTS_RPM_MAX. The result therefore need not
     * be in order.
     */
    public void fcicRpmSuppPointsShuffle() {
        if (fcIcRpmSuppPoints == null) {
            fcIcRpmSuppPoints = new Integer[MAPPOINTS_ARRAY_LENGTH];
        }
        for (int i = 0; i < MAPPOINTS_ARRAY_LENGTH; i++) {
            fcIcRpmSuppPoints[i] = Randomer.randRangeInt(MAP_POINTS_RPM_MIN, MAP_POINTS_RPM_MAX);
        }
    }

    public void fcicThSuppPointsShuffle() {
        if (fcIcThSuppPoints == null) {
            fcIcThSuppPoints = new Double[MAPPOINTS_ARRAY_LENGTH];
        }
        for (int i = 0; i < MAPPOINTS_ARRAY_LENGTH; i++) {
            // Each entry is drawn between 0 and about 6553.5 on the 0.1 grid.
            fcIcThSuppPoints[i] = Randomer.randomMultipleOf(MAP_POINTS_TH_MIN, MAP_POINTS_TH_MAX, MAP_POINTS_TH_INC);
        }
    }

    public Integer[] getFcIcRpmSuppPoints() {
        return fcIcRpmSuppPoints;
    }

    public Double[] getFcIcThSuppPoints() {
        return fcIcThSuppPoints;
    }

    @Override
    public boolean isEmpty() {
        // True only when neither table is set. A single table, even one of the wrong length,
        // counts as not empty.
        return fcIcRpmSuppPoints == null && fcIcThSuppPoints == null;
    }

    /**
     * Takes each table the argument has set by sharing its array reference, so later changes to
     * the argument's arrays show here too. Null tables in the argument keep this object's values.
     */
    public void merge(MapPoints mapPoints) {
        if (mapPoints.fcIcRpmSuppPoints != null) {
            this.fcIcRpmSuppPoints = mapPoints.fcIcRpmSuppPoints;
        }
        if (mapPoints.fcIcThSuppPoints != null) {
            this.fcIcThSuppPoints = mapPoints.fcIcThSuppPoints;
        }
    }

    public MapPoints setFcIcRpmSuppPoints(Integer[] fcIcRpmSuppPoints) {
        this.fcIcRpmSuppPoints = fcIcRpmSuppPoints;
        return this;
    }

    public MapPoints setFcIcThSuppPoints(Double[] fcIcThSuppPoints) {
        this.fcIcThSuppPoints = fcIcThSuppPoints;
        return this;
    }

    @Override
    public void shuffle() {
        fcicRpmSuppPointsShuffle();
        fcicThSuppPointsShuffle();
    }

    @Override
    public void verifyAsSetObject() throws MobProtocolArg, MobProtocolData, UstValueOutOfRange {
        // A set request must carry exactly one of the two tables, so none or both raise
        // MobProtocolArg.
        if (fcIcRpmSuppPoints == null && fcIcThSuppPoints == null) {
            throw new MobProtocolArg("set request of MAP_Points contains no data");
        }
        if (fcIcRpmSuppPoints != null && fcIcThSuppPoints != null) {
            throw new MobProtocolArg("set request of MAP_Points contains data for FCIC_RPM_SuppPoints and FCIC_TH_SuppPoints");
        }

        // The index serves whichever branch runs, since the two branches exclude each other.
        int i = 0;
        if (fcIcRpmSuppPoints != null) {
            if (fcIcRpmSuppPoints.length != MAPPOINTS_ARRAY_LENGTH) {
                throw new MobProtocolData("MAP_Points.FCIC_RPM_SuppPoints wrong array size");
            }
            while (i < MAPPOINTS_ARRAY_LENGTH) {
                // Null is checked first because the range test unboxes the element and would throw
                // NullPointerException on null.
                if (fcIcRpmSuppPoints[i] == null) {
                    throw new MobProtocolData("MAP_Points.FCIC_RPM_SuppPoints array memeber is empty");
                }
                if (fcIcRpmSuppPoints[i] < MAP_POINTS_RPM_MIN || fcIcRpmSuppPoints[i] > MAP_POINTS_RPM_MAX) {
                    throw new UstValueOutOfRange("MAP_Points.FCIC_RPM_SuppPoints out of range");
                }
                i++;
            }
        } else {
            // Reached only when the RPM table is null, and the checks above then guarantee that
            // the TH table is non-null.
            if (fcIcThSuppPoints.length != MAPPOINTS_ARRAY_LENGTH) {
                throw new MobProtocolData("MAP_Points.FCIC_TH_SuppPoints wrong array size");
            }
            while (i < MAPPOINTS_ARRAY_LENGTH) {
                if (fcIcThSuppPoints[i] == null) {
                    throw new MobProtocolData("MAP_Points.FCIC_TH_SuppPoints array memeber is empty");
                }
                // Bounds are inclusive: 0 and the derived maximum pass, while -0.1 raises
                // UstValueOutOfRange. The 0.1 step is not checked, so 2.05 is accepted.
                if (fcIcThSuppPoints[i] < MAP_POINTS_TH_MIN || fcIcThSuppPoints[i] > MAP_POINTS_TH_MAX) {
                    throw new UstValueOutOfRange("MAP_Points.FCIC_TH_SuppPoints out of range");
                }
                i++;
            }
        }
    }

    @Override
    public void verifyGetResult() throws MobProtocolArg, MobProtocolData {
        // A get result must contain both tables, each with six non-null entries. Unlike
        // verifyAsSetObject, this check does not test values against their ranges.
        if (fcIcRpmSuppPoints == null) {
            throw new MobProtocolArg("empty MAP_Points.FCIC_RPM_SuppPoints");
        }
        if (fcIcRpmSuppPoints.length != MAPPOINTS_ARRAY_LENGTH) {
            throw new MobProtocolData("MAP_Points.FCIC_RPM_SuppPoints wrong array size");
        }
        for (int i = 0; i < MAPPOINTS_ARRAY_LENGTH; i++) {
            if (fcIcRpmSuppPoints[i] == null) {
                throw new MobProtocolData("MAP_Points.FCIC_RPM_SuppPoints array memeber is empty");
            }
        }

        if (fcIcThSuppPoints == null) {
            throw new MobProtocolArg("empty MAP_Points.FCIC_TH_SuppPoints");
        }
        if (fcIcThSuppPoints.length != MAPPOINTS_ARRAY_LENGTH) {
            throw new MobProtocolData("MAP_Points.FCIC_TH_SuppPoints wrong array size");
        }
        for (int i = 0; i < MAPPOINTS_ARRAY_LENGTH; i++) {
            if (fcIcThSuppPoints[i] == null) {
                throw new MobProtocolData("MAP_Points.FCIC_TH_SuppPoints array memeber is empty");
            }
        }
    }
}
