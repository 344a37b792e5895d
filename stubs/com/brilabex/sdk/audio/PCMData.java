/* Stand-in for the map engine's PCM audio chunk (outside code). */
package com.brilabex.sdk.audio;

import androidx.annotation.NonNull;

public class PCMData {
    private final byte[] data;
    private final int sampleRate;
    private final int channels;

    public PCMData(@NonNull byte[] data, int sampleRate, int channels) {
        this.data = data;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    @NonNull
    public byte[] getData() { return data; }

    public int getSampleRate() { return sampleRate; }

    public int getChannels() { return channels; }
}
