/* Stand-in for the map engine's audio output of text to speak (outside code). */
package com.brilabex.sdk.audio;

import androidx.annotation.NonNull;

public class AudioTTSOutput extends AudioOutput {
    private final String text;

    public AudioTTSOutput(@NonNull String text) { this.text = text; }

    @NonNull
    public String getText() { return text; }
}
