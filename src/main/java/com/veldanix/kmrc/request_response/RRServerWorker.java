/*
 * Processes one request at a time on its own thread and answers it. The transport thread calls
 * onRequestMessageReceived, which parses the bytes into currentRequest, sets isProcessingRequest
 * and wakes the worker. The worker optionally sleeps for the server's processing delay, processes
 * the request, sends the response and then clears the flag. busyLock guards both the flag and the
 * request slot. A request that arrives while another is in progress is dropped without a reply.
 */
package com.veldanix.kmrc.request_response;

import com.veldanix.kmrc.request_response.exceptions.RrException;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class RRServerWorker
{

    private final RRServer rrServer;
    private final RRListener rrListener;

    private Thread requestWorkerThread;
    /**
     * Single request slot, written by the transport thread under busyLock and read by the worker
     * after it wakes.
     */
    private Request currentRequest;
    /**
     * True from a successful parse until the response has been sent.
     */
    private boolean isProcessingRequest;

    private final Object busyLock = new Object();

    private class Worker implements Runnable
    {
        @Override
        public void run()
        {
            Thread.currentThread().setName("RRServerWorker");
            try
            {
                while(true)
                {
                    synchronized(busyLock)
                    {
                        // The loop guards against wakeups that happen without a new request.
                        while (isProcessingRequest == false)
                        {
                            try
                            {
                                busyLock.wait();
                            }
                            catch( InterruptedException e )
                            {
                                // An interrupt while idle ends the thread directly; stop relies on
                                // this.
                                return;
                            }
                        }
                    }
                    
                    // The delay is read for each request; the sleep is interruptible and lands in
                    // the outer catch.
                    if( rrServer.getProcessingDelay() > 0 )
                        Thread.sleep( rrServer.getProcessingDelay() );
                    // A poison response replaces processing: its string is sent as is, and process
                    // is never called.
                    if( currentRequest.getPoisonResponse() != null )
                    {
                        try
                        {
                            synchronized(busyLock)
                            {
                                rrServer.sendMsg( currentRequest.getPoisonResponse().getBytes() );
                                rrListener.onServiceMsg( String.format( "%-2s %-18s %s", "->", "response sent", currentRequest.getPoisonResponse() ) );
                                isProcessingRequest = false;
                                // Leaving the synchronized block through continue releases
                                // busyLock after the flag has been cleared.
                                continue;
                            }
                        }
                        catch( IOException e )
                        {
                            rrListener.onServiceErrorMsg( "error sending response" + ", " + e.getMessage() );
                            synchronized( busyLock )
                            {
                                isProcessingRequest = false;
                            }
                            continue;
                        }
                    }                    
                    // Processing runs outside the lock, so incoming messages can still be logged
                    // and dropped in the meantime.
                    currentRequest.process( rrListener );
                    synchronized( busyLock )
                    {
                        // Sending and resetting the flag happen under one lock, so no new request
                        // is accepted before the response is out.
                        sendResponse( currentRequest.getResponse() );
                        isProcessingRequest = false;
                    }
                }
            }
            catch (InterruptedException e)
            {
               synchronized( busyLock )
               {
                   isProcessingRequest = false;
               }
               Thread.currentThread().interrupt();
            }
        }
    }

    RRServerWorker( RRListener rrListener, RRServer rrServer )
    {
        this.rrListener = rrListener;
        this.rrServer = rrServer;
        isProcessingRequest = false;
    }
    
    private void sendResponse( Response response )
    {
        try
        {
            rrServer.sendMsg( response.toBytes() );
            rrListener.onServiceMsg( String.format( "%-2s %-18s %s", "->", "response sent", new String(response.toBytes(), StandardCharsets.UTF_8 ) ) );
        }
        catch( IOException e )
        {
            rrListener.onServiceErrorMsg("error sending response" + ", " + e.getMessage());
        }
        finally
        {
            // The post-send action runs in finally, so it fires even when sending failed, and it
            // receives the server and the response's action type.
            if( response.postSendResponseAction() != null )
                response.postSendResponseAction().postSendAction( rrServer, response.actionType() );
        }
    }

    /**
     * Called by RRServerTransportListenerImpl.
     */
    void onRequestMessageReceived( byte data[] )
    {
        rrListener.onServiceMsg( String.format( "%-2s %-18s %s", "<-", "request received", new String(data, StandardCharsets.UTF_8 ) ) );
        synchronized( busyLock )
        {
            if( isProcessingRequest )
            {
                rrListener.onServiceErrorMsg( "request message received while processing request" + ", " + "message dropped" + ", " + "no response will be sent" );
            }
            else
            {
                try 
                {
                    currentRequest = rrServer.parseRequest( data );
                    isProcessingRequest = true;
                    busyLock.notifyAll();
                }
                catch( RrSyntaxException|RrProtocolException e ) 
                {            
                    // Parse errors are answered right here on the transport thread, still under
                    // busyLock. The flag stays false, so the next request is accepted.
                    sendResponse( rrListener.errroResponseFactory( e.result() ) );
                }
            }   
        }
    }

    void start()
    {
        this.requestWorkerThread = new Thread( new Worker() );
        requestWorkerThread.start();
    }

    /**
     * Does nothing if start was never called; join waits for the worker thread to finish.
     */
    synchronized void stop()
    {
        if( requestWorkerThread != null )
        {
            if( requestWorkerThread.isAlive() )
                requestWorkerThread.interrupt();

            try
            {
                requestWorkerThread.join();
            }
            catch( InterruptedException e )
            {
                rrListener.onServiceErrorMsg( "RRServerWorker.join() failed" );
            }
            requestWorkerThread = null;
        }
    }

}
