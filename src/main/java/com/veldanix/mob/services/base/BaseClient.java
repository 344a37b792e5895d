/*
 * Client of a CCU's base service: its identity, firmware and KMRC versions, VIN, status, logs,
 * the vehicle's status and bike errors (get with a BaseGetOption), erasing bike errors, factory
 * reset, the CCU's system time and LED brightness. Each call has a variant with a poison response
 * the server sends back instead. Results go to the client's BaseClientListener.
 */
package com.veldanix.mob.services.base;

import com.veldanix.kmrc.io.Connectable;

public interface BaseClient extends Connectable {
    void eraseAllBikeErrors();

    void factoryReset();

    void get(BaseGetOption baseGetOption);

    void setUtcSystemTime(Long secondsSinceEpoch);

    void setledBrightness(Integer brightness);

    void eraseAllBikeErrors(String poison);

    void factoryReset(String poison);

    void get(BaseGetOption baseGetOption, String poison);

    void setUtcSystemTime(Long secondsSinceEpoch, String poison);

    void setledBrightness(Integer brightness, String poison);
}
