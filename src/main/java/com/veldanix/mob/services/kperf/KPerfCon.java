/*
 * Runs the perf probe exchange over connection-oriented endpoints, with a Client that sends probes
 * and a Server that answers them. The server listener parses each incoming message as a Probe and
 * hands it, plus any trailing payload, to an optional PerfServerListener. If the sender asked for
 * a reply, it turns the probe into a response stamped with the measured delay and sends it back.
 * The client listener parses those responses and logs them. Sending reuses the KPerf timer loop,
 * with client.sendMsg as the transport.
 */
package com.veldanix.mob.services.kperf;

import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ServerListener;
import com.veldanix.kmrc.shell.KLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class KPerfCon extends KPerf {
private PerfServerListener perfServerListener = null;
private final ServerListener serverListener =  new ServerListener() {

	// Receive time of the latest probe with sequence number 1. It is kept in the server listener
	// and shared by every connection that listener serves, so delays are measured against the most
	// recent session start.
	long startProbeSessionTime = 0;

	@Override
	public void onError(ConnectiveEndpoint endpoint, String message, Error exception) {
		kLogger.logErr("[PERF SRV] "+message);
	}

	@Override
	public void onLog(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF SRV] "+message);
	}

	@Override
	public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF SRV] Connection disconnected " + endpoint.ksocket());
	}

	@Override
	public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] message) {
		try {
			long received = System.nanoTime();

			ByteArrayInputStream bais = new ByteArrayInputStream(message);
			Probe probe = new Probe(bais);
			byte payload[] = null;

			// For payload probes, every byte left in the stream after the probe header is treated
			// as the payload.
			if (probe.type == PERF_REQUEST_W_PAYLOAD) {
				payload = new byte[bais.available()];
				bais.read(payload);
			}

			// The observer is notified before any response is sent. A PERF_RESPONSE arriving here
			// reaches no listener method.
			if (perfServerListener != null) {
				if (probe.type == PERF_REQUEST) {
					perfServerListener.onProbeReceived(probe);
				} else if (probe.type == PERF_REQUEST_W_PAYLOAD) {
					perfServerListener.onProbeWithPayloadReceived(probe, payload);

				}

			}

			if (probe.isResponseDesired) {
				// The arrival of probe 1 is taken as time zero on the receiver's clock. This
				// removes the clock difference between the two hosts, so the first probe always
				// shows zero delay.
				if (probe.seqNr == 1) {
					startProbeSessionTime = received;
					kLogger.log("Probe Session started");
				}
				// The received probe is reused as the reply, so it echoes the sequence number and
				// offset the sender set.
				probe.type = PERF_RESPONSE;

				// The offset is in milliseconds and is scaled to nanoseconds. If probe 4 (offset
				// 300 ms) arrives 305 ms after probe 1, the nanosecond difference passed to nsToMs
				// represents 5 ms.
				long sent = startProbeSessionTime + probe.offset * 1000000l;
				probe.delay = Probe.nsToMs(received - sent);
				endpoint.sendMsg(probe.toByteArray());

			}
		} catch (IOException e) {
			// IO failures are wrapped and routed through onError, which only logs them, so one bad
			// message does not stop the listener.
			onError(endpoint, e.getMessage(), new Error(e));
		}
	}

	@Override
	public void onConnectionClosed(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF SRV] Connection closed " + endpoint.ksocket());
	}

	@Override
	public void onAccepting(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF SRV] Accepting connection on " + endpoint.ksocket());
	}

	@Override
	public void onAccepted(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF SRV] Connected " + endpoint.ksocket());
	}
};
private ClientListener clientListener = new ClientListener() {

	@Override
	public void onError(ConnectiveEndpoint endpoint, String message, Error exception) {
		kLogger.logErr("[PERF CLT] "+message);
	}

	@Override
	public void onLog(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF CLT] "+message);
	}

	@Override
	public void onConnecting(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF CLT] Connecting "+endpoint.ksocket());
	}

	@Override
	public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF CLT] Connection disconnected " + endpoint.ksocket());
	}

	@Override
	public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] message) {
		long received = System.nanoTime();

		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(message);
			Probe probe = new Probe(bais);
			// The client side only logs responses, using the probe's own formatting against the
			// local receive time.
			kLogger.log("[PERF CLT] " + probe.logResponse(received));
		} catch (IOException e) {
			onError(endpoint, e.getMessage(), new Error(e));
		}
	}

	@Override
	public void onConnectionClosed(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF CLT] Connection closed " + endpoint.ksocket());
	}

	@Override
	public void onConnected(ConnectiveEndpoint endpoint, String message) {
		kLogger.log("[PERF CLT] Connected " + endpoint.ksocket());
	}
};

private final Server server;
private final Client client;

public KPerfCon(final KLogger kLogger) {
	super(kLogger);

	this.client = new Client(clientListener);
	// The client reconnects on error, so a probe session can resume after a dropped connection.
	this.client.setShallReconnectOnError(true);

	this.server = new Server(serverListener);

    // Allocates the default send buffer through the KPerf setter, after the endpoints exist.
    setBuffSizeKb(DEFAULTBUFSIZE);
}

public ConnectiveEndpoint client() {
	return client;
}


public ConnectiveEndpoint server() {
	return server;
}
public void setPerfServerListener(PerfServerListener perfServerListener) {
	this.perfServerListener = perfServerListener;
}

/**
 * Probes go out over the client connection, which must be connected before the timer's first
 * immediate tick.
 */
public void startSendingProbes() {
	super.startSendingProbes(new SenderListenr() {

		@Override
		public void send(byte[] probe) throws IOException {
			client.sendMsg(probe);
		}
	});
}

public void startSendingProbesWithPayload(byte[] payload) {
	super.startSendingProbesWithPayload(new SenderListenr() {

		@Override
		public void send(byte[] probe) throws IOException {
			client.sendMsg(probe);
		}
	}, payload);
}

}
