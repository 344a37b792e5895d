/* Stand-in for the map engine's init request (outside code): the JSON configuration and what goes with it. */
package com.brilabex.sdk.context;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.auth.Auth;
import com.brilabex.sdk.diagnostics.LogConnector;
import com.brilabex.sdk.tracking.Tracking;

import java.util.ArrayList;
import java.util.List;

public class BrilabexContextInitRequest {
    private final String jsonConfiguration;
    private final Context context;
    private final Tracking tracking;
    private final LogConnector logConnector;
    private final boolean contentSecurityEnabled;
    private final List<String> mapValidationPublicKeys;
    private final Auth auth;

    public BrilabexContextInitRequest(@NonNull String jsonConfiguration, @NonNull Context context,
                                      @Nullable Tracking tracking, @Nullable LogConnector logConnector) {
        this(jsonConfiguration, context, tracking, logConnector, true);
    }

    public BrilabexContextInitRequest(@NonNull String jsonConfiguration, @NonNull Context context,
                                      @Nullable Tracking tracking, @Nullable LogConnector logConnector,
                                      boolean contentSecurityEnabled) {
        this(jsonConfiguration, context, tracking, logConnector, contentSecurityEnabled, new ArrayList<>(), null);
    }

    public BrilabexContextInitRequest(@NonNull String jsonConfiguration, @NonNull Context context,
                                      @Nullable Tracking tracking, @Nullable LogConnector logConnector,
                                      boolean contentSecurityEnabled, @NonNull List<String> mapValidationPublicKeys,
                                      @Nullable Auth auth) {
        this.jsonConfiguration = jsonConfiguration;
        this.context = context;
        this.tracking = tracking;
        this.logConnector = logConnector;
        this.contentSecurityEnabled = contentSecurityEnabled;
        this.mapValidationPublicKeys = new ArrayList<>(mapValidationPublicKeys);
        this.auth = auth;
    }

    public String getJsonConfiguration() { return jsonConfiguration; }
    public Context getContext() { return context; }
    public Tracking getTracking() { return tracking; }
    public LogConnector getLogConnector() { return logConnector; }
    public boolean getContentSecurityEnabled() { return contentSecurityEnabled; }
    public List<String> getMapValidationPublicKeys() { return mapValidationPublicKeys; }
    public Auth getAuth() { return auth; }
}
