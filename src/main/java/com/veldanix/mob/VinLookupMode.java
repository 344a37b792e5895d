/*
 * How a (virtual) CCU comes to the VIN it reports: its own (V_NATIVE) or that of a bike of the
 * 250, 350 or 450 class.
 */
package com.veldanix.mob;

public enum VinLookupMode {
    V_NATIVE,
    V_250,
    V_350,
    V_450
}
