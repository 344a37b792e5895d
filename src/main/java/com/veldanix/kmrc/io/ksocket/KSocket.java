/*
 * A message socket of the framework: once established, messages travel as a four-byte length
 * followed by the message bytes over the subclass's streams.
 */
package com.veldanix.kmrc.io.ksocket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class KSocket {
    protected DataInputStream in;
    protected DataOutputStream out;
    protected boolean isNoDelay = true;

    protected KSocket() {
    }

    public abstract void establishConnection(LinkingListener linkingListener) throws IOException;

    public abstract void close() throws IOException;

    public void setNoDelay(boolean noDelay) {
        this.isNoDelay = noDelay;
    }

    public void sendMsg(byte[] msg) throws IOException {
        if (out == null) {
            throw new IOException("socket not established");
        }
        synchronized (this) {
            out.writeInt(msg.length);
            out.write(msg);
            out.flush();
        }
    }

    /** Blocks until the next message arrives; throws on a closed stream. */
    public byte[] receiveMsg() throws IOException {
        if (in == null) {
            throw new IOException("socket not established");
        }
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("invalid message length " + length);
        }
        byte[] msg = new byte[length];
        in.readFully(msg);
        return msg;
    }
}
