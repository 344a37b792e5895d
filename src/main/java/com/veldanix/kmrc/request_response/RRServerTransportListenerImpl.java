/*
 * Maps the transport events of a single-connection server onto the request/response layer.
 * Accepting starts the RRServer's worker, closing or disconnection stops it, and incoming bytes go
 * to that worker. Every event is also reported to the RRListener as a message or an online/offline
 * change. Each handler that reaches the worker casts the endpoint to RRServer, so it works only
 * with RRServer endpoints.
 */
package com.veldanix.kmrc.request_response;

import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.ServerListener;

/**
 * ServerListener implementation.
 * 
 * Passes transport events on to the RRServerWorker and the RRListener.
 */
public class RRServerTransportListenerImpl implements ServerListener
{
    private RRListener rrListener;

    RRServerTransportListenerImpl( RRListener rrListener )
    {
        this.rrListener = rrListener;
    }

    @Override
    public void onAccepted( ConnectiveEndpoint connectionProvider, String detail )
    {
        ((RRServer)connectionProvider).getRrServerWorker().start();
        // The worker is already running when the listener is told the service is online.
        rrListener.onServiceMsg( "accepted connection " + detail );
        rrListener.onServiceOnline();
    }

    @Override
    public void onAccepting( ConnectiveEndpoint connectionProvider, String detail )
    {
        rrListener.onServiceMsg("accepting connection " + detail);
    }

    @Override
    public void onConnectionClosed( ConnectiveEndpoint connectionProvider, String detail )
    {
        rrListener.onServiceMsg( "connection closed locally" );
        ((RRServer)connectionProvider).getRrServerWorker().stop();
        // stop joins the worker thread, so offline is reported only after that thread has ended.
        rrListener.onServiceOffline();
    }

    @Override
    public void onConnectionDisconnected( ConnectiveEndpoint connectionProvider, String detail )
    {
        rrListener.onServiceMsg( "disconnected by peer " );
        ((RRServer)connectionProvider).getRrServerWorker().stop();
        rrListener.onServiceOffline();
    }

    @Override
    public void onError( ConnectiveEndpoint connectionProvider, String msg, Error error )
    {
        // A null error leaves just the message; the worker is not stopped here.
        rrListener.onServiceErrorMsg( msg + ( ( error != null )?( " " + error.getMessage() ):"" ) );
        rrListener.onServiceOffline();
    }

    @Override
    public void onMessageReceived( ConnectiveEndpoint connectionProvider, byte[] data )
    {
        ((RRServer)connectionProvider).getRrServerWorker().onRequestMessageReceived( data );
    }

    @Override
    public void onLog( ConnectiveEndpoint connectionProvider, String msg )
    {
        rrListener.onServiceMsg( msg );
    }
}
