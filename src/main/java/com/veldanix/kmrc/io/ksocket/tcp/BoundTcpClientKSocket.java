/*
 * Wraps a TCP client socket whose local end is bound to a fixed address and port when the object
 * is built, and which is connected to a server only on request. Calls must come in this order:
 * construct (which binds), then setServerToConnect, then establishConnection. establishConnection
 * checks that a target is set and calls connect. connect tells the listener, opens the connection,
 * applies the inherited isNoDelay flag and fills the inherited in and out streams. toString
 * reports whichever of these stages the socket has reached.
 */
package com.veldanix.kmrc.io.ksocket.tcp;

import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.LinkingListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.jetbrains.annotations.NotNull;

public class BoundTcpClientKSocket extends KSocket
{
    private final Socket transportSocket;
    /**
     * Both target fields stay null until setServerToConnect is called; the boxed Integer lets null
     * mean the port is unset.
     */
    private InetAddress serverInetAddress = null;
    private Integer serverPort = null;

    public BoundTcpClientKSocket(@NotNull final InetAddress clientIpAddress, final int clientPort) throws IOException
    {
        super();
        this.transportSocket = new Socket();
        // Binding before connecting fixes the source address and port of the later connection;
        // bind throws IOException if that local port is already taken.
        transportSocket.bind(new InetSocketAddress(clientIpAddress, clientPort));
    }

    private void connect( final LinkingListener linkingListener ) throws IOException
    {
        // The listener hears of the attempt before connect blocks.
        linkingListener.linking();
        transportSocket.connect(new InetSocketAddress(serverInetAddress, serverPort));
        transportSocket.setTcpNoDelay(isNoDelay);
        in = new DataInputStream(transportSocket.getInputStream());
        out = new DataOutputStream(transportSocket.getOutputStream());
    }

    @Override
    public void close() throws IOException
    {
        transportSocket.close();
    }

    @Override
    public boolean equals( final Object ksocket )
    {
        boolean isEqual = false;

        if( ksocket == null )
            return isEqual;

        if( ksocket == this )
        {
            isEqual = true;
            return isEqual;
        }

        if( !( ksocket instanceof BoundTcpClientKSocket ) )
            return isEqual;

        final BoundTcpClientKSocket socket = (BoundTcpClientKSocket) ksocket;
        // Only the server target is compared: two sockets bound to different local ports but aimed
        // at the same server address and port compare equal.
        if( serverInetAddress != null && serverPort != null && serverInetAddress.equals(socket.serverInetAddress) && serverPort.equals(socket.serverPort) )
            isEqual = true;

        return isEqual;
    }

    @Override
    public void establishConnection( final LinkingListener linkingListener ) throws IOException
    {
        if( ( this.serverInetAddress == null ) || ( this.serverPort == null ) )
            throw new IOException( "TcpBoundClientKSocket.connect(): server ip address or server port is undefined");

        connect( linkingListener );
    }

    public Socket getTransportSocket()
    {
        return transportSocket;
    }

    public void setServerToConnect( @NotNull final InetAddress serverIpAddress, final int serverPort )
    {
        this.serverInetAddress = serverIpAddress;
        this.serverPort = serverPort;
    }

    @Override
    public String toString()
    {
        String representation;

        // A connected socket shows local -> remote; otherwise the target is shown if one is set,
        // and else the local binding.
        if( transportSocket.isConnected() )
        {
            representation = "tcp://" + transportSocket.getLocalAddress().getHostAddress() + ":" + transportSocket.getLocalPort() + 
                " -> " + 
                "tcp://" + transportSocket.getInetAddress().getHostAddress() + ":" + transportSocket.getPort();
        }
        else if( serverInetAddress != null && serverPort != null )
        {
            representation = "tcp://" + serverInetAddress.getHostAddress() + ":" + serverPort;
        }
        else
        {
            representation = "tcp://" + transportSocket.getLocalAddress().getHostAddress() + ":" + transportSocket.getLocalPort();
        }

        return representation;
    }
}
