/*
 * Listens on a given address and port, serves exactly one client and then stops listening. The
 * ServerSocket is bound in the constructor. establishConnection blocks in accept, stores the
 * accepted socket, fills the inherited in and out streams and closes the listener. Until a client
 * is accepted, transportSocket is null, and close, getPeerAddress and toString all check for that.
 */
package com.veldanix.kmrc.io.ksocket.tcp;

import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.LinkingListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.jetbrains.annotations.NotNull;

public class BoundTcpServerKSocket extends KSocket
{
    private Socket transportSocket = null;
    private final ServerSocket serverSocket;

    public BoundTcpServerKSocket(@NotNull final InetAddress serverIpAddress, final int serverPort) throws IOException
    {
        // Backlog 1 means at most one pending connection is queued; the port is held from
        // construction on, before any accept.
        this.serverSocket = new ServerSocket(serverPort, 1, serverIpAddress);
    }

    protected void accept(@NotNull final LinkingListener linkingListener) throws IOException
    {
        linkingListener.linking();
        // Blocks until a client connects; closing serverSocket from another thread makes this call
        // throw.
        transportSocket = serverSocket.accept();
        // No-delay is always on here, unlike the client socket, which uses the inherited
        // isNoDelay.
        transportSocket.setTcpNoDelay(true);
        in = new DataInputStream(transportSocket.getInputStream());
        out = new DataOutputStream(transportSocket.getOutputStream());
        
        // Only one client connection is served: the server socket is closed
        // so that no new connection can be accepted.
        serverSocket.close();
    }

    @Override
    public void close() throws IOException 
    {
        // no transport socket exists until a connection was accepted
        if (transportSocket != null)
            transportSocket.close();
            
        // After an accept the listener is already closed, and closing it again has no effect.
        serverSocket.close();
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

        if( !( ksocket instanceof BoundTcpServerKSocket ) )
            return isEqual;

        final BoundTcpServerKSocket socket = (BoundTcpServerKSocket) ksocket;
        // Only the bound address is compared, not the port, so two servers on one address but on
        // different ports compare equal.
        if( serverSocket.getInetAddress().equals( socket.serverSocket.getInetAddress() ) )
            isEqual = true;

        return isEqual;
    }

    @Override
    public void establishConnection( final LinkingListener linkingListener ) throws IOException
    {
        accept( linkingListener );
    }

    public InetSocketAddress getPeerAddress()
    {
        return ( transportSocket != null && transportSocket.isConnected() ) ? (InetSocketAddress) transportSocket.getRemoteSocketAddress() : null;
    }

    public ServerSocket getServerSocket()
    {
        return serverSocket;
    }

    @Override
    public String toString()
    {
        String representation;

        if( transportSocket != null && transportSocket.isConnected() )
            representation = "tcp://" + transportSocket.getLocalAddress().getHostAddress() + ":" + transportSocket.getLocalPort() +
            " -> " +
            "tcp://" + transportSocket.getInetAddress().getHostAddress() + ":" + transportSocket.getPort();
        else
            representation = "tcp://" + serverSocket.getLocalSocketAddress().toString();

        return representation;
    }
}
