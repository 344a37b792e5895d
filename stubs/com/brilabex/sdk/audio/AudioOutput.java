/* Stand-in for the map engine's audio output base (outside code). */
package com.brilabex.sdk.audio;

public abstract class AudioOutput {
}
