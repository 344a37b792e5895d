/*
 * Client of a CCU's UST service (the engine's user settings: profiles, traction control, launch
 * control, maps): get the current settings, set them, reset the ECU parameters. Each call has a
 * variant with a poison response. Results go to the client's UstClientListener.
 */
package com.veldanix.mob.services.ust;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.mob.services.ust.params.UstParams;

public interface UstClient extends Connectable {
    void ecuParamsReset();

    void get(UstGetOption option);

    void set(UstParams ustParams);

    void ecuParamsReset(String poisonedResponse);

    void get(UstGetOption option, String poisonedResponse);

    void set(UstParams ustParams, String poisonedResponse);
}
