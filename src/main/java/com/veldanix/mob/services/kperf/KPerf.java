/*
 * Holds the transfer settings shared by the perf variants and runs the timed send loop that
 * subclasses feed with a transport through SenderListenr. Each start call creates a fresh Timer
 * that fires every `rate` milliseconds, builds a Probe with the next sequence number and its
 * planned offset, and hands the bytes to the sender. The timer cancels itself after buffcount
 * probes. Buffer size is kept in kilobytes and is turned into the padded send buffer length.
 */
package com.veldanix.mob.services.kperf;

import com.veldanix.kmrc.shell.KLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The KPerf sends probes identified by a sequence nr at a fixed rate, so that the receiver can measure
 * packet loss and the delay in relation to the first probe sent (the probe session start).
 * The transfer is configured by the parameters buffcount, buffsize, rate and isResponseDesired.
 */
public class KPerf {
/**
 * Message type codes carried in a probe. 001 is an octal literal equal to 1, so the three codes
 * are 0, 1 and 2.
 */
static final char PERF_REQUEST = 0x00;
static final char PERF_REQUEST_W_PAYLOAD = 001;
static final char PERF_RESPONSE = 0x02;

/**
 * Expressed in kilobytes, so the default padded probe is 1024 bytes.
 */
static final int DEFAULTBUFSIZE = 1;
private static final int DEFAULTBUFCOUNT = 10;
/**
 * Milliseconds. It is used both as the timer period and to compute each probe's planned offset.
 */
private static final int DEFAULTRATE = 100;

private int buffcount = DEFAULTBUFCOUNT;
private int buffSizeKb = DEFAULTBUFSIZE;
private long rate = DEFAULTRATE;
private boolean isResponseDesired = true;

final KLogger kLogger;
private Timer timer;
private byte[] sendBuffer = null;


KPerf(KLogger kLogger) {
	this.kLogger = kLogger;
	this.timer = new Timer(true);
}

public interface SenderListenr {
	void send(byte[] buf) throws IOException;
}

public int getBuffSizeKb() {
	return buffSizeKb;
}

public int getBuffcount() {
	return buffcount;
}

public long getRate() {
	return rate;
}

public boolean isResponseDesired() {
	return isResponseDesired;
}

public void setBufCount(int buffcount) {
	this.buffcount = buffcount;
}

void setBuffSizeKb(int buffSizeKb) {
	this.buffSizeKb = buffSizeKb;
	// Resizes the send buffer to match the new size. Subclass constructors call this so that the
	// buffer exists before any send.
	sendBuffer = new byte[buffSizeKb * 1024];
}

public void setBufsize(int buffSizeKb) {
	setBuffSizeKb(buffSizeKb);
}

public void setRate(long rate) {
	this.rate = rate;
}

public void setResponseDesired(boolean isResponseDesired) {
	this.isResponseDesired = isResponseDesired;
}

/**
 * starts sending buffCount probes adjusted to the session
 */
void startSendingProbes(final SenderListenr sender) {
	final long started = System.nanoTime();
	// A new Timer is created for every session because a cancelled java.util.Timer cannot schedule
	// tasks again.
	final Timer sessionTimer = timer = new Timer();

	// A one-element array serves as a counter the anonymous TimerTask can change, since captured
	// locals must be effectively final.
	final int cnt[]={0};
	timer.scheduleAtFixedRate(new TimerTask() {
		@Override
		public void run() {
			cnt[0]++;
			try {
				// The offset is the planned send time relative to probe 1. With the default rate
				// of 100, probe 3 carries offset 200 ms.
				byte[] buffer = new Probe(PERF_REQUEST, isResponseDesired, cnt[0], rate * (cnt[0]-1),
						buffSizeKb, started, System.nanoTime()).toByteArray();
				// The probe header is copied into a zeroed buffer of buffSizeKb*1024 bytes, so
				// every datagram or message has the configured size whatever the header length.
				sendBuffer = new byte[buffSizeKb*1024];
				System.arraycopy(buffer, 0, sendBuffer, 0, buffer.length);
				sender.send(sendBuffer);
			} catch (IOException e) {
				kLogger.logErr(e.getMessage());
			}

			// The task cancels its own timer after the last probe. With the defaults, 10 probes go
			// out at 0, 100, …, 900 ms.
			if (cnt[0] == buffcount) {
				sessionTimer.cancel();
			}
		}
	}, 0, rate);

}


void startSendingProbesWithPayload(final SenderListenr sender, final byte[] payload) {
	final long started = System.nanoTime();
	final Timer sessionTimer = timer = new Timer();

	final int cnt[]={0};
	timer.scheduleAtFixedRate(new TimerTask() {
		@Override
		public void run() {
			cnt[0]++;
			try {
				// The probe's size field is payload.length/1024 using integer division. A
				// 1500-byte payload therefore reports 1.
				byte[] buffer = new Probe(PERF_REQUEST_W_PAYLOAD, isResponseDesired, cnt[0], rate * (cnt[0]-1),
						payload.length/1024, started, System.nanoTime()).toByteArray();
				// Unlike the plain variant, nothing is padded: the message is the probe header
				// followed directly by the raw payload.
				ByteArrayOutputStream baos = new ByteArrayOutputStream(buffer.length + payload.length);
				baos.write(buffer);
				baos.write(payload);
				sender.send(baos.toByteArray());
			} catch (IOException e) {
				kLogger.logErr(e.getMessage());
			}

			if (cnt[0] == buffcount) {
				sessionTimer.cancel();
			}
		}
	}, 0, rate);

}
@Override
public String toString() {
	return "Buffsize         : "+buffSizeKb
			+"\nCount            : "+ buffcount
			+"\nRate (ms)        : "+rate
			+"\nResponse desired : "+isResponseDesired
			;
}

}
