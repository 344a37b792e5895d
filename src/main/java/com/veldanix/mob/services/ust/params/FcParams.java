/*
 * Holds four groups of FC values: a four-entry acceleration vector, a six-by-six adjust matrix and
 * two single area values. Each group may be null, meaning absent. That lets one object serve as a
 * partial set request or as a full get result. Values are bounded by shared inclusive limits and
 * step; shuffle and factorySettings fill every group. copyExistingValues and merge combine objects
 * group by group. verifyAsSetObject requires exactly one valid group, while verifyGetResult
 * requires all four complete.
 */
package com.veldanix.mob.services.ust.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.services.ust.exceptions.UstValueOutOfRange;
import com.veldanix.mob.utils.Randomer;

import org.jetbrains.annotations.NotNull;

public class FcParams extends UstParam{

	
	private static final String ACCELERATION_TAG = "Acceleration";
	private static final int ACCELERATION_VECTOR_SIZE = 4;
	
	private static final String ADJUST_POINTS_TAG = "AdjustPoints";
	private static final int MATRIX_WIDTH_SIZE = 6;
	private static final int MATRIX_HEIGHT_SIZE = 6;
	
	private static final String ADJUST_ALL_AREA_TAG = "AdjustAllArea";
	
	private static final String ADJUST_IDLE_AREA_TAG = "AdjustIdleArea";

    /**
     * Inclusive bounds and step for every FC value; MAX equals MIN plus 255 steps of INC, so the
     * shuffle methods draw from the same range the set verifier enforces.
     */
    public static final Double FC_PARAMS_MIN = 0.0;
    public static final Double FC_PARAMS_INC = 0.0078125;
    public static final Double FC_PARAMS_MAX = 1.9921875;

    /**
     * Four entries when complete; a null field means the group is absent, which isEmpty, merge and
     * both verifiers rely on.
     */
    @Expose
	@SerializedName(ACCELERATION_TAG)
	private Double[] acceleration;

	/**
	 * Indexed [width][height], six by six when complete.
	 */
	@Expose
	@SerializedName(ADJUST_POINTS_TAG)
	private Double[][] adjustPoints;

	@Expose
	@SerializedName(ADJUST_ALL_AREA_TAG)
	private Double adjustAllArea;
	
	@Expose
	@SerializedName(ADJUST_IDLE_AREA_TAG)
	private Double adjustIdleArea;

	public FcParams() {}

    /**
     * Copies arrays into new ones of the fixed sizes, so later edits to either object's arrays
     * don't reach the other. Source arrays must hold at least the fixed sizes or the copy throws;
     * extra entries are dropped.
     */
    public FcParams(@NotNull FcParams composite){

        if(composite.acceleration != null) {
            this.acceleration = new Double[ACCELERATION_VECTOR_SIZE];
            System.arraycopy(composite.acceleration, 0, this.acceleration, 0, ACCELERATION_VECTOR_SIZE);
        }

        if(composite.adjustPoints != null) {

            this.adjustPoints = new Double[MATRIX_WIDTH_SIZE][MATRIX_HEIGHT_SIZE];

            for(int i=0; i<MATRIX_WIDTH_SIZE; i++)
                for (int j=0; j<MATRIX_HEIGHT_SIZE; j++)
                    this.adjustPoints[i][j] = composite.adjustPoints[i][j];

        }

        if(composite.adjustAllArea != null) this.adjustAllArea = composite.adjustAllArea;
        if(composite.adjustIdleArea != null) this.adjustIdleArea = composite.adjustIdleArea;
    }

    /**
     * Creates the vector if absent and fills all four slots; an existing array is written in
     * place, so it must hold at least four entries.
     */
    public void accelerationShuffle(){

        if(this.acceleration == null) this.acceleration = new Double[ACCELERATION_VECTOR_SIZE];

        for(int i=0; i<ACCELERATION_VECTOR_SIZE; i++)
            this.acceleration[i] = Randomer.randomMultipleOf(FC_PARAMS_MIN,FC_PARAMS_MAX,FC_PARAMS_INC);

    }

    public void adjustAllAreaShuffle(){

        this.adjustAllArea = Randomer.randomMultipleOf(FC_PARAMS_MIN,FC_PARAMS_MAX,FC_PARAMS_INC);

    }

    public void adjustIdleAreaShuffle(){

        this.adjustIdleArea = Randomer.randomMultipleOf(FC_PARAMS_MIN,FC_PARAMS_MAX,FC_PARAMS_INC);

    }

    /**
     * Same as accelerationShuffle for the matrix; an existing matrix must be at least six by six.
     */
    public void adjustPointsShuffle(){

        if(this.adjustPoints == null) this.adjustPoints = new Double[MATRIX_WIDTH_SIZE][MATRIX_HEIGHT_SIZE];

        for(int i = 0; i<MATRIX_WIDTH_SIZE; i++)
            for(int j = 0; j<MATRIX_HEIGHT_SIZE; j++)
                this.adjustPoints[i][j] = Randomer.randomMultipleOf(FC_PARAMS_MIN,FC_PARAMS_MAX,FC_PARAMS_INC);

    }
	
	/**
	 * Overlays only what the argument carries: other UstParam types are ignored, and oversized
	 * data is skipped rather than truncated.
	 */
	@Override
	public void copyExistingValues(UstParam uustParam){
		if(!(uustParam instanceof FcParams)) return;
		
		FcParams incomparable = (FcParams)uustParam;
		
		/* Acceleration */
		if (incomparable.acceleration != null && incomparable.acceleration.length<=ACCELERATION_VECTOR_SIZE) {
			if(this.acceleration == null) this.acceleration = new Double[ACCELERATION_VECTOR_SIZE];
			// A shorter vector fills only its prefix; a two-entry vector overwrites slots 0 and 1
			// and keeps 2 and 3. Null entries are copied as nulls here, unlike in the matrix.
			System.arraycopy(incomparable.acceleration, 0, this.acceleration, 0, incomparable.acceleration.length);
		}
		
		/* AdustPoints */
		if (incomparable.adjustPoints != null) {
			
			// The target matrix is created even when the source proves too wide below and nothing
			// gets copied.
			if(this.adjustPoints == null) this.adjustPoints = new Double[MATRIX_WIDTH_SIZE][MATRIX_HEIGHT_SIZE];
	
			if (incomparable.adjustPoints.length<=MATRIX_WIDTH_SIZE) {
				// Each row is judged alone: a row longer than six is skipped while other rows
				// still copy, and null cells keep the current value.
				for(int i=0;i<incomparable.adjustPoints.length;i++)
					if(incomparable.adjustPoints[i].length <= MATRIX_HEIGHT_SIZE)
						for(int j=0;j<incomparable.adjustPoints[i].length;j++)
							if(incomparable.adjustPoints[i][j] != null)
								this.adjustPoints[i][j] = incomparable.adjustPoints[i][j];
				
			}
		}
		
		/*AdjustAllArea*/
		if(incomparable.adjustAllArea != null) this.adjustAllArea = incomparable.adjustAllArea;
		
		/*AdjustIdleArea*/
		if(incomparable.adjustIdleArea != null) this.adjustIdleArea = incomparable.adjustIdleArea;
		
	}
	
	/**
	 * Every value is 1.0, which is 128 steps of FC_PARAMS_INC and inside the range, so defaults
	 * pass both verifiers.
	 */
	@Override
	public void factorySettings(){

        this.acceleration = new Double[]{
                1.0,1.0,1.0,1.0
        };

        this.adjustPoints = new Double[][]{
                {1.0,1.0,1.0,1.0,1.0,1.0},
                {1.0,1.0,1.0,1.0,1.0,1.0},
                {1.0,1.0,1.0,1.0,1.0,1.0},
                {1.0,1.0,1.0,1.0,1.0,1.0},
                {1.0,1.0,1.0,1.0,1.0,1.0},
                {1.0,1.0,1.0,1.0,1.0,1.0},
        };

        this.adjustAllArea = 1.0;

        this.adjustIdleArea = 1.0;
	}

    public Double[] getAcceleration() {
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

    /**
     * Empty only when all four groups are absent; a group present but full of nulls still counts
     * as content.
     */
    @Override
	public boolean isEmpty(){
		return (acceleration == null) &&
		       (adjustPoints == null) &&
		       (adjustAllArea == null) &&
		       (adjustIdleArea == null);
	}

    /**
     * Takes the non-null groups of toAdd by reference, not by copy, so both objects share those
     * arrays afterwards; absent groups in toAdd leave this unchanged.
     */
    public void merge(@NotNull FcParams toAdd){
        if(toAdd.acceleration != null) this.acceleration = toAdd.acceleration;
        if(toAdd.adjustPoints != null) this.adjustPoints = toAdd.adjustPoints;
        if(toAdd.adjustAllArea != null) this.adjustAllArea = toAdd.adjustAllArea;
        if(toAdd.adjustIdleArea != null) this.adjustIdleArea = toAdd.adjustIdleArea;
    }

    /**
     * Setters return this for chaining and keep the array as given; sizes are checked only by the
     * verifiers.
     */
    public FcParams setAcceleration(Double[] acceleration) {
        this.acceleration = acceleration;
        return this;
    }

    public FcParams setAdjustAllArea(Double adjustAllArea) {
        this.adjustAllArea = adjustAllArea;
        return this;
    }

    public FcParams setAdjustIdleArea(Double adjustIdleArea) {
        this.adjustIdleArea = adjustIdleArea;
        return this;
    }

    public FcParams setAdjustPoints(Double[][] adjustPoints) {
        this.adjustPoints = adjustPoints;
        return this;
    }

    /**
     * Fills all four groups, so a shuffled object is complete for verifyGetResult.
     */
    @Override
    public void shuffle(){
        accelerationShuffle();
        adjustPointsShuffle();
        adjustAllAreaShuffle();
        adjustIdleAreaShuffle();
    }

    /**
     * A set request must carry exactly one group. Each present group is checked for shape, nulls
     * and inclusive range before the count is judged, so a malformed group is reported ahead of a
     * count error. Example: a valid acceleration plus adjustAllArea 1.0 counts 2 and fails as
     * multiple objects; with adjustAllArea 2.5 it fails on range first.
     */
    @Override
	public void verifyAsSetObject() throws MobProtocolArg, MobProtocolData, UstValueOutOfRange {

		int objectCounter = 0;
		
		if (acceleration != null) {
            objectCounter++;

            // The size check comes before the loop, so the fixed bound can't run past a short
            // vector.
            if(acceleration.length != ACCELERATION_VECTOR_SIZE)
            	throw new MobProtocolData("FC_Params."+ACCELERATION_TAG+" wrong vector size");

            for(int i=0;i<ACCELERATION_VECTOR_SIZE;i++) {
            	if(acceleration[i] == null)
                    throw new MobProtocolArg("empty FC_Params."+ACCELERATION_TAG+" vector member");
            	else if ( acceleration[i] < FC_PARAMS_MIN || acceleration[i] > FC_PARAMS_MAX)
					throw new UstValueOutOfRange("FC_Params."+ACCELERATION_TAG+" element out of range");
            }
        }

		if (adjustPoints != null) {
            objectCounter++;
            	
            if(adjustPoints.length != MATRIX_WIDTH_SIZE)
                throw new MobProtocolData("FC_Params."+ADJUST_POINTS_TAG+" wrong matrix width");
            
            // All row lengths are checked before any cell is read, so the cell loop can't index
            // past a short row.
            for(int i=0;i<MATRIX_WIDTH_SIZE;i++) {
            	if(adjustPoints[i].length != MATRIX_HEIGHT_SIZE)
            		throw new MobProtocolData("FC_Params."+ADJUST_POINTS_TAG+" wrong matrix height");
            }

            for(int i=0;i<MATRIX_WIDTH_SIZE;i++) {
            	for(int j=0;j<MATRIX_HEIGHT_SIZE;j++) {
	               	 if (adjustPoints[i][j] == null)
	                     throw new MobProtocolArg("empty element in FC_Params."+ADJUST_POINTS_TAG+" matrix");
					else if( adjustPoints[i][j] < FC_PARAMS_MIN || adjustPoints[i][j] > FC_PARAMS_MAX)
						throw new UstValueOutOfRange("FC_Params."+ADJUST_POINTS_TAG+" element out of range");
            	}
            }
        }

		if (adjustAllArea != null) {
            objectCounter++;
			if( adjustAllArea < FC_PARAMS_MIN || adjustAllArea > FC_PARAMS_MAX)
				throw new UstValueOutOfRange("FC_Params."+ADJUST_ALL_AREA_TAG+" out of range");
        }

		if (adjustIdleArea != null) {
            objectCounter++;
			if( adjustIdleArea < FC_PARAMS_MIN || adjustIdleArea > FC_PARAMS_MAX)
				throw new UstValueOutOfRange("FC_Params."+ADJUST_IDLE_AREA_TAG+" out of range");
        }


        // Reached only when every present group passed its checks.
        if(objectCounter == 0)
            throw new MobProtocolArg("FC_Params of set request contains no objects");

        if(objectCounter > 1)
            throw new MobProtocolArg("FC_Params of set request contains multiple objects");

	}
	
	/**
	 * A get result must carry all four groups, fully filled and with the right shapes; values are
	 * not range-checked here, unlike in verifyAsSetObject.
	 */
	@Override
	public void verifyGetResult() throws MobProtocolArg, MobProtocolData {
		
		if(acceleration == null)
		 	throw new MobProtocolArg("empty FC_Params."+ACCELERATION_TAG);
		if(acceleration.length != ACCELERATION_VECTOR_SIZE)
			throw new MobProtocolData("FC_Params."+ACCELERATION_TAG+" wrong vector size");
		for(int i=0;i<ACCELERATION_VECTOR_SIZE;i++) 
			if(acceleration[i] == null)
                throw new MobProtocolArg("empty FC_Params."+ACCELERATION_TAG+" vector member");
		
		if(adjustPoints == null)
			throw new MobProtocolArg("empty FC_Params."+ADJUST_POINTS_TAG);
		if(adjustPoints.length != MATRIX_WIDTH_SIZE)
			throw new MobProtocolData("FC_Params."+ADJUST_POINTS_TAG+" wrong matrix width");
        
        for(int i=0;i<MATRIX_WIDTH_SIZE;i++) 
        	if(adjustPoints[i].length != MATRIX_HEIGHT_SIZE)
        		throw new MobProtocolData("FC_Params."+ADJUST_POINTS_TAG+" wrong matrix height");

        for(int i=0;i<MATRIX_WIDTH_SIZE;i++) 
        	for(int j=0;j<MATRIX_HEIGHT_SIZE;j++) 
            	 if (adjustPoints[i][j] == null)
                     throw new MobProtocolArg("empty element in FC_Params."+ADJUST_POINTS_TAG+" matrix");

		
		if(adjustAllArea == null)
			throw new MobProtocolArg("empty FC_Params."+ADJUST_ALL_AREA_TAG);
		
		if(adjustIdleArea == null)
			throw new MobProtocolArg("empty FC_Params."+ADJUST_IDLE_AREA_TAG);
		
	}


}
