/*
 * Uploads engine (motor tuning) profile parameters to the bike through the CCU's user settings
 * service; listeners hear the parameters the bike took.
 */
package com.veldanix.mob.ccu;

import com.veldanix.mob.services.ust.params.UstParams;

import org.jetbrains.annotations.NotNull;

public abstract class ProfileMotorTuning extends LoginAndProcess {
    public interface Listener extends CcuServiceListener {
        void onSuccess(@NotNull UstParams ustParams);
    }

    public abstract void upload(@NotNull String password, @NotNull String vin, @NotNull String networkAddress, @NotNull UstParams ustParams);

    public abstract void addListener(@NotNull Listener listener);

    public abstract void removeListener(@NotNull Listener listener);
}
