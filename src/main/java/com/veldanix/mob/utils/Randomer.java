/*
 * Random values for the simulated (virtual) CCU's parameters: integers and doubles in a range,
 * and multiples of a step between a minimum and a maximum.
 */
package com.veldanix.mob.utils;

import java.security.SecureRandom;
import java.util.Random;

public class Randomer {
    private static final Random random = new SecureRandom();

    private Randomer() {
    }

    /** An int in [min, max], both included. */
    public static int randRangeInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /** A double in [min, max). */
    public static double randRangeDouble(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }

    /** min plus a whole number of inc steps, not above max. */
    public static Double randomMultipleOf(Double min, Double max, Double inc) {
        int steps = (int) Math.floor((max - min) / inc);
        return min + random.nextInt(steps + 1) * inc;
    }
}
