/*
 * Process-wide singleton that validates the init request and starts the native engine. init parses
 * the JSON configuration, checks the storage root and sets up authentication. It then records
 * the application context, tracking and logging, settles the map validation keys, prepares the
 * download manager and calls native Initialize. Completion comes back through onInitCompleted,
 * which stores the outcome and notifies each queued OnInitCallback exactly once. destroy notifies
 * destroy listeners, shuts the native engine down and resets the per-session state, and an ANR
 * watchdog runs between init and destroy.
 */
package com.brilabex.sdk.context;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.brilabex.lib.auth.AuthConfig;
import com.brilabex.sdk.NativeMethodsReceiver;
import com.brilabex.sdk.auth.Auth;
import com.brilabex.sdk.auth.AuthHttpImpl;
import com.brilabex.sdk.auth.AuthLibWrapper;
import com.brilabex.sdk.auth.AuthStorageImpl;
import com.brilabex.sdk.diagnostics.LogConnector;
import com.brilabex.sdk.low.LowDevice;
import com.brilabex.sdk.low.downloader.AndroidDownloadManager;
import com.brilabex.sdk.low.downloader.AndroidSystemDownloader;
import com.brilabex.sdk.tracking.Tracking;
import com.brilabex.sdk.utils.AnrWatchdog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brilabex main object is a central point of everything. This
 * object is responsible for initializing underlying core.
 */

public final class BrilabexContext extends com.brilabex.sdk.NativeMethodsReceiver
{
	/**
	 * Manifest meta-data keys are this prefix followed by 1 to 4.
	 */
	private static final String MapValidationKeyPrefix = "BrilabexSdkMapValidationPublicKey";

	/**
	 * The singleton and the main-looper handler are created together, so sHandler stays null until
	 * the first call here.
	 */
	public static synchronized BrilabexContext getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new BrilabexContext();
			sHandler = new Handler(Looper.getMainLooper());
		}
		return sInstance;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public interface OnContextDestroyListener
	{
		void onContextDestroy();
	}

	public interface OnInitListener extends com.brilabex.sdk.NativeMethodsReceiver.NativeListener
	{
		@Retention(RetentionPolicy.CLASS)
		@IntDef({Result.Success, Result.NoLicense, Result.RuntimeError, Result.AlreadyInitializing})
		@interface Result
		{
			int Success = 0;
			int NoLicense = 1;
			int RuntimeError = 2;
			int AlreadyInitializing = 3;
		}

		void onInitCompleted(BrilabexContext context);

		default void onInitError(@BrilabexContext.OnInitListener.Result int initResult, String message) {}

		/**
		 * Only NoLicense and AlreadyInitializing map to their own codes; RuntimeError and every
		 * other code map to RuntimeError, and Success is never returned.
		 */
		static @BrilabexContext.OnInitListener.Result int initCodeToInt(CoreInitException.ErrorCode errorCode)
		{
			switch (errorCode)
			{
				case NoLicense:
					return Result.NoLicense;

				case AlreadyInitializing:
					return Result.AlreadyInitializing;

				case RuntimeError:
				default:
					return Result.RuntimeError;
			}
		}
	}

	public interface OnInitCallback extends CoreInitCallback<BrilabexContext>, com.brilabex.sdk.NativeMethodsReceiver.NativeListener {

	}

	/**
	 * A HashSet adds a duplicate listener only once; the set is cleared on destroy, so listeners
	 * must be added again for a new session.
	 */
	private final Set<OnContextDestroyListener> contextDestroyListeners = new HashSet<>();

	private static final String DefaultAuthServerUrl = "https://auth.api.brilabex.com";

	private static Handler sHandler;
	private static BrilabexContext sInstance;

	private CoreInitException mError;
	/**
	 * Set when native init reports back, even on failure, which is why isInitialized also requires
	 * mError to be null.
	 */
	private volatile boolean mSdkInitialized;
	/**
	 * True from the end of successful validation until onInitCompleted, and makes a second init
	 * report AlreadyInitializing.
	 */
	private volatile boolean mIsInitializing;

	private Context mContext;
	private Tracking mTracking;
	private LogConnector mLogConnector;
	private Auth auth = null;

	private final AnrWatchdog anrWatchdog = new AnrWatchdog(this::onAnrDetected);

	// Non-public API
	private native void Initialize(BrilabexContextInitRequest request);
	private native void Destroy();
	private native void SetActive(boolean active);

	private static native void DispatchOnUiThread(long func);
	/**
	 * Before getInstance has created sHandler the function pointer is dropped; afterwards the
	 * native call is posted to the main thread.
	 */
	private static void dispatchOnUiThread(long func)
	{
		if (sHandler != null)
			sHandler.post(() -> DispatchOnUiThread(func));
	}

	/**
	 * Returns true only when StorageFolders.root_path exists and is non-empty. For example,
	 * {"StorageFolders":{"root_path":""}} gives false, and a missing key throws JSONException,
	 * which also gives false.
	 */
	@VisibleForTesting
	public boolean checkStorage(JSONObject jsonObject) {
		try {
			JSONObject storageFolders = jsonObject.getJSONObject("StorageFolders");
			String rootDir = storageFolders.getString("root_path");
			return !rootDir.isEmpty();
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * An Auth in the request wins outright. Otherwise Authentication.app_key and both Online and
	 * Online.SSOSession must exist or the result is false, while app_secret and server_url are
	 * optional.
	 */
	private boolean initAuth(BrilabexContextInitRequest initRequest, JSONObject jsonObject) {
		if (initRequest.getAuth() != null) {
			auth = initRequest.getAuth();
		} else {
			try {
				JSONObject auth = jsonObject.getJSONObject("Authentication");
				JSONObject session = jsonObject.getJSONObject("Online").getJSONObject("SSOSession");

				String appKey = auth.getString("app_key");
				// optString yields an empty string when the key is absent, and that empty value is
				// turned into null when the AuthConfig is built.
				String appSecret = auth.optString("app_secret");
				String serverUrl = DefaultAuthServerUrl;
				if (session.has("server_url"))
					serverUrl = session.getString("server_url");
				Context context = initRequest.getContext().getApplicationContext();
				String packageName = context.getPackageName();
				String deviceId = LowDevice.getId(context.getContentResolver());
				AuthConfig authConfig = new AuthConfig(serverUrl, packageName, appKey, appSecret.isEmpty() ? null : appSecret, deviceId);
				this.auth = new AuthLibWrapper(authConfig, new AuthStorageImpl(context), new AuthHttpImpl());
			} catch (JSONException e) {
				return false;
			}
		}
		return true;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void init(BrilabexContextInitRequest initRequest, OnInitCallback callback) {
		// The whole sequence holds this lock, so two init calls cannot both pass the
		// mIsInitializing check.
		synchronized (this) {
			if (mIsInitializing) {
				if (callback != null)
					notifyCallback(new CoreInitException(CoreInitException.ErrorCode.AlreadyInitializing, "Brilabex engine is already initializing"), callback);
				return;
			} else if (isInitialized()) {
				if (callback != null)
					notifyCallback(null, callback);
				return;
			}

			String jsonConfiguration = initRequest.getJsonConfiguration();
			try {
				JSONObject jsonObject = new JSONObject(jsonConfiguration);
				// Validation failures are reported to the callback on the calling thread and leave
				// all state untouched, so a later init can retry.
				if (!checkStorage(jsonObject)) {
					CoreInitException exception = new CoreInitException(CoreInitException.ErrorCode.RuntimeError, "Missing or empty root path in init JSON.");
					if (callback != null)
						notifyCallback(exception, callback);
					return;
				}
				if (!initAuth(initRequest, jsonObject)) {
                    CoreInitException exception = new CoreInitException(CoreInitException.ErrorCode.NoLicense, "Invalid auth.");
					if (callback != null)
						notifyCallback(exception, callback);
					return;
                }
			} catch (JSONException e) {
				CoreInitException exception = new CoreInitException(CoreInitException.ErrorCode.RuntimeError, "Parsing init JSON error.");
				if (callback != null)
					notifyCallback(exception, callback);
				return;
			}

			// Set only after validation succeeds, so a rejected request never blocks a retry.
			mIsInitializing = true;

			anrWatchdog.start();

			mContext = initRequest.getContext().getApplicationContext();

			setTracking(initRequest.getTracking());
			setLogConnector(initRequest.getLogConnector());

			List<String> mapValidationPublicKeys = initRequest.getMapValidationPublicKeys();
			// With content security off, no keys are passed on; with it on and no keys given, keys
			// come from the manifest.
			if (!initRequest.getContentSecurityEnabled()) {
				mapValidationPublicKeys.clear();
			} else if (mapValidationPublicKeys.isEmpty()) {
				// loadMapKeysFromManifest reads mContext, so it must run after mContext is
				// assigned above.
				mapValidationPublicKeys.addAll(loadMapKeysFromManifest());
			}

			if (callback != null)
				register(OnInitCallback.class, callback);
			initDownloadManager();

			// Native init runs asynchronously, and its result arrives through onInitCompleted.
			Initialize(initRequest);
		}
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public Auth getAuth()
	{
		return auth;
	}

	public BrilabexContext()
	{
	}

	/**
	 * Provides the BrilabexContext object to the callback once the SDK initialization has finished.
	 * If the initialization has already finished, the callback is notified right away.
	 * @param callback provides the BrilabexContext object
	 */

	public static void getInstance(OnInitCallback callback)
	{
		BrilabexContext context = getInstance();
		// Uses the same monitor as the state update in onInitCompleted, so a callback is either
		// queued before mSdkInitialized flips and then reached by callMethod, or sees the flag
		// already set.
		synchronized (sInstance)
		{
			if (!context.mSdkInitialized)
			{
				context.register(OnInitCallback.class,callback);
				return;
			}
		}
		// Once init has finished, even with an error, the callback is answered at once on the
		// calling thread with the stored outcome.
		context.notifyCallback(context.mError, callback);
	}

	/**
	 * Provides the BrilabexContext object to the callback, which is called on the given executor.
	 *
	 * @param executor Executor that will be used to call the callback
	 */
	public static void getInstance(OnInitCallback callback, @NonNull Executor executor)
	{
		BrilabexContext context = getInstance();
		synchronized (sInstance)
		{
			if (!context.mSdkInitialized)
			{
				context.register(OnInitCallback.class, callback, executor);
				return;
			}
		}
		// Once init has finished, the stored outcome is delivered through the given executor
		// instead of the calling thread.
		executor.execute(() -> context.notifyCallback(context.mError, callback));
	}

	/**
	 * Initializing BrilabexContext with context, tracking, logConnector and json configuration
	 * @param context Interface to global information about an application environment.
	 *          Allows access to application-specific resources and classes, as well as up-calls for
	 *          application-level operations such as launching activities, broadcasting and receiving intents, etc.
	 * @param logConnector LogConnector for receiving logs from Brilabex
	 * @param jsonConfiguration Json configuration for correct Brilabex initialization
	 * @param onInitCallback Callback after Brilabex initialization
	 * @deprecated Use {@link #init(BrilabexContextInitRequest, OnInitCallback)} instead to provide map validation keys.
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	@Deprecated
	public void init(
			Context context,
			Tracking tracking,
			LogConnector logConnector,
			String jsonConfiguration,
			OnInitCallback onInitCallback
	)
	{
		BrilabexContextInitRequest initRequest = new BrilabexContextInitRequest(
				jsonConfiguration,
				context,
				tracking,
				logConnector,
				true
		);
		init(initRequest, onInitCallback);
	}

	/**
	 * Initialize {@link DownloadManager} in {@link AndroidDownloadManager}
	 */
	@VisibleForTesting
	public void initDownloadManager()
	{
		// Requires mContext, so it throws NullPointerException unless init or initContext has run
		// first.
		DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		AndroidDownloadManager.initInternal(mContext, new AndroidSystemDownloader(mContext, dm));
	}

	@VisibleForTesting
	synchronized public void initContext(Context context)
	{
		mContext = context.getApplicationContext();
	}

	/**
	 * @return true if the engine is initialized.
	 */
	public boolean isInitialized()
	{
		synchronized (this)
		{
			// False after a failed init even though mSdkInitialized is true.
			return mSdkInitialized && mError == null;
		}
	}

	/**
	 * Destroy Brilabex context.
	 */
	public void destroy()
	{
		synchronized (this)
		{
			// Listeners and native Destroy run only after init has completed; afterwards the
			// listeners are cleared.
			if (mSdkInitialized)
			{
				for(OnContextDestroyListener listener : contextDestroyListeners) {
					listener.onContextDestroy();
				}
				contextDestroyListeners.clear();

				Destroy();
			}
			// mContext and mError are not reset here, while tracking, auth, the log connector and
			// the watchdog are.
			mSdkInitialized = false;
			mTracking = null;
			auth = null;
			setLogConnector(null);
			anrWatchdog.stop();
		}
	}

	/**
	 * Passes the active state of the app to the engine.
	 */
	synchronized public void setActive(boolean active)
	{
		SetActive(active);
	}

	/**
	 * Global tracking to BrilabexContext.
	 * @param tracking Instance of class {@link Tracking}
	 */
	public void setTracking(Tracking tracking)
	{
		synchronized (this)
		{
			mTracking = tracking;
			if (mTracking != null)
				mTracking.initGlobal(mContext);
		}
	}

	/**
	 * Get android context.
	 * @return Instance of interface android {@link Context}
     */
	public Context getContext()
	{
		if (mContext == null)
			throw new IllegalStateException("Context was not initialized. You must call " + BrilabexContext.class.getSimpleName() + ".init() first");
		return mContext;
	}

	/**
     * Get {@link Tracking} class instance.
	 * @return Instance of class {@link Tracking}
     */
	public Tracking getTracking()
	{
		return mTracking;
	}

	/**
	 * Get {@link LogConnector} class instance.
	 * @return Instance of class {@link LogConnector}
     */
	public LogConnector getLogConnector()
	{
		return mLogConnector;
	}

	private void setLogConnector(@Nullable LogConnector logConnector)
	{
		// The old connector is disconnected before the new one is connected, and passing null just
		// disconnects.
		if (mLogConnector != null)
			mLogConnector.disconnect();

		if (logConnector != null)
			logConnector.connect();

		mLogConnector = logConnector;
	}

    @RestrictTo(RestrictTo.Scope.LIBRARY)
	public void log(String tag, String message, LogConnector.LogLevel level)
	{
		// Messages are dropped when no connector is set, otherwise sent as "tag: message".
		if (mLogConnector != null)
			mLogConnector.onLogReceived(tag + ": " + message, level);
	}

	/**
	 * Add listener to the list of on destroy listeners. Listeners are called before the native layer is destroyed.
	 * @param listener The listener
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
	public void addOnDestroyListener(@NonNull OnContextDestroyListener listener)
	{
		contextDestroyListeners.add(listener);
	}

	private void onInitCompleted(@Nullable CoreInitException error)
	{
		synchronized (this)
		{
			// State is updated under the lock, but callbacks are notified outside it, so callback
			// code can call back into this object.
			mSdkInitialized = true;
			mIsInitializing = false;
			mError = error;
		}

		callMethod(OnInitCallback.class, callback -> {
			// Each callback unregisters itself when its executor runs it, so it fires once; the
			// concurrent map tolerates removal while callMethod is still iterating.
			unregister(OnInitCallback.class, callback);
			notifyCallback(error, callback);
		});
	}

	private void notifyCallback(@Nullable CoreInitException error, OnInitCallback callback)
	{
		// A null error means success and yields onInstance(this); any error goes to onError.
		if (error == null)
			callback.onInstance(this);
		else
			callback.onError(error);
	}

	private void onAnrDetected()
	{
		StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
		// Frames are joined by Arrays.toString, and each comma becomes a newline, so the log shows
		// about one frame per line.
		String trace= Arrays.toString(stackTrace).replace(',','\n');
		getInstance().log("BRILABEX","[ANR] Main thread blocked: " + trace, LogConnector.LogLevel.Info);
		PrintAnrDebugInfo();
	}

	private native static void PrintAnrDebugInfo();

	private List<String> loadMapKeysFromManifest()
	{
		List<String> mapValidationPublicKeys = new ArrayList<>();

		PackageManager packageManager = mContext.getPackageManager();
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the keys with suffixes 1 through 4; each missing key is logged as a warning
			// and skipped, so the list holds between zero and four keys.
			for (int i = 1; i < 5; ++i) {
				// metaData is null when the manifest declares no meta-data
				String key = applicationInfo.metaData != null ? applicationInfo.metaData.getString(MapValidationKeyPrefix + i) : null;
				if (key != null)
					mapValidationPublicKeys.add(key);
				else
					log(TAG, "invalid key: " + MapValidationKeyPrefix + i, LogConnector.LogLevel.Warn);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty key list instead of failing init.
			log(TAG, "loadMapKeysFromManifest error - Application package not found", LogConnector.LogLevel.Warn);
		}
		return mapValidationPublicKeys;
	}

	private static final String TAG = "BrilabexContext";
}
