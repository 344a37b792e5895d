/* Stand-in for the map engine's audio output of raw PCM data (outside code). */
package com.brilabex.sdk.audio;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AudioPCMOutput extends AudioOutput {
    private final List<PCMData> pcmDataList;

    public AudioPCMOutput(@NonNull List<PCMData> pcmDataList) { this.pcmDataList = new ArrayList<>(pcmDataList); }

    @NonNull
    public List<PCMData> getPcmDataList() { return pcmDataList; }
}
