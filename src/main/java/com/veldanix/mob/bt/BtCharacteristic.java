/*
 * Holds a Bluetooth service UUID and characteristic UUID with an optional byte payload. Identity
 * comes only from the two UUIDs, so a copy made with a new payload still equals its source and
 * keeps the same hash.
 */
package com.veldanix.mob.bt;

import java.util.Objects;
import java.util.UUID;

public class BtCharacteristic {
    private UUID service;
    private UUID characteristic;

    private byte[] value;

    public BtCharacteristic() {
    }

    public BtCharacteristic(UUID service, UUID characteristic, byte[] value) {
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
    }

    public BtCharacteristic(String btService, String btCharacteristic, byte[] value) {
        this(btService, btCharacteristic);
        this.value = value;
    }

    public BtCharacteristic(UUID service, UUID characteristic) {
        this.service = service;
        this.characteristic = characteristic;
    }

    public BtCharacteristic(String btService, String btCharacteristic) {
        // UUID.fromString throws IllegalArgumentException on a malformed string, so the string
        // constructors fail before any field is set.
        this(UUID.fromString(btService), UUID.fromString(btCharacteristic));
    }

    /**
     * Takes both UUIDs from an existing instance and pairs them with a new payload; the array is
     * stored by reference, as in setValue.
     */
    public BtCharacteristic(BtCharacteristic btCharacteristic, byte[] value) {
        this.service = btCharacteristic.service;
        this.characteristic = btCharacteristic.characteristic;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BtCharacteristic that = (BtCharacteristic) o;
        // The payload is left out here and in hashCode, so two instances differing only in value
        // are equal; a null service or characteristic makes this throw NullPointerException.
        return service.equals(that.service) && characteristic.equals(that.characteristic);
    }

    public UUID getCharacteristic() {
        return characteristic;
    }

    public UUID getService() {
        return service;
    }

    public byte[] getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(service, characteristic);
    }

    public void setCharacteristic(UUID characteristic) {
        this.characteristic = characteristic;
    }

    public void setService(UUID service) {
        this.service = service;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Throws NullPointerException when either UUID is still unset, as after the no-argument
        // constructor.
        return service.toString() + " ~ " + characteristic.toString();
    }
}
