/*
 * Plays audio through native methods: file lists, TTS text and PCM streams are queued for output,
 * and the queue can be cleared, skipped or stopped. Routing, start delays and redirection of TTS
 * or PCM output to callbacks are passed straight to the native side. Play status changes reach
 * onStatusChanged and are fanned out to PlayStatusListener instances through the registration
 * machinery of NativeMethodsReceiver. The constructor sets up the native side and onContextDestroy
 * tears it down.
 */
package com.brilabex.sdk.audio;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.brilabex.sdk.NativeMethodsReceiver;
import com.brilabex.sdk.context.BrilabexContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.Executor;

public class AudioManager extends com.brilabex.sdk.NativeMethodsReceiver implements com.brilabex.sdk.context.BrilabexContext.OnContextDestroyListener
{
	public interface TTSOutputCallback {
		void onTextReceived(String text);
	}

	public interface PCMDataOutputCallback {
		void onPCMDataReceived(@NonNull List<PCMData> pcmData);
	}

	public interface PlayStatusListener extends com.brilabex.sdk.NativeMethodsReceiver.NativeListener {
		void onStatusChanged(@PlayStatus int status);
	}

	@Retention(RetentionPolicy.CLASS)
	@IntDef({PlayStatus.Playing, PlayStatus.Stopped, PlayStatus.Error})
	public @interface PlayStatus
	{
		// Play status codes delivered to PlayStatusListener.onStatusChanged.
		int Playing = 0;
		int Stopped = 1;
		int Error = 2;
	}

	@Retention(RetentionPolicy.CLASS)
	@IntDef({AudioRoute.Default, AudioRoute.DeviceSpeaker, AudioRoute.BluetoothHFP})
	public @interface AudioRoute
	{
		// Route codes accepted by setAudioRoute and returned by getAudioRoute.
		int Default = 0;
		int DeviceSpeaker = 1;
		int BluetoothHFP = 2;
	}

	public void addPlayStatusListener(PlayStatusListener listener)
	{
		// Without an executor the listener is called on the looper of the thread that adds it, or
		// on the main looper.
		register(PlayStatusListener.class, listener);
	}

	public void addPlayStatusListener(PlayStatusListener listener, @Nullable Executor executor)
	{
		register(PlayStatusListener.class, listener, executor);
	}

    private native void RedirectTTSOutput(TTSOutputCallback callback);

    private native void RedirectPCMDataOutput(PCMDataOutputCallback callback);

	AudioManager()
	{
		// Native setup runs as soon as the object exists, so every instance has a matching native
		// side until onContextDestroy.
		Initialize();
	}

	private native void PlayOutput(String[] files);

	private native void PlayTTSOutput(String text);

	private native void PlayPCMOutput(PCMData[] stream);

	private native void ClearQueue();

	private native void StopOutputAndClearQueue();

	private native void SkipCurrentOutput();

	private native void SetSilentDelay(int silentDelayMs);

	private native void SetHfpDelay(int hfpDelayMs);

    private native void SetAudioRoute(@AudioRoute int audioRoute);

    @AudioRoute
    private native int GetAudioRoute();

    private native void Initialize();

    private native void Destroy();

	private void onStatusChanged(@PlayStatus int status)
	{
		// Each listener receives the same status through its own executor, so delivery is
		// asynchronous with respect to this call.
		callMethod(PlayStatusListener.class, listener -> listener.onStatusChanged(status));
	}

	public void playOutput(AudioOutput output)
	{
        // Only the three known output types are played; any other AudioOutput subclass is silently
        // ignored. Lists are copied into arrays for the native call, e.g. a file output holding
        // two paths becomes a two-element String array.
        if (output instanceof AudioFileOutput) {
            final AudioFileOutput fileOutput = (AudioFileOutput) output;
            final List<String> files = fileOutput.getFiles();
            PlayOutput(files.toArray(new String[files.size()]));
        } else if (output instanceof AudioTTSOutput) {
            final AudioTTSOutput textOutput = (AudioTTSOutput) output;
            PlayTTSOutput(textOutput.getText());
        } else if (output instanceof AudioPCMOutput) {
            final AudioPCMOutput pcmOutput = (AudioPCMOutput) output;
	        final List<PCMData> stream = pcmOutput.getPcmDataList();
	        PlayPCMOutput(stream.toArray(new PCMData[stream.size()]));
        }
    }

    public void clearQueue()
    {
    	ClearQueue();
    }

	public void stopOutputAndClearQueue()
	{
		StopOutputAndClearQueue();
	}

	public void skipCurrentOutput()
	{
		SkipCurrentOutput();
	}

	/**
	 * The value is forwarded unchanged in milliseconds, with no range check on the Java side.
	 */
	public void setSilentStartDelay(int miliseconds)
	{
		SetSilentDelay(miliseconds);
	}

	public void setHfpDelay(int miliseconds)
	{
		// Forwarded unchanged, in milliseconds, with no range check on the Java side.
		SetHfpDelay(miliseconds);
	}

    public void setAudioRoute(@AudioRoute final int audioRoute)
    {
        SetAudioRoute(audioRoute);
    }

    @AudioRoute
    public int getAudioRoute()
    {
        return GetAudioRoute();
    }

	@Override
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void onContextDestroy()
	{
		// Releases the native side set up by the constructor. It runs only when BrilabexContext calls
		// its destroy listeners, which requires this manager to have been added with
		// addOnDestroyListener.
		Destroy();
	}

	public void redirectTTSOutput(TTSOutputCallback callback)
	{
		RedirectTTSOutput(callback);
	}

	public void redirectPCMDataOutput(PCMDataOutputCallback callback)
    {
        RedirectPCMDataOutput(callback);
    }

    public void removePlayStatusListener(PlayStatusListener listener)
	{
		// Removing the last listener also drops the PlayStatusListener group from the registry.
		unregister(PlayStatusListener.class, listener);
	}
}
