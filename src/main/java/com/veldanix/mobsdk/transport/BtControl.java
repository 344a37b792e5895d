/*
 * The phone's Bluetooth as the library sees it: whether it is there and switched on, and the
 * listener that receives the result of RFCOMM connection tries (per device: successful or failed,
 * with a message).
 */
package com.veldanix.mobsdk.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Map;

public class BtControl {
    public enum State {
        NOT_AVAILABLE,
        DISABLED,
        ENABLED
    }

    public interface RfcommConnectableListener {
        void onResult(Map<BluetoothDevice, String> successful, Map<BluetoothDevice, String> failed);
    }

    private static final BtControl INSTANCE = new BtControl();

    private BtControl() {
    }

    public static BtControl getInstance() {
        return INSTANCE;
    }

    public State getState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return State.NOT_AVAILABLE;
        }
        return adapter.isEnabled() ? State.ENABLED : State.DISABLED;
    }
}
