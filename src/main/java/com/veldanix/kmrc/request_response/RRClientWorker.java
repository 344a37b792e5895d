/*
 * Sends requests strictly one at a time and pairs each with the next response message. Callers
 * enqueue requests through onNewRequest. One worker thread, created by start, takes a request,
 * sends it through RRClient.sendMsg and blocks on a one-slot response queue. It waits until
 * onResponseMessageReceived, called from the transport side, puts a parsed or error Response
 * there. isWaitingForResponse tells that receiving thread whether a reply is expected, and
 * messages arriving otherwise are dropped. stop interrupts and joins the thread, which completes
 * the in-flight and queued requests with a local error.
 */
package com.veldanix.kmrc.request_response;

import com.veldanix.kmrc.request_response.exceptions.RrConnectionErrrorException;
import com.veldanix.kmrc.request_response.exceptions.RrException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

class RRClientWorker
{
    
    private final RRClient rrClient;
    private RRListener rrListener;                  // can change
    
    private Thread requestWorkerThread;
    /**
     * True from just before a request is sent until its response has been taken; it is read from
     * the receiving thread.
     */
    private AtomicBoolean isWaitingForResponse = new AtomicBoolean( false );
    private BlockingQueue<Request> requestQueue = new LinkedBlockingDeque<>();
    /**
     * Capacity 1: exactly one response is handed over per request.
     */
    private BlockingQueue<Response> responseQueue = new LinkedBlockingDeque<>( 1 );

    private class Worker implements Runnable
    {
        @Override
        public void run()
        {
            Thread.currentThread().setName("RRClientWorker");
            Request currentRequest = null;
            Response response;
            String msg;
            try
            {
                while( true )
                {
                    // Cleared while idle, so a message that arrives with no request outstanding is
                    // dropped.
                    isWaitingForResponse.set( false );
                    currentRequest = requestQueue.take();

                    // Set before sending so that a reply arriving right after sendMsg is not
                    // dropped.
                    isWaitingForResponse.set( true );
                    try
                    {
                        rrClient.sendMsg( currentRequest.toBytes() );
                    }
                    catch( IOException e )
                    {
                        isWaitingForResponse.set( false );
                        rrListener.onServiceErrorMsg( "error sending request, " + e.getMessage() );
                        // A send failure completes that request with a local connection error and
                        // the worker goes on with the next request.
                        deployLocalError( currentRequest, new RrConnectionErrrorException( e.getMessage() ) );
                        continue;
                    }
                    rrListener.onServiceMsg( String.format( "%-2s %-18s %s", "->", "request sent", new String(currentRequest.toBytes(), StandardCharsets.UTF_8 ) ) );
                    
                    // blocking - waiting for a response
                    response = responseQueue.take();
                    
                    isWaitingForResponse.set( false );
                    currentRequest.setResponse( response );
                    currentRequest.deployResponse( rrListener );
                }
            }
            catch( InterruptedException e )
            {
                msg = "RRClientWorker cleanup was interrupted";
                // If the thread is interrupted while waiting for a reply, the in-flight request is
                // completed with a local connection error.
                if( isWaitingForResponse.get() && currentRequest != null )
                    deployLocalError( currentRequest, new RrConnectionErrrorException(e.getMessage() ) );

                // clean up request queue
                while( requestQueue.size() > 0 )
                {
                    try
                    {
                        currentRequest = requestQueue.take();
                        deployLocalError( currentRequest, new RrConnectionErrrorException(e.getMessage() ) );
                    }
                    catch( InterruptedException e2 )
                    {
                        rrListener.onServiceErrorMsg( msg );
                        break;
                    }
                }
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    RRClientWorker( RRListener rrListener, RRClient rrClient )
    {
        this.rrListener = rrListener;
        this.rrClient = rrClient;
    }

    private void deployLocalError( Request request, RrException exception )
    {
        request.setResponse( request.responseFactory( exception.result() ) );
        request.deployResponse( rrListener );
    }

    /**
     * Called by RRClient.
     */
    void onNewRequest( Request request )
    {
        try
        {
            // The queue is unbounded, so put does not wait for space.
            requestQueue.put( request );
        }
        catch( InterruptedException e )
        {
            rrListener.onServiceErrorMsg("RRClientWorker.onNewRequest was interrupted");
        }
    }

    void onResponseMessageReceived( byte[] data )
    {
        // Logged before the check, so dropped messages still show up in the log.
        rrListener.onServiceMsg( String.format( "%-2s %-18s %s", "<-", "response received", new String(data, StandardCharsets.UTF_8 ) ) );

        if( !isWaitingForResponse.get() )
        {
            rrListener.onServiceErrorMsg( "response message received without pending request" + ", " + "message dropped" );
            return;
        }

        try
        {
            // A parse failure still puts a Response, built by the listener from the exception's
            // result, so the waiting worker is released with an error instead of a parsed reply.
            responseQueue.put( rrClient.parseResponse( data ) );
        }
        catch( RrException e ) 
        {
            try
            {
                responseQueue.put( rrListener.errroResponseFactory( e.result() ) );
            }
            catch( InterruptedException e2 ) 
            {
                rrListener.onServiceErrorMsg("RRClientWorker.onNewRequest was interrupted");
            }
        }
        catch( InterruptedException e )
        {
            try
            {
                responseQueue.put( rrListener.errroResponseFactory( new Result( RrResponseCodes.THREAD_INTERRUPTED, "RRServerWorker was interrupted" ) ) );
            }
            catch( InterruptedException e2 ) 
            {
                rrListener.onServiceErrorMsg("RRClientWorker.onNewRequest was interrupted");
            }
        } 
    }

    void setRRListener( RRListener rrListener )
    {
        this.rrListener = rrListener;
    }

    void start()
    {
        this.requestWorkerThread = new Thread( new Worker() );
        requestWorkerThread.start();
    }

    void stop()
    {
        // Does nothing if start was never called; join waits until the worker has failed the
        // remaining requests.
        if( requestWorkerThread != null )
        {
            if( requestWorkerThread.isAlive() )
                requestWorkerThread.interrupt();

            // Stopped from a response callback on the worker itself: it ends once the callback
            // returns, and cannot wait for itself.
            if( requestWorkerThread != Thread.currentThread() )
            {
                try
                {
                    requestWorkerThread.join();
                }
                catch( InterruptedException e )
                {
                    rrListener.onServiceErrorMsg( "RRClientWorker.join() failed" );
                }
            }
            requestWorkerThread = null;
        }
    }

}
