/*
 * Base class for request/response clients. The transport listener and an RRClientWorker both get
 * the same RRListener. pushRequest hands requests to the worker only while the connection state is
 * CONNECTED. Subclasses supply parseResponse, which the worker uses to turn incoming bytes into a
 * Response.
 */
package com.veldanix.kmrc.request_response;

import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.request_response.exceptions.RrConnectionLostException;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;

public abstract class RRClient extends Client
{
    private final RRClientWorker rrClientWorker;

    private RRListener rrListener;

    public RRClient( RRListener rrListener )
    {
        super( new RRClientTransportListenerImpl( rrListener ) );
        this.rrListener = rrListener;
        rrClientWorker = new RRClientWorker( rrListener, this );
    }

    RRClientWorker getRrClientWorker()
    {
        return rrClientWorker;
    }

    boolean isConnected()
    {
        return state().equals( ConnectionState.CONNECTED );
    }

    protected abstract Response parseResponse( byte[] data ) 
        throws RrSyntaxException, RrProtocolException;

    protected void pushRequest( Request request )
    {
        if( isConnected() )
        {
            rrClientWorker.onNewRequest( request );
        }
        else
        {
            // When not connected, the request is answered at once on the caller's thread with a
            // connection-lost result and never reaches the worker.
            request.setResponse( request.responseFactory( new RrConnectionLostException("not connected" ).result() ) );
            request.deployResponse( rrListener );
        }
    }

    public void sendRawData( byte[] data )
    {
        pushRequest( new RawRequest( data ) );
    }

    public void setRRListener( RRListener rrListener )
    {
        // Both this copy, which pushRequest uses, and the worker's copy are replaced.
        this.rrListener = rrListener;
        rrClientWorker.setRRListener( rrListener );
    }
}
