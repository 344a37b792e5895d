/*
 * Runs an Android BLE GATT server that plays the peripheral side of a handlebar and turn-by-turn
 * display link, and logs every event through a PeripheralListener. The constructor queues three
 * service additions and then an advertiser as Runnables. start() runs them one at a time on a
 * worker thread, which waits on busyLock until the matching GATT or advertise callback clears
 * isBusy. Incoming characteristic writes are decoded by their UUID, with byte 16 as a visibility
 * or state code and the payload from byte 17. RPC writes are answered by notification. The public
 * methods push 32-byte framed notifications to the one tracked connected device.
 */
package com.veldanix.mobsdk.ble.peripheral;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import com.veldanix.kmrc.platform.BaseLogger;
import com.veldanix.mob.cuo.authentication.util.ExtensionsKt;
import com.veldanix.mobsdk.MobSdk;
import com.veldanix.mobsdk.ble.common.BccuKeyEvent;
import com.veldanix.mobsdk.ble.common.BleServiceUuids;
import com.veldanix.mobsdk.ble.common.NavigationCmd;
import com.veldanix.mobsdk.contractjson.ContractJsonManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Unit;

/**
 * No Bluetooth permission checks are made in this class, so the app must already hold the needed
 * runtime permissions when constructing it and calling its methods.
 */
@SuppressLint("MissingPermission")
public class Peripheral {
    /**
     * Receives every log line and error text produced here, from GATT callbacks, advertise
     * callbacks and the worker thread alike.
     */
    private final PeripheralListener peripheralListener;
    /**
     * Written on the GATT callback thread and read from callers' threads, so it is volatile; it
     * holds at most one device at a time.
     */
    private volatile BluetoothDevice connectedBluetoothDevice = null;
    private final BluetoothGattServer bluetoothGattServer;
    /**
     * Produces RPC responses for incoming requests and pushes telemetry through
     * sendTelemetryNotification while a device is connected.
     */
    private RpcTelemetrySimulation telemetrySimulation;

    /**
     * Pending setup operations, run in FIFO order by the thread started in start(); nothing in the
     * queue runs until start() is called.
     */
    BlockingDeque<Runnable> runnables = new LinkedBlockingDeque<>();
    /**
     * Guards isBusy; the worker waits on it and the completion callbacks notifyAll on it.
     */
    private final Object busyLock = new Object();
    /**
     * True from the moment the worker runs an operation until a callback reports that operation
     * finished.
     */
    private boolean isBusy;

    /**
     * serviceId is handed only to the Advertiser, and customLogger only to the telemetry
     * simulation.
     */
    public Peripheral(
            UUID serviceId,
            PeripheralListener peripheralListener,
            BaseLogger customLogger
    ) {
        this.peripheralListener = peripheralListener;
        // MobSdk's context must already be set, since both the manager lookup and openGattServer
        // use it.
        final BluetoothManager bluetoothService = (BluetoothManager) MobSdk.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothService.getAdapter();
        BluetoothLeAdvertiser mBluetoothLeAdvertiser = mBluetoothAdapter.getBluetoothLeAdvertiser();

        // mGattServerCallback and advertiseCallback are field initializers, which run before this
        // constructor body, so both are non-null when passed here and below.
        bluetoothGattServer = bluetoothService.openGattServer(MobSdk.getContext(), mGattServerCallback);
        // Queued in this order; since each operation waits for its completion callback, the SCA,
        // TBT and RPC services are registered one after another.
        addGattService(new ScaServiceProfile());
        addGattService(new TbtServiceProfile());
        addGattService(new RpcServiceProfile());
        try {
            // Queued after the three services, so advertising starts only once every earlier
            // queued operation has released the worker.
            runnables.put(new Advertiser(serviceId, mBluetoothLeAdvertiser, advertiseCallback));
        } catch (InterruptedException e) {
            // An interrupted put is reported rather than thrown, leaving the object built but with
            // no advertiser queued.
            peripheralListener.onError(e.getMessage());
        }
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE after
        // forwarding the telemetry bytes.
        telemetrySimulation = new RpcTelemetrySimulation(
                telemetry -> {
                    sendTelemetryNotification(telemetry);
                    return Unit.INSTANCE;
                }, ContractJsonManager.INSTANCE.getContractJson(), customLogger
        );

    }

    /**
     * Both outcomes clear isBusy, so a failed advertise start does not stall the worker.
     */
    AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            // Stays "unknown" for any error code not listed in the switch.
            String result = "unknown";

            switch (errorCode) {
                case ADVERTISE_FAILED_ALREADY_STARTED:
                    // The current thread id is appended to help tell which thread hit the
                    // already-started case.
                    result = "ADVERTISE_FAILED_ALREADY_STARTED "+Thread.currentThread().getId();
                    break;

                case ADVERTISE_FAILED_DATA_TOO_LARGE:
                    result = "ADVERTISE_FAILED_DATA_TOO_LARGE\nTry shortening your device name.";
                    break;

                case ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                    result = "ADVERTISE_FAILED_FEATURE_UNSUPPORTED";
                    break;

                case ADVERTISE_FAILED_INTERNAL_ERROR:
                    result = "ADVERTISE_FAILED_INTERNAL_ERROR";
                    break;

                case ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                    result = "ADVERTISE_FAILED_TOO_MANY_ADVERTISERS";
                    break;
            }

            peripheralListener.onError("BLE Advertising onStartFailure: " + result);
            // Releases the worker so the next queued operation can run even though advertising
            // failed.
            synchronized (busyLock) {
                isBusy = false;
                busyLock.notifyAll();
            }
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            peripheralListener.onMessage( "Started BLE Advertising succeeded ");
            // Releases the worker after advertising starts.
            synchronized (busyLock) {
                isBusy = false;
                busyLock.notifyAll();
            }

        }
    };

    /**
     * Returns 16 + byteSize bytes, all 0x01, so callers can copy their payload in at offset 16;
     * for example, byteSize 2 gives 18 bytes.
     */
    private static byte[] createDummyByteArray(int byteSize) {
        byte[] newMsg = new byte[16 + byteSize];
        Arrays.fill(newMsg, (byte) 0x01);
        return newMsg;
    }

    /**
     * Copies packet into a byteArraySize array prefilled with 0x01 and writes the number of added
     * bytes into the last byte. An 18-byte packet padded to 32 ends with 14. packet must not be
     * longer than byteArraySize; if it is the same length, its last byte is overwritten with 0.
     */
    private static byte[] addPadding(byte[] packet, int byteArraySize) {
        byte[] paddedMsg = new byte[byteArraySize];
        Arrays.fill(paddedMsg, (byte) 0x01);
        System.arraycopy(packet, 0, paddedMsg, 0, packet.length);
        paddedMsg[byteArraySize - 1] = (byte) (byteArraySize - packet.length);

        return paddedMsg;
    }

    /**
     * Handles all GATT server events: it tracks the connected device, releases the worker on
     * service registration, answers reads and decodes writes by characteristic UUID.
     */
    private final BluetoothGattServerCallback mGattServerCallback = new BluetoothGattServerCallback() {
        // When true, a written value's last byte is read as a padding count and removed from the
        // payload length. It starts false, so the payload runs from byte 17 to the end.
        boolean expectedFramedMessage = false;

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            switch (newState) {
                case BluetoothAdapter.STATE_CONNECTED:
                    peripheralListener.onMessage("Device connected: " + device.getAddress());
                    // Only the latest connected device is kept; a second connection replaces the
                    // first as the target of notifications.
                    connectedBluetoothDevice = device;
                    break;

                case BluetoothAdapter.STATE_DISCONNECTED:
                    // Any disconnect clears the target, even one from a device other than the
                    // tracked one.
                    connectedBluetoothDevice = null;
                    peripheralListener.onMessage("Device disconnected: " + device.getAddress());
                    break;

                default:
                    peripheralListener.onError("unknown connection state " + newState + " " + device.getAddress());
            }
            super.onConnectionStateChange(device, status, newState);
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            peripheralListener.onMessage( "onServiceAdded() " + service.getUuid());
            // The status is not checked; the worker is released whether or not the service was
            // added.
            synchronized (busyLock) {
                isBusy = false;
                busyLock.notifyAll();
            }
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            peripheralListener.onMessage("onCharacteristicReadRequest() " + device.getAddress() + " " + characteristic.getUuid());
            // Only these two characteristics get a response, with a fixed ASCII body and offset 0.
            if (characteristic.getUuid().equals(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC)) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, "SCA".getBytes());
            }
            if (characteristic.getUuid().equals(BleServiceUuids.TBT_NAV_COMMAND_CHARACTERISTIC)) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, "TBT".getBytes());
            }

        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // Unframed layout: 16 header bytes, 1 code byte at index 16, then the payload. A
            // 20-byte value gives payloadLength 3; a value shorter than 17 gives a negative length
            // and an empty array.
            byte[] payload = new byte[Math.max(value.length - 17, 0)];
            int padding = 0;
            int payloadLength = value.length - 17;

            peripheralListener.onMessage("onCharacteristicWriteRequest() got data: " + device.getAddress() + " " + characteristic.getUuid() + " raw data: "
                    + ExtensionsKt.encodeBytes(value));
            if (expectedFramedMessage && value.length > 0) {
                // The byte is signed, so a count of 128 or more reads as negative and the value
                // fails wellFormed.
                padding = value[value.length - 1];
                // Framed example: 32 bytes ending in 14 give 32 - 14 - 17 = 1 payload byte.
                payloadLength = value.length - padding - 17;
                payload = new byte[Math.max(payloadLength, 0)];
            }
            // A value passing this check has at least 17 bytes, so value[16] can be indexed in the
            // branches below.
            boolean wellFormed = padding >= 0 && payloadLength >= 0;
            // Stays a no-op except in the RPC branch, and runs only after any write response has
            // been sent.
            Runnable callback = () -> {};
            if (characteristic.getUuid().equals(BleServiceUuids.TBT_TURN_ROAD_CHARACTERISTIC)) {
                String payloadString = "";
                String visibility = "";
                // Values over 64 bytes are not decoded, and only the marker text is logged.
                if (value.length > 32*2) {
                    payloadString = payloadString + " <- Max Spec Length (32 Bytes)";
                } else if (wellFormed) {
                    System.arraycopy(value, 17, payload, 0, payloadLength);
                    payloadString = payloadString + new String(payload, StandardCharsets.UTF_8);

                    // Visibility codes are 0 none, 1 half and 2 full; any other byte leaves the
                    // string empty.
                    switch (value[16]) {
                        case (byte)0x00:
                            visibility = "none";
                            break;
                        case (byte)0x01:
                            visibility = "half";
                            break;
                        case (byte)0x02:
                            visibility = "full";
                            break;
                    }
                }
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString);
            } else if (characteristic.getUuid().equals(BleServiceUuids.TBT_NAVIGATION_STATE_CHARACTERISTIC)) {
                String payloadString = "";
                String visibility = "";
                // Values over 32 bytes are not decoded here.
                if (value.length > 16*2) {
                    payloadString = payloadString + " <- Max Spec Length (32 Bytes)";
                } else if (wellFormed) {
                    // Byte 16 encodes the navigation and GPS flags as 0 to 3; any other value logs
                    // an empty description.
                    switch (value[16]) {
                        case (byte)0x00:
                            payloadString = "navigation off; gps off";
                            break;
                        case (byte)0x01:
                            payloadString = "navigation active; gps off";
                            break;
                        case (byte)0x02:
                            payloadString = "navigation off; gps on";
                            break;
                        case (byte)0x03:
                            payloadString = "navigation on; gps on";
                            break;
                    }
                }
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString);

            } else if (characteristic.getUuid().equals(BleServiceUuids.TBT_TURN_ICON_CHARACTERISTIC) && wellFormed && payloadLength >= 1) {
                // Entered only when at least one payload byte exists, since byte 17 is read.
                String payloadString = "";
                String visibility = "";
                System.arraycopy(value, 17, payload, 0, 1);
                // String.valueOf on a byte prints it signed, so 0xFF logs as -1.
                payloadString = payloadString + String.valueOf(payload[0]);

                switch (value[16]) {
                    case (byte)0x00:
                        visibility = "none";
                        break;
                    case (byte)0x01:
                        visibility = "half";
                        break;
                    case (byte)0x02:
                        visibility = "full";
                        break;
                }

                // value[17] is the same byte as payload[0].
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString + " icon: " +  value[17]);
                // TBT_INFO_CHARACTERISTIC
            } else if (characteristic.getUuid().equals(BleServiceUuids.TBT_INFO_CHARACTERISTIC) && wellFormed) {
                String payloadString = "";
                String visibility = "";
                // The copy length equals payloadLength, which wellFormed guarantees is
                // non-negative.
                System.arraycopy(value, 17, payload, 0, value.length - padding - 17);
                payloadString = payloadString + new String(payload, StandardCharsets.UTF_8);

                switch (value[16]) {
                    case (byte)0x00:
                        visibility = "none";
                        break;
                    case (byte)0x01:
                        visibility = "half";
                        break;
                    case (byte)0x02:
                        visibility = "full";
                        break;
                }
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString);
                // TBT_EST_CHARACTERISTIC
            } else if (characteristic.getUuid().equals(BleServiceUuids.TBT_EST_CHARACTERISTIC) && wellFormed) {
                String payloadString = "";
                String visibility = "";
                // Decoded like the info branch: the UTF-8 payload after byte 16 and the visibility
                // code from byte 16.
                System.arraycopy(value, 17, payload, 0, value.length - padding - 17);
                payloadString = payloadString + new String(payload, StandardCharsets.UTF_8);

                switch (value[16]) {
                    case (byte)0x00:
                        visibility = "none";
                        break;
                    case (byte)0x01:
                        visibility = "half";
                        break;
                    case (byte)0x02:
                        visibility = "full";
                        break;
                }
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString);

            } else if (characteristic.getUuid().equals(BleServiceUuids.TBT_DIST_TO_DEST_CHARACTERISTIC) && wellFormed) {
                String payloadString = "";
                String visibility = "";
                // Same decode as the info branch.
                System.arraycopy(value, 17, payload, 0, value.length - padding - 17);
                payloadString = payloadString + new String(payload, StandardCharsets.UTF_8);

                switch (value[16]) {
                    case (byte)0x00:
                        visibility = "none";
                        break;
                    case (byte)0x01:
                        visibility = "half";
                        break;
                    case (byte)0x02:
                        visibility = "full";
                        break;
                }
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString);
            } else if (characteristic.getUuid().equals(BleServiceUuids.TBT_TURN_DISTANCE_CHARACTERISTIC) && wellFormed) {
                String payloadString = "";
                String visibility = "";
                // Same decode as the info branch.
                System.arraycopy(value, 17, payload, 0, value.length - padding - 17);
                payloadString = payloadString + new String(payload, StandardCharsets.UTF_8);

                switch (value[16]) {
                    case (byte)0x00:
                        visibility = "none";
                        break;
                    case (byte)0x01:
                        visibility = "half";
                        break;
                    case (byte)0x02:
                        visibility = "full";
                        break;
                }
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString);
            } else if (characteristic.getUuid().equals(BleServiceUuids.TBT_NOTIFICATION_CHARACTERISTIC) && wellFormed && payloadLength >= 1) {
                String payloadString = "";
                String visibility = "";
                // Only the first payload byte is taken, as in the turn icon branch.
                System.arraycopy(value, 17, payload, 0, 1);
                payloadString = payloadString + String.valueOf(payload[0]);

                switch (value[16]) {
                    case (byte)0x00:
                        visibility = "none";
                        break;
                    case (byte)0x01:
                        visibility = "half";
                        break;
                    case (byte)0x02:
                        visibility = "full";
                        break;
                }
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + visibility + " value: " + payloadString);
            } else if (characteristic.getUuid().equals(UUID.fromString("71ced1ac-0601-44f5-9454-806ff70b3e02"))) {
                // RPC Service
                byte[] rpcResponse = telemetrySimulation.handleRpcRequest(value);
                // Deferred so the RPC answer goes out as a notification after the write response
                // has been sent.
                callback = () -> {
                    // The answer goes to the 0602 characteristic of the 0600 service, not back to
                    // the written 0601 characteristic, and to the device that wrote.
                    final BluetoothGattService service = bluetoothGattServer.getService(UUID.fromString("71ced1ac-0600-44f5-9454-806ff70b3e02"));
                    final BluetoothGattCharacteristic charTelemetry = service.getCharacteristic(UUID.fromString("71ced1ac-0602-44f5-9454-806ff70b3e02"));
                    charTelemetry.setValue(rpcResponse);
                    bluetoothGattServer.notifyCharacteristicChanged(device, charTelemetry, false);
                    peripheralListener.onMessage("[RPC] send response " + ExtensionsKt.encodeBytes(rpcResponse));
                };
                peripheralListener.onMessage("[RPC] request received " + ExtensionsKt.encodeBytes(value));
            } else {
                peripheralListener.onMessage("onCharacteristicWriteRequest() " + device.getAddress() + " " + characteristic.getUuid() + " visibility: " + " value: ");
            }

            // The body is the fixed bytes of "OK" whatever the characteristic, including RPC
            // requests.
            if (responseNeeded) {
                peripheralListener.onMessage("Response for characteristic write needed. Sending Response.");
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, "OK".getBytes());
            }
            // Runs after the response, so for RPC the client sees the write acknowledged before
            // the answer arrives.
            callback.run();
        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            peripheralListener.onMessage("onDescriptorReadRequest() " + device.getAddress() + " " + descriptor.getUuid());
            if (descriptor.getUuid() == BleServiceUuids.BTLE_SPEC_CLIENT_CHARACTERISTIC_CONFIGURATION) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            peripheralListener.onMessage("onDescriptorWriteRequest() " + device.getAddress());
            // No response is sent when the client does not ask for one.
            if (responseNeeded) {
                peripheralListener.onMessage("Response for descriptor write needed. Sending Response.");
                if (descriptor.getUuid() == BleServiceUuids.BTLE_SPEC_CLIENT_CHARACTERISTIC_CONFIGURATION) {
                    bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
            }
        }

        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            peripheralListener.onMessage("onExecuteWrite() " + device.getAddress());
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            peripheralListener.onMessage("onNotificationSent() " + device.getAddress());
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            peripheralListener.onMessage("onMtuChanged()\n" + "MTU is now: " + mtu + "\n" + "dev: " + device.getAddress());
        }

        @Override
        public void onPhyUpdate(BluetoothDevice device, int txPhy, int rxPhy, int status) {
            peripheralListener.onMessage("onPhyUpdate() " + device.getAddress());
        }

        @Override
        public void onPhyRead(BluetoothDevice device, int txPhy, int rxPhy, int status) {
            peripheralListener.onMessage("onPhyRead() " + device.getAddress());
        }
    };

    /**
     * Called by the telemetry simulation; telemetry is dropped when no device is connected.
     */
    private void sendTelemetryNotification(byte[] rpcResponse) {
        // Reads the volatile field once, so the null check and the notify use the same device.
        final BluetoothDevice device = connectedBluetoothDevice;
        if (device != null) {
            peripheralListener.onMessage("[RPC] send notification " + ExtensionsKt.encodeBytes(rpcResponse));
            final BluetoothGattService service = bluetoothGattServer.getService(UUID.fromString("71ced1ac-0600-44f5-9454-806ff70b3e02"));
            // Telemetry uses the 0603 characteristic, separate from the 0602 one used for RPC
            // answers.
            final BluetoothGattCharacteristic charNotification = service.getCharacteristic(UUID.fromString("71ced1ac-0603-44f5-9454-806ff70b3e02"));
            charNotification.setValue(rpcResponse);
            bluetoothGattServer.notifyCharacteristicChanged(device, charNotification, false);
        }

    }

    /**
     * Notifies the pressures characteristic with code bytes 0xFF 0x00 after the 16-byte header; it
     * does nothing when no device is connected.
     */
    public void activateRcm() {
        final BluetoothDevice device = connectedBluetoothDevice;
        if (device != null) {
            final BluetoothGattService service = bluetoothGattServer.getService(BleServiceUuids.SCA_SERVICE);
            final BluetoothGattCharacteristic charPressures = service.getCharacteristic(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC);

            final int pPackets = 2;

            byte[] pressurePacket = new byte[pPackets];
            pressurePacket[0] = (byte) 0xFF; //255
            pressurePacket[1] = (byte) 0x00;

            // 18 bytes of 0x01; the two code bytes overwrite indices 16 and 17.
            byte[] testMessage = createDummyByteArray(pPackets);

            System.arraycopy(pressurePacket, 0, testMessage, 16, pPackets);
            // Padding to 32 bytes makes the last byte 32 - 18 = 14.
            testMessage = addPadding(testMessage, 32);

            charPressures.setValue(testMessage);
            bluetoothGattServer.notifyCharacteristicChanged(device, charPressures, false);
        }
    }

    /**
     * Only queues the service; it is added when the worker reaches it, after every earlier queued
     * operation.
     */
    public void addGattService(BluetoothGattService service) {
        try {
            runnables.put(new GattServiceAdder(service, bluetoothGattServer));
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so a failure in the constructor's calls aborts
            // construction.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Same frame as activateRcm but with both code bytes 0x00.
     */
    public void deactivateRcm() {
        final BluetoothDevice device = connectedBluetoothDevice;
        if (device != null) {
            final BluetoothGattService service = bluetoothGattServer.getService(BleServiceUuids.SCA_SERVICE);
            final BluetoothGattCharacteristic charPressures = service.getCharacteristic(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC);

            final int pPackets = 2;

            byte[] pressurePacket = new byte[pPackets];
            pressurePacket[0] = (byte) 0x00;
            pressurePacket[1] = (byte) 0x00;

            byte[] testMessage = createDummyByteArray(pPackets);

            System.arraycopy(pressurePacket, 0, testMessage, 16, pPackets);
            testMessage = addPadding(testMessage, 32);

            charPressures.setValue(testMessage);
            bluetoothGattServer.notifyCharacteristicChanged(device, charPressures, false);
        }
    }

    /**
     * Byte 16 is 0xFF and byte 17 is the key event's value, padded to 32 bytes with 14 as the last
     * byte.
     */
    public void handlebarKeyPressure(BccuKeyEvent keyEvent) {
        final BluetoothDevice device = connectedBluetoothDevice;
        if (device != null) {
            final BluetoothGattService service = bluetoothGattServer.getService(BleServiceUuids.SCA_SERVICE);
            final BluetoothGattCharacteristic charPressures = service.getCharacteristic(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC);

            Random r = new Random(System.nanoTime());
            int randomKey = r.nextInt(2);


            final int pPackets = 2;

            byte[] pressurePacket = new byte[pPackets];
            pressurePacket[0] = (byte)0xFF; //255
            pressurePacket[1] = keyEvent.getValue();

            byte[] testMessage = createDummyByteArray(pPackets);

            System.arraycopy(pressurePacket, 0, testMessage, 16, pPackets);
            testMessage = addPadding(testMessage, 32);

            charPressures.setValue(testMessage);
            bluetoothGattServer.notifyCharacteristicChanged(device, charPressures, false);
        }
    }

    /**
     * Sends one command byte at index 16 on the TBT nav command characteristic; 17 bytes padded to
     * 32 end with 15.
     */
    public void navigationCommand(NavigationCmd navCommand) {
        final BluetoothDevice device = connectedBluetoothDevice;
        if (device != null) {
            final BluetoothGattService service = bluetoothGattServer.getService(BleServiceUuids.TBT_SERVICE);
            final BluetoothGattCharacteristic charPressures = service.getCharacteristic(BleServiceUuids.TBT_NAV_COMMAND_CHARACTERISTIC);
            final int pPackets = 1;
            byte[] pressurePacket = new byte[pPackets];

            // The command value is cast to a byte, so only its low 8 bits are sent.
            pressurePacket[0] = (byte) navCommand.getValue();
            byte[] testMessage = createDummyByteArray(pPackets);

            System.arraycopy(pressurePacket, 0, testMessage, 16, pPackets);

            testMessage = addPadding(testMessage, 32);

            charPressures.setValue(testMessage);

            bluetoothGattServer.notifyCharacteristicChanged(device, charPressures, false);
        }
    }

    /**
     * Sends the same bytes as activateRcm: 0xFF 0x00 after the header.
     */
    public void resetKeyPressure() {
        final BluetoothDevice device = connectedBluetoothDevice;
        if (device != null) {
            final BluetoothGattService service = bluetoothGattServer.getService(BleServiceUuids.SCA_SERVICE);
            final BluetoothGattCharacteristic charPressures = service.getCharacteristic(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC);

            Random r = new Random(System.nanoTime());
            int randomKey = r.nextInt(2);


            final int pPackets = 2;

            byte[] pressurePacket = new byte[pPackets];
            pressurePacket[0] = (byte)0xFF; //255
            pressurePacket[1] = (byte) 0x00;

            byte[] testMessage = createDummyByteArray(pPackets);

            System.arraycopy(pressurePacket, 0, testMessage, 16, pPackets);
            testMessage = addPadding(testMessage, 32);

            charPressures.setValue(testMessage);
            bluetoothGattServer.notifyCharacteristicChanged(device, charPressures, false);
        }
    }


    /**
     * Must be called once after construction; until then none of the queued services or the
     * advertiser run.
     */
    public void start() {

        Thread callbackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The lock is held while waiting and running, so each operation starts only
                    // after the previous one's callback cleared isBusy.
                    synchronized (busyLock) {
                        while (isBusy) {
                            try {
                                busyLock.wait();
                            } catch (InterruptedException e) {
                                peripheralListener.onError(e.getMessage());
                                return;
                            }
                        }

                        try {
                            // Blocks while the queue is empty.
                            Runnable operation = runnables.take();
                            // Set before running, so the next pass waits until a callback clears
                            // it.
                            isBusy = true;
                            operation.run();
                        } catch (Exception e) {
                            // Any exception, including interruption of take(), is reported and
                            // ends the worker, and later queued operations never run.
                            peripheralListener.onError(e.getMessage());
                            return;
                        }
                    }
                }
            }
        });
        callbackThread.start();
    }


}
