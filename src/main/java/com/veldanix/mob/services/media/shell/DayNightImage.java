/*
 * A menu image in its two schemes: the day image and the night image.
 */
package com.veldanix.mob.services.media.shell;

import com.veldanix.mob.codec.KImage;

import org.jetbrains.annotations.NotNull;

public class DayNightImage {
    private final KImage dayImage;
    private final KImage nightImage;

    public DayNightImage(@NotNull KImage dayImage, @NotNull KImage nightImage) {
        this.dayImage = dayImage;
        this.nightImage = nightImage;
    }

    /** The day image when isDayScheme, else the night image. */
    @NotNull
    public KImage get(boolean isDayScheme) {
        return isDayScheme ? dayImage : nightImage;
    }
}
