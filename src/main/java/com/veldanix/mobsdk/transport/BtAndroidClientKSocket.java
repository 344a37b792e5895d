/*
 * A KSocket over an Android Bluetooth RFCOMM connection to a device's service (by service UUID).
 */
package com.veldanix.mobsdk.transport;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.LinkingListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The in and out streams from KSocket are set only after establishConnection succeeds. Until then
 * close does nothing.
 */
public class BtAndroidClientKSocket extends KSocket {
    private final BluetoothDevice device;
    private final String serviceUuid;
    private BluetoothSocket socket;

    public BtAndroidClientKSocket(BluetoothDevice device, String serviceUuid) {
        super();
        this.device = device;
        this.serviceUuid = serviceUuid;
    }

    @Override
    public void establishConnection(LinkingListener linkingListener) throws IOException {
        // The listener is optional. When it is null, the connection goes ahead without any
        // notification.
        if (linkingListener != null) {
            linkingListener.linking();
        }
        try {
            // UUID.fromString throws IllegalArgumentException for a malformed service UUID.
            // connect() blocks until the link is up or throws IOException.
            socket = device.createRfcommSocketToServiceRecord(UUID.fromString(serviceUuid));
            socket.connect();
        } catch (SecurityException e) {
            throw new IOException("no Bluetooth permission: " + e.getMessage());
        }
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    @Override
    public void close() throws IOException {
        // This check is needed because close can be called before establishConnection has created
        // a socket.
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public String toString() {
        return "rfcomm://" + device.getAddress() + "/" + serviceUuid;
    }
}
