/* Stand-in for the map engine's future helper (outside code): a CompletableFuture. */
package com.brilabex.sdk.utils;

import java.util.concurrent.CompletableFuture;

public class CompletableFutureCompat<T> extends CompletableFuture<T> {
}
