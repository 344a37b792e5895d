/*
 * Keeps the rider's SHC activation across restarts of the crash monitor, in a file under
 * ~/<mobsdk.PersistenceDirPrefix>/; activated until the rider turns it off.
 */
package com.veldanix.mob.services.shc.kmrc.impl;

import com.veldanix.mob.services.shc.kmrc.ShcActivation;
import com.veldanix.mob.utils.MobsdkConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.NotNull;

/**
 * Only the rider's choice is stored here; the one file is rebuilt on every save and read in full
 * on every query.
 */
class ShcActivationPersistence {
    private final File file = new File(new File(System.getProperty("user.home"), MobsdkConfig.get("mobsdk.PersistenceDirPrefix")),
            "shcActivation");

    @NotNull
    ShcActivation getShcActivationState() {
        try {
            // The whole file is read and trimmed, so a trailing newline still parses; valueOf is
            // case-sensitive, so the text must equal a constant name such as "DEACTIVATED".
            return ShcActivation.valueOf(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
        } catch (IOException | IllegalArgumentException e) {
            // A missing or unreadable file, or text that names no constant (e.g. "deactivated"),
            // counts as ACTIVATED.
            return ShcActivation.ACTIVATED;
        }
    }

    void saveShcActivationState(@NotNull ShcActivation activation) {
        try {
            // The directory is created on the first save; its boolean result is ignored, and a
            // real failure shows up as an IOException from the write.
            file.getParentFile().mkdirs();
            // Default options create or truncate the file, so it holds only the latest name, with
            // no newline.
            Files.write(file.toPath(), activation.name().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Callers get an unchecked exception that keeps only the IOException's message.
            throw new RuntimeException("SHC activation not saved: " + e.getMessage());
        }
    }
}
