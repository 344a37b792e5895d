/*
 * Base for classes that fan events out to registered listeners, grouping them by listener
 * interface and remembering for each listener the Executor that must run its callbacks. Subclasses
 * register and unregister listeners under their interface class, then call callMethod with a
 * lambda that is run once per listener through that listener's executor.
 */
package com.brilabex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.brilabex.sdk.utils.Executors;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public abstract class NativeMethodsReceiver
{
	private static final String TAG = "com.brilabex.sdk.NativeMethodsReceiver";

	public interface NativeListener {}

	public interface NativeCallback<T extends NativeListener> { void call(T listener); }

	/**
	 * Keyed by the hashCode of the listener class name; registering the same listener twice keeps
	 * one entry holding only the latest executor.
	 */
	private SparseArray<Map<? extends NativeListener, Executor>> sListeners = new SparseArray<>();

	protected <T extends NativeListener> int register(Class<T> clazz, T listener)
	{
		return register(clazz,listener,null);
	}

	protected synchronized <T extends NativeListener> int register(Class<T> clazz, T listener, @Nullable Executor executor)
	{
		Map<T, Executor> listeners = getListeners(clazz);
		if (executor != null)
			listeners.put(listener, executor);
		else
		{
			// With no executor given, callbacks go to the registering thread's looper, or to the
			// main looper when that thread has none.
			Handler handler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
			listeners.put(listener, new Executors.HandlerThreadExecutor(handler));
		}
		// Returns the number of listeners of this class after the insert, not the number of
		// classes.
		return listeners.size();
	}


	protected <T extends NativeListener> void callMethod(Class<T> clazz,NativeCallback<T> callback)
	{
		// Each call is handed to the listener's own executor, so it may run later and on another
		// thread than the caller of callMethod.
		for (Map.Entry<T, Executor> entry : getListeners(clazz).entrySet())
			entry.getValue().execute(() -> callback.call(entry.getKey()));
	}

	protected synchronized <T extends NativeListener> Map<T, Executor> getListeners(Class<T> clazz)
	{
		int hash = clazz.getName().hashCode();
		// The unchecked cast relies on maps being stored under a class-name hash only by this
		// method, for that same class.
		Map<T, Executor> listeners = (Map<T, Executor>) sListeners.get(hash);
		if (listeners == null)
		{
			listeners = new ConcurrentHashMap<>();
			sListeners.put(hash, listeners);
		}
		return listeners;
	}

	/**
	 * Counts listener classes that currently hold a map, not individual listeners.
	 */
	protected synchronized int size()
	{
		return sListeners.size();
	}

	protected synchronized <T extends NativeListener> int unregister(Class<T> clazz,T listener)
	{
		Map<T,Executor> listeners = getListeners(clazz);
		listeners.remove(listener);
		// Dropping the empty map keeps size to classes with live listeners; the next getListeners
		// for that class creates a fresh map.
		if (listeners.isEmpty())
			sListeners.remove(clazz.getName().hashCode());
		return listeners.size();
	}
}
