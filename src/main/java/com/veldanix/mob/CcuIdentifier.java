/*
 * Names a CCU as "<protocol>:<address>", for example "tcp:127.0.0.1" (TCP) or
 * "rfcomm:00:11:22:33:44:55" (Bluetooth). File names use "_" for ":" (filenameToCcuName).
 */
package com.veldanix.mob;

import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

/**
 * Instances never change after construction, and equals and hashCode use only the protocol and the
 * address, so equal identifiers work as the same key.
 */
public class CcuIdentifier {
    private final KTransportProtocol kTransportProtocol;
    private final String address;

    /**
     * Splits at the first colon. "rfcomm:00:11:22:33:44:55" gives protocol RFCOMM and address
     * "00:11:22:33:44:55". Null, a leading colon and a trailing colon are rejected here, and an
     * unknown protocol makes valueOf throw IllegalArgumentException.
     */
    public CcuIdentifier(String ccuName) throws IllegalArgumentException {
        int colon = ccuName == null ? -1 : ccuName.indexOf(':');
        if (colon <= 0 || colon == ccuName.length() - 1) {
            throw new IllegalArgumentException("'" + ccuName + "' is no CCU identifier (<protocol>:<address>)");
        }
        this.kTransportProtocol = KTransportProtocol.valueOf(ccuName.substring(0, colon).toUpperCase());
        this.address = ccuName.substring(colon + 1);
    }

    public static String filenameToCcuName(String filename) {
        int dot = filename.lastIndexOf('.');
        return (dot > 0 ? filename.substring(0, dot) : filename).replace('_', ':');
    }

    public String getAddress() {
        return address;
    }

    public KTransportProtocol getKTransportProtocol() {
        return kTransportProtocol;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CcuIdentifier)) return false;
        CcuIdentifier other = (CcuIdentifier) o;
        return kTransportProtocol == other.kTransportProtocol && address.equals(other.address);
    }

    @Override
    public int hashCode() {
        return kTransportProtocol.hashCode() * 31 + address.hashCode();
    }

    @Override
    public String toString() {
        // Lower-cases the protocol name, the reverse of the constructor's upper-casing.
        return kTransportProtocol.name().toLowerCase() + ":" + address;
    }
}
