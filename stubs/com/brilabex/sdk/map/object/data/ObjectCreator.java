/* Stand-in for the map engine's view object factory interface (outside code). */
package com.brilabex.sdk.map.object.data;

import androidx.annotation.NonNull;

public interface ObjectCreator<I, D> {
    @NonNull
    I create(@NonNull D data);
}
