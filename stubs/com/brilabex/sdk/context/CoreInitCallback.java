/* Stand-in for the map engine's init callback (outside code). */
package com.brilabex.sdk.context;

import androidx.annotation.NonNull;

public interface CoreInitCallback<T> {
    void onInstance(@NonNull T instance);

    void onError(@NonNull CoreInitException error);
}
