/*
 * Holds the IC parameter group as an optional acceleration value, a 6×6 adjust-points matrix and
 * two area adjustments, mapped to JSON keys through Gson annotations. A null field means the value
 * is absent, which lets one object act as a partial set request, a full get result, or a patch.
 * The copy constructor, copyExistingValues and merge layer non-null values from another object
 * onto this one, and the shuffle methods and factorySettings fill values in. Before use,
 * verifyAsSetObject requires exactly one value in range, while verifyGetResult requires all four
 * values and a complete matrix.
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
 * This class describes all possible IC subsystem parameters.
 * <ul>
 * <li>{@link #acceleration} - IC Acceleration value. Only integer multiples of
 * 0,0078125 are allowed.</li>
 * <li>{@link #adjustPoints} - table 6*6 with adjusting points. Only integer
 * multiples of 0,1 are allowed.</li>
 * <li>{@link #adjustAllArea} - IC all area adjusting. Only integer multiples of
 * 0,1 are allowed.</li>
 * <li>{@link #adjustIdleArea} - IC idle area adjusting. Only integer multiples
 * of 0,1 are allowed.</li>
 * </ul>
 */
public class IcParams extends UstParam {
    /**
     * Acceleration runs from 0 in steps of 0.0078125, and the maximum is 255 × 0.0078125 =
     * 1.9921875, giving 256 allowed values.
     */
    public static final Double ACCELERATION_INC = 0.0078125;
    public static final Double ACCELERATION_MAX = 1.9921875;
    public static final Double ACCELERATION_MIN = 0.0;

    private static final String ACCELERATION_TAG = "Acceleration";

    /**
     * The adjust-point range is -128 to 127 tenths, so again 256 values, from -12.8 to 12.7 in
     * steps of 0.1.
     */
    public static final Double ADJUST_POINTS_INC = 0.1;
    public static final Double ADJUST_POINTS_MAX = 12.7;
    public static final Double ADJUST_POINTS_MIN = -12.8;
    private static final String ADJUST_POINTS_TAG = "AdjustPoints";

    /**
     * The all-area and idle-area limits alias the adjust-point limits, so changing an
     * ADJUST_POINTS_* constant changes all three ranges.
     */
    public static final Double ADJUST_ALL_AREA_INC = IcParams.ADJUST_POINTS_INC;
    public static final Double ADJUST_ALL_AREA_MAX = IcParams.ADJUST_POINTS_MAX;
    public static final Double ADJUST_ALL_AREA_MIN = IcParams.ADJUST_POINTS_MIN;
    private static final String ADJUST_ALL_AREA_TAG = "AdjustAllArea";

    public static final Double ADJUST_IDLE_AREA_INC = IcParams.ADJUST_ALL_AREA_INC;
    public static final Double ADJUST_IDLE_AREA_MAX = IcParams.ADJUST_ALL_AREA_MAX;
    public static final Double ADJUST_IDLE_AREA_MIN = IcParams.ADJUST_ALL_AREA_MIN;
    private static final String ADJUST_IDLE_AREA_TAG = "AdjustIdleArea";

    /**
     * Every loop and check in this class uses these fixed dimensions, with the first index bounded
     * by the width and the second by the height.
     */
    private static final int MATRIX_HEIGHT_SIZE = 6;
    private static final int MATRIX_WIDTH_SIZE = 6;

    /**
     * A null field is treated as "not present" by isEmpty, the copy and merge methods, and both
     * verify methods.
     */
    @Expose
    @SerializedName(IcParams.ACCELERATION_TAG)
    private Double acceleration;
    @Expose
    @SerializedName(IcParams.ADJUST_POINTS_TAG)
    private Double[][] adjustPoints;
    @Expose
    @SerializedName(IcParams.ADJUST_ALL_AREA_TAG)
    private Double adjustAllArea;
    @Expose
    @SerializedName(IcParams.ADJUST_IDLE_AREA_TAG)
    private Double adjustIdleArea;

    /**
     * constructor from JSON.
     */
    public IcParams() {
	super();
    }

    /**
     * Copies each non-null field, and copies the matrix cell by cell into a new array so the two
     * objects do not share it. The loops read exactly 6×6 cells, so a non-null source matrix must
     * have at least 6 rows of at least 6 cells.
     */
    public IcParams(@NotNull IcParams icParams) {
	super();
	Double sample;
	sample = icParams.acceleration;
	if (sample != null) {
	    acceleration = sample;
	}
	if (icParams.adjustPoints != null) {
	    adjustPoints = new Double[IcParams.MATRIX_WIDTH_SIZE][IcParams.MATRIX_HEIGHT_SIZE];
	    for (int matrixX = 0; matrixX < IcParams.MATRIX_WIDTH_SIZE; matrixX++) {
		for (int matrixY = 0; matrixY < IcParams.MATRIX_HEIGHT_SIZE; matrixY++) {
		    adjustPoints[matrixX][matrixY] = icParams.adjustPoints[matrixX][matrixY];
		}
	    }
	}
	sample = icParams.adjustAllArea;
	if (sample != null) {
	    adjustAllArea = sample;
	}
	sample = icParams.adjustIdleArea;
	if (sample != null) {
	    adjustIdleArea = sample;
	}
    }

    /**
     * Stores the caller's array itself, so later changes to it are visible here. The other fields
     * stay null.
     */
    public IcParams(Double[][] adjustPoints) {
	this.adjustPoints = adjustPoints;
    }

    public void accelerationShuffle() {
	acceleration = Randomer.randomMultipleOf(IcParams.ACCELERATION_MIN,
		IcParams.ACCELERATION_MAX, IcParams.ACCELERATION_INC);
    }

    public void adjustAllAreaShuffle() {
	adjustAllArea = Randomer.randomMultipleOf(IcParams.ADJUST_ALL_AREA_MIN,
		IcParams.ADJUST_ALL_AREA_MAX, IcParams.ADJUST_ALL_AREA_INC);
    }

    public void adjustIdleAreaShuffle() {
	adjustIdleArea = Randomer.randomMultipleOf(IcParams.ADJUST_IDLE_AREA_MIN,
		IcParams.ADJUST_IDLE_AREA_MAX, IcParams.ADJUST_IDLE_AREA_INC);
    }

    /**
     * Creates the matrix only when it is absent, then overwrites all 36 cells using the same min,
     * max and step that verifyAsSetObject checks. An existing matrix must therefore be at least
     * 6×6.
     */
    public void adjustPointsShuffle() {
	if (adjustPoints == null) {
	    adjustPoints = new Double[IcParams.MATRIX_WIDTH_SIZE][IcParams.MATRIX_HEIGHT_SIZE];
	}
	for (int rowNo = 0; rowNo < IcParams.MATRIX_WIDTH_SIZE; rowNo++) {
	    for (int colNo = 0; colNo < IcParams.MATRIX_HEIGHT_SIZE; colNo++) {
		adjustPoints[rowNo][colNo] = Randomer.randomMultipleOf(
			IcParams.ADJUST_POINTS_MIN, IcParams.ADJUST_POINTS_MAX,
			IcParams.ADJUST_POINTS_INC);
	    }
	}
    }

    @Override
    public void copyExistingValues(UstParam neuStarParam) {
	// An argument of any other UstParam type, or null, leaves this object unchanged.
	if (!(neuStarParam instanceof IcParams)) {
	    return;
	}
	IcParams icParams = (IcParams) neuStarParam;
	Double sample;
	sample = icParams.acceleration;
	if (sample != null) {
	    acceleration = sample;
	}
	// Copies only the parts of the source matrix that fit. For example, a source of 2 rows with 3
	// cells each overwrites only cells [0..1][0..2] and keeps the rest. A source with more than 6
	// rows is ignored entirely, and a row longer than 6 cells skips only that row.
	if (icParams.adjustPoints != null) {
	    if (adjustPoints == null) {
		adjustPoints = new Double[IcParams.MATRIX_WIDTH_SIZE][IcParams.MATRIX_HEIGHT_SIZE];
	    }
	    if (icParams.adjustPoints.length <= IcParams.MATRIX_WIDTH_SIZE) {
		for (int i = 0; i < icParams.adjustPoints.length; i++) {
		    if (icParams.adjustPoints[i].length <= IcParams.MATRIX_HEIGHT_SIZE) {
			for (int j = 0; j < icParams.adjustPoints[i].length; j++) {
			    sample = icParams.adjustPoints[i][j];
			    // A null source cell keeps the current value, so a sparse matrix works as a patch.
			    if (sample != null) {
				adjustPoints[i][j] = sample;
			    }
			}
		    }
		}
	    }
	}
	sample = icParams.adjustAllArea;
	if (sample != null) {
	    adjustAllArea = sample;
	}
	sample = icParams.adjustIdleArea;
	if (sample != null) {
	    adjustIdleArea = sample;
	}
    }

    @Override
    public void factorySettings() {
	// Each call builds a new matrix, so the factory values are never shared between instances.
	acceleration = 1.0;
	adjustAllArea = 0.8;
	adjustIdleArea = 0.8;
	adjustPoints = new Double[][] { { 0.8, 0.8, 0.8, 0.8, 0.8, 0.8 }, { 0.8, 0.8, 0.8, 0.8, 0.8, 0.8 },
		{ 0.8, 0.8, 0.8, 0.8, 0.8, 0.8 }, { 0.8, 0.8, 0.8, 0.8, 0.8, 0.8 }, { 0.8, 0.8, 0.8, 0.8, 0.8, 0.8 },
		{ 0.8, 0.8, 0.8, 0.8, 0.8, 0.8 }, };
    }

    public Double getAcceleration() {
	return acceleration;
    }

    public Double getAdjustAllArea() {
	return adjustAllArea;
    }

    public Double getAdjustIdleArea() {
	return adjustIdleArea;
    }

    public Double[][] getAdjustPoints() {
	return adjustPoints;
    }

    @Override
    public boolean isEmpty() {
	// Returns true only when all four fields are null. Any single value, even a matrix full of
	// nulls, makes the object non-empty.
	return !(acceleration != null || adjustPoints != null || adjustAllArea != null || adjustIdleArea != null);
    }

    /**
     * Unlike copyExistingValues, there is no type or shape handling here: a non-null source matrix
     * replaces this one by reference, and both objects then share it.
     */
    public void merge(IcParams icParams) {
	Double sample;
	sample = icParams.acceleration;
	if (sample != null) {
	    acceleration = sample;
	}
	Double[][] samples = icParams.adjustPoints;
	if (samples != null) {
	    adjustPoints = samples;
	}
	sample = icParams.adjustAllArea;
	if (sample != null) {
	    adjustAllArea = sample;
	}
	sample = icParams.adjustIdleArea;
	if (sample != null) {
	    adjustIdleArea = sample;
	}
    }

    public IcParams setAcceleration(Double acceleration) {
	this.acceleration = acceleration;
	return this;
    }

    public IcParams setAdjustAllArea(Double adjustAllArea) {
	this.adjustAllArea = adjustAllArea;
	return this;
    }

    public IcParams setAdjustIdleArea(Double adjustIdleArea) {
	this.adjustIdleArea = adjustIdleArea;
	return this;
    }

    public IcParams setAdjustPoints(Double[][] adjustPoints) {
	this.adjustPoints = adjustPoints;
	return this;
    }

    @Override
    public void shuffle() {
	// Fills all four fields, so a shuffled object fails verifyAsSetObject for carrying multiple
	// objects, but it satisfies verifyGetResult.
	accelerationShuffle();
	adjustPointsShuffle();
	adjustAllAreaShuffle();
	adjustIdleAreaShuffle();
    }

    @Override
    public void verifyAsSetObject() throws MobProtocolArg, MobProtocolData, UstValueOutOfRange {
	// Counts present fields after validating each one. A set request must carry exactly one of the
	// four values.
	int counter = 0;
	if (acceleration != null) {
	    if (acceleration < IcParams.ACCELERATION_MIN || acceleration > IcParams.ACCELERATION_MAX) {
		throw new UstValueOutOfRange("IC_Params.Acceleration" + " out of range");
	    }
	    counter++;
	}
	if (adjustPoints != null) {
	    // Shape errors raise MobProtocolData, while null cells raise MobProtocolArg and values out
	    // of bounds raise UstValueOutOfRange.
	    if (adjustPoints.length != IcParams.MATRIX_WIDTH_SIZE) {
		throw new MobProtocolData("IC_Params.AdjustPoints wrong matrix width");
	    }
	    for (int i = 0; i < IcParams.MATRIX_WIDTH_SIZE; i++) {
		if (adjustPoints[i].length != IcParams.MATRIX_HEIGHT_SIZE) {
		    throw new MobProtocolData("IC_Params.AdjustPoints wrong matrix height");
		}
	    }
	    for (int i = 0; i < adjustPoints.length; i++) {
		for (int j = 0; j < adjustPoints[i].length; j++) {
		    if (adjustPoints[i][j] == null) {
			throw new MobProtocolArg("empty element in " + "IC_Params.AdjustPoints" + " matrix");
		    }
		    // Only the bounds are checked, not the step. For example, 0.05 passes even though the
		    // allowed values are multiples of 0.1.
		    if (adjustPoints[i][j] < IcParams.ADJUST_POINTS_MIN
			    || adjustPoints[i][j] > IcParams.ADJUST_POINTS_MAX) {
			throw new UstValueOutOfRange("IC_Params.AdjustPoints" + " element" + " out of range");
		    }
		}
	    }
	    counter++;
	}
	if (adjustAllArea != null) {
	    if (adjustAllArea < IcParams.ADJUST_ALL_AREA_MIN || adjustAllArea > IcParams.ADJUST_ALL_AREA_MAX) {
		throw new UstValueOutOfRange("IC_Params.AdjustAllArea" + " out of range");
	    }
	    counter++;
	}
	if (adjustIdleArea != null) {
	    if (adjustIdleArea < IcParams.ADJUST_IDLE_AREA_MIN || adjustIdleArea > IcParams.ADJUST_IDLE_AREA_MAX) {
		throw new UstValueOutOfRange("IC_Params.AdjustIdleArea" + " out of range");
	    }
	    counter++;
	}
	// For example, acceleration 1.0 together with adjustAllArea 0.8 gives counter 2 and is
	// rejected, and an empty object gives 0 and is rejected as well.
	if (counter == 0) {
	    throw new MobProtocolArg("IC_Params" + " of set request contains" + " no objects");
	}
	if (counter > 1) {
	    throw new MobProtocolArg("IC_Params" + " of set request contains" + " multiple objects");
	}
    }

    @Override
    public void verifyGetResult() throws MobProtocolArg, MobProtocolData {
	if (acceleration == null) {
	    throw new MobProtocolArg("empty " + "IC_Params.Acceleration");
	}
	if (adjustPoints == null) {
	    throw new MobProtocolArg("empty " + "IC_Params.AdjustPoints");
	}
	if (adjustPoints.length != IcParams.MATRIX_WIDTH_SIZE) {
	    throw new MobProtocolData("IC_Params.AdjustPoints wrong matrix width");
	}
	for (int i = 0; i < IcParams.MATRIX_WIDTH_SIZE; i++) {
	    if (adjustPoints[i].length != IcParams.MATRIX_HEIGHT_SIZE) {
		throw new MobProtocolData("IC_Params.AdjustPoints" + " wrong" + " matrix height");
	    }
	}
	for (int i = 0; i < adjustPoints.length; i++) {
	    for (int j = 0; j < adjustPoints[i].length; j++) {
		if (adjustPoints[i][j] == null) {
		    throw new MobProtocolArg("empty element in " + "IC_Params.AdjustPoints" + " matrix");
		}
	    }
	}
	if (adjustAllArea == null) {
	    throw new MobProtocolArg("empty " + "IC_Params.AdjustAllArea");
	}
	if (adjustIdleArea == null) {
	    throw new MobProtocolArg("empty " + "IC_Params.AdjustIdleArea");
	}
    }
}
