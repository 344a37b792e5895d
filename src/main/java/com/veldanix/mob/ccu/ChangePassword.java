/*
 * Changes the application password of a CCU through its Wi-Fi configuration service.
 */
package com.veldanix.mob.ccu;

import org.jetbrains.annotations.NotNull;

public abstract class ChangePassword extends LoginAndProcess {
    public interface Listener extends CcuServiceListener {
        void onSuccess(@NotNull String newPassword);
    }

    public abstract void change(@NotNull String userId, @NotNull String newPassword, @NotNull String currentPassword, @NotNull String ccuAddress);

    public abstract void addListener(@NotNull Listener l);

    public abstract void removeListener(@NotNull Listener l);
}
