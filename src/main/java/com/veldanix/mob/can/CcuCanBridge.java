/*
 * Relays CAN traffic both ways between a CCU that uses the Cia315CanMsg UDP format over unicast
 * and local multicast groups that carry Linux CAN frames. open creates the unicast socket, the
 * reader and writer multicast channels and an AsyncLooper thread that runs loop. Frames from the
 * CCU are converted from Cia315CanMsg to LinuxCanMsg and multicast on the reader port. Payloads
 * arriving on the writer port are converted the other way, numbered and sent to the CCU. myLock
 * orders open and close against the error paths, and toString reports rates since its previous
 * call and resets the counters.
 */
package com.veldanix.mob.can;

import com.veldanix.kmrc.io.connection.impl.AsyncLooper;
import com.veldanix.kmrc.io.connection.impl.Loopable;
import com.veldanix.mob.can.messages.cia.Cia315CanException;
import com.veldanix.mob.can.messages.cia.Cia315CanMsg;
import com.veldanix.mob.can.messages.linuxcan.LinuxCanMsg;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * This class is responsible for bridging the CAN bus from the CCU back to the MOB controller
 */
public class CcuCanBridge implements Loopable {

	public final static String CAN_BRIDGE_MULTICAST_IP_ADDRESS = "239.75.84.7";
	public final static int CAN_BRIDGE_READER_MULTICAST_PORT = 52002;
	public final static int CAN_BRIDGE_WRITER_MULTICAST_PORT = 52003;
	public final static String CCU_UNI_CAST_IP_ADDRESS = "192.168.10.10";
	public final static int CCU_CAN2UDP_LISTEN_PORT = 55000;
	final static String LOCAL_UNI_CAST_BIND_IP_ADDRESS = "0.0.0.0";
	final static int LOCAL_UNI_CAST_LISTEN_PORT  = 33333;
	private long startReceiverTime = 0;
	private int nrForwardedtoHost = 0;
	private int nrForwardedToCcu = 0;
	private int nrCia315Errors = 0;
	private int nrCcuForwardErrors = 0;
	private AsyncLooper can2udpReceiver;
	private MultiCaster readerMultiCaster;
	private MultiCaster writerMultiCaster;
	private DatagramSocket datagramSocket;
	/**
	 * Written in open but read by the looper thread without the lock; volatile makes the stored
	 * address visible there.
	 */
	private volatile InetAddress ccuAddress;

	private final Object myLock = new Object();			// Guard open close action and CCU errors
	/**
	 * Sequence number for outgoing Cia315 frames; as a byte it wraps from 127 to -128.
	 */
	private byte ciaSeqNr = 0;

	private boolean isOpened;

	public CcuCanBridge() throws IOException {
		// Make sure the java.net is IPv4 so we can not mix up the INADDR_ANY between stacks
		System.setProperty("java.net.preferIPv4Stack", "true");
		isOpened = false;
	}

	public static void main(String[] args) {
		try {
			CcuCanBridge can2ip = new CcuCanBridge();
			can2ip.open(System.getProperty("mob.ccu.address", CCU_UNI_CAST_IP_ADDRESS));   // a setting points it at this machine
			while (true) {
				Thread.sleep(1000);
				System.out.println(can2ip);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void close() {
		synchronized (myLock) {
			if (isOpened) {
				// The flag is cleared under the lock before the socket is closed, so when the
				// blocked receive in loop fails with an IOException, loop sees the bridge closed
				// and ends instead of logging an error.
				isOpened = false;
			} else {
				// Closing twice, or before open, throws rather than closing resources that may not
				// exist.
				throw new RuntimeException("can not close " + getClass().getSimpleName() + ", already closed");
			}
		}
		datagramSocket.close();
		can2udpReceiver.stop();
		readerMultiCaster.close();
		writerMultiCaster.close();
	}

	/**
	 * This method is run by the {@link AsyncLooper}, runs as long as sockets are there
	 *
	 * @return True to run again
	 */
	@Override
	public boolean loop() {
		// One buffer is reused for every datagram; 65536 bytes is enough for the largest UDP
		// payload.
		byte []byteBuffer = new byte[65536];

		// The loop never returns true; it only ends by returning false once close has run.
		while (true) {
			try {
				DatagramPacket  packet = new DatagramPacket(byteBuffer, byteBuffer.length);
				// Blocks until a datagram arrives or the socket is closed.
				datagramSocket.receive(packet);

				// Only packets coming from the CCU are bridged onto the CAN multicast channel
				InetAddress expectedSender = ccuAddress;
				if (expectedSender == null || !expectedSender.equals(packet.getAddress())) {
					continue;
				}

				// The rate clock starts at the first accepted CCU packet and is moved forward by
				// each toString call.
				if (startReceiverTime == 0) {
					startReceiverTime = System.currentTimeMillis();
				}

				// Create CIA UDP message and create the resulting contents
				Cia315CanMsg cia315CanMsg = new Cia315CanMsg(packet.getData());

				// Make from the Cia UDP payloads normal Linux CAN byte array
				LinuxCanMsg linuxCanMsg = new LinuxCanMsg(cia315CanMsg);
				readerMultiCaster.send(linuxCanMsg.toBytes());
				synchronized (myLock) {
					nrForwardedtoHost += 1;
				}
			} catch (Cia315CanException e) {
				// Malformed CIA frames are counted and skipped, and the loop keeps running.
				nrCia315Errors += 1;
			} catch (IOException e) {
				// The loop is only left once the socket has been closed by close
				synchronized (myLock) {
					if (!isOpened) {
						// No longer open
						return false;
					} else {
						System.err.println("CanBridge Error: " + e.getMessage());
					}
				}

			}
		}
	}

	public void open() throws IOException {
		open(CCU_UNI_CAST_IP_ADDRESS);
	}

	public void open(String ccuIPAddress) throws IOException {
		synchronized (myLock) {
			// Opening while already open throws.
			if (!isOpened) {
				// Make sure we can get from the CAN multicast channel to the CCU unicast address
				InetAddress ccuInetAddress = InetAddress.getByName(ccuIPAddress);
				// Stored before the looper starts, so loop filters senders from its first packet
				// on.
				ccuAddress = ccuInetAddress;

				// Create the socket application, usable to switch to other ip addresses. We need this way because
				// We want to make use of multi-casting and the CCU works with a uni-cast protocol
				datagramSocket = new DatagramSocket(null);
				try {
				// Binding to the wildcard address on the fixed listen port accepts CCU traffic on
				// any interface; the IPv4 property set in the constructor keeps the wildcard on
				// the IPv4 stack.
				datagramSocket.bind(new InetSocketAddress(InetAddress.getByName(LOCAL_UNI_CAST_BIND_IP_ADDRESS), LOCAL_UNI_CAST_LISTEN_PORT));

				can2udpReceiver = new AsyncLooper("Can2UdpPeer", this);

				writerMultiCaster = new MultiCaster(CAN_BRIDGE_MULTICAST_IP_ADDRESS, CAN_BRIDGE_WRITER_MULTICAST_PORT, new MultiCaster.MulticastMessageListener()
				{
					@Override
					public void onFatalError(String msg) {
						System.err.println("FW Error: " + msg);
					}

					@Override
					public void onMcMsgReceived(byte[] payLoad) {

						// Try to send the multicast byte array using the unicast address of the CCU
						try {
							// Create Linux CAN message from the multicast payload
							LinuxCanMsg linuxCanMsg = new LinuxCanMsg(payLoad);

							// Retrieve UDP representation of this CAN message
							Cia315CanMsg cia315CanMsg = new Cia315CanMsg(linuxCanMsg, ciaSeqNr++);
							byte []cia315UdpData = cia315CanMsg.toBytes();

							// Create new UDP packet
							DatagramPacket udpMessage = new DatagramPacket(cia315UdpData, cia315UdpData.length, ccuInetAddress, CCU_CAN2UDP_LISTEN_PORT);

							// The socket that receives from the CCU also sends to it, so the CCU
							// sees the local listen port as the source.
							datagramSocket.send(udpMessage);
							synchronized (myLock) {
								nrForwardedToCcu += 1;
							}

						} catch (Exception e) {
							// Only count errors while the bridge is opened
							synchronized (myLock) {
								// After close the socket is closed and sends fail; those failures
								// are not counted.
								if (isOpened) {
									nrCcuForwardErrors += 1;
								}
							}
						}
					}
				});

				// Create the sending reader multicast
				readerMultiCaster = new MultiCaster(CAN_BRIDGE_MULTICAST_IP_ADDRESS, CAN_BRIDGE_READER_MULTICAST_PORT);
				} catch (IOException | RuntimeException e) {
					datagramSocket.close();
					throw e;
				}

				// The looper starts before isOpened is set, but its error path needs myLock, which
				// this thread still holds, so it cannot see the bridge as closed in that window.
				can2udpReceiver.start();

				isOpened = true;
			} else {
				throw new RuntimeException("can not open " + getClass().getSimpleName() + ", already opened");
			}

		}
	}

	@Override
	public String toString() {
		String retVal;
		synchronized (myLock) {
		if (isOpened) {
			Object []hostFormatArg = new Object[1];
			Object []ccuFormatArg = new Object[1];

			long curTime = System.currentTimeMillis();
			// Elapsed time runs from the previous call or the first CCU packet; before any packet
			// startReceiverTime is 0, so the rates come out near zero.
			long elapsedTime = curTime - startReceiverTime;

			double hostCanMsgCount = nrForwardedtoHost + 0.0;
			double elapsedTimeF = elapsedTime + 0.0;
			// Example: 480 frames over 960 ms give 480 / 960 * 1000 = 500 per second.
			double hostCanMsgRate = hostCanMsgCount / elapsedTimeF * 1000.0;

			double ccuCanMsgCount = (nrForwardedToCcu + 0.0);
			double ccuCanMsgRate = ccuCanMsgCount / elapsedTimeF * 1000.0;

			int ccuForwardErrors = nrCcuForwardErrors;

			// Reading the counters resets them, so each call reports only the interval since the
			// previous one; nrCia315Errors is neither reset nor shown.
			startReceiverTime = curTime;
			nrForwardedtoHost = 0;
			nrForwardedToCcu = 0;
			nrCcuForwardErrors = 0;

			StringBuilder sb = new StringBuilder();
			sb.append("Last second message counts: to Host ");
			hostFormatArg[0] = hostCanMsgRate;
			sb.append(String.format("%.0f", hostFormatArg));

			sb.append(", to CCU ");
			ccuFormatArg[0] = ccuCanMsgRate;
			sb.append(String.format("%.0f", ccuFormatArg));

			sb.append(", to CCU errors ");
			sb.append(ccuForwardErrors);

			retVal = sb.toString();
		} else {
			retVal = "bridge not opened";
		}
		}

		return retVal;
	}
}
