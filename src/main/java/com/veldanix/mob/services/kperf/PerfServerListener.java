/*
 * Told of each performance probe a KPerf server receives (with its payload when it carries one).
 */
package com.veldanix.mob.services.kperf;

public interface PerfServerListener {
    void onProbeReceived(Probe probe);

    void onProbeWithPayloadReceived(Probe probe, byte[] payload);
}
