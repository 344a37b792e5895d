/* Stand-in for the map engine's map centre settings (outside code): where the map centre lies while the
 * camera follows the position (locked) and while it does not (unlocked), with their animations. */
package com.brilabex.sdk.map;

import androidx.annotation.NonNull;

public class MapCenterSettings {
    private final MapCenter lockedCenter;
    private final MapCenter unlockedCenter;
    private final MapAnimation lockedAnimation;
    private final MapAnimation unlockedAnimation;

    public MapCenterSettings(@NonNull MapCenter lockedCenter, @NonNull MapCenter unlockedCenter,
                             @NonNull MapAnimation lockedAnimation, @NonNull MapAnimation unlockedAnimation) {
        this.lockedCenter = lockedCenter;
        this.unlockedCenter = unlockedCenter;
        this.lockedAnimation = lockedAnimation;
        this.unlockedAnimation = unlockedAnimation;
    }

    public MapCenterSettings(@NonNull MapCenterSettings other) {
        this(other.lockedCenter, other.unlockedCenter, other.lockedAnimation, other.unlockedAnimation);
    }

    public MapCenter getLockedCenter() { return lockedCenter; }

    public MapCenter getUnlockedCenter() { return unlockedCenter; }

    public MapAnimation getLockedAnimation() { return lockedAnimation; }

    public MapAnimation getUnlockedAnimation() { return unlockedAnimation; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MapCenterSettings)) return false;
        MapCenterSettings s = (MapCenterSettings) o;
        return lockedCenter.equals(s.lockedCenter) && unlockedCenter.equals(s.unlockedCenter)
                && lockedAnimation.equals(s.lockedAnimation) && unlockedAnimation.equals(s.unlockedAnimation);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(lockedCenter, unlockedCenter, lockedAnimation, unlockedAnimation); }
}
