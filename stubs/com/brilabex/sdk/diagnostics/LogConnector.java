/* Stand-in for the map engine's log sink (outside code): receives the engine's log lines. */
package com.brilabex.sdk.diagnostics;

public abstract class LogConnector {
    public enum LogLevel { Debug, Info, Warn, Error }

    private boolean connected;

    public void connect() { connected = true; }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }

    public abstract void onLogReceived(String message, LogLevel logLevel);
}
