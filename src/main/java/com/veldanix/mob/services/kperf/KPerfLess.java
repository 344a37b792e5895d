/*
 * Runs the perf probe exchange over a single connectionless datagram endpoint that plays both
 * sender and responder. Incoming packets are parsed as Probes. Requests are reported to an
 * optional PerfServerListener, logged with their source and size, and, if a reply is wanted,
 * answered to the sending address and port with the measured delay. Responses are logged as client
 * results. Sending uses the KPerf timer loop, with a sendto to a fixed destination.
 */
package com.veldanix.mob.services.kperf;

import com.veldanix.kmrc.io.DatagramEndpoint;
import com.veldanix.kmrc.io.DatagramEndpointListener;
import com.veldanix.kmrc.io.kdatagramsocket.KDatagramPacket;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.shell.KLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;

public class KPerfLess extends KPerf {
	private PerfServerListener perfServerListener = null;
	private DatagramEndpointListener datagramEndpointListener =  new DatagramEndpointListener() {

		// Starts at construction time and is replaced by the receive time of each probe with
		// sequence number 1. A session that loses its first probe is therefore measured against an
		// older base.
		long startProbeSessionTime = System.nanoTime();
		@Override
		public void onError(DatagramEndpoint dgep, String message, Error exception) {
			kLogger.logErr("[ENDP] "+message);
		}

		@Override
		public void onLog(DatagramEndpoint dgep, String message) {
			kLogger.log("[ENDP] "+message);
		}

		@Override
		public void onMessageReceived(DatagramEndpoint endpoint, KDatagramPacket packet) {
			long received = System.nanoTime();
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(packet.data());
				Probe probe = new Probe(bais);

				// Only plain requests and responses are handled. Payload probes (type 1) fall
				// through both branches and are dropped without a log entry.
				if (probe.type == PERF_REQUEST) {
					if (perfServerListener != null) {
						perfServerListener.onProbeReceived(probe);
					}
					kLogger.log("[ENDP] probe  " + String.format("%3d", probe.seqNr)
							+ " from " + packet.fromAddress().getHostAddress() + ":" + packet.fromPort() + ", size " + packet.data().length);

					if (probe.isResponseDesired) {
						if (probe.seqNr == 1) {
							startProbeSessionTime = received;
						}
						probe.type = PERF_RESPONSE;

						long sent = startProbeSessionTime + probe.offset * 1000000l;
						probe.delay = Probe.nsToMs(received - sent);

						// The reply goes back to the packet's source address and port, so no
						// connection or configured peer is needed to answer.
						endpoint.sendto( probe.toByteArray(), packet.fromAddress(), packet.fromPort());
					}
				} else if (probe.type == PERF_RESPONSE) {
					kLogger.log("[PERF CLT] "+probe.logResponse(received));
				}
			} catch (IOException e) {
				onError(endpoint, e.getMessage(), new Error(e));
			}
		}
	};

	private final DatagramEndpoint datagramEndpoint;

	public KPerfLess(KLogger kLogger) {
		super(kLogger);
		this.datagramEndpoint = new DatagramEndpoint(datagramEndpointListener);
	    setBuffSizeKb(DEFAULTBUFSIZE);
	}

	public DatagramEndpoint datagramEndpoint() {
		return datagramEndpoint;
	}
	public void setPerfServerListener(PerfServerListener perfServerListener) {
		this.perfServerListener = perfServerListener;
	}

	public void startSendingProbes(KTransportProtocol kNwProtocol, InetAddress toAddress, int toPort) {
		super.startSendingProbes(new SenderListenr() {

			@Override
			public void send(byte[] probe) throws IOException {
				// Send failures are caught and logged here, so the timer task keeps running and
				// the remaining probes are still attempted.
				try {
					datagramEndpoint.sendto(probe, toAddress, toPort);
				} catch (Exception e) {
					kLogger.logErr("[ENDP] " + e.getMessage());
				}
			}
		});
	}

	@Override
	public String toString() {
		// The endpoint state comes first, followed by the transfer settings from KPerf.
		return datagramEndpoint.prettyState()+"\n"+super.toString();
	}
}
