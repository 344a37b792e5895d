/*
 * Decodes the three payload bytes of a four-stroke offroad data 1 packet from a stream. Two
 * unsigned bytes are offset and scaled into atmospheric pressure and water temperature, and a
 * third byte is split into two 2-bit mode fields. Stream failures are rethrown as
 * TrackLoggingException.
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class Offroad4StrokeD1 extends D1 {

    /**
     * Example: a raw byte of 170 gives (170 + 30) * 0.5 = 100.0.
     */
    private static final double ATMOSPHERIC_PRESSURE_FACTOR = 0.5;
    private static final int ATMOSPHERIC_PRESSURE_OFFSET = 30;
    private static final int WATER_TEMPERATURE_OFFSET = -40;

    /**
     * Atmospheric pressure.
     * A byte value of X means that the physical value is (X + 30) * 0.5.
     */
    public double atmosphericPressure;

    /**
     * water temperature in [-40..215] °C
     * A byte value of X means that the physical value [°C] is -40+X.
     */
    public short waterTemperature;

    /**
     * Traction control mode.
     */
    public short tractionControlMode;

    /**
     * Map switch mode.
     */
    public short mapSwitchMode;

    /**
     * Reads exactly three bytes, the length PacketType gives FOUR_STROKE_D1, in the order
     * pressure, temperature, modes.
     */
    public Offroad4StrokeD1(@NotNull UnsignedDataInputStream unsignedDataInputStream) throws TrackLoggingException {
        super(PacketType.FOUR_STROKE_D1);

        try {
            // For a mode byte of 0xD0, bits 7..6 give traction control mode 3 and bits 5..4 give
            // map switch mode 1. Bits 3..0 are not used, and the masks keep sign extension of the
            // byte from reaching either result.
            byte value;

            // Atmospheric pressure
            atmosphericPressure = (unsignedDataInputStream.unsignedByteToShort() + ATMOSPHERIC_PRESSURE_OFFSET) * ATMOSPHERIC_PRESSURE_FACTOR;

            // Water temperature
            this.waterTemperature = (short) (unsignedDataInputStream.unsignedByteToShort() + WATER_TEMPERATURE_OFFSET);

            // Here we will fetch the combined Traction Control Mode and the Map Switch Mode values
            value = unsignedDataInputStream.readByte();

            // Traction control mode: bits 7..6
            this.tractionControlMode = (short) ((byte) (((byte) ((value & 0x80) >> 6)) | ((value & 0x40) >> 6)) & 0xFF);

            // Map switch mode: bits 5..4
            this.mapSwitchMode = (short) ((byte) (((value & 0x10) >> 4) | (byte) ((value & 0x20) >> 4)) & 0xFF);
        } catch (IOException e) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_OS_ERROR, e.getMessage());
        }
    }
}
