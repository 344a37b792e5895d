/* Stand-in for the map engine's audio output of sound files (outside code). */
package com.brilabex.sdk.audio;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AudioFileOutput extends AudioOutput {
    private final List<String> files;

    public AudioFileOutput(@NonNull List<String> files) { this.files = new ArrayList<>(files); }

    @NonNull
    public List<String> getFiles() { return files; }
}
