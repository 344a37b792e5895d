/*
 * One streamed frame as it goes over a session's streaming channel: a header (session id,
 * sequence number, send time relative to the session's start, time of the last key press, -1 if
 * none) followed by the image encoded with the session's codec. The header is written big-endian
 * with DataOutputStream; the image takes the rest of the payload.
 */
package com.veldanix.mob.services.media;

import com.veldanix.mob.codec.KCodec;
import com.veldanix.mob.codec.KImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

class KMediaPayload {
    final int sessionID;
    final int seqNr;
    final long sendTime;
    final long pressedTime;
    final KImage kimage;
    private final KCodec codec;

    KMediaPayload(int sessionID, int seqNr, long sendTime, @NotNull KCodec codec, @NotNull KImage kimage, long pressedTime) {
        this.sessionID = sessionID;
        this.seqNr = seqNr;
        this.sendTime = sendTime;
        this.codec = codec;
        this.kimage = kimage;
        this.pressedTime = pressedTime;
    }

    KMediaPayload(@NotNull byte[] payload, @NotNull KCodec codec) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
        this.sessionID = in.readInt();
        this.seqNr = in.readInt();
        this.sendTime = in.readLong();
        this.pressedTime = in.readLong();
        this.codec = codec;
        this.kimage = codec.decode(in.readAllBytes());
    }

    /**
     * Replaces the buffer's content with this payload, so one buffer can serve every frame.
     */
    void serialize(@NotNull ByteArrayOutputStream buffer) throws IOException {
        codec.encode(kimage);
        byte[] encoded = codec.serializeEncoded();
        buffer.reset();
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(sessionID);
        out.writeInt(seqNr);
        out.writeLong(sendTime);
        out.writeLong(pressedTime);
        out.write(encoded);
        out.flush();
    }
}
