/*
 * The handlebar key pressure message of the SCA service: the key byte (KeyEvent).
 */
package com.veldanix.mob.services.sca.payload;

public class HandlebarPressed extends Characteristic {
    public static final String UUID = "2626f08a9-5202-4fbd-b41e-cc7b3e6cb25e";

    public final byte keyPressedEvent;

    public HandlebarPressed(byte keyPressedEvent) {
        super(UUID);
        this.keyPressedEvent = keyPressedEvent;
    }
}
