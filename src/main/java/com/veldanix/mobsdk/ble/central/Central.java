/*
 * Drives a BLE connection to a display device and sends it randomly chosen sample navigation data.
 * All state is static: connect stores the listener, the GATT callback stores the connection and
 * the discovered services, and the send methods read them. The send methods therefore work only
 * after a connection has reached service discovery. Setup runs as a chain of callbacks: connected,
 * then the MTU request, then service discovery, then notifications for the navigation and
 * handlebar buttons. Outgoing values are laid out as 16 bytes of value 1, the payload, then more 1
 * bytes up to a fixed block length, and incoming values are read from the same offset 16.
 */
package com.veldanix.mobsdk.ble.central;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.veldanix.mobsdk.MobSdk;
import com.veldanix.mobsdk.ble.common.BccuKeyEvent;
import com.veldanix.mobsdk.ble.common.BleServiceUuids;
import com.veldanix.mobsdk.ble.common.NavigationCmd;

import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

public class Central {
    private static final String TAG = "central";
    private static BluetoothGattService scaService;
    private static BluetoothGattService tbtService;
    private static BluetoothGatt bluetoothGatt;
    private static CentralInterface centralInterface;
    /**
     * This MTU is requested right after connecting, and service discovery starts only once the MTU
     * result arrives.
     */
    private static final int MTU_SIZE = 67;
    /**
     * Character limit for text in createMessage. truncateString leaves strings up to the limit
     * unchanged and cuts longer ones to one character less than the limit.
     */
    private static final int MAX_PAYLOAD_SIZE = 32;
    private static final int DEFAULT_PAYLOAD_SIZE = 20;
    private static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * When true, createMessage limits text to DEFAULT_PAYLOAD_SIZE (20) instead of
     * MAX_PAYLOAD_SIZE (32).
     */
    private static boolean truncateStringsToDefaultSize = false;

    /**
     * Reports bonding progress only for the device of the current connection. An event for any
     * other device, or one that arrives while no connection is stored, is reported as coming from
     * another device.
     */
    private static final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (getBluetoothGatt() != null && device.getAddress().equals(getBluetoothGatt().getDevice().getAddress())) {
                if (action == null) return;
                if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    // The BOND_* states are turned into messages. ERROR, which comes from a
                    // missing extra, and any other state fall through the switch without a
                    // message.
                    final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                    final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

                    switch (bondState) {
                        case BluetoothDevice.BOND_BONDING:
                            getCentralInterface().onMessage("BOND Bonding.");
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            getCentralInterface().onMessage("BOND Bonded.");
                            break;
                        case BluetoothDevice.BOND_NONE:
                            getCentralInterface().onMessage("BOND Failed or None.");
                            break;
                    }
                }
            } else {
                getCentralInterface().onMessage("bluetoothGatt callback for other device : " + device.getAddress());
            }

        }
    };

    static BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    // used for dummy bytes
    private static byte[] addPadding(byte[] originalArray, int desiredLength) {
        // Returns a new array of exactly desiredLength bytes: originalArray at the start, then
        // bytes of value 1. desiredLength must be at least originalArray.length, or
        // System.arraycopy throws IndexOutOfBoundsException.
        byte[] paddedArray = new byte[desiredLength];
        // pad with 1's
        byte pad = 1;
        Arrays.fill(paddedArray, pad);
        System.arraycopy(originalArray, 0, paddedArray, 0, originalArray.length);
        return paddedArray;
    }

    static CentralInterface getCentralInterface() {
        return centralInterface;
    }

    static BluetoothGattService getScaService() {
        return scaService;
    }

    @SuppressLint("MissingPermission")
    public static void connect(final BluetoothDevice device,
                               Context context, CentralInterface centralInterface_) {

        // Stored before anything else because the bond receiver and the GATT callbacks report
        // through this static field.
        centralInterface = centralInterface_;

        // check if device is already connected to bluetoothGatt
        BluetoothManager mBluetoothManager = (BluetoothManager) MobSdk.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // A second connection is refused only when a GATT is held and the system also lists this
        // device as GATT-connected; in every other case connectGatt runs.
        if (bluetoothGatt != null && mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT).contains(device)) {
            centralInterface.onError("Device is/seems already connected! Do not connect again. FAILED.");
            return;
        }

        setupBondBroadcastReceiver(context);

        // autoConnect is false, so Android makes a direct connection attempt instead of waiting in
        // the background for the device to appear.
        device.connectGatt(context, false, new BluetoothGattCallback() {

            @Override
            public void onCharacteristicChanged(
                    BluetoothGatt gatt,
                    BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);

                Log.w("CharChanged", characteristic.getUuid().toString());

                // navigation buttons received
                if (characteristic.getUuid().equals(BleServiceUuids.TBT_NAV_COMMAND_CHARACTERISTIC)) {
                    // Layout is 16 padding bytes, then the command at index 16. A value of 16
                    // bytes or fewer has no command byte and is dropped.
                    byte[] workingArray = characteristic.getValue();
                    if (workingArray == null || workingArray.length <= 16) {
                        Log.w("tbt", "received value too short: " + (workingArray == null ? 0 : workingArray.length));
                        return;
                    }
                    for (byte value : workingArray) {
                        Log.w("tbt", "received byte: " + value);
                    }
                    // the command is at index 16, after the 16 dummy bytes
                    NavigationCmd receivedCommand = NavigationCmd.fromByte(workingArray[16]);
                    centralInterface.onNavCommandButtonReceived(receivedCommand);
                    Log.w("Nav Command", "Key received -> " + receivedCommand.name());
                }

                // handlebar buttons received
                if (characteristic.getUuid().equals(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC)) {
                    // Layout is 16 padding bytes, the RCM byte at index 16 and the key event at
                    // index 17, so at least 18 bytes are needed.
                    byte[] workingArray = characteristic.getValue();
                    if (workingArray == null || workingArray.length <= 17) {
                        Log.w("SCA/RCM", "received value too short: " + (workingArray == null ? 0 : workingArray.length));
                        return;
                    }
                    for (byte value : workingArray) {
                        Log.w("SCA/RCM", "received byte: " + value);
                    }
                    // the rcm is at index 16, after the 16 dummy bytes
                    String rcmMode = "";
                    byte rcmByte = workingArray[16];
                    // Java bytes are signed, so 0xFF arrives as -1 and means on, and 0 means off.
                    // Any other value leaves rcmMode as the empty string, which is still passed to
                    // onRcmReceived.
                    if (rcmByte == 0) {
                        rcmMode = "off";
                    } else if (rcmByte == -1) {
                        rcmMode = "on";
                    }
                    // the command is at index 17
                    BccuKeyEvent receivedCommand = BccuKeyEvent.fromByte(workingArray[17]);
                    centralInterface.onScaButtonReceived(receivedCommand);
                    centralInterface.onRcmReceived(rcmMode);
                    Log.w("Sca/RCM Handlebar", "Key received -> " + receivedCommand.name() + "RCM mode: " + rcmMode);
                }

            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                centralInterface.onMessage("Write confirm r'cvd." + characteristic.getUuid());
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                if (descriptor.getCharacteristic().getUuid().equals(BleServiceUuids.TBT_NAV_COMMAND_CHARACTERISTIC)) {
                    enableRemoteNotifications(getScaService().getCharacteristic(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC));
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                int newState) {
                String deviceAddress = gatt.getDevice().getAddress();

                // The connected/disconnected split is made only for a successful status. On
                // connect the GATT is stored and the MTU request starts the setup chain that
                // continues in onMtuChanged.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        centralInterface.onMessage("Successfully connected to " + deviceAddress);
                        setBluetoothGatt(gatt);
                        gatt.requestMtu(MTU_SIZE);
                        centralInterface.setDeviceAddress(gatt.getDevice().getAddress());
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        centralInterface.onMessage("Successfully disconnected from " + deviceAddress);
                        // Closing after a clean disconnect releases the client, but the static
                        // bluetoothGatt field still refers to this closed object.
                        gatt.close();
                    }
                } else if (status == 257) {
                    // Status 257 is reported as an error and any other failure status as a
                    // message; the GATT is closed in both cases.
                    centralInterface.onError("Error " + status + " encountered for "+ deviceAddress +"! Disconnecting...");
                    gatt.close();
                } else {
                    centralInterface.onMessage("Connection state changed\nNew Status " + status + " for " + deviceAddress);
                    gatt.close();
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                centralInterface.onMessage("MTU Change status " + status + " new MTU size " + mtu);
                // Discovery starts whatever the MTU status is, so a rejected MTU request still
                // leads on to onServicesDiscovered.
                gatt.discoverServices();
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    centralInterface.onMessage("Write Success");
                } else if (status == BluetoothGatt.GATT_FAILURE) {
                    centralInterface.onError("Write Error");
                } else {
                    centralInterface.onMessage("Write Status: " + status);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);

                Log.w("servicesFound", "Found some services");

                // set tbt service
                setTbtService(gatt.getService(BleServiceUuids.TBT_SERVICE));

                // set sca service
                setScaService(gatt.getService(BleServiceUuids.SCA_SERVICE));

                // Success is reported before notifications are enabled. If either service is
                // missing, gatt.getService has stored null, and the getCharacteristic call below
                // throws NullPointerException.
                centralInterface.onConnectionSuccess();

                // enable navigation buttons notifications
                BluetoothGattCharacteristic navButtonsCharacteristic = getTbtService().getCharacteristic(BleServiceUuids.TBT_NAV_COMMAND_CHARACTERISTIC);
                // Enables local delivery of this characteristic's notifications to
                // onCharacteristicChanged.
                getBluetoothGatt().setCharacteristicNotification(navButtonsCharacteristic, true);

                // enable handlebar buttons notifications
                BluetoothGattCharacteristic handleBarButtonsCharacteristic = getScaService().getCharacteristic(BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC);
                getBluetoothGatt().setCharacteristicNotification(handleBarButtonsCharacteristic, true);
                if (!enableRemoteNotifications(navButtonsCharacteristic)) {
                    enableRemoteNotifications(handleBarButtonsCharacteristic);
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    private static boolean enableRemoteNotifications(BluetoothGattCharacteristic characteristic) {
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR);
        if (descriptor == null) return false;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return bluetoothGatt.writeDescriptor(descriptor);
    }

    private static byte[] createDummyByteArray(int size) {
        // Returns size + 16 bytes, all set to 1. Callers copy their payload in at index 16, so
        // size must equal the payload length.
        byte[] dummyArray = new byte[size + 16];
        // pad with 1's
        byte pad = 1;
        Arrays.fill(dummyArray, pad);
        return dummyArray;
    }

    @SuppressLint("MissingPermission")
    private static void createMessage(UUID characteristic, String log, String[] samples) {
        // Needs tbtService from a completed service discovery. If the characteristic is absent
        // from the service, gattCharacteristic is null and setValue throws.
        BluetoothGattCharacteristic gattCharacteristic = tbtService.getCharacteristic(characteristic);
        // get random info to send into display
        Random random = new Random(System.nanoTime());
        // samples must not be empty, because nextInt(0) throws IllegalArgumentException.
        int randomInt = random.nextInt(samples.length);
        String info = samples[randomInt];

        // truncate info along the way to max payload size
        byte[] infoBytes;
        // getBytes uses the platform charset, which is UTF-8 on Android, so non-ASCII text can
        // take more bytes than its truncated character count.
        if(truncateStringsToDefaultSize)
            infoBytes = truncateString(info, DEFAULT_PAYLOAD_SIZE).getBytes();
        else
            infoBytes = truncateString(info, MAX_PAYLOAD_SIZE).getBytes();

        Log.w(TAG, "createMessage: payload length" + infoBytes.length);

        // check the truncated info size
        int sizeInBytes = infoBytes.length;

        // visibility + truncated string length
        byte[] finalArray = new byte[1 + sizeInBytes];

        // fill with random distance visibility
        finalArray[0] = getRandomVisibility();
        // The frame is byte 0 for visibility (0, 1 or 2), followed by the text bytes.
        System.arraycopy(infoBytes, 0, finalArray, 1, infoBytes.length);

        Log.w(TAG, "createMessage: finalArray before padding length" + infoBytes.length);

        // add safety padding
        byte[] bytes = createDummyByteArray(finalArray.length);
        // Places the frame right after the 16 leading bytes.
        System.arraycopy(finalArray, 0, bytes, 16, finalArray.length);

        Log.w(TAG, "createMessage: bytes before padding length" + infoBytes.length);

        // pad with 1's up to 48 bytes, or 64 if the message needs more
        int desiredLength = (bytes.length + 1) >= 48 ? 64 : 48;
        // Blocks are 48 bytes, or 64 once the padded length plus one reaches 48. For example,
        // "Schlossallee" gives 12 text bytes and 29 padded bytes, so 48. The long road name is cut
        // to 31 characters, giving 48 bytes, and 48 + 1 >= 48 selects 64.
        byte[] webSafeBytes = addPadding(bytes, desiredLength);

        Log.w(TAG, "createMessage: bytes with padding length" + webSafeBytes.length);

        gattCharacteristic.setValue(webSafeBytes);

        // writeCharacteristic only starts the write; the outcome arrives in onCharacteristicWrite.
        // Android allows one outstanding GATT operation, so a write issued before the previous one
        // completes can be refused.
        bluetoothGatt.writeCharacteristic(gattCharacteristic);

        // Logs the visibility and the full sample, not the truncated text that was sent.
        centralInterface.onMessage(log + " - vis: " + getVisibilityAsString(finalArray[0]) + " info: " + samples[randomInt]);
    }

    static BluetoothGattService getTbtService() {
        return tbtService;
    }

    static void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        Central.bluetoothGatt = bluetoothGatt;
    }

    static void setScaService(BluetoothGattService scaService) {
        Central.scaService = scaService;
    }

    static void setTbtService(BluetoothGattService tbtService) {
        Central.tbtService = tbtService;
    }

    private static byte getRandomVisibility() {
        // Picks 0, 1 or 2 from a generator freshly seeded with nanoTime. getVisibilityAsString
        // maps these to none, half and full, and any other value to an empty string.
        Random random = new Random(System.nanoTime());
        int randomInt = random.nextInt(3);
        // get random visibility
        byte[] randomVisibility = new byte[]{0x00, 0x01, 0x02};
        return randomVisibility[randomInt];
    }

    private static String getVisibilityAsString(byte visibility) {
        String result = "";
        if(visibility == 0) {
            result = "none";
        } else if(visibility == 1) {
            result = "half";
        } else if(visibility == 2) {
            result = "full";
        }
        return result;
    }

    public static void sendDistanceToDestination() {
        String[] exampleTurnDistances = {"23,5 km", "111 km", "150 m", "121,4 km"};
        // Writes to the same characteristic as sendTurnDistance with the same samples; only the
        // log label differs.
        createMessage(BleServiceUuids.TBT_TURN_DISTANCE_CHARACTERISTIC, "ETD", exampleTurnDistances);
    }

    public static void sendEta() {
        String[] eta = {"12:21 pm", "23:59", "1am"};
        createMessage(BleServiceUuids.TBT_EST_CHARACTERISTIC, "ETA", eta);
    }

    @SuppressLint("MissingPermission")
    public static void sendNavNotification() {
        BluetoothGattCharacteristic characteristic = tbtService.getCharacteristic(BleServiceUuids.TBT_NOTIFICATION_CHARACTERISTIC);

        String[] notifications = {"Recalculating..", "Waypoint nav", "Not navigating"};

        Random random = new Random(System.nanoTime());
        int randomInt = random.nextInt(3);

        // visibility + truncated string length
        byte[] notificationInBytes = truncateString(notifications[randomInt], 17).getBytes();
        // Text is limited to 17 characters. All three samples are shorter, so they are sent
        // unchanged.
        byte[] finalArray = new byte[2 + notificationInBytes.length];

        finalArray[0] = getRandomVisibility();
        finalArray[1] = getRandomVisibility();
        System.arraycopy(notificationInBytes, 0, finalArray, 2, notificationInBytes.length);

        // add safety padding
        byte[] bytesWithSafetyPadding = createDummyByteArray(finalArray.length);
        System.arraycopy(finalArray, 0, bytesWithSafetyPadding, 16, finalArray.length);

        // Blocks are 32 bytes, or 48 once the padded frame reaches 32. For example,
        // "Recalculating.." makes a 17-byte frame and 33 bytes in all, so 48, while "Waypoint nav"
        // makes 14 and 30, so 32.
        int desiredLength = bytesWithSafetyPadding.length >= 32 ? 48 : 32;
        byte[] webSafeBytes = addPadding(bytesWithSafetyPadding, desiredLength);

        characteristic.setValue(webSafeBytes);


        bluetoothGatt.writeCharacteristic(characteristic);

        // Only the visibility in byte 0 is logged.
        centralInterface.onMessage("Notification - vis: " + getVisibilityAsString(finalArray[0]) + " info: " + notifications[randomInt]);
    }

    @SuppressLint("MissingPermission")
    public static void sendNavigationState() {
        // get random info to send into display
        Random random = new Random(System.nanoTime());
        // random int is based on the size of the array below
        int randomInt = random.nextInt(4);

        BluetoothGattCharacteristic gattCharacteristic = tbtService.getCharacteristic(BleServiceUuids.TBT_NAVIGATION_STATE_CHARACTERISTIC);

        // One of the four state values 0 to 3 is sent. The message reports the chosen index, which
        // equals the value.
        byte[] navigationStateValue = new byte[] { 0x00, 0x01, 0x02, 0x03};

        // 16 dummy + 1 value
        byte[] bytes = createDummyByteArray(1);
        byte[] stateBytes = new byte[]{navigationStateValue[randomInt]};
        System.arraycopy(stateBytes, 0, bytes, 16, stateBytes.length);

        // 16 leading bytes plus one state byte make 17, which is padded with 1s to 32.
        byte[] webSafeBytes = addPadding(bytes, 32);

        gattCharacteristic.setValue(webSafeBytes);

        bluetoothGatt.writeCharacteristic(gattCharacteristic);

        centralInterface.onMessage("sent TBT STATE -> " + randomInt);
    }

    public static void sendTurnDistance() {
        String[] exampleTurnDistances = {"23,5 km", "111 km", "150 m", "121,4 km"};
        createMessage(BleServiceUuids.TBT_TURN_DISTANCE_CHARACTERISTIC, "Turn distance", exampleTurnDistances);
    }

    @SuppressLint("MissingPermission")
    public static void sendTurnIcon() {

        // get random info to send into display
        Random random = new Random(System.nanoTime());
        // nextInt(2) chooses index 0 or 1, which selects turnDirection byte 1 or 0.
        int randomInt = random.nextInt(2);

        // left - right
        byte[] turnInfoDirection = new byte[] {0x01, 0x00};

        // get random turnDirection based on position
        byte turnDirection = turnInfoDirection[randomInt];

        // get random visibility
        byte visibility = getRandomVisibility();

        BluetoothGattCharacteristic gattCharacteristic = tbtService.getCharacteristic(BleServiceUuids.TBT_TURN_ICON_CHARACTERISTIC);

        final byte[] originalBytes = new byte[] {
                visibility,
                turnDirection,
        };

        // 16 dummy + 1 visibility + 1 turnDirection = 18
        byte[] bytes = createDummyByteArray(2);
        System.arraycopy(originalBytes, 0, bytes, 16, originalBytes.length);

        // The 18-byte frame is padded with 1s to 32 bytes.
        byte[] webSafeBytes = addPadding(bytes, 32);

        gattCharacteristic.setValue(webSafeBytes);

        bluetoothGatt.writeCharacteristic(gattCharacteristic);

        // turnDirection is reported as its raw number.
        centralInterface.onMessage("Turn icon - vis: " + getVisibilityAsString(visibility) + " turnDirection " + turnDirection);
    }

    // Exit 2
    // Next exit Berlin
    // Straight ahead
    public static void sendTurnInfo() {
        String[] exampleTurnInfos = {"Exit 2", "Next exit Berlin", "Straight ahead"};

        createMessage(BleServiceUuids.TBT_INFO_CHARACTERISTIC, "Turn info", exampleTurnInfos);
    }

    public static void sendTurnRoad() {
        // The middle sample is longer than MAX_PAYLOAD_SIZE and is sent as its first 28 characters
        // plus "...".
        String[] exampleTurnRoads = {"Schlossallee", "Via Einaudi blablabla very very long super longer much longer wah wah wah wah",  "Musterweg 7B, 10001"};
        createMessage(BleServiceUuids.TBT_TURN_ROAD_CHARACTERISTIC, "Turn road", exampleTurnRoads);
    }

    private static void setupBondBroadcastReceiver(Context context) {
        // The filter lets through only ACTION_BOND_STATE_CHANGED broadcasts.
        context.registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    private static String truncateString(String str, int maxSize) {
        String result = str;
        // Strings within maxSize pass unchanged. Longer ones keep maxSize - 4 characters plus
        // "...", so a limit of 32 gives 31 characters, and the listener is told the new length.
        // maxSize must be at least 4, or substring throws.
        if (result.length() > maxSize) {
            // Truncate the string
            String truncatedString = str.substring(0, maxSize - 4).concat("...");
            centralInterface.onMessage("Truncating string to length: " + truncatedString.length());
            result = truncatedString;
        }
        return result;
    }
}
